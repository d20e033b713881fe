package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the event of a billing flow: a name and its details; zzo() copies it into a zzhx builder.
 */
public final class zzhz {
    final String name;
    final zziy details;

    public zzhz(String name, zziy details) {
        this.name = name;
        this.details = details;
    }

    public zziy zzc() {
        return details;
    }

    public zzhx zzo() {
        return new zzhx(name, details);
    }

    @Override
    public String toString() {
        return name + details;
    }
}
