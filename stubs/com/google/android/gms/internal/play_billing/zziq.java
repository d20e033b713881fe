package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the session a billing event is logged in: a count and a value; zzo() copies it into a builder.
 */
public final class zziq {
    final int count;
    final long value;

    zziq(int count, long value) {
        this.count = count;
        this.value = value;
    }

    public zzio zzo() {
        return new zzio(count, value);
    }

    @Override
    public String toString() {
        return "session{count=" + count + ", value=" + value + "}";
    }
}
