/*
 * Runs a promotion store screen that sells weekly, monthly and yearly subscriptions as well as
 * one-off hint and ad-removal purchases. Its layout and prices change with StoreVariant flags and
 * remote config. setUpViews binds every card and row, applies the variant tweaks and selects the
 * default yearly plan through updatePlanLayout, which records currentPlan for the subscribe
 * button. Store prices arrive later through HintPriceListener, which is handed to
 * BasePromotionActivity by getPriceCallback and maps each SKU id to the text views it fills. The
 * loading scrim, the hint reward animation and close handling are overrides of
 * BasePromotionActivity hooks.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.coloring.game.black.app.by.number.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AutoScrollImageAdapter
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.FontCache
import com.ixvonix.lib.LoadingDialogHelper
import com.ixvonix.lib.PaintingListViewModel
import com.ixvonix.lib.PaintingListViewModelFactory
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PriceDetails
import com.ixvonix.lib.PromotionPlan
import com.ixvonix.lib.SkuConfig
import com.ixvonix.lib.Status
import com.ixvonix.lib.StoreVariant
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.ChristmasPromotionStoreHintsPlanView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class ChristmasPromotionStoreActivity : BasePromotionActivity() {

  /**
   * Returns the single HintPriceListener instance, so every price update for this screen lands in
   * the views bound by setUpViews.
   */
  override fun getPriceCallback(): BasePromotionActivity.PriceListener = priceListener

  companion object {
    const val ZERO = 0
  }

  /**
   * Each plan card stacks a normal child and a selected child in the same place. updatePlanLayout
   * shows one of them and hides the other, and each price is written to both so the text stays
   * right whichever one is visible.
   */
  private lateinit var yearlyPlanNormal: View
  private lateinit var yearlyPlanSelected: View
  private lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
  private lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
  private lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
  private lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView

  private lateinit var monthlyPlanNormal: View
  private lateinit var monthlyPlanSelected: View
  private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
  private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
  /**
   * In the weekly-price variant these point at the original-price views. In the discount variants
   * they point at the main monthly price views. Otherwise they stay null, and writes through ?.
   * then do nothing.
   */
  private var tvMonthlyOriginalPriceNormal: AppCompatTextView? = null
  private var tvMonthlyOriginalPriceSelected: AppCompatTextView? = null

  private var tvSubscribeButtonText: AppCompatTextView? = null

  private var vipPlanContent: View? = null
  private var svipPlanContent: View? = null
  private var subscribeRenewalDescription: AppCompatTextView? = null

  /**
   * These are the hint and ad-removal purchase rows. Every use goes through ?., so a layout
   * without a given row simply skips its updates.
   */
  private var hintPlan12: ChristmasPromotionStoreHintsPlanView? = null
  private var hintPlan50: ChristmasPromotionStoreHintsPlanView? = null
  private var hintPlanUnlimited: ChristmasPromotionStoreHintsPlanView? = null

  private var tvAction12: AppCompatTextView? = null
  private var tvAction50: AppCompatTextView? = null
  private var tvActionUnlimited: AppCompatTextView? = null
  private var tvUnlimitedOriginalPrice: AppCompatTextView? = null

  private var hintPlanAd: ChristmasPromotionStoreHintsPlanView? = null
  private var hintPlanRemoveAd: ChristmasPromotionStoreHintsPlanView? = null
  private var tvActionRemoveAd: AppCompatTextView? = null

  // loading
  private lateinit var loadView: View

  /**
   * These views are used only by showHintAnimation and are bound near the end of setUpViews.
   */
  private lateinit var hintImage: ImageView
  private lateinit var hintAnimation: RelativeLayout
  private lateinit var tvHintCount: AppCompatTextView

  // 默认年订阅
  private lateinit var currentPlan: PromotionPlan
  /**
   * Owns the modal loading dialog. showLoading creates and shows it, and hideLoading dismisses it.
   */
  private var subscriptionHelper = LoadingDialogHelper()

  private val priceListener = HintPriceListener()

  /**
   * Read from remote config only in the trial variant. Elsewhere it stays true, and it is
   * consulted only inside setUpViews.
   */
  private var freeTrialEnabled = true
  private lateinit var tvTopTitle: AppCompatTextView
  /**
   * The weekly card and its parts are nullable, and every lookup and write is chained through ?.,
   * so layouts without a weekly card still work.
   */
  private var layoutPlanWeek: View? = null
  private lateinit var yearlyPlan: View
  private lateinit var monthlyPlan: View
  private var weekNormal: View? = null
  private var weekSelected: View? = null
  private var tvWeekPriceNormal: AppCompatTextView? = null
  private var tvWeekPriceSelected: AppCompatTextView? = null

  /**
   * Turns a map of SKU id to PriceDetails into display text. Unknown ids match no branch and are
   * ignored. Several branches write only under certain StoreVariant checks, so the same map can
   * fill different views per variant.
   */
  private inner class HintPriceListener : BasePromotionActivity.PriceListener() {
    override fun onPricesUpdated(priceMap: HashMap<String, PriceDetails>) {
      // Discounted SKUs come last, so that in the discount variants their figures replace the
      // regular prices in the views both write, whatever order the map yields.
      for (skuIdPrice in priceMap.entries.sortedBy { it.key.endsWith("_discount") }) {
        when (val skuId = skuIdPrice.key) {
          /*
            年订阅：89.99usd_year
             */
          "89.99usd_year" -> {
            tvYearlyPlanPriceNormal.text = skuIdPrice.value.formattedPrice
            tvYearlyPlanPriceSelected.text = skuIdPrice.value.formattedPrice
            // For the weekly-price variant, the yearly amount is turned into a per-period figure.
            // For example, 89,990,000 micros / 1,000,000 / 52 ≈ 1.7306, which prints as "1.73"
            // after the currency code and before the weekly string. %.2f follows the default
            // locale, so the decimal mark may be a comma. Other variants use the base class's
            // original yearly price for the currency.
            val originalPrice = if (StoreVariant.isWeeklyPriceVariant()) {
              String.format(
                "%s%.2f%s",
                skuIdPrice.value.priceCurrencyCode,
                skuIdPrice.value.priceAmountMicros?.let { it / 1000000f / 52.0f },
                getString(R.string.weekly)
              )
            } else {
              BasePromotionActivity.getOriginalYearlyPrice(
                this@ChristmasPromotionStoreActivity,
                skuIdPrice.value.priceCurrencyCode
              )
            }
            tvYearlyPlanOriginalPriceNormal.text = originalPrice
            tvYearlyPlanOriginalPriceSelected.text = originalPrice
          }

          /*
            年订阅-打折：59.99usd_year_discount
           */
          "59.99usd_year_discount" -> {
            // Only the main yearly price text is replaced here. The original-price line written
            // under the regular yearly SKU is left as it was.
            if (StoreVariant.isDiscountVariant() ||
              (StoreVariant.isTrialVariant() && BasePromotionActivity.isDiscountTestEnabled)
            ) {
              val discountPriceStr = String.format(
                "%s%.2f%s",
                skuIdPrice.value.priceCurrencyCode,
                skuIdPrice.value.priceAmountMicros?.let { it / 1000000f / 52.0f },
                getString(R.string.weekly)
              )
              tvYearlyPlanPriceNormal.text = discountPriceStr
              tvYearlyPlanPriceSelected.text = discountPriceStr
            }
          }

          /*
            月订阅：12.99usd_month
           */
          "12.99usd_month" -> {

            tvMonthlyPlanPriceNormal.text = skuIdPrice.value.formattedPrice
            tvMonthlyPlanPriceSelected.text = skuIdPrice.value.formattedPrice

            // The monthly amount is divided by 4 for the weekly-price variant. For example,
            // 14,000,000 micros gives 14,000,000 / 1,000,000 / 4 = 3.5, printed as "3.50" after
            // the currency code. If priceAmountMicros is null, the %.2f slot receives null and the
            // Formatter prints "null".
            if (StoreVariant.isWeeklyPriceVariant()) {
              val originalPrice = String.format(
                "%s%.2f%s",
                skuIdPrice.value.priceCurrencyCode,
                skuIdPrice.value.priceAmountMicros?.let { it / 1000000f / 4f },
                getString(R.string.weekly)
              )
              tvMonthlyOriginalPriceNormal?.text = originalPrice
              tvMonthlyOriginalPriceSelected?.text = originalPrice
            }
          }

          /*
            月订阅-打折：9.99usd_month_discount
           */
          "9.99usd_month_discount" -> {
            // This runs only for isDiscountVariant. The trial variant with the discount test also
            // aliases the fields in setUpViews, but it does not enter this branch.
            if (StoreVariant.isDiscountVariant()) {
              val discountPrice = String.format(
                "%s%.2f%s",
                skuIdPrice.value.priceCurrencyCode,
                skuIdPrice.value.priceAmountMicros?.let { it / 1000000f / 4f },
                getString(R.string.weekly)
              )

              // In the discount variants these two fields point at the main monthly price views
              // (see setUpViews), so this weekly figure replaces the monthly price text set under
              // "12.99usd_month".
              tvMonthlyOriginalPriceNormal?.text = discountPrice
              tvMonthlyOriginalPriceSelected?.text = discountPrice
            }
          }

          /*
            月订阅：9.99usd_month_test_1
           */
          "9.99usd_month_test_1" -> {
            // This needs both the trial variant and the remote monthly test flag. The target
            // fields are non-null only if setUpViews assigned them; otherwise the writes are
            // skipped.
            if (StoreVariant.isTrialVariant()) {
              if (FirebaseRemoteConfigManager.getInstance(this@ChristmasPromotionStoreActivity)
                  .isMonthlyTestPriceEnabled()
              ) {
                val originalPrice = String.format(
                  "%s%.2f%s",
                  skuIdPrice.value.priceCurrencyCode,
                  skuIdPrice.value.priceAmountMicros?.let { it / 1000000f / 4f },
                  getString(R.string.weekly)
                )
                tvMonthlyOriginalPriceNormal?.text = originalPrice
                tvMonthlyOriginalPriceSelected?.text = originalPrice
              }
            }
          }

          "1.99usd_12hints" -> {
            tvAction12?.text = skuIdPrice.value.formattedPrice
          }

          "5.99usd_50hints" -> {
            tvAction50?.text = skuIdPrice.value.formattedPrice
          }

          "29.99usd_unlimitedhints" -> {
            // The price is written only when this id is the unlimited-hints SKU that SkuConfig
            // reports. That SKU is the same one passed to initHintClicks for the row, so the shown
            // price and the wired SKU agree.
            if (skuId == SkuConfig.getUnlimitedHintsSku()) {
              tvActionUnlimited?.text = skuIdPrice.value.formattedPrice
            }
          }

          "3.99usd_unlimitedhints",
          "9.99usd_unlimitedhints",
          "6.99usd_unlimitedhints_xmas",
          "4.99usd_unlimitedhint",
          "9.99usd_unlimitedhints_test_1" -> {
            if (skuId == SkuConfig.getUnlimitedHintsSku()) {
              tvActionUnlimited?.text = skuIdPrice.value.formattedPrice

              // 非USD时原价按价格(取整)的3倍显示
              val price = if (skuIdPrice.value.priceCurrencyCode == "USD") {
                getString(R.string.promotion_store_unlimited_hints_original_price_USD)
              } else {
                BasePromotionActivity.formatPrice(
                  skuIdPrice.value.priceCurrencyCode,
                  (3 * ((skuIdPrice.value.priceAmountMicros ?: 0L) / 1000000L)).toFloat()
                )
              }

              tvUnlimitedOriginalPrice?.text = price
              // If formatPrice yields null or empty text, the USD original-price string is shown
              // instead.
              if (TextUtils.isEmpty(price)) {
                tvUnlimitedOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
              }
            }
          }

          "6.99_remove_ads" -> {
            tvActionRemoveAd?.text = skuIdPrice.value.formattedPrice
          }

          /*
           价格：4.99usd_week
             */
          "4.99usd_week" -> {
            tvWeekPriceNormal?.text = skuIdPrice.value.formattedPrice
            tvWeekPriceSelected?.text = skuIdPrice.value.formattedPrice
          }
        }
      }
    }
  }

  /**
   * Undoes showLoading by hiding the touch-swallowing scrim and dismissing the dialog.
   */
  override fun hideLoading() {
    loadView.visibility = View.GONE
    subscriptionHelper.dismiss()
  }

  /**
   * Shows the scrim, which swallows touches while a purchase is in progress, then builds a fresh
   * dialog and shows it.
   */
  override fun showLoading() {
    loadView.visibility = View.VISIBLE
    subscriptionHelper.create(this@ChristmasPromotionStoreActivity)
    subscriptionHelper.show(this@ChristmasPromotionStoreActivity)
  }

  /**
   * Binds views and applies the variant changes. It ends by calling updatePlanLayout, which sets
   * currentPlan, and the subscribe button reads that value. The lint suppression covers loadView's
   * touch listener, which consumes events without calling performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  override fun setUpViews() {
    setContentView(R.layout.activity_christmas_promotion_store)
    // The close button goes through onBackPressed, so both ways out log the close event.
    findViewById<AppCompatImageView>(R.id.iv_close_btn).setOnClickListener { onBackPressed() }

    tvTopTitle = findViewById(R.id.tv_top_title)
    tvTopTitle.typeface = FontCache.getTypeface(this, "Exo2-Black.ttf")
    // The gradient title is skipped in the weekly-price variant. post defers it to a later turn of
    // the UI thread instead of running it during setup.
    if (!StoreVariant.isWeeklyPriceVariant()) {
      tvTopTitle.post { setTopTitleGradient(tvTopTitle) }
    }
    findViewById<AppCompatTextView>(R.id.tv_top_title_shadow)?.typeface =
      FontCache.getTypeface(this, "Exo2-Black.ttf")

    // These ids are looked up by name at runtime. The fields are nullable, and every later use
    // goes through ?.
    vipPlanContent = findViewById(
      resources.getIdentifier(
        "cl_plan_content_vip", "id",
        packageName
      )
    )
    svipPlanContent = findViewById(
      resources.getIdentifier(
        "cl_plan_content_svip", "id",
        packageName
      )
    )

    layoutPlanWeek = findViewById(R.id.layout_plan_week)
    weekNormal = layoutPlanWeek?.findViewById(R.id.cl_week_normal)
    weekSelected = layoutPlanWeek?.findViewById(R.id.cl_week_selected)
    tvWeekPriceNormal = layoutPlanWeek?.findViewById(R.id.tv_price_normal)
    tvWeekPriceSelected = layoutPlanWeek?.findViewById(R.id.tv_price_selected)
    // Tapping the weekly card selects PromotionPlan.WEEKLY.
    layoutPlanWeek?.setOnClickListener { updatePlanLayout(PromotionPlan.WEEKLY) }

    yearlyPlan = findViewById<View>(R.id.layout_plan_year)
    yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal)
    yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected)
    tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
    tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
    tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
    tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected)
    // A trial variant with the discount test takes precedence over the discount variant. This is
    // the same choice made for the default selection at the end of setup.
    yearlyPlan.setOnClickListener {
      updatePlanLayout(
        when {
          StoreVariant.isTrialVariant() && BasePromotionActivity.isDiscountTestEnabled -> PromotionPlan.YEARLY_DISCOUNT_TEST
          StoreVariant.isDiscountVariant() -> PromotionPlan.YEARLY_DISCOUNT
          else -> PromotionPlan.YEARLY
        }
      )
    }

    // The original yearly price is struck through except in the weekly-price variant, where that
    // view shows a per-period figure computed from the price instead.
    if (!StoreVariant.isWeeklyPriceVariant()) {
      tvYearlyPlanOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
      tvYearlyPlanOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    if (StoreVariant.isTrialVariant()) {
      val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
      // The cast requires defaultValues to hold a Boolean under this key; if the key is missing or
      // holds another type, the cast throws.
      freeTrialEnabled = remoteConfigManager.getBoolean(
        "yearly_subscription_freetrial_enable",
        remoteConfigManager.defaultValues["yearly_subscription_freetrial_enable"] as Boolean
      )

      // With the free trial off, the yearly card takes the monthly card's backgrounds, its price
      // texts move down, and the free-trial labels are hidden.
      if (!freeTrialEnabled) {
        val tvFreeTrialSelected =
          yearlyPlan.findViewById<View>(resources.getIdentifier("tv_free_trial", "id", packageName))
        val tvFreeTrialNormal =
          yearlyPlan.findViewById<View>(
            resources.getIdentifier(
              "tv_free_trial_normal",
              "id",
              packageName
            )
          )

        // These locals shadow the fields of the same names inside this block only.
        val yearlyPlanNormal = yearlyPlan.findViewById<View>(
          resources.getIdentifier(
            "cl_year_normal",
            "id",
            packageName
          )
        )
        yearlyPlanNormal.setBackgroundResource(R.drawable.bg_promotion_store_monthly_normal)

        val yearlyPlanSelected = yearlyPlan.findViewById<View>(
          resources.getIdentifier(
            "cl_year_selected",
            "id",
            packageName
          )
        )
        yearlyPlanSelected.setBackgroundResource(R.drawable.bg_promotion_store_monthly_selected)
        val yearlyPlanPriceNormal =
          yearlyPlan.findViewById<View>(
            resources.getIdentifier(
              "tv_price_normal",
              "id",
              packageName
            )
          )
        // Sets the top margin to 25 dp converted by DisplayUtils and zeroes the other three
        // margins. as? skips views whose params carry no margins, and requestLayout applies the
        // change.
        val yearlyPlanPriceNormalMarginTop = DisplayUtils.dpToPx(25.0f).toInt()
        (yearlyPlanPriceNormal.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
          lp.setMargins(0, yearlyPlanPriceNormalMarginTop, 0, 0)
          yearlyPlanPriceNormal.requestLayout()
        }

        val yearlyPlanPriceSelected =
          yearlyPlan.findViewById<View>(
            resources.getIdentifier(
              "tv_price_selected",
              "id",
              packageName
            )
          )
        val yearlyPlanPriceSelectedMarginTop = DisplayUtils.dpToPx(25.0f).toInt()
        (yearlyPlanPriceSelected.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
          lp.setMargins(0, yearlyPlanPriceSelectedMarginTop, 0, 0)
          yearlyPlanPriceSelected.requestLayout()
        }

        tvFreeTrialSelected.visibility = View.GONE
        tvFreeTrialNormal.visibility = View.GONE
        // Redraws the card after the visibility and background changes.
        yearlyPlan.invalidate()
      }
    }

    monthlyPlan = findViewById(R.id.layout_plan_month)
    monthlyPlanNormal = monthlyPlan.findViewById<View>(R.id.cl_month_normal)
    monthlyPlanSelected = monthlyPlan.findViewById<View>(R.id.cl_month_selected)
    tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
    tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
    // The weekly-price check comes first, so if a weekly-price variant also met the discount
    // condition, the original-price views would be the ones bound.
    if (StoreVariant.isWeeklyPriceVariant()) {
      tvMonthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
      tvMonthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
    } else if (StoreVariant.isDiscountVariant() ||
      (StoreVariant.isTrialVariant() && BasePromotionActivity.isDiscountTestEnabled)
    ) {
      tvMonthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
      tvMonthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
    }
    // Only the discount variant maps the monthly card to MONTHLY_DISCOUNT. The trial variant with
    // the discount test still selects MONTHLY.
    monthlyPlan.setOnClickListener { updatePlanLayout(if (StoreVariant.isDiscountVariant()) PromotionPlan.MONTHLY_DISCOUNT else PromotionPlan.MONTHLY) }

    val subscribeButton: ShimmerFrameLayout = findViewById(R.id.cl_subscribe_button)
    // currentPlan is read when the click happens, so the button buys whichever plan was last
    // passed to updatePlanLayout.
    subscribeButton.setOnClickListener { subscribe(currentPlan) }

    tvSubscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
    subscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)

    hintPlan12 = findViewById(R.id.hint_plan12)
    hintPlan50 = findViewById(R.id.hint_plan50)
    hintPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
    hintPlanAd = findViewById(R.id.hint_plan_ad)
    hintPlanRemoveAd = findViewById(resources.getIdentifier("hint_plan_remove_ad", "id", packageName))

    tvAction12 = hintPlan12?.findViewById(R.id.tv_action)
    tvAction50 = hintPlan50?.findViewById(R.id.tv_action)
    tvActionUnlimited = hintPlanUnlimited?.findViewById(R.id.tv_action)
    // The unlimited-hints row shows its sale badge and a struck-through original price in every
    // variant. The price listener fills that text later.
    hintPlanUnlimited?.findViewById<AppCompatImageView>(R.id.iv_sale)?.visibility = View.VISIBLE
    tvUnlimitedOriginalPrice = hintPlanUnlimited?.findViewById(R.id.tv_uh_original_price)
    tvUnlimitedOriginalPrice?.visibility = View.VISIBLE
    tvUnlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
    tvActionRemoveAd = hintPlanRemoveAd?.findViewById(R.id.tv_action)

    // Each purchasable row is wired with its SKU and the "inapp" product type. The ad row gets no
    // SKU or type.
    hintPlanUnlimited?.let { initHintClicks(it, SkuConfig.getUnlimitedHintsSku(), "inapp", null) }
    hintPlan50?.let { initHintClicks(it, "5.99usd_50hints", "inapp", null) }
    hintPlan12?.let { initHintClicks(it, "1.99usd_12hints", "inapp", null) }
    hintPlanAd?.let { initHintClicks(it, null, null, null) }
    hintPlanRemoveAd?.let { initHintClicks(it, SkuConfig.getRemoveAdsSku(), "inapp", null) }

    loadView = findViewById(R.id.loading)
    // using a scrim as a filter to avoid user clicks.
    loadView.setOnTouchListener { _, _ -> true }

    findViewById<AppCompatTextView>(R.id.tv_terms_of_service)
      .setOnClickListener { openSubscriptionTermsWebsite() }
    findViewById<AppCompatTextView>(R.id.tv_privacy_policy)
      .setOnClickListener { openSubscriptionPrivacyWebsite() }

    hintImage = findViewById(R.id.light)
    hintAnimation = findViewById(R.id.hint_animation)
    tvHintCount = findViewById(R.id.tv_hint_count)

    // Picks the default selection with the same precedence as the yearly card's click handler,
    // which guarantees currentPlan is set before any click.
    updatePlanLayout(
      when {
        StoreVariant.isTrialVariant() && BasePromotionActivity.isDiscountTestEnabled -> PromotionPlan.YEARLY_DISCOUNT_TEST
        StoreVariant.isDiscountVariant() -> PromotionPlan.YEARLY_DISCOUNT
        else -> PromotionPlan.YEARLY
      }
    )

    // The description text and the auto-scrolling gallery are set up only for the discount variant
    // or for the trial variant with the discount test.
    if (StoreVariant.isDiscountVariant() ||
      (StoreVariant.isTrialVariant() && BasePromotionActivity.isDiscountTestEnabled)
    ) {
      val tvDescription =
        findViewById<TextView>(
          resources.getIdentifier(
            "tv_unlock_and_unlimited_hints_description",
            "id",
            packageName
          )
        )
      tvDescription?.let {
        val text = it.resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
        val redColorHex = "#F85D74"
        val redColorText = getString(R.string.promotion_unlock_desc_value_color)
        // Swaps the literal color #F85D74 in the resource text for the color string from
        // resources, matching case exactly. The result is then parsed as legacy-mode HTML.
        val boldText = text.replace(redColorHex, redColorText, false)
        it.text = HtmlCompat.fromHtml(boldText, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }
      val rvAutoScroll =
        findViewById<AutoScrollRecyclerView>(resources.getIdentifier("rv_auto_scroll", "id", packageName))
      val imagePageAdapter = AutoScrollImageAdapter(this)
      imagePageAdapter.callback = AutoScrollCallback(rvAutoScroll)
      rvAutoScroll.adapter = imagePageAdapter

      // The trial variant is checked before the discount variant when choosing the page id.
      val pageIdForAutoScrollViewPager =
        when {
          StoreVariant.isTrialVariant() -> "ULypFlA-Zr"
          StoreVariant.isDiscountVariant() -> "0zBHo6DD7G"
          else -> ""
        }
      val factory = PaintingListViewModelFactory(
        this.application,
        pageIdForAutoScrollViewPager, "store",
        8
      )
      // ViewModelProvider keeps one view model per activity scope. Results are observed with this
      // activity as lifecycle owner, and a non-success result leaves the list already shown
      // unchanged.
      ViewModelProvider(this, factory).get(PaintingListViewModel::class.java).imageList.observe(this) { result ->
        // only a successful result carries a page list to show
        if (result.status == Status.SUCCESS) {
          result.data?.let { imageModels ->
            imagePageAdapter.submitList(imageModels)
          }
        }
      }
    }

    // Writes true under this key each time the screen is set up.
    PrefUtils.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true)
  }

  /**
   * Restarts scrolling each time the adapter reports it has reached the end, so the gallery keeps
   * cycling. The callback holds only the view.
   */
  private class AutoScrollCallback(private val view: AutoScrollRecyclerView) : AutoScrollImageAdapter.Callback {

    override fun onAutoScrollEnd() {
      view.startAutoScroll()
    }
  }

  /**
   * Logs the close before finishing, so both the close button and the system back action are
   * counted.
   */
  override fun onBackPressed() {
    logCloseEvent()
    finish()
  }

  override fun finish() {
    super.finish()
  }

  /**
   * The drawable set here must be an AnimationDrawable or the cast throws. The overlay becomes
   * visible for the scale animation and is hidden again when that animation ends.
   */
  override fun showHintAnimation(hintCount: Int) {
    // 动画
    tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation, hintCount)
    hintImage.setImageResource(R.drawable.hint_animation_change_image)
    (hintImage.drawable as AnimationDrawable).start()

    hintAnimation.visibility = View.VISIBLE
    val scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale).apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
          hintAnimation.visibility = View.GONE
        }
      })
    }

    this.hintAnimation.startAnimation(scaleAnimation)
  }

  /**
   * Exactly one child of each normal/selected pair is visible for any plan. INVISIBLE rather than
   * GONE keeps each card's size fixed as selection moves. vipPlanContent is shown for the monthly
   * and weekly plans, and svipPlanContent for the yearly plans.
   */
  private fun updatePlanLayout(plan: PromotionPlan) {
    // plans are grouped into monthly, weekly and yearly layouts
    when (plan) {
      // Both monthly kinds look the same here; which one was chosen is kept only in currentPlan.
      PromotionPlan.MONTHLY, PromotionPlan.MONTHLY_DISCOUNT -> {
        // Plan月
        weekNormal?.visibility = View.VISIBLE
        weekSelected?.visibility = View.INVISIBLE
        yearlyPlanNormal.visibility = View.VISIBLE
        yearlyPlanSelected.visibility = View.INVISIBLE
        monthlyPlanNormal.visibility = View.INVISIBLE
        monthlyPlanSelected.visibility = View.VISIBLE
        vipPlanContent?.visibility = View.VISIBLE
        svipPlanContent?.visibility = View.INVISIBLE
        tvSubscribeButtonText?.text = getString(R.string.christmas_promotion_store_btn_subscribe)
        subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
      }

      // Selecting the weekly card resets the yearly and monthly cards to their normal faces.
      PromotionPlan.WEEKLY -> {
        weekNormal?.visibility = View.INVISIBLE
        weekSelected?.visibility = View.VISIBLE
        yearlyPlanNormal.visibility = View.VISIBLE
        yearlyPlanSelected.visibility = View.INVISIBLE
        monthlyPlanNormal.visibility = View.VISIBLE
        monthlyPlanSelected.visibility = View.INVISIBLE
        vipPlanContent?.visibility = View.VISIBLE
        svipPlanContent?.visibility = View.INVISIBLE
        tvSubscribeButtonText?.text = getString(R.string.christmas_promotion_store_btn_subscribe)
        subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
      }

      // All three yearly kinds share one look and the yearly button text. The exact kind is kept
      // in currentPlan for the purchase.
      PromotionPlan.YEARLY, PromotionPlan.YEARLY_DISCOUNT, PromotionPlan.YEARLY_DISCOUNT_TEST -> {
        weekNormal?.visibility = View.VISIBLE
        weekSelected?.visibility = View.INVISIBLE
        yearlyPlanNormal.visibility = View.INVISIBLE
        yearlyPlanSelected.visibility = View.VISIBLE
        monthlyPlanNormal.visibility = View.VISIBLE
        monthlyPlanSelected.visibility = View.INVISIBLE
        vipPlanContent?.visibility = View.INVISIBLE
        svipPlanContent?.visibility = View.VISIBLE
        tvSubscribeButtonText?.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
        subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
      }
    }
    // After relayout the plan is stored last, so currentPlan always matches the visible selection.
    layoutPlanWeek?.requestLayout()
    yearlyPlan.requestLayout()
    monthlyPlan.requestLayout()
    currentPlan = plan
  }

  /**
   * Each touch event is passed to DetectTouchUtils before normal dispatch, and the result of the
   * normal dispatch is returned unchanged.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    DetectTouchUtils.activityOnTouch("bolts", ev)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * This screen reports no source tag.
   */
  override fun getSourceTag(): String? = null

  /**
   * Fixed screen name that this activity reports through the BasePromotionActivity override.
   */
  override fun getScreenName(): String = "HintStore"
}
