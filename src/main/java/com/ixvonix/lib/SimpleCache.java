/*
 * An access-ordered LinkedHashMap that evicts its eldest entry whenever a put pushes size past
 * capacity.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most capacity entries, dropping the least recently used.
 */
public final class SimpleCache<K, V> extends LinkedHashMap<K, V> {
    private final int capacity;

    public SimpleCache(int capacity) {
        // Passing true selects access order, so get moves an entry to the end. With capacity 2:
        // put a, put b, get a, put c drops b.
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
    }
}
