/*
 * Answers the unlock options dialog for one painting task, passing each choice to the task click
 * listener or the list fragment. Promotion and unlock-all choices open a store dialog or a
 * promotion activity. Ad choices check readiness and show an interstitial or rewarded ad. The
 * spend choice consumes an ad ticket or diamonds before unlocking.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixvonix.lib.DiamondPrices
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.UnlockRecorder
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Callback by payment dialog fragment.
 */
class PurchaseDialogCallback(
    private val taskClickListener: TaskClickListener,
    private val brief: PaintingTaskBrief,
    private val fragment: PaintingTaskListFragment,
    private val activity: FragmentActivity,
    private val manager: FragmentManager
): UnlockOptionsDialog.Callback {

    override fun onPromotionClick() {
        // The store dialog appears only when canShow allows it for this activity; otherwise the
        // click does nothing.
        if (PromotionStoreDialog.canShow(activity)) {
            PromotionStoreDialog.newInstance("purchase")
                .show(manager, "promotion_store_dialog")
        }
    }

    override fun isAdReady(isInterstitial: Boolean): Boolean {
        return if (isInterstitial) taskClickListener.fragment.interstitialAd.isLoaded else taskClickListener.isRewardedAdLoaded()
    }

    override fun showAd(isInterstitial: Boolean) {
        if (isInterstitial) {
            taskClickListener.showInterstitialAd()
        } else {
            taskClickListener.showRewardedAd()
        }
    }

    override fun onUnlockAllClick() {
        // The brief is kept as pending before the activity starts with request code 102, and
        // nothing happens if the fragment is not attached.
        if (fragment.isAdded) {
            fragment.pendingTask = brief
            val intent = ChristmasPromotionActivity.createIntent(
                activity, false, null, null, "unlock_all")
            fragment.startActivityForResult(intent, 102)
        }
    }

    override fun onWatchAd(isInterstitial: Boolean) {
        taskClickListener.watchAd(brief, isInterstitial)
    }

    override fun onSpendUnlock(): Boolean {
        // The feature flag chooses ad tickets or diamonds as the cost. The task is unlocked and
        // its unlock key recorded only when that spend succeeds, and the same result is returned
        // to the dialog.
        val success = if (FeatureFlags.enableAdTicket) {
            fragment.adTicketViewModel.useTicket()
        } else {
            fragment.diamondViewModel.spend(DiamondPrices.unlockPicture)
        }

        if (success) {
            taskClickListener.unlockTask(brief, true)
            UnlockRecorder.record(taskClickListener.unlockKeyOf(brief))
        }

        return success
    }

    override fun onStartPainting() {
        taskClickListener.openTask(brief, true)
    }

    override fun onAlreadyUnlocked() {
        taskClickListener.openTask(brief, true)
    }
}
