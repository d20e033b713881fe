package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an internal class of Firebase Authentication (not served on Maven Central): ends a sign-in screen that found nothing to open its link with.
 */
public final class zzacl {
    public static void zzb(Activity activity, String applicationId) {
        Log.e("FirebaseAuth", "No browser to open the sign-in link of " + applicationId);
        activity.finish();
    }
}
