/*
 * Adapts an RxJava Single to the app's SingleResultObserver. subscribeOn returns a new wrapper
 * around the rescheduled Single. subscribeActual subscribes at once, forwarding the subscription
 * handle to onState and the outcome to onSuccess or onError.
 */
package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * An RxJava Single under the app's name; subscribeActual subscribes a SingleResultObserver.
 */
public class RxSingle {
    private final Single<Object> single;

    @SuppressWarnings("unchecked")
    public RxSingle(Single<?> single) {
        // The cast only widens the element type for storage; values reach observers as Object.
        this.single = (Single<Object>) single;
    }

    /**
     * Leaves this wrapper unchanged; callers must use the returned one.
     */
    public RxSingle subscribeOn(RxScheduler scheduler) {
        return new RxSingle(single.subscribeOn(scheduler.scheduler));
    }

    @SuppressWarnings("unchecked")
    public void subscribeActual(SingleResultObserver observer) {
        single.subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // The rx Disposable is wrapped in the app's Disposable, so the observer can cancel
                // through dispose and query isDisposed.
                observer.onState(new Disposable() {
                    @Override
                    public void dispose() {
                        disposable.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return disposable.isDisposed();
                    }
                });
            }

            @Override
            public void onSuccess(Object value) {
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable throwable) {
                observer.onError(throwable);
            }
        });
    }
}
