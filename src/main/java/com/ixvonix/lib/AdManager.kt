/*
 * Holds the listener class through which ad placements report load results, closes and rewards.
 */
package com.ixvonix.lib

/**
 * The app's ads.
 */
object AdManager {
  /** Hears what an ad placement does; each method does nothing unless overridden. */
  open class AdListener {
    open fun onAdReady(result: Any?) {}
    open fun onAdFailed(message: String?) {}
    open fun onAdClosed() {}
    open fun onRewarded(amount: Int, type: String?) {}
  }
}
