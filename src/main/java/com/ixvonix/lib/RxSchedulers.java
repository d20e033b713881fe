/*
 * One shared wrapper around RxJava's io scheduler, created at class initialization.
 */
package com.ixvonix.lib;

import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {
    public static final RxScheduler io = new RxScheduler(Schedulers.io());
}
