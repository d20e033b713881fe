/*
 * Builds a TaskLoadResult of all picture ids and the open ones on RxJava's io scheduler. It then
 * delivers the result, or the error, to the callback through MainThreadScheduler.
 */
package com.ixvonix.lib

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Loads, off the main thread, the ids of the pictures to list and the user's progress (the ids
 * of the pictures open to paint), and hands them to the callback on the main thread as a
 * TaskLoadResult.
 */
object TaskLoader {
  interface Callback {
    fun onError(e: Throwable)
    fun onSuccess(value: Any?)
  }

  @JvmStatic
  fun load(context: Context, callback: Callback) {
    // Runs on the calling thread before the Single, so the repository read on the io thread has a
    // context.
    TaskRepository.init(context)
    Single.fromCallable {
      val pictures = TaskRepository.pictures()
      TaskLoadResult(pictures.map { it.id }, pictures.filter { UnlockRecorder.isOpen(context, it) }.map { it.id }.toSet())
    }.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get().scheduler).subscribe(callback::onSuccess, callback::onError)
  }
}
