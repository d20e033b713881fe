/*
 * Each check reads store_variant from remote config again and compares it exactly, so any other
 * value makes all three false.
 */
package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The store test variant that remote config assigns: "weekly_price", "discount", "trial" or none.
 */
object StoreVariant {
  private fun variant() = FirebaseRemoteConfigManager.getInstance().getString("store_variant")

  @JvmStatic
  fun isWeeklyPriceVariant() = variant() == "weekly_price"

  @JvmStatic
  fun isDiscountVariant() = variant() == "discount"

  @JvmStatic
  fun isTrialVariant() = variant() == "trial"
}
