package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the builder of a zzhv event.
 */
public final class zzht {
    private final String name;
    private zziy details;

    zzht(String name, zziy details) {
        this.name = name;
        this.details = details;
    }

    public zzht zzn(zziy details) {
        this.details = details;
        return this;
    }

    public zzhv zzg() {
        return new zzhv(name, details);
    }
}
