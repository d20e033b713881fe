package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the event of an API call: a name and its details; zzo() copies it into a zzht builder.
 */
public final class zzhv {
    final String name;
    final zziy details;

    public zzhv(String name, zziy details) {
        this.name = name;
        this.details = details;
    }

    public zziy zzd() {
        return details;
    }

    public zzht zzo() {
        return new zzht(name, details);
    }

    @Override
    public String toString() {
        return name + details;
    }
}
