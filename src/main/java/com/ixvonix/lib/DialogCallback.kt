/*
 * An empty object expression suffices for callers that ignore dismissal.
 */
package com.ixvonix.lib

/**
 * Told when a dialog is dismissed; does nothing unless overridden.
 */
interface DialogCallback {
  fun onDismiss() {}
}
