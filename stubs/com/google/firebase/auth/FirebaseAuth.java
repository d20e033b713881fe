package com.google.firebase.auth;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Firebase Authentication, which Maven Central does not serve (sign-in services are
 * not rebuilt here). Nobody is signed in unless a run calls signInForRun; the sign-in intent asks
 * for the sign-in screen, which this stand-in does not have.
 */
public final class FirebaseAuth {
    public static final String ACTION_SIGN_IN = "com.google.firebase.auth.SIGN_IN";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static String userId;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs a user in for this run; null signs out. */
    public static void signInForRun(String uid) {
        userId = uid;
    }

    /** The signed-in user's id, or null. */
    public String getCurrentUserId() {
        return userId;
    }

    /**
     * FirebaseAuth has no sign-in intent; FirebaseUI's AuthUI builds one.
     */
    public Intent getSignInIntent(Context context) {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }
}
