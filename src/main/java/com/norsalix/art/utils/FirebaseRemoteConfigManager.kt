/*
 * Wraps the Firebase Remote Config singleton and registers its defaults once, when the single
 * lazily created manager is first used. getInstance returns that same manager whatever context is
 * passed. All reads go through config, so they return fetched values once those are active and
 * these defaults before that.
 */
package com.norsalix.art.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote config values, with their defaults.
 */
class FirebaseRemoteConfigManager private constructor() {

  val defaultValues: Map<String, Any> = mapOf(
    "store_variant" to "",
    "yearly_subscription_freetrial_enable" to true,
    "monthly_price_test_enable" to false,
    "discount_test_enable" to false,
    "unlimited_hints_sku" to "6.99usd_unlimitedhints_xmas",
    "event_props_store_enable" to false,
    "common_store_enable" to false,
    "christmas_store_enable" to false,
    "enable_new_event_tab" to false,
    "halloween_store" to false,
    "enable_ad_ticket" to false
  )

  private val config = FirebaseRemoteConfig.getInstance().apply { setDefaults(defaultValues) }

  fun getString(key: String): String = config.getString(key)

  /**
   * The value is read as text. An empty string falls back to defaultValue; otherwise only "true",
   * in any letter case, gives true, so "1" or "yes" read as false.
   */
  fun getBoolean(key: String, defaultValue: Boolean): Boolean =
    config.getString(key).let { if (it.isEmpty()) defaultValue else it.toBoolean() }

  fun isMonthlyTestPriceEnabled(): Boolean = getBoolean("monthly_price_test_enable", false)

  companion object {
    private val manager by lazy { FirebaseRemoteConfigManager() }

    @JvmStatic
    @JvmOverloads
    fun getInstance(context: Context? = null): FirebaseRemoteConfigManager = manager
  }
}
