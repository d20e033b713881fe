package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): a log message that serializes itself to bytes.
 */
public abstract class zzdr {
    public byte[] zzQ() {
        return toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
