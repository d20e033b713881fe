package com.norsalix.art.activity.fragment

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver

// RxJava's Single.subscribeOn and Single.subscribe under the short names the callbacks call.
fun <T> Single<T>.o0(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)

fun <T> Single<T>.i0(observer: SingleObserver<in T>) = subscribe(observer)
