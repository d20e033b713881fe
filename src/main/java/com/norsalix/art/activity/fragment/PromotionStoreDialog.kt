/*
 * Offers the special promotion. Open store starts the intent from
 * BasePromotionActivity.PromotionHelper.createStoreIntent, called with false, adding the "from"
 * text given to newInstance as an extra. Dismissal is reported to callback, a no-op unless
 * replaced. canShow returns false when the stored "vip" flag is set or when a fragment tagged
 * "promotion_store_dialog" is already present. The second check holds only if callers show the
 * dialog under that tag.
 */
package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.DialogCallback
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.BasePromotionActivity

/**
 * The special offer: opens the hint store.
 */
class PromotionStoreDialog : DialogFragment() {
  var callback: DialogCallback = NoOpCallbackE()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    AlertDialog.Builder(requireContext())
      .setMessage(R.string.promotion_store_offer)
      .setPositiveButton(R.string.open_store) { _, _ ->
        startActivity(BasePromotionActivity.PromotionHelper.createStoreIntent(requireContext(), false)
          .putExtra("from", requireArguments().getString("from")))
      }
      .create()

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    callback.onDismiss()
  }

  companion object {
    /** Not for subscribers, and not twice at once. */
    fun canShow(activity: FragmentActivity) = !PrefUtils.prefs(activity).getBoolean("vip", false) &&
      activity.supportFragmentManager.findFragmentByTag("promotion_store_dialog") == null

    fun newInstance(from: String) = PromotionStoreDialog().apply { arguments = Bundle().apply { putString("from", from) } }
  }
}
