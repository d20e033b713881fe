/*
 * Lists the unlock_options string array and turns the chosen index into calls on callback.
 * Choosing a row closes the list, and with no callback set the choice does nothing else. brief is
 * looked up again from TaskRepository, by the id in arguments, on every read. On each resume, if
 * UnlockRecorder reports the picture open, the callback hears onAlreadyUnlocked and the dialog
 * closes.
 */
package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UnlockRecorder
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The ways to unlock one picture: a video or an ad, a ticket or diamonds, the unlock-all store,
 * the special offer. Closes once one is chosen.
 */
class UnlockOptionsDialog : DialogFragment() {
  interface Callback {
    fun onPromotionClick()
    fun isAdReady(isInterstitial: Boolean): Boolean
    fun showAd(isInterstitial: Boolean)
    fun onUnlockAllClick()
    fun onWatchAd(isInterstitial: Boolean)
    fun onSpendUnlock(): Boolean
    fun onStartPainting()
    fun onAlreadyUnlocked()
  }

  var callback: Callback? = null

  /**
   * Both the "task_id" argument and the repository entry must exist; if either is missing, this
   * throws.
   */
  private val brief get() = TaskRepository.get(requireArguments().getString("task_id")!!)!!

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    AlertDialog.Builder(requireContext())
      .setTitle(brief.name)
      .setItems(R.array.unlock_options) { _, which -> choose(which) }
      .create()

  override fun onResume() {
    super.onResume()
    // Opened again after the picture was unlocked elsewhere (the unlock-all store, say).
    if (UnlockRecorder.isOpen(requireContext(), brief)) {
      callback?.onAlreadyUnlocked()
      dismiss()
    }
  }

  private fun choose(which: Int) {
    val callback = callback ?: return
    when (which) {
      // Example: which = 1 gives interstitial = true and which = 0 gives false. If that ad is
      // ready it is shown at once; otherwise onWatchAd is called with the same kind.
      0, 1 -> {
        val interstitial = which == 1
        if (callback.isAdReady(interstitial)) callback.showAd(interstitial) else callback.onWatchAd(interstitial)
      }
      // Painting starts only when onSpendUnlock returns true; false shows the
      // insufficient-diamonds toast. Index 3 goes to the unlock-all store, and any index from 4 up
      // goes to the promotion.
      2 -> if (callback.onSpendUnlock()) callback.onStartPainting()
        else Toast.makeText(requireContext(), R.string.diamond_insufficient, Toast.LENGTH_SHORT).show()
      3 -> callback.onUnlockAllClick()
      else -> callback.onPromotionClick()
    }
  }

  companion object {
    fun newInstance(brief: PaintingTaskBrief) = UnlockOptionsDialog().apply { arguments = Bundle().apply { putString("task_id", brief.id) } }
  }
}
