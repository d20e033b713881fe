/*
 * Handles the list's taps and long presses for PaintingTaskListFragment and runs each unlock path.
 * openTask picks one of three routes: paint a picture that is open, offer a diamond purchase for a
 * priced one, or show UnlockOptionsDialog for the rest and remember it in current. The two
 * ad-showing helpers read current, so they work only after the options dialog has set it.
 * unlockTask records the unlock on an IO thread and reports on the main thread. A long press sets
 * previewing, which makes onTaskAction ignore taps.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Point
import android.view.View
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.MainThreadScheduler
import com.ixvonix.lib.PopupRegistry
import com.ixvonix.lib.TaskItemListener
import com.ixvonix.lib.UnlockRecorder
import com.norsalix.art.activity.PaintingActivity
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * What a tap or a long press on a picture of the list does: open it, or offer its unlock, and
 * preview it.
 */
class TaskClickListener(val fragment: PaintingTaskListFragment) : TaskItemListener {
  /**
   * Both getters read from the fragment on every use, so they follow its current activity and
   * manager; requireActivity throws while the fragment is detached.
   */
  private val activity get() = fragment.requireActivity()
  private val fragmentManager get() = fragment.parentFragmentManager

  /** The picture whose unlock options are shown. */
  private var current: PaintingTaskBrief? = null
  private var previewing = false
  private var previewItem: View? = null

  override fun onTaskAction(taskId: Int, task: PaintingTaskBrief) {
    if (!previewing) openTask(task, false)
  }

  /** Opens the picture to paint; unless it is known to be unlocked, a closed picture offers its unlock instead. */
  fun openTask(brief: PaintingTaskBrief, unlocked: Boolean) {
    when {
      // Example: unlocked = true opens painting whatever the price; a closed picture priced 30
      // gets the diamond dialog for 30; a closed picture priced 0 gets the options dialog.
      unlocked || UnlockRecorder.isOpen(activity, brief) -> fragment.startActivity(PaintingActivity.createIntent(activity, brief.id))
      brief.price > 0 -> DiamondPurchaseDialog.newInstance(brief.price)
        .also { it.listener = DiamondPurchaseCallback(fragment, brief.price, this, brief, activity) }
        .show(fragmentManager, "diamond_purchase")
      else -> {
        current = brief
        UnlockOptionsDialog.newInstance(brief)
          .also { it.callback = PurchaseDialogCallback(this, brief, fragment, activity, fragmentManager) }
          .show(fragmentManager, "unlock_options")
      }
    }
  }

  override fun updateLongClickOverlay(isLongClick: Boolean, item: View?, overlay: View?) = setPreviewing(isLongClick, item, overlay)

  /** While previewing, taps are ignored and the pressed picture is dimmed. */
  fun setPreviewing(previewing: Boolean, item: View?, overlay: View?) {
    this.previewing = previewing
    // The previous item is restored before the new one is dimmed, so at most one item is dimmed at
    // a time; a null item only restores.
    previewItem?.alpha = 1f
    previewItem = item?.apply { alpha = 0.5f }
  }

  override fun showTaskPreview(task: PaintingTaskBrief, screenPos: Point) {
    val dialog = TaskPreviewDialog.newInstance(task)
    // The popup at key 2 is disabled before the preview shows; if there is no entry for 2, the ?.
    // skips the call.
    PopupRegistry.popups[2]?.setEnabled(false)
    // The observer is added before show, so it sees the dialog's whole lifecycle.
    dialog.lifecycle.addObserver(DestroyLifecycleObserver(dialog, this, fragment))
    dialog.show(fragmentManager, "task_preview")
  }

  fun purchaseTask(brief: PaintingTaskBrief, currency: String) {
    // The unlock is recorded as charged, and the picture opens straight away without waiting for
    // the stored unlock to finish.
    unlockTask(brief, true)
    openTask(brief, true)
  }

  fun isRewardedAdLoaded() = fragment.rewardedAd.isLoaded

  fun showInterstitialAd() {
    // current!! throws unless an options dialog has set current earlier.
    fragment.interstitialAd.show(activity, RewardAdCloseCallback(fragment, this, current!!))
  }

  /** Shows the rewarded video that is already loaded. */
  fun showRewardedAd() {
    // A new BooleanRef, starting false, is made for each showing and passed to the listener
    // together with current.
    RewardedUnlockListener(fragment, activity, Ref.BooleanRef(), this, current!!).onAdReady(fragment.rewardedAd)
  }

  /** Loads an ad of the kind asked for, shows it, and unlocks the picture when it rewards. */
  fun watchAd(brief: PaintingTaskBrief, isInterstitial: Boolean) {
    val placement = if (isInterstitial) fragment.interstitialAd else fragment.rewardedAd
    placement.load(UnlockAdListener(placement, activity, isInterstitial, fragment, this, brief))
  }

  /** Stores the unlock off the main thread; UnlockTaskObserver hears when it is done. */
  fun unlockTask(brief: PaintingTaskBrief, charged: Boolean) {
    val context = activity.applicationContext
    // The analytics event is logged before the store runs, so it is sent even if storing the
    // unlock fails.
    AnalyticsLogger.logEventWithParams(BundleHelper.of("type", if (charged) "charged" else "ad"), "UnlockPic_onUnlock")
    // fromAction runs on Schedulers.io(), and observeOn moves UnlockTaskObserver's callbacks onto
    // the main thread.
    Completable.fromAction { UnlockRecorder.unlock(context, brief.id) }
      .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get().scheduler).subscribe(UnlockTaskObserver(fragment, brief))
  }

  fun unlockKeyOf(brief: PaintingTaskBrief): String = brief.id
}
