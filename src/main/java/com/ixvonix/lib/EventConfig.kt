/*
 * Asks the remote config manager for log_ad_display, passing true as its default.
 */
package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Which analytics events remote config asks for.
 */
object EventConfig {
  @JvmStatic
  fun shouldLogAdDisplay() = FirebaseRemoteConfigManager.getInstance().getBoolean("log_ad_display", true)
}
