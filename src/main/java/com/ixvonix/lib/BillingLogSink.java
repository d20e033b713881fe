/*
 * Forwards billing log records as datatransport events; once failed is set, send returns without
 * using transport.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zzjg;

/**
 * Sends billing log records through a datatransport transport; drops them once setting it up failed.
 */
public final class BillingLogSink {
    public Transport<Object> transport;
    public boolean failed;

    public void send(zzjg record) {
        if (!failed) {
            // transport must be set before any send made while failed is false.
            transport.send(Event.ofData(record));
        }
    }
}
