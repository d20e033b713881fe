package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): writes a failure of the logger to the log.
 */
public final class zzc {
    public static void zzp(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
