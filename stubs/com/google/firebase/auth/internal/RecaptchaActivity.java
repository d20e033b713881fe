package com.google.firebase.auth.internal;

import android.app.Activity;

/**
 * Stand-in for Firebase Authentication's RecaptchaActivity (not served on Maven Central): the screen that runs a reCAPTCHA check in the browser; it shows nothing.
 */
public class RecaptchaActivity extends Activity {
}
