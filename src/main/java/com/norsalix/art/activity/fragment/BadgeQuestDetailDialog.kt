/*
 * Shows a badge's name as the title and its quest as the message, both carried in fragment
 * arguments by newInstance so they survive recreation. Every dismissal, by OK or otherwise, is
 * reported to callback, which does nothing by default.
 */
package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.DialogCallback

/**
 * A badge and the quest that earns it.
 */
class BadgeQuestDetailDialog : DialogFragment() {
  var callback: DialogCallback = NoOpCallbackF()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val arguments = requireArguments()
    return AlertDialog.Builder(requireContext())
      .setTitle(arguments.getString("name"))
      .setMessage(arguments.getString("quest"))
      .setPositiveButton(android.R.string.ok, null)
      .create()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // The callback is a plain field, so after recreation it is back to the no-op default until set
    // again.
    callback.onDismiss()
  }

  companion object {
    fun newInstance(info: BadgeInfo, cancelable: Boolean) = BadgeQuestDetailDialog().apply {
      arguments = Bundle().apply {
        putString("name", info.name)
        putString("quest", info.quest)
      }
      isCancelable = cancelable
    }
  }
}
