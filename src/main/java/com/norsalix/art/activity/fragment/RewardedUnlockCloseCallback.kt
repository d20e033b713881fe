/*
 * When a rewarded ad reports a reward, the task is unlocked and a flag is set in a caller-supplied
 * BooleanRef. When the ad closes, loading is hidden and the task opens only if that flag is true.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AdManager
import com.norsalix.art.model.PaintingTaskBrief
import kotlin.jvm.internal.Ref

/**
 * Callback when rewarded ad is closed.
 */
class RewardedUnlockCloseCallback(
    private val fragment: PaintingTaskListFragment,
    private val rewardState: Ref.BooleanRef,
    private val taskClickListener: TaskClickListener,
    private val brief: PaintingTaskBrief
): AdManager.AdListener() {
    override fun onAdClosed() {
        fragment.showLoading(false)

        if (rewardState.element) {
            taskClickListener.openTask(brief, true)
        }
    }

    override fun onRewarded(amount: Int, type: String?) {
        rewardState.element = true
        taskClickListener.unlockTask(brief, false)
    }
}
