/*
 * Receives the result of task loading. An error switches the fragment to its load-error state. On
 * success, the task list is built from the loaded ids and progress on an IO thread and then
 * delivered to a TaskListObserver on the main thread.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.MainThreadScheduler
import com.ixvonix.lib.TaskDataSource
import com.ixvonix.lib.TaskListSource
import com.ixvonix.lib.TaskLoadResult
import com.ixvonix.lib.TaskLoader
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers

/**
 * Builds the task list off the main thread once loading succeeds.
 */
class TaskLoadCallback(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment,
    private val dataSource: TaskDataSource
): TaskLoader.Callback {
    override fun onError(e: Throwable) {
        fragment.showLoadError(true)
    }

    override fun onSuccess(value: Any?) {
        val result = value as TaskLoadResult
        val task = result.taskIds
        val progress = result.progress

        val maker = TaskListSource(
            activity, task, fragment, progress
        )
        // Building runs on Schedulers.io() to keep it off the main thread, and SingleObserveOn
        // switches back so the observer can update the UI.
        val single = SingleFromCallable(maker).subscribeOn(Schedulers.io())
        SingleObserveOn(single, MainThreadScheduler.get().scheduler).subscribe(TaskListObserver(dataSource, fragment))
    }
}
