/*
 * Creates the scheduler once at class load; Schedulers.from wraps the handler's post, so each task
 * runs later on the main thread, never inline.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on the main thread's looper.
 */
public final class MainThreadScheduler {
    private static final RxScheduler MAIN = new RxScheduler(Schedulers.from(new Handler(Looper.getMainLooper())::post));

    public static RxScheduler get() {
        return MAIN;
    }
}
