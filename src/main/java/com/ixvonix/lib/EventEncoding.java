/*
 * Wraps a datatransport Encoding created by name, for use by
 * EventTransportRuntime.Factory.getTransport.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.Encoding;

/**
 * A datatransport encoding by name.
 */
public final class EventEncoding {
    public final Encoding encoding;

    public EventEncoding(String name) {
        encoding = Encoding.of(name);
    }
}
