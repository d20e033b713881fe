/*
 * Exercises the Christmas subscription screen end to end: the default and highlighted plan, card
 * selection, prices from the billing catalogue in both layouts, the purchase dialog, closing,
 * links and touch reporting. The billing catalogue, the paid flag, the remote config keys and two
 * static switches live for the whole process. The @After method clears them so each test starts
 * with empty prices, unpaid purchases and default flags.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.RuntimeEnvironment
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.DataChangeNotifier
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.RemoteConfigValues
import com.ixvonix.lib.SubscriptionPlan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChristmasPromotionActivityTest {
  /**
   * Sets the component on the passed intent so its extras reach the activity; setup runs the
   * activity through create, start and resume.
   */
  private fun open(intent: Intent = Intent()) =
    Robolectric.buildActivity(ChristmasPromotionActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), ChristmasPromotionActivity::class.java)).setup().get()

  @Test
  fun opensWithYearlyPlanSelectedAndRecordsTheVisit() {
    val activity = open()
    assertEquals(SubscriptionPlan.YEARLY, activity.selectedPlan)
    assertEquals(View.VISIBLE, activity.yearlyPlanSelected.visibility)
    assertEquals(View.INVISIBLE, activity.weeklyPlanSelected.visibility)
    assertEquals(activity.getString(R.string.christmas_promotion_store_btn_subscribe_year), activity.subscribeButtonText.text.toString())
    // Opening the screen records a visit time and announces the preference change through a
    // data-changed broadcast.
    assertTrue(PrefUtils.prefs(activity).getLong("prefLastChristmasPromotionTimestamp", 0) > 0)
    val broadcast = shadowOf(activity.application).broadcastIntents.single { it.action == DataChangeNotifier.ACTION_DATA_CHANGED }
    assertEquals("type_shared_preference", broadcast.getStringExtra("type"))
  }

  @Test
  fun preselectsTheHighlightedPlan() {
    assertEquals(SubscriptionPlan.WEEKLY, open(Intent().putExtra("highlight_sku", "4.99usd_week")).selectedPlan)
    assertEquals(SubscriptionPlan.MONTHLY, open(Intent().putExtra("highlight_sku", "12.99usd_month")).selectedPlan)
    // A hint-pack SKU matches no plan, so the yearly default stays selected.
    assertEquals(SubscriptionPlan.YEARLY, open(Intent().putExtra("highlight_sku", "1.99usd_12hints")).selectedPlan)
  }

  @After
  fun resetStandIns() {
    BillingClient.clearCatalogue()
    BillingClient.setPurchasesPaid(false)
    // Setting a key to null clears it, so later tests read its default.
    for (key in listOf("store_variant", "event_props_store_enable", "common_store_enable", "christmas_store_enable")) {
      FirebaseRemoteConfig.setValue(key, null)
    }
    BasePromotionActivity.eventStoreMode = false
    RemoteConfigValues.halloweenStore = false
  }

  private fun putPrices() {
    // Micros are millionths of the currency unit, so 80_000_000 is €80.00.
    BillingClient.putProduct(SkuDetails("89.99usd_year", "€80.00", "EUR", 80_000_000))
    BillingClient.putProduct(SkuDetails("12.99usd_month", "€12.00", "EUR", 12_000_000))
    BillingClient.putProduct(SkuDetails("4.99usd_week", "€5.00", "EUR", 5_000_000))
  }

  /**
   * Prices arrive through posted callbacks, so the main looper must be drained before the cards
   * are read.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

  @Test
  fun cardClicksSelectTheirPlan() {
    val activity = open()
    // Clicking a card moves the selected marker: the chosen card shows it and the others hide it.
    activity.weeklyPlan.performClick()
    assertEquals(SubscriptionPlan.WEEKLY, activity.selectedPlan)
    assertEquals(View.VISIBLE, activity.weeklyPlanSelected.visibility)
    assertEquals(View.INVISIBLE, activity.yearlyPlanSelected.visibility)
    activity.monthlyPlan.performClick()
    assertEquals(SubscriptionPlan.MONTHLY, activity.selectedPlan)
    assertEquals(View.VISIBLE, activity.monthlyPlanSelected.visibility)
    // Choosing monthly hides the line under the subscribe button, which the yearly plan shows.
    assertEquals(View.GONE, activity.subscribeButtonDescription.visibility)
    activity.yearlyPlan.performClick()
    assertEquals(SubscriptionPlan.YEARLY, activity.selectedPlan)
    assertEquals(View.VISIBLE, activity.planContentSvip.visibility)
  }

  @Test
  fun storePricesFillTheCards() {
    putPrices()
    val activity = open()
    idle()
    assertEquals("€5.00", activity.weeklyPlanPriceSelected.text.toString())
    assertEquals("€12.00", activity.monthlyPlanPriceNormal.text.toString())
    assertEquals("€80.00", activity.yearlyPlanPriceNormal.text.toString())
    assertEquals("52 weeks of the weekly plan", "€260.00", activity.yearlyPlanOriginalPriceSelected.text.toString())
    assertEquals("Only €80.00 a year", activity.subscribeButtonDescription.text.toString())
    // The monthly card has no original-price view in this layout.
    assertNull(activity.monthlyPlanOriginalPriceNormal)
    BillingClient.clearCatalogue()
    BillingClient.putProduct(SkuDetails("89.99usd_year", "€80.00", "EUR", 80_000_000))
    val withoutWeekly = open()
    idle()
    // With the weekly price missing, the figure matches 52 × 4.99, the amount the weekly SKU's
    // name gives, shown in the yearly price's currency.
    assertEquals("€259.48", withoutWeekly.yearlyPlanOriginalPriceNormal.text.toString())
  }

  @Test
  fun weeklyBreakdownShowsPricesPerWeek() {
    FirebaseRemoteConfig.setValue("store_variant", "weekly_price")
    putPrices()
    val activity = open()
    idle()
    // This variant divides by weeks and prefixes the currency code: €80.00 / 52 = 1.538 rounds to
    // 1.54, and €12.00 / 4 gives 3.00.
    assertEquals("EUR1.54/week", activity.yearlyPlanOriginalPriceNormal.text.toString())
    assertEquals("EUR3.00/week", activity.monthlyPlanOriginalPriceSelected!!.text.toString())
    assertEquals(0, activity.yearlyPlanOriginalPriceNormal.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG)
  }

  @Test
  fun subscribeBuysTheSelectedPlanWhilePaymentIsShown() {
    putPrices()
    val activity = open(Intent().putExtra("immediate_result", true))
    activity.weeklyPlan.performClick()
    activity.findViewById<View>(R.id.cl_subscribe_button).performClick()
    // The payment dialog is up as soon as subscribe is clicked and is gone once the purchase
    // result has been delivered.
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    idle()
    assertFalse(ShadowDialog.getLatestDialog().isShowing)
    assertFalse("unpaid: the screen stays", activity.isFinishing)

    BillingClient.setPurchasesPaid(true)
    activity.findViewById<View>(R.id.cl_subscribe_button).performClick()
    idle()
    // No from extra was given, so the purchase is logged with from=null.
    assertTrue(logged("Analytics").contains("ChristmasPage_onPurchased sku=4.99usd_week from=null"))
    // A paid purchase sets RESULT_OK and finishes the screen.
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun closeButtonLeavesEvenWhenBackIsDisabled() {
    val activity = open(Intent().putExtra("disable_back", true))
    // With disable_back, back does nothing, yet the close button still finishes the screen and
    // logs the close.
    activity.onBackPressed()
    assertFalse(activity.isFinishing)
    activity.findViewById<View>(R.id.iv_close_btn).performClick()
    assertTrue(activity.isFinishing)
    assertTrue(logged("Analytics").contains("ChristmasPage_onClose"))
    val free = open()
    free.onBackPressed()
    assertTrue(free.isFinishing)
  }

  @Test
  fun finishOpensThePictureListWhenAskedWithTheScreensExtras() {
    // Leaving a screen opened with launch_task_list_activity starts the picture list and passes
    // the screen's from extra along.
    val activity = open(Intent().putExtra("launch_task_list_activity", true).putExtra("from", "launch"))
    activity.findViewById<View>(R.id.iv_close_btn).performClick()
    val next = shadowOf(activity).nextStartedActivity
    assertEquals(PaintingTaskListActivity::class.java.name, next.component!!.className)
    assertEquals("launch", next.getStringExtra("from"))
    assertTrue(logged("SafeDK").any { it.startsWith("detectAdClick bolts") })
    val backed = open(Intent().putExtra("launch_task_list_activity", true))
    // Back leads to the picture list too, while a plain finish starts nothing.
    backed.onBackPressed()
    assertEquals(PaintingTaskListActivity::class.java.name, shadowOf(backed).nextStartedActivity.component!!.className)
    val plain = open()
    plain.finish()
    assertNull(shadowOf(plain).nextStartedActivity)
  }

  @Test
  fun termsAndPrivacyOpenTheirPages() {
    val activity = open()
    activity.findViewById<View>(R.id.tv_terms_of_service).performClick()
    val terms = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, terms.action)
    // Each link opens an ACTION_VIEW intent on the URL from its string resource.
    assertEquals(Uri.parse(activity.getString(R.string.subscription_terms_url)), terms.data)
    activity.findViewById<View>(R.id.tv_privacy_policy).performClick()
    assertEquals(Uri.parse(activity.getString(R.string.subscription_privacy_url)), shadowOf(activity).nextStartedActivity.data)
  }

  @Test
  fun touchesAreReportedToSafeDk() {
    val activity = open()
    val now = SystemClock.uptimeMillis()
    // A single ACTION_DOWN at (1, 1) is enough to produce the touch log line.
    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    assertTrue(logged("SafeDK").contains("activityOnTouch bolts 0"))
  }
}
