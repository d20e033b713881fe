package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AdManager
import com.ixvonix.lib.pi3
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Callback when rewarded ad is closed.
 */
class RewardedUnlockCloseCallback(
    private val fragment: PaintingTaskListFragment,
    private val rewardState: pi3,
    private val taskClickListener: TaskClickListener,
    private val brief: PaintingTaskBrief
): AdManager.AdListener() {
    override fun onAdClosed() {
        fragment.showLoading(false)

        // The flag lives in the shared state, so a reward marked before this callback existed also
        // opens the task.
        if (rewardState.b) {
            taskClickListener.openTask(brief, true)
        }
    }

    override fun onRewarded(i: Int, s: String?) {
        rewardState.b = true
        taskClickListener.unlockTask(brief, false)
    }
}
