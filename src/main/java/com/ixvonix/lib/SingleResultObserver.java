/*
 * RxSingle.subscribeActual calls onState first, then either onSuccess or onError once.
 */
package com.ixvonix.lib;

/**
 * RxJava's SingleObserver under the app's names: onState is onSubscribe.
 */
public interface SingleResultObserver<T> {
    void onState(Disposable disposable);

    void onSuccess(T value);

    void onError(Throwable throwable);
}
