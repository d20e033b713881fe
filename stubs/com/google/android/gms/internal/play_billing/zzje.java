package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the builder of a zzjg log record.
 */
public final class zzje {
    private zziq session;
    private Object payload;

    public zzje zzn(zziq session) {
        this.session = session;
        return this;
    }

    public zzje zzo(zzjm metadata) {
        payload = metadata;
        return this;
    }

    public zzje zza(zzhv event) {
        payload = event;
        return this;
    }

    public zzje zzb(zzhz event) {
        payload = event;
        return this;
    }

    public zzjg zzg() {
        return new zzjg(session, payload);
    }
}
