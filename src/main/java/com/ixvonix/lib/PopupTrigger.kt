/*
 * Shows every registered popup whose type equals the argument, in ascending slot order; an unknown
 * type shows nothing.
 */
package com.ixvonix.lib

import android.content.Context

/**
 * Shows the popups registered for an event type.
 */
object PopupTrigger {
  @JvmStatic
  fun trigger(context: Context, type: String) {
    val popups = PopupRegistry.popups
    for (i in 0 until popups.size()) {
      if (popups.valueAt(i).type == type) popups.valueAt(i).show(context)
    }
  }
}
