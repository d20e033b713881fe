/*
 * Handles loading of an unlock ad, either interstitial or rewarded, for one task. A failed load
 * shows a toast. A ready ad is shown through the given placement with a close callback that
 * unlocks the task on reward and opens it on close, and the display is logged.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.EventConfig
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Ad listener that shows the unlock ad once it is ready.
 */
class UnlockAdListener(
    private val adManager: AdPlacement,
    private val activity: FragmentActivity,
    private val isInterstitial: Boolean,
    private val fragment: PaintingTaskListFragment,
    private val taskClickListener: TaskClickListener,
    private val brief: PaintingTaskBrief
): AdManager.AdListener() {
    override fun onAdFailed(message: String?) {
        // toast
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
    }

    override fun onAdReady(result: Any?) {
        val taskClickCallback = RewardAdCloseCallback(
            fragment, taskClickListener, brief
        )
        adManager.show(activity, taskClickCallback)

        AnalyticsLogger.logAdShown("category_pic")
        if (EventConfig.shouldLogAdDisplay()) {
            // The type value follows the isInterstitial flag given at construction: true yields
            // "interstitial" and false yields "rewarded", and the event is sent only when
            // EventConfig allows it.
            val bundle = BundleHelper.of(
                "type",
                if (isInterstitial) "interstitial" else "rewarded"
            )
            AnalyticsLogger.logEventWithParams(bundle, "UnlockPic_onAdDisplayed")
        }
    }
}
