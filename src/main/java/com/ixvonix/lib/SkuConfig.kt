/*
 * Each call reads the unlimited-hints SKU from remote config afresh; the remove-ads SKU is fixed.
 */
package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * SKUs of the hint store that remote config may change.
 */
object SkuConfig {
  @JvmStatic
  fun getUnlimitedHintsSku(): String = FirebaseRemoteConfigManager.getInstance().getString("unlimited_hints_sku")

  @JvmStatic
  fun getRemoveAdsSku(): String = "6.99_remove_ads"
}
