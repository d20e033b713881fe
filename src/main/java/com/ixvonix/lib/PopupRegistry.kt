/*
 * Filled once on first use; PopupTrigger matches popups by type, so slot numbers only set the scan
 * order.
 */
package com.ixvonix.lib

import android.util.SparseArray
import com.coloring.game.black.app.by.number.R

/**
 * The app's popups by slot; slot 2 greets an unlocked picture.
 */
object PopupRegistry {
  @JvmField
  val popups = SparseArray<RegisteredPopup>().apply { put(2, RegisteredPopup("type_unlock_task", R.string.popup_task_unlocked)) }
}
