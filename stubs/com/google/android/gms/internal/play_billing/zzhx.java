package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the builder of a zzhz event.
 */
public final class zzhx {
    private final String name;
    private zziy details;

    zzhx(String name, zziy details) {
        this.name = name;
        this.details = details;
    }

    public zzhx zzc(zziy details) {
        this.details = details;
        return this;
    }

    public zzhz zzg() {
        return new zzhz(name, details);
    }
}
