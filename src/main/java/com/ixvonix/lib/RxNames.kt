package com.ixvonix.lib

import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleObserveOn

// Short names that the picture list's callbacks use for RxJava and Kotlin types.
typealias q30 = CompletableObserver
typealias yq0 = Disposable
typealias w14<T> = SingleFromCallable<T>
typealias b24<T> = SingleObserveOn<T>
typealias pe1<R> = Function<R>
typealias fe1 = (Any?) -> Any?

/** Schedulers: c is the io scheduler. */
object or3 {
  val c: Scheduler = RxSchedulers.io.scheduler
}

/** a() is the main thread's scheduler. */
object m7 {
  fun a(): Scheduler = MainThreadScheduler.get().scheduler
}

/** Kotlin's FunctionAdapter: a() gives the function that an adapter wraps. */
interface cf1 {
  fun a(): pe1<*>
}

/** Kotlin's Ref.BooleanRef: a flag shared by the lambdas that capture it. */
class pi3 {
  @JvmField
  var b = false
}
