/*
 * Wraps a callable as a lazy Single that runs it on each subscription, emitting its result or
 * exception.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * A Single of what the callable returns (RxJava's Single.fromCallable).
 */
public final class CallableSingle extends RxSingle {
    public CallableSingle(Callable<?> callable, int kind) {
        super(Single.fromCallable(callable));
    }
}
