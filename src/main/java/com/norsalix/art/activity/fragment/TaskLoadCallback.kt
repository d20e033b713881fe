package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.TaskDataSource
import com.ixvonix.lib.TaskListSource
import com.ixvonix.lib.TaskLoadResult
import com.ixvonix.lib.TaskLoader
import com.ixvonix.lib.b24
import com.ixvonix.lib.m7
import com.ixvonix.lib.or3
import com.ixvonix.lib.w14

/**
 * Builds the task list off the main thread once loading succeeds.
 */
class TaskLoadCallback(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment,
    private val dataSource: TaskDataSource
): TaskLoader.Callback {
    override fun onError(e: Throwable) {
        // Any load error only shows the error state, and no list is built.
        fragment.showLoadError(true)
    }

    override fun onSuccess(o: Any?) {
        // Throws ClassCastException if the result is not a TaskLoadResult.
        val result = o as TaskLoadResult
        val task = result.taskIds
        val progress = result.progress

        val maker = TaskListSource(
            activity, task, fragment, progress
        )
        val single = w14(maker).o0(or3.c)
        b24(single, m7.a()).i0(TaskListObserver(dataSource, fragment))
    }
}
