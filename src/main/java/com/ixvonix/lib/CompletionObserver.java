/*
 * Callers receive onState first, then exactly one of onComplete or onError.
 */
package com.ixvonix.lib;

/**
 * RxJava's CompletableObserver under the app's names: onState is onSubscribe.
 */
public interface CompletionObserver {
    void onState(Disposable disposable);

    void onComplete();

    void onError(Throwable throwable);
}
