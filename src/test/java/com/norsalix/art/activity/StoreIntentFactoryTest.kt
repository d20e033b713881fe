/*
 * Checks how ChristmasPromotionActivity.createIntent routes to a store: which store class the
 * intent targets as config flags and static switches are turned on, and which extras it carries.
 * The switches are process-wide, so reset clears them after each test.
 */
package com.norsalix.art.activity

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.RemoteConfigValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreIntentFactoryTest {
  /**
   * A getter, so each use reads the application of the running test.
   */
  private val context get() = RuntimeEnvironment.getApplication()

  private fun target(intent: Intent) = intent.component!!.className.substringAfterLast('.')

  @After
  fun reset() {
    for (key in listOf("event_props_store_enable", "common_store_enable", "christmas_store_enable")) {
      FirebaseRemoteConfig.setValue(key, null)
    }
    BasePromotionActivity.eventStoreMode = false
    RemoteConfigValues.enableNewEventTab = false
    RemoteConfigValues.halloweenStore = false
  }

  @Test
  fun unlockAllOpensTheChristmasScreenWithItsArguments() {
    // The arguments are disable back, highlight SKU, base intent and from. With only from given,
    // immediate_result is true and the other flags are false.
    val intent = ChristmasPromotionActivity.createIntent(context, false, null, null, "unlock_all")
    assertEquals("ChristmasPromotionActivity", target(intent))
    assertEquals("unlock_all", intent.getStringExtra("from"))
    assertTrue(intent.getBooleanExtra("immediate_result", false))
    assertFalse(intent.getBooleanExtra("disable_back", true))
    assertFalse(intent.getBooleanExtra("launch_task_list_activity", true))
    assertNull(intent.getStringExtra("highlight_sku"))

    // The extras of a base intent are carried into the store intent, here
    // launch_task_list_activity.
    val overridden = ChristmasPromotionActivity.createIntent(context, true, "4.99usd_week",
      Intent().putExtra("launch_task_list_activity", true), "vip")
    assertEquals("4.99usd_week", overridden.getStringExtra("highlight_sku"))
    assertTrue(overridden.getBooleanExtra("disable_back", false))
    assertTrue(overridden.getBooleanExtra("launch_task_list_activity", false))
  }

  @Test
  fun defaultFlagsGiveTheDefaultSourceAndDropTheOtherArguments() {
    // With these flag bits and no from, from falls back to vip, the highlight SKU is dropped and
    // the base intent's extras are not copied.
    val intent = ChristmasPromotionActivity.StoreIntentFactory.createIntent(context, false, "4.99usd_week", Intent().putExtra("x", 1), null, 8 or 32 or 64)
    assertEquals("vip", intent.getStringExtra("from"))
    assertNull(intent.getStringExtra("highlight_sku"))
    assertFalse(intent.hasExtra("x"))
  }

  @Test
  fun routesToTheStoreThatTheFlagsChoose() {
    fun route() = target(ChristmasPromotionActivity.createIntent(context, false, null, null, "vip"))
    // Each step turns on one more switch and the target moves, so each later switch outranks the
    // ones before it: Halloween screen, Christmas store, Halloween store, event store, then event
    // props store.
    RemoteConfigValues.halloweenStore = true
    assertEquals("HalloweenPromotionActivity", route())
    FirebaseRemoteConfig.setValue("christmas_store_enable", true)
    assertEquals("ChristmasPromotionStoreActivity", route())
    FirebaseRemoteConfig.setValue("common_store_enable", true)
    // common_store_enable keeps the Christmas store as the target and still sets immediate_result.
    val common = ChristmasPromotionActivity.createIntent(context, false, null, null, "vip")
    assertEquals("ChristmasPromotionStoreActivity", target(common))
    assertTrue(common.getBooleanExtra("immediate_result", false))
    BasePromotionActivity.eventStoreMode = true
    assertEquals("HalloweenPromotionStoreActivity", route())
    RemoteConfigValues.enableNewEventTab = true
    assertEquals("EventStoreActivity", route())
    FirebaseRemoteConfig.setValue("event_props_store_enable", true)
    assertEquals("EventPropsStoreActivity", route())
  }
}
