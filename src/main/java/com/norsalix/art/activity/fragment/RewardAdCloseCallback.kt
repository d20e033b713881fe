/*
 * Tracks a rewarded ad for one task. A reward unlocks the task and sets a private flag, and
 * closing the ad hides loading and opens the task only if that reward came first.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AdManager
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Close ad callback.
 */
class RewardAdCloseCallback(
    private val fragment: PaintingTaskListFragment,
    private val taskClickListener: TaskClickListener,
    private val brief: PaintingTaskBrief
): AdManager.AdListener() {
    private var rewarded = false

    override fun onAdClosed() {
        fragment.showLoading(false)

        if (rewarded) {
            taskClickListener.openTask(brief, true)
        }
    }

    override fun onRewarded(amount: Int, type: String?) {
        rewarded = true
        taskClickListener.unlockTask(brief, false)
    }
}
