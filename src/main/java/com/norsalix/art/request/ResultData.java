/*
 * A generic wrapper whose only member is the public, mutable data field.
 */
package com.norsalix.art.request;

/**
 * The app server's answer: its payload in data.
 */
public final class ResultData<T> {
    public T data;
}
