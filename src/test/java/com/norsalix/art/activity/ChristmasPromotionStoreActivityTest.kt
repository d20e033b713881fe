/*
 * Drives the hint store screen in its four store_variant layouts: "", weekly_price, discount and
 * trial. Plan cards choose which subscription SKU is bought, and catalogue prices fill both the
 * plans and the hint packs. Hint purchases and rewarded ads add to the stored hint count, and the
 * carousel cycles through the server's pictures. Billing, ad fill and config values are
 * process-wide, so reset returns them after every test to an empty catalogue, unpaid purchases,
 * filling ads and unset keys.
 */
package com.norsalix.art.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adnetwork.AdNetwork
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.coloring.game.black.app.by.number.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PriceDetails
import com.ixvonix.server.AppServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChristmasPromotionStoreActivityTest {
  @After
  fun reset() {
    BillingClient.clearCatalogue()
    BillingClient.setPurchasesPaid(false)
    AdNetwork.setFill(true)
    FirebaseRemoteConfig.setValue("store_variant", null)
    FirebaseRemoteConfig.setValue("yearly_subscription_freetrial_enable", null)
    FirebaseRemoteConfig.setValue("discount_test_enable", null)
  }

  /**
   * The variant is set after the controller is built but before setup, so it is in place before
   * onCreate runs; an empty variant is the default layout.
   */
  private fun open(variant: String = "") =
    Robolectric.buildActivity(ChristmasPromotionStoreActivity::class.java).also { FirebaseRemoteConfig.setValue("store_variant", variant) }.setup().get()

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * Plan and hint cards reuse child ids such as tv_action, so each lookup starts from the card.
   */
  private fun ChristmasPromotionStoreActivity.text(card: Int, id: Int) = findViewById<View>(card).findViewById<TextView>(id).text.toString()

  private fun ChristmasPromotionStoreActivity.visibility(card: Int, id: Int) = findViewById<View>(card).findViewById<View>(id).visibility

  private fun price(sku: String, text: String, micros: Long) = BillingClient.putProduct(SkuDetails(sku, text, "USD", micros))

  /**
   * Reads the SKU from each purchase log line, taking the second word minus sku=, and keeps the
   * order of the purchases.
   */
  private fun purchased() =
    ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("HintStore_onPurchased") }.map { it.split(' ')[1].removePrefix("sku=") }

  @Test
  fun opensInEveryVariant() {
    for (variant in listOf("", "weekly_price", "discount", "trial")) {
      val activity = open(variant)
      // The variant is the assertion message, so a failure names the layout.
      assertEquals(variant, View.VISIBLE, activity.visibility(R.id.layout_plan_year, R.id.cl_year_selected))
      assertEquals(activity.getString(R.string.christmas_promotion_store_btn_subscribe_year), activity.findViewById<TextView>(R.id.tv_subscribe_button_text).text.toString())
    }
    val discount = open("discount")
    assertEquals("Unlock all pictures and get unlimited hints", discount.findViewById<TextView>(R.id.tv_unlock_and_unlimited_hints_description).text.toString())
    assertNotNull(discount.findViewById<RecyclerView>(R.id.rv_auto_scroll).adapter)
  }

  @Test
  fun trialWithoutFreeTrialHidesTheTrialLabels() {
    assertEquals(View.VISIBLE, open("trial").visibility(R.id.layout_plan_year, R.id.tv_free_trial))
    FirebaseRemoteConfig.setValue("yearly_subscription_freetrial_enable", false)
    val activity = open("trial")
    // Turning the free-trial flag off hides both trial labels, the selected one and the normal
    // one.
    assertEquals(View.GONE, activity.visibility(R.id.layout_plan_year, R.id.tv_free_trial))
    assertEquals(View.GONE, activity.visibility(R.id.layout_plan_year, R.id.tv_free_trial_normal))
  }

  @Test
  fun pickedPlanIsTheOneSubscribed() {
    // Every SKU is priced and purchases succeed, so each subscribe click completes a purchase.
    BasePromotionActivity.SKUS.forEach { price(it, "$1.00", 1_000_000) }
    BillingClient.setPurchasesPaid(true)
    val activity = open("discount")
    val subscribe = activity.findViewById<View>(R.id.cl_subscribe_button)
    subscribe.performClick()
    activity.findViewById<View>(R.id.layout_plan_week).performClick()
    assertEquals(View.VISIBLE, activity.visibility(R.id.layout_plan_week, R.id.cl_week_selected))
    subscribe.performClick()
    activity.findViewById<View>(R.id.layout_plan_month).performClick()
    assertEquals(View.VISIBLE, activity.visibility(R.id.layout_plan_month, R.id.cl_month_selected))
    subscribe.performClick()
    idle()
    // In the discount layout yearly and monthly are sold as their discount SKUs, while weekly
    // keeps its regular SKU; the first entry comes from the yearly preselection.
    assertEquals(listOf("59.99usd_year_discount", "4.99usd_week", "9.99usd_month_discount"), purchased())
  }

  @Test
  fun trialWithTheDiscountTestSellsTheDiscountPlan() {
    price("59.99usd_year_discount", "$59.99", 59_990_000)
    BillingClient.setPurchasesPaid(true)
    FirebaseRemoteConfig.setValue("discount_test_enable", true)
    val activity = open("trial")
    idle()
    // The trial layout shows the discounted year per week: 59.99 / 52 = 1.1537, shown as USD1.15.
    assertEquals("USD1.15/week", activity.text(R.id.layout_plan_year, R.id.tv_price_selected))
    activity.findViewById<View>(R.id.cl_subscribe_button).performClick()
    idle()
    assertEquals(listOf("59.99usd_year_discount"), purchased())
  }

  @Test
  fun pricesReachPlansAndHintPacks() {
    price("12.99usd_month", "$12.99", 12_990_000)
    price("1.99usd_12hints", "$1.99", 1_990_000)
    price("6.99usd_unlimitedhints_xmas", "$6.99", 6_990_000)
    price("9.99usd_month_discount", "$9.99", 9_990_000)
    val weekly = open("weekly_price")
    idle()
    // The monthly price per week is the price over four: 12.99 / 4 = 3.2475, rounded to 3.25.
    assertEquals("USD3.25/week", weekly.text(R.id.layout_plan_month, R.id.tv_original_price_normal))
    assertEquals("$1.99", weekly.text(R.id.hint_plan12, R.id.tv_action))
    assertEquals("$6.99", weekly.text(R.id.hint_plan_unlimited, R.id.tv_action))
    // The unlimited pack's struck price appears even though no catalogue entry carries 29.99.
    assertEquals("$29.99", weekly.text(R.id.hint_plan_unlimited, R.id.tv_uh_original_price))
    val discount = open("discount")
    idle()
    // The discount layout prices monthly from its discount SKU: 9.99 / 4 = 2.4975, shown as 2.50.
    assertEquals("USD2.50/week", discount.text(R.id.layout_plan_month, R.id.tv_price_selected))
    // The discounted figures stay when the map yields the discounted SKUs first.
    discount.priceCallback.onPricesUpdated(linkedMapOf(
      "59.99usd_year_discount" to PriceDetails("$59.99", "USD", 59_990_000), "9.99usd_month_discount" to PriceDetails("$9.99", "USD", 9_990_000),
      "89.99usd_year" to PriceDetails("$89.99", "USD", 89_990_000), "12.99usd_month" to PriceDetails("$12.99", "USD", 12_990_000)))
    assertEquals("USD1.15/week", discount.text(R.id.layout_plan_year, R.id.tv_price_selected))
    assertEquals("USD2.50/week", discount.text(R.id.layout_plan_month, R.id.tv_price_normal))
  }

  @Test
  fun boughtHintsAreStoredAndAnimatedWhileLoadingBlocksTheScreen() {
    price("1.99usd_12hints", "$1.99", 1_990_000)
    val activity = open()
    val loading = activity.findViewById<View>(R.id.loading)
    activity.findViewById<View>(R.id.hint_plan12).performClick()
    // The loading overlay covers the screen from the click until the purchase result arrives, paid
    // or not.
    assertEquals(View.VISIBLE, loading.visibility)
    idle()
    assertEquals(View.GONE, loading.visibility)
    assertEquals("unpaid", 0, PrefUtils.prefs(activity).getInt("hint_count", 0))

    BillingClient.setPurchasesPaid(true)
    activity.findViewById<View>(R.id.hint_plan12).performClick()
    idle()
    assertEquals(12, PrefUtils.prefs(activity).getInt("hint_count", 0))
    // A paid pack adds its 12 hints to hint_count and plays the light animation with a +12
    // caption.
    assertTrue((activity.findViewById<ImageView>(R.id.light).drawable as AnimationDrawable).isRunning)
    assertEquals("+12 hints", activity.findViewById<TextView>(R.id.tv_hint_count).text.toString())
  }

  @Test
  fun adPlanEarnsAHintWhenAnAdLoads() {
    val activity = open()
    AdNetwork.setFill(false)
    // With no ad to show, the ad plan earns nothing and still hides the loading overlay.
    activity.findViewById<View>(R.id.hint_plan_ad).performClick()
    idle()
    assertEquals(0, PrefUtils.prefs(activity).getInt("hint_count", 0))
    assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
    AdNetwork.setFill(true)
    activity.findViewById<View>(R.id.hint_plan_ad).performClick()
    idle()
    // Each watched ad adds one hint.
    assertEquals(1, PrefUtils.prefs(activity).getInt("hint_count", 0))
    assertEquals("+1 hints", activity.findViewById<TextView>(R.id.tv_hint_count).text.toString())
  }

  @Test
  fun otherPurchasesAreRemembered() {
    BasePromotionActivity.SKUS.forEach { price(it, "$1.00", 1_000_000) }
    BillingClient.setPurchasesPaid(true)
    val activity = open()
    activity.findViewById<View>(R.id.hint_plan_unlimited).performClick()
    activity.findViewById<View>(R.id.hint_plan_remove_ad).performClick()
    idle()
    val prefs = PrefUtils.prefs(activity)
    assertTrue(prefs.getBoolean("unlimited_hints", false))
    assertTrue(prefs.getBoolean("ads_removed", false))
    // Hint packs and ad removal leave the vip flag unset.
    assertFalse(prefs.getBoolean("vip", false))
  }

  /** Moves the screen's clock on 50 ms a step, frame by frame, until the condition holds; 1200 steps at most. */
  private fun runUntil(condition: () -> Boolean) {
    // At 50 ms a step, the screen's clock can advance by up to 60 s; the short sleep lets the
    // server thread answer between steps.
    repeat(1200) {
      Thread.sleep(5)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
      if (condition()) return
    }
    throw AssertionError("timed out")
  }

  @Test
  @Config(qualifiers = "w400dp")
  fun carouselShowsTheServersPicturesOfThePageAndKeepsCyclingThem() {
    // Frames run only as runUntil moves the clock on, so the carousel can be seen between glides.
    ShadowChoreographer.setPaused(true)
    // The server supplies the pictures for the carousel in the discount layout.
    AppServer.start()
    val activity = open("discount")
    val list = activity.findViewById<RecyclerView>(R.id.rv_auto_scroll)
    val layout = list.layoutManager as LinearLayoutManager
    // The list starts empty and fills once the server answers; the eight pictures take positions 0
    // to 7.
    runUntil { list.adapter!!.itemCount > 0 }
    assertEquals(8, list.adapter!!.itemCount)
    // Two rounds, with the last picture and then the first fully visible each time, show that the
    // glides keep repeating rather than stopping after one.
    repeat(2) {
      runUntil { layout.findLastCompletelyVisibleItemPosition() == 7 }
      runUntil { layout.findFirstCompletelyVisibleItemPosition() == 0 }
    }
  }

  @Test
  fun closeAndBackLogTheCloseEvent() {
    val activity = open()
    activity.findViewById<View>(R.id.iv_close_btn).performClick()
    assertTrue(activity.isFinishing)
    assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "HintStore_onClose" })
    // Closing starts no other screen.
    assertNull(shadowOf(activity).nextStartedActivity)
  }
}
