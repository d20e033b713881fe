/*
 * Wraps one AdNetwork unit: load requests an ad and records success in isLoaded, and show displays
 * it, forwarding only reward and close events to the listener.
 */
package com.ixvonix.lib

import android.app.Activity
import com.adnetwork.AdNetwork

/**
 * One ad unit of the ad network: load it, then show it once it is loaded.
 */
class AdPlacement(private val adUnit: String) {
  /**
   * True only from a successful load until the next show or failed load.
   */
  var isLoaded = false
    private set

  fun load(listener: AdManager.AdListener) {
    AdNetwork.load(adUnit, object : AdNetwork.Listener {
      override fun onLoaded() {
        isLoaded = true
        listener.onAdReady(this@AdPlacement)
      }

      override fun onLoadFailed(message: String) {
        isLoaded = false
        listener.onAdFailed(message)
      }
      override fun onRewarded(amount: Int, type: String) {}
      override fun onClosed() {}
    })
  }

  fun show(activity: Activity, listener: AdManager.AdListener) {
    // Cleared before the network call, so the flag already reads false while the ad is on screen.
    isLoaded = false
    AdNetwork.show(activity, adUnit, object : AdNetwork.Listener {
      override fun onLoaded() {}
      override fun onLoadFailed(message: String) {}
      override fun onRewarded(amount: Int, type: String) = listener.onRewarded(amount, type)
      override fun onClosed() = listener.onAdClosed()
    })
  }
}
