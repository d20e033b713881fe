package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PopupTrigger
import com.ixvonix.lib.q30
import com.ixvonix.lib.yq0
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Completion observer that records the unlocked task.
 */
class UnlockTaskObserver(
    private val fragment: PaintingTaskListFragment,
    private val brief: PaintingTaskBrief
): q30 {
    override fun onComplete() {
        // Stored before the activity check, so it is kept even when the fragment is detached.
        fragment.unlockedTask = brief
        val context = fragment.activity ?: return
        PopupTrigger.trigger(context, "type_unlock_task")
    }

    override fun onSubscribe(d: yq0) {}

    /**
     * Errors are ignored, and unlockedTask is left unchanged.
     */
    override fun onError(e: Throwable) {}
}
