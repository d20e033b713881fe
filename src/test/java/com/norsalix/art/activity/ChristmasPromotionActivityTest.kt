package com.norsalix.art.activity

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.coloring.game.black.app.by.number.R
import com.ixvonix.lib.DataChangeNotifier
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SubscriptionPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChristmasPromotionActivityTest {
  private fun open(intent: Intent = Intent()) =
    Robolectric.buildActivity(ChristmasPromotionActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), ChristmasPromotionActivity::class.java)).setup().get()

  @Test
  fun opensWithYearlyPlanSelectedAndRecordsTheVisit() {
    val activity = open()
    assertEquals(SubscriptionPlan.YEARLY, activity.selectedPlan)
    assertEquals(View.VISIBLE, activity.yearlyPlanSelected.visibility)
    assertEquals(View.INVISIBLE, activity.weeklyPlanSelected.visibility)
    assertEquals(activity.getString(R.string.christmas_promotion_store_btn_subscribe_year), activity.subscribeButtonText.text.toString())
    assertTrue(PrefUtils.prefs(activity).getLong("prefLastChristmasPromotionTimestamp", 0) > 0)
    val broadcast = shadowOf(activity.application).broadcastIntents.single { it.action == DataChangeNotifier.ACTION_DATA_CHANGED }
    assertEquals("type_shared_preference", broadcast.getStringExtra("type"))
  }

  @Test
  fun preselectsTheHighlightedPlan() {
    assertEquals(SubscriptionPlan.WEEKLY, open(Intent().putExtra("highlight_sku", "4.99usd_week")).selectedPlan)
    assertEquals(SubscriptionPlan.MONTHLY, open(Intent().putExtra("highlight_sku", "12.99usd_month")).selectedPlan)
    assertEquals(SubscriptionPlan.YEARLY, open(Intent().putExtra("highlight_sku", "1.99usd_12hints")).selectedPlan)
  }
}
