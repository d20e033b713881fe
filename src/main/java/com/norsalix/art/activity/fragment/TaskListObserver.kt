/*
 * Receives one picture-list load. On success it hides the spinner and publishes the items to
 * dataSource.items, which the fragment's grid observes. On error it shows the error label, which
 * also hides the spinner.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.TaskDataSource
import com.ixvonix.lib.TaskItem
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Hands the built picture list to the list's data, or shows the error state.
 */
class TaskListObserver(
  private val dataSource: TaskDataSource,
  private val fragment: PaintingTaskListFragment
) : SingleObserver<List<TaskItem>> {
  override fun onSubscribe(d: Disposable) {}

  override fun onSuccess(items: List<TaskItem>) {
    fragment.showLoading(false)
    dataSource.items.value = items
  }

  override fun onError(e: Throwable) {
    fragment.showLoadError(true)
  }
}
