/*
 * Pairs an event type with a toast message resource, which show displays only while enabled, and
 * show reports whether it did.
 */
package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/**
 * A popup shown when an event of its type happens, while it is enabled.
 */
class RegisteredPopup(val type: String, private val message: Int) {
  private var enabled = true

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  fun show(context: Context): Boolean {
    if (enabled) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    return enabled
  }
}
