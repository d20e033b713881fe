package com.google.android.recaptcha;

/**
 * Stand-in for Google's reCAPTCHA client (not served on Maven Central): an exception of the client.
 */
public class RecaptchaException extends Exception {
    public RecaptchaException(String message) {
        super(message);
    }
}
