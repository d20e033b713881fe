package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for an internal class of Firebase Authentication (not served on Maven Central): string checks.
 */
public final class zzah {
    public static boolean zzc(String text) {
        return text == null || text.isEmpty();
    }
}
