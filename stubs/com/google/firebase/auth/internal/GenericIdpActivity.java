package com.google.firebase.auth.internal;

import android.app.Activity;

/**
 * Stand-in for Firebase Authentication's GenericIdpActivity (not served on Maven Central): the screen that signs in through an identity provider's web page; it shows nothing.
 */
public class GenericIdpActivity extends Activity {
}
