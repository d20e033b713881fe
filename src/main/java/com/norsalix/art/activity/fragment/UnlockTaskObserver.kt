/*
 * Waits for an unlock operation to complete, then stores the brief as the fragment's unlocked task
 * and triggers the unlock popup if the fragment still has an activity; subscription and errors are
 * ignored.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PopupTrigger
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Completion observer that records the unlocked task.
 */
class UnlockTaskObserver(
    private val fragment: PaintingTaskListFragment,
    private val brief: PaintingTaskBrief
): CompletableObserver {
    override fun onComplete() {
        fragment.unlockedTask = brief
        val context = fragment.activity ?: return
        PopupTrigger.trigger(context, "type_unlock_task")
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {}
}
