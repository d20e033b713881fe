/*
 * Reads each flag from remote config on every call, so a newly activated value applies at the next
 * call; the remote keys default to false.
 */
package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Feature switches from remote config.
 */
object FeatureFlags {
  private val config get() = FirebaseRemoteConfigManager.getInstance()

  /**
   * Decided by StoreVariant, not by a key read here.
   */
  @JvmStatic
  fun showWeeklyPriceBreakdown() = StoreVariant.isWeeklyPriceVariant()

  @JvmStatic
  fun isEventPropsStoreEnabled() = config.getBoolean("event_props_store_enable", false)

  @JvmStatic
  fun useCommonStore() = config.getBoolean("common_store_enable", false)

  @JvmStatic
  fun isChristmasStoreEnabled() = config.getBoolean("christmas_store_enable", false)

  val enableAdTicket get() = config.getBoolean("enable_ad_ticket", false)
}
