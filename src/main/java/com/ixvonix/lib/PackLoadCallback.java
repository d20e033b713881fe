/*
 * Marker interface with no methods; implementers declare their own callbacks.
 */
package com.ixvonix.lib;

public interface PackLoadCallback {
}
