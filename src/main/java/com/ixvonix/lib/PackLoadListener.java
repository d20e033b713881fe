/*
 * Single callback receiving a load result as Object, which implementers must cast.
 */
package com.ixvonix.lib;

public interface PackLoadListener {
    void onPackLoaded(Object result);
}
