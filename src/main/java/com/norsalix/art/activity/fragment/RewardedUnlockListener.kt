/*
 * Reacts to the loading of a rewarded unlock ad. A failure shows an unlock-failed toast. Once the
 * ad is ready, it is shown with a close callback that shares the same reward flag, and display
 * analytics are logged.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.widget.Toast
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.EventConfig
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.model.PaintingTaskBrief
import kotlin.jvm.internal.Ref

/**
 * Rewarded ad listener to update pending reward state.
 */
class RewardedUnlockListener(
    private val fragment: PaintingTaskListFragment,
    private val activity: Activity,
    private val rewardState: Ref.BooleanRef,
    private val taskClickListener: TaskClickListener,
    private val brief: PaintingTaskBrief
): AdManager.AdListener() {
    override fun onAdFailed(message: String?) {
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
    }

    override fun onAdReady(result: Any?) {
        val callback = RewardedUnlockCloseCallback(
            fragment, rewardState, taskClickListener, brief
        )
        // The same BooleanRef instance goes to the close callback, so a reward recorded there is
        // visible to whoever created this listener.
        fragment.rewardedAd.show(activity, callback)

        AnalyticsLogger.logAdShown("category_pic")
        // The detailed display event is sent only when EventConfig allows it, and the basic
        // ad-shown log above is sent every time.
        if (EventConfig.shouldLogAdDisplay()) {
            val bundle = BundleHelper.of("type", "rewarded")
            AnalyticsLogger.logEventWithParams(bundle, "UnlockPic_onAdDisplayed")
        }
    }
}
