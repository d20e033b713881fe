package com.ixvonix.lib;

/**
 * Makes reCAPTCHA clients (through com.google.android.recaptcha.Recaptcha).
 */
public final class RecaptchaFactory {
}
