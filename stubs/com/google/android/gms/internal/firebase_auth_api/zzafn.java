package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for an internal class of Firebase Authentication (not served on Maven Central): a project's reCAPTCHA configuration: the path of its site key.
 */
public final class zzafn {
    private final String siteKeyPath;

    public zzafn(String siteKeyPath) {
        this.siteKeyPath = siteKeyPath;
    }

    public String zza() {
        return siteKeyPath;
    }
}
