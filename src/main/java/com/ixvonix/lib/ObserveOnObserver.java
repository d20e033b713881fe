/*
 * Moves the results of a Single to the scheduler's thread: the subscription passes straight
 * through, while success and error are each scheduled, for example on MainThreadScheduler's
 * main-thread scheduler.
 */
package com.ixvonix.lib;

/**
 * Hands each result on to the downstream observer on the scheduler's thread.
 */
public final class ObserveOnObserver implements SingleResultObserver {
    private final SingleResultObserver downstream;
    private final RxScheduler scheduler;

    public ObserveOnObserver(SingleResultObserver downstream, RxScheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onState(Disposable disposable) {
        // Not rescheduled, so the downstream gets its Disposable synchronously, before any result.
        downstream.onState(disposable);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object value) {
        scheduler.scheduler.scheduleDirect(() -> downstream.onSuccess(value));
    }

    @Override
    public void onError(Throwable throwable) {
        scheduler.scheduler.scheduleDirect(() -> downstream.onError(throwable));
    }
}
