package com.google.android.recaptcha;

/**
 * Stand-in for Google's reCAPTCHA client (not served on Maven Central): the client of one site key; this stand-in verifies nothing.
 */
public interface RecaptchaTasksClient {
}
