package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the builder of a zziq session.
 */
public final class zzio {
    private int count;
    private long value;

    zzio(int count, long value) {
        this.count = count;
        this.value = value;
    }

    public zzio zzc(int count) {
        this.count = count;
        return this;
    }

    public zzio zzo(long value) {
        this.value = value;
        return this;
    }

    public zziq zzg() {
        return new zziq(count, value);
    }
}
