package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for an internal class of Google Play Billing's logger (not served on Maven Central): the details of an event, one flag; it is its own builder, zzo() copying it.
 */
public final class zziy {
    boolean flag;

    public zziy zza(boolean flag) {
        this.flag = flag;
        return this;
    }

    public zziy zzo() {
        zziy copy = new zziy();
        copy.flag = flag;
        return copy;
    }

    @Override
    public String toString() {
        return "details{flag=" + flag + "}";
    }
}
