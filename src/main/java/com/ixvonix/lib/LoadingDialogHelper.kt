/*
 * Expects calls in the order create, show, dismiss; show does nothing before create or after
 * dismiss, because dismiss drops the dialog.
 */
package com.ixvonix.lib

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A modal progress dialog shown while a purchase runs.
 */
class LoadingDialogHelper {
  private var dialog: Dialog? = null

  fun create(activity: Activity) {
    dialog = Dialog(activity).apply {
      setContentView(ProgressBar(activity))
      setCancelable(false)
    }
  }

  fun show(activity: Activity) {
    // A finishing activity is skipped, so no window is added to it.
    if (!activity.isFinishing) dialog?.show()
  }

  fun dismiss() {
    dialog?.dismiss()
    dialog = null
  }
}
