/*
 * Immutable result holder: the observers here fill data on SUCCESS, and on ERROR they fill
 * message, which may be null.
 */
package com.ixvonix.lib;

/**
 * A loaded value with its status, and a message when it failed.
 */
public final class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
