package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): one log record: a session with an event, a flow event or metadata.
 */
public final class zzjg extends zzdr {
    final zziq session;
    final Object payload;

    zzjg(zziq session, Object payload) {
        this.session = session;
        this.payload = payload;
    }

    public static zzje zza() {
        return new zzje();
    }

    @Override
    public String toString() {
        return session + " " + payload;
    }
}
