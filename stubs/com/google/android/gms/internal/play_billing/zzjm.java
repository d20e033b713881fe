package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): metadata of the billing client, as text.
 */
public final class zzjm {
    private final String text;

    public zzjm(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
