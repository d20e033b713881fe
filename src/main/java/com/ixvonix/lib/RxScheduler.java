/*
 * Wraps one RxJava Scheduler in a final field, read by RxSingle.subscribeOn.
 */
package com.ixvonix.lib;

import io.reactivex.Scheduler;

/**
 * An RxJava scheduler under the app's name.
 */
public final class RxScheduler {
    public final Scheduler scheduler;

    public RxScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
