package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an internal class of Firebase Authentication (not served on Maven Central): splits text on one character.
 */
public final class zzac {
    private final char separator;

    private zzac(char separator) {
        this.separator = separator;
    }

    public static zzac zza(char separator) {
        return new zzac(separator);
    }

    public List<String> zza(CharSequence text) {
        return Arrays.asList(text.toString().split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1));
    }
}
