/*
 * Wraps datatransport's runtime: initialize must run with a context before getInstance, and
 * newFactory binds a destination. Factory hands out transports typed on Object that turn payloads
 * into bytes with a supplied function.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportRuntime;

import java.util.function.Function;

/**
 * datatransport's TransportRuntime, handing out transports of events of any type.
 */
public final class EventTransportRuntime {
    private final TransportRuntime runtime;

    private EventTransportRuntime(TransportRuntime runtime) {
        this.runtime = runtime;
    }

    public static void initialize(Context context) {
        TransportRuntime.initialize(context);
    }

    public static EventTransportRuntime getInstance() {
        // Returns a new wrapper on each call around the one runtime; TransportRuntime.getInstance
        // throws IllegalStateException before initialize has run.
        return new EventTransportRuntime(TransportRuntime.getInstance());
    }

    public Factory newFactory(Destination destination) {
        return new Factory(runtime.newFactory(destination));
    }

    public static final class Factory {
        private final TransportFactory factory;

        Factory(TransportFactory factory) {
            this.factory = factory;
        }

        public Transport<Object> getTransport(String name, EventEncoding encoding, Function<Object, byte[]> transformer) {
            // transformer::apply adapts java.util.function.Function to datatransport's
            // Transformer, which serializes each sent payload.
            return factory.getTransport(name, Object.class, encoding.encoding, transformer::apply);
        }
    }
}
