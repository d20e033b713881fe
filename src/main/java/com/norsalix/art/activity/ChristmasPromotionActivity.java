/*
 * Shows a holiday subscription offer with weekly, monthly and yearly plan cards, and builds the
 * intent that opens whichever store screen the current flags and remote values choose. setupViews
 * inflates the layout, caches each card's normal and selected layers and price texts, wires the
 * click handlers, preselects a plan from the highlight_sku extra and records when the offer was
 * shown. priceCallback later writes loaded SKU prices into those cached views, so it relies on
 * setupViews having run first. selectPlan swaps which layer of each card and which content block
 * are visible, sets the button texts and stores the choice in selectedPlan. The extras
 * disable_back, from and launch_task_list_activity control back handling, the reported source and
 * what opens after finish.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.coloring.game.black.app.by.number.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.CloseAndSubscribeClickListener;
import com.ixvonix.lib.DataChangeNotifier;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FontCache;
import com.ixvonix.lib.FormatUtils;
import com.ixvonix.lib.MonthlyPlanClickListener;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.PlanAndPrivacyClickListener;
import com.ixvonix.lib.PrefsHelper;
import com.ixvonix.lib.RemoteConfigValues;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.TermsClickListener;
import com.ixvonix.lib.TopTitleRunnable;
import com.ixvonix.lib.YearlyPlanClickListener;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The activity keeps every looked-up view in a field so that setupViews, priceCallback and
 * selectPlan can share them; the fields stay null until setupViews assigns them.
 */
public final class ChristmasPromotionActivity extends BasePromotionActivity {
    /**
     * Passed by the outer createIntent as the flags argument; with no bit set, StoreIntentFactory
     * keeps every argument the caller gave.
     */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Assigned only as the last step of selectPlan, so it changes only after every view that
     * selectPlan touches was found.
     */
    public SubscriptionPlan selectedPlan;
    public AppCompatTextView topTitle;
    public View planContentVip;
    public View planContentSvip;
    public View weeklyPlan;
    /**
     * Each plan card holds a normal layer and a selected layer in the same container, and
     * selectPlan shows exactly one of the two; the price texts below come in matching pairs for
     * that reason.
     */
    public View weeklyPlanNormal;
    public View weeklyPlanSelected;
    public AppCompatTextView weeklyPlanPriceNormal;
    public AppCompatTextView weeklyPlanPriceSelected;
    public View yearlyPlan;
    public View yearlyPlanNormal;
    public View yearlyPlanSelected;
    public AppCompatTextView yearlyPlanPriceNormal;
    public AppCompatTextView yearlyPlanPriceSelected;
    public AppCompatTextView yearlyPlanOriginalPriceNormal;
    public AppCompatTextView yearlyPlanOriginalPriceSelected;
    public View monthlyPlan;
    public View monthlyPlanNormal;
    public View monthlyPlanSelected;
    public AppCompatTextView monthlyPlanPriceNormal;
    public AppCompatTextView monthlyPlanPriceSelected;
    /**
     * Looked up only when FeatureFlags.showWeeklyPriceBreakdown() is true during setupViews, so it
     * can stay null, and priceCallback checks it instead of throwing.
     */
    @Nullable
    public AppCompatTextView monthlyPlanOriginalPriceNormal;
    @Nullable
    public AppCompatTextView monthlyPlanOriginalPriceSelected;
    public AppCompatTextView subscribeButtonText;
    public AppCompatTextView subscribeButtonDescription;
    public AppCompatTextView subscribeRenewalDescription;

    @Override
    @NotNull
    public final BasePromotionActivity.PriceListener getPriceCallback() {
        // Hands the base class the single listener instance created with this activity.
        return this.priceCallback;
    }

    @NotNull
    public final BasePromotionActivity.PriceListener priceCallback = new BasePromotionActivity.PriceListener() {
        @Override
        public final void onPricesLoaded(@NotNull HashMap<String, SkuPrice> map) {
            NullChecks.checkParameterNotNull(map, "map");
            ChristmasPromotionActivity activity = ChristmasPromotionActivity.this;
            // Entries are handled independently, so a map holding only some of the keys updates
            // only those cards, and an empty map changes nothing.
            for (Map.Entry<String, SkuPrice> entry : map.entrySet()) {
                String key = entry.getKey();
                SkuPrice skuDetail = entry.getValue();
                // Keys are grouped by hashCode and then confirmed with equals, so another string
                // that shares a hash reaches continue and leaves the views untouched.
                switch (key.hashCode()) {
                    case -111918205:
                        if (key.equals("89.99usd_year")) {
                            TextView textView = activity.yearlyPlanPriceNormal;
                            // When the helper call returns instead of throwing, the following
                            // throw null still ends the callback with a NullPointerException, so a
                            // missing view is never written.
                            if (textView == null) {
                                NullChecks.throwUninitializedProperty("tvYearlyPlanPriceNormal");
                                throw null;
                            }
                            // The same formatted store price goes into the normal and selected
                            // layers.
                            textView.setText(skuDetail.getFormattedPrice());
                            TextView targetSelected = activity.yearlyPlanPriceSelected;
                            if (targetSelected == null) {
                                NullChecks.throwUninitializedProperty("tvYearlyPlanPriceSelected");
                                throw null;
                            }
                            targetSelected.setText(skuDetail.getFormattedPrice());
                            String format;
                            // The flag decides what the second, smaller price line shows: a
                            // per-week figure when true, and the helper's original-price text when
                            // false.
                            if (FeatureFlags.showWeeklyPriceBreakdown()) {
                                // yearly price spread over 52 weeks
                                Object[] args = new Object[3];
                                args[0] = skuDetail.getCurrencySymbol();
                                Long priceMicros = skuDetail.getPriceMicros();
                                // The long micros value is turned into a float and divided twice;
                                // for example 10,400,000 micros gives 10.4 / 52 = 0.2, which
                                // "%s%.2f%s" prints as symbol + "0.20" + the weekly label.
                                args[1] = priceMicros != null ? priceMicros / 1000000.0f / 52.0f : null;
                                args[2] = activity.getString(R.string.weekly);
                                format = FormatUtils.formatArgs(args, 3, "%s%.2f%s", "format(format, *args)");
                            } else {
                                // With the breakdown off, the text comes from the base-class
                                // helper, built from the currency symbol alone and not from this
                                // SKU's price.
                                format = BasePromotionActivity.PromotionHelper.getOriginalPriceText(activity, skuDetail.getCurrencySymbol());
                            }
                            TextView textView2 = activity.yearlyPlanOriginalPriceNormal;
                            if (textView2 == null) {
                                NullChecks.throwUninitializedProperty("tvYearlyPlanOriginalPriceNormal");
                                throw null;
                            }
                            textView2.setText(format);
                            TextView targetOriginalSelected2 = activity.yearlyPlanOriginalPriceSelected;
                            if (targetOriginalSelected2 == null) {
                                NullChecks.throwUninitializedProperty("tvYearlyPlanOriginalPriceSelected");
                                throw null;
                            }
                            targetOriginalSelected2.setText(format);
                            // Overwrites the fixed price text that setupViews put into the
                            // subscribe description with the loaded yearly price.
                            TextView textView3 = activity.subscribeButtonDescription;
                            if (textView3 == null) {
                                NullChecks.throwUninitializedProperty("tvSubscribeBtnDescription");
                                throw null;
                            }
                            textView3.setText(activity.getString(R.string.christmas_promotion_store_btn_subscribe_description, skuDetail.getFormattedPrice()));
                            continue;
                        }
                        continue;
                    case 2112495386:
                        if (key.equals("12.99usd_month")) {
                            TextView textView2 = activity.monthlyPlanPriceNormal;
                            if (textView2 == null) {
                                NullChecks.throwUninitializedProperty("tvMonthlyPlanPriceNormal");
                                throw null;
                            }
                            textView2.setText(skuDetail.getFormattedPrice());
                            TextView targetSelected2 = activity.monthlyPlanPriceSelected;
                            if (targetSelected2 == null) {
                                NullChecks.throwUninitializedProperty("tvMonthlyPlanPriceSelected");
                                throw null;
                            }
                            targetSelected2.setText(skuDetail.getFormattedPrice());
                            // With the breakdown off, the monthly original-price views are not
                            // touched at all, so they keep whatever the layout gives them.
                            if (FeatureFlags.showWeeklyPriceBreakdown()) {
                                // monthly price spread over 4 weeks
                                Object[] args = new Object[3];
                                args[0] = skuDetail.getCurrencySymbol();
                                Long priceMicros = skuDetail.getPriceMicros();
                                // Same math as the yearly case with 4 weeks; for example
                                // 10,000,000 micros gives 10.0 / 4 = 2.5, shown as symbol + "2.50"
                                // + the weekly label.
                                args[1] = priceMicros != null ? priceMicros / 1000000.0f / 4.0f : null;
                                args[2] = activity.getString(R.string.weekly);
                                String format = FormatUtils.formatArgs(args, 3, "%s%.2f%s", "format(format, *args)");
                                TextView textView = activity.monthlyPlanOriginalPriceNormal;
                                // These views exist only when the flag was already on during
                                // setupViews, so if the flag turns on later the per-week text is
                                // computed but silently not shown.
                                if (textView != null) {
                                    textView.setText(format);
                                }
                                TextView targetOriginalSelected3 = activity.monthlyPlanOriginalPriceSelected;
                                if (targetOriginalSelected3 != null) {
                                    targetOriginalSelected3.setText(format);
                                }
                            }
                            continue;
                        } else {
                            continue;
                        }
                    case -1506692057:
                        // The weekly card has no second price line, so only its two main price
                        // texts are set.
                        if (key.equals("4.99usd_week")) {
                            TextView textView = activity.weeklyPlanPriceNormal;
                            if (textView == null) {
                                NullChecks.throwUninitializedProperty("tvWeeklyPlanPriceNormal");
                                throw null;
                            }
                            textView.setText(skuDetail.getFormattedPrice());
                            TextView targetSelected3 = activity.weeklyPlanPriceSelected;
                            if (targetSelected3 == null) {
                                NullChecks.throwUninitializedProperty("tvWeeklyPlanPriceSelected");
                                throw null;
                            }
                            targetSelected3.setText(skuDetail.getFormattedPrice());
                            continue;
                        } else {
                            continue;
                        }
                    // Keys other than the three plan SKUs are ignored.
                    default:
                        continue;
                }
            }
        }
    };

    @Override
    public final void setupViews() {
        // Must come first: every findViewById below searches the layout inflated here.
        setContentView(R.layout.activity_christmas_promotion);
        AppCompatImageView viewCloseBtn = findViewById(R.id.iv_close_btn);
        // The close button and the subscribe button further down share this listener class and
        // differ only in the number passed with the activity.
        viewCloseBtn.setOnClickListener(new CloseAndSubscribeClickListener(this, 0));

        AppCompatTextView topTitle = findViewById(R.id.tv_top_title);
        NullChecks.checkExpressionNotNull(topTitle, "findViewById(R.id.tv_top_title)");
        this.topTitle = topTitle;
        // The title and its shadow copy get the same typeface from FontCache so that the two texts
        // line up.
        topTitle.setTypeface(FontCache.Companion.getTypeface(this, "Exo2-Black.ttf"));
        // post queues the runnable on the view's message queue, so it runs after setupViews
        // returns and not during it.
        topTitle.post(new TopTitleRunnable(this, 5));

        AppCompatTextView topTitleShadow = findViewById(R.id.tv_top_title_shadow);
        NullChecks.checkExpressionNotNull(topTitleShadow, "findViewById(R.id.tv_top_title_shadow)");
        topTitleShadow.setTypeface(FontCache.Companion.getTypeface(this, "Exo2-Black.ttf"));
        // plan content views are looked up by resource name
        View planContentVip = findViewById(getResources().getIdentifier("cl_plan_content_vip", "id", getPackageName()));
        NullChecks.checkExpressionNotNull(planContentVip, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        this.planContentVip = planContentVip;

        // Like the VIP block, this is found through getIdentifier with its resource name, not
        // through a generated id constant.
        View planContentSvip = findViewById(getResources().getIdentifier("cl_plan_content_svip", "id", getPackageName()));
        NullChecks.checkExpressionNotNull(planContentSvip, "findViewById(resources.g\u2026vip\", \"id\", packageName))");
        this.planContentSvip = planContentSvip;
        View weeklyPlan = findViewById(R.id.layout_plan_week);
        NullChecks.checkExpressionNotNull(weeklyPlan, "findViewById(R.id.layout_plan_week)");
        this.weeklyPlan = weeklyPlan;
        // The lookup is scoped to the weekly container because all three plan cards reuse the same
        // child ids, for example tv_price_normal.
        View weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_week_normal);
        NullChecks.checkExpressionNotNull(weeklyPlanNormal, "weeklyPlan.findViewById(R.id.cl_week_normal)");
        this.weeklyPlanNormal = weeklyPlanNormal;
        // Each step re-reads the field and nests the rest of setup inside the check; the matching
        // else branches at the end of the method throw with the field's name, so setup either
        // finishes completely or stops at the first missing container.
        if (this.weeklyPlan != null) {
            View weeklyPlanSelected = this.weeklyPlan.findViewById(R.id.cl_week_selected);
            NullChecks.checkExpressionNotNull(weeklyPlanSelected, "weeklyPlan.findViewById(R.id.cl_week_selected)");
            this.weeklyPlanSelected = weeklyPlanSelected;
            if (this.weeklyPlan != null) {
                AppCompatTextView weeklyPlanPriceNormal = this.weeklyPlan.findViewById(R.id.tv_price_normal);
                NullChecks.checkExpressionNotNull(weeklyPlanPriceNormal, "weeklyPlan.findViewById(R.id.tv_price_normal)");
                this.weeklyPlanPriceNormal = weeklyPlanPriceNormal;
                if (this.weeklyPlan != null) {
                    AppCompatTextView weeklyPlanPriceSelected = this.weeklyPlan.findViewById(R.id.tv_price_selected);
                    NullChecks.checkExpressionNotNull(weeklyPlanPriceSelected, "weeklyPlan.findViewById(R.id.tv_price_selected)");
                    this.weeklyPlanPriceSelected = weeklyPlanPriceSelected;
                    if (this.weeklyPlan != null) {
                        // Selection clicks are attached to the whole card container, not to the
                        // inner normal or selected layer.
                        this.weeklyPlan.setOnClickListener(new PlanAndPrivacyClickListener(this, 0));
                        View yearlyPlan = findViewById(R.id.layout_plan_year);
                        NullChecks.checkExpressionNotNull(yearlyPlan, "findViewById(R.id.layout_plan_year)");
                        this.yearlyPlan = yearlyPlan;
                        View yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal);
                        NullChecks.checkExpressionNotNull(yearlyPlanNormal, "yearlyPlan.findViewById(R.id.cl_year_normal)");
                        this.yearlyPlanNormal = yearlyPlanNormal;
                        if (this.yearlyPlan != null) {
                            View yearlyPlanSelected = this.yearlyPlan.findViewById(R.id.cl_year_selected);
                            NullChecks.checkExpressionNotNull(yearlyPlanSelected, "yearlyPlan.findViewById(R.id.cl_year_selected)");
                            this.yearlyPlanSelected = yearlyPlanSelected;
                            if (this.yearlyPlan != null) {
                                // Same id as the weekly price text; searching inside yearlyPlan
                                // picks this card's copy.
                                AppCompatTextView yearlyPlanPriceNormal = this.yearlyPlan.findViewById(R.id.tv_price_normal);
                                NullChecks.checkExpressionNotNull(yearlyPlanPriceNormal, "yearlyPlan.findViewById(R.id.tv_price_normal)");
                                this.yearlyPlanPriceNormal = yearlyPlanPriceNormal;
                                if (this.yearlyPlan != null) {
                                    AppCompatTextView yearlyPlanPriceSelected = this.yearlyPlan.findViewById(R.id.tv_price_selected);
                                    NullChecks.checkExpressionNotNull(yearlyPlanPriceSelected, "yearlyPlan.findViewById(R.id.tv_price_selected)");
                                    this.yearlyPlanPriceSelected = yearlyPlanPriceSelected;
                                    if (this.yearlyPlan != null) {
                                        AppCompatTextView yearlyPlanOriginalPriceNormal = this.yearlyPlan.findViewById(R.id.tv_original_price_normal);
                                        NullChecks.checkExpressionNotNull(yearlyPlanOriginalPriceNormal, "yearlyPlan.findViewById(\u2026tv_original_price_normal)");
                                        this.yearlyPlanOriginalPriceNormal = yearlyPlanOriginalPriceNormal;
                                        if (this.yearlyPlan != null) {
                                            AppCompatTextView yearlyPlanOriginalPriceSelected = this.yearlyPlan.findViewById(R.id.tv_original_price_selected);
                                            NullChecks.checkExpressionNotNull(yearlyPlanOriginalPriceSelected, "yearlyPlan.findViewById(\u2026_original_price_selected)");
                                            this.yearlyPlanOriginalPriceSelected = yearlyPlanOriginalPriceSelected;
                                            if (this.yearlyPlan != null) {
                                                this.yearlyPlan.setOnClickListener(new YearlyPlanClickListener(this, 8));
                                                // The crossed-out style is applied only when the
                                                // breakdown is off; when it is on, the line shows
                                                // the per-week figure from priceCallback and stays
                                                // uncrossed.
                                                if (!FeatureFlags.showWeeklyPriceBreakdown()) {
                                                    // strike through the original yearly price
                                                    if (this.yearlyPlanOriginalPriceSelected != null) {
                                                        // setFlags replaces the paint's whole flag set
                                                        // rather than adding to it.
                                                        this.yearlyPlanOriginalPriceSelected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        if (this.yearlyPlanOriginalPriceNormal != null) {
                                                            this.yearlyPlanOriginalPriceNormal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        } else {
                                                            NullChecks.throwUninitializedProperty("tvYearlyPlanOriginalPriceNormal");
                                                            throw null;
                                                        }
                                                    } else {
                                                        NullChecks.throwUninitializedProperty("tvYearlyPlanOriginalPriceSelected");
                                                        throw null;
                                                    }
                                                }
                                                View monthlyPlan = findViewById(R.id.layout_plan_month);
                                                NullChecks.checkExpressionNotNull(monthlyPlan, "findViewById(R.id.layout_plan_month)");
                                                this.monthlyPlan = monthlyPlan;
                                                View monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal);
                                                NullChecks.checkExpressionNotNull(monthlyPlanNormal, "monthlyPlan.findViewById(R.id.cl_month_normal)");
                                                this.monthlyPlanNormal = monthlyPlanNormal;
                                                if (this.monthlyPlan != null) {
                                                    View monthlyPlanSelected = this.monthlyPlan.findViewById(R.id.cl_month_selected);
                                                    NullChecks.checkExpressionNotNull(monthlyPlanSelected, "monthlyPlan.findViewById(R.id.cl_month_selected)");
                                                    this.monthlyPlanSelected = monthlyPlanSelected;
                                                    if (this.monthlyPlan != null) {
                                                        AppCompatTextView monthlyPlanPriceNormal = this.monthlyPlan.findViewById(R.id.tv_price_normal);
                                                        NullChecks.checkExpressionNotNull(monthlyPlanPriceNormal, "monthlyPlan.findViewById(R.id.tv_price_normal)");
                                                        this.monthlyPlanPriceNormal = monthlyPlanPriceNormal;
                                                        if (this.monthlyPlan != null) {
                                                            AppCompatTextView monthlyPlanPriceSelected = this.monthlyPlan.findViewById(R.id.tv_price_selected);
                                                            NullChecks.checkExpressionNotNull(monthlyPlanPriceSelected, "monthlyPlan.findViewById(R.id.tv_price_selected)");
                                                            this.monthlyPlanPriceSelected = monthlyPlanPriceSelected;
                                                            // The monthly original-price views are looked up
                                                            // only under this flag, matching the null checks in
                                                            // priceCallback's monthly branch.
                                                            if (FeatureFlags.showWeeklyPriceBreakdown()) {
                                                                if (this.monthlyPlan != null) {
                                                                    this.monthlyPlanOriginalPriceNormal = this.monthlyPlan.findViewById(R.id.tv_original_price_normal);
                                                                    if (this.monthlyPlan != null) {
                                                                        this.monthlyPlanOriginalPriceSelected = this.monthlyPlan.findViewById(R.id.tv_original_price_selected);
                                                                    } else {
                                                                        NullChecks.throwUninitializedProperty("monthlyPlan");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    NullChecks.throwUninitializedProperty("monthlyPlan");
                                                                    throw null;
                                                                }
                                                            }
                                                            if (this.monthlyPlan != null) {
                                                                this.monthlyPlan.setOnClickListener(new MonthlyPlanClickListener(this, 5));
                                                                // The subscribe control is the ShimmerFrameLayout
                                                                // itself, so a click anywhere on the shimmering area
                                                                // reaches the listener.
                                                                ShimmerFrameLayout subscribeButton = findViewById(R.id.cl_subscribe_button);
                                                                NullChecks.checkExpressionNotNull(subscribeButton, "findViewById(R.id.cl_subscribe_button)");
                                                                subscribeButton.setOnClickListener(new CloseAndSubscribeClickListener(this, 1));
                                                                AppCompatTextView subscribeButtonText = findViewById(R.id.tv_subscribe_button_text);
                                                                NullChecks.checkExpressionNotNull(subscribeButtonText, "findViewById(R.id.tv_subscribe_button_text)");
                                                                this.subscribeButtonText = subscribeButtonText;
                                                                AppCompatTextView subscribeButtonDescription = findViewById(R.id.iv_subscribe_description);
                                                                NullChecks.checkExpressionNotNull(subscribeButtonDescription, "findViewById(R.id.iv_subscribe_description)");
                                                                this.subscribeButtonDescription = subscribeButtonDescription;
                                                                AppCompatTextView subscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description);
                                                                NullChecks.checkExpressionNotNull(subscribeRenewalDescription, "findViewById(R.id.iv_sub\u2026ribe_renewal_description)");
                                                                this.subscribeRenewalDescription = subscribeRenewalDescription;
                                                                if (this.subscribeButtonDescription == null) {
                                                                    NullChecks.throwUninitializedProperty("tvSubscribeBtnDescription");
                                                                    throw null;
                                                                }
                                                                // The description first shows a fixed price text;
                                                                // once prices load, the yearly branch of
                                                                // priceCallback rewrites it with the real formatted
                                                                // price.
                                                                this.subscribeButtonDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description, "$59.99"));
                                                                AppCompatTextView viewTermsOfService = findViewById(R.id.tv_terms_of_service);
                                                                viewTermsOfService.setOnClickListener(new TermsClickListener(this, 6));
                                                                AppCompatTextView viewPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
                                                                viewPrivacyPolicy.setOnClickListener(new PlanAndPrivacyClickListener(this, 1));
                                                                // preselect the plan requested by the caller, yearly by default
                                                                String stringExtra = getIntent().getStringExtra("highlight_sku");
                                                                if (stringExtra != null) {
                                                                    // Each known SKU key selects its own plan, and
                                                                    // anything else picks YEARLY: a hash match that
                                                                    // fails equals, an unknown string or a missing
                                                                    // extra; for example "4.99usd_week" gives WEEKLY,
                                                                    // while "abc" gives YEARLY.
                                                                    switch (stringExtra.hashCode()) {
                                                                        case -111918205:
                                                                            if (stringExtra.equals("89.99usd_year")) {
                                                                                // The plan is selected before prices arrive, so the
                                                                                // card layers and button texts are correct even
                                                                                // while the prices still show layout defaults.
                                                                                selectPlan(SubscriptionPlan.YEARLY);
                                                                                break;
                                                                            }
                                                                            selectPlan(SubscriptionPlan.YEARLY);
                                                                            break;
                                                                        case -1506692057:
                                                                            if (stringExtra.equals("4.99usd_week")) {
                                                                                selectPlan(SubscriptionPlan.WEEKLY);
                                                                                break;
                                                                            }
                                                                            selectPlan(SubscriptionPlan.YEARLY);
                                                                            break;
                                                                        case 2112495386:
                                                                            if (stringExtra.equals("12.99usd_month")) {
                                                                                selectPlan(SubscriptionPlan.MONTHLY);
                                                                                break;
                                                                            }
                                                                            selectPlan(SubscriptionPlan.YEARLY);
                                                                            break;
                                                                        default:
                                                                            selectPlan(SubscriptionPlan.YEARLY);
                                                                            break;
                                                                    }
                                                                } else {
                                                                    selectPlan(SubscriptionPlan.YEARLY);
                                                                }
                                                                // Stores the moment this screen was set up, in
                                                                // milliseconds since the epoch, under the
                                                                // prefLastChristmasPromotionTimestamp preference
                                                                // key.
                                                                PrefsHelper.putLong(this, "prefLastChristmasPromotionTimestamp", System.currentTimeMillis());
                                                                // Passes the "type_shared_preference" type to
                                                                // DataChangeNotifier right after the preference
                                                                // write.
                                                                DataChangeNotifier.notifyChanged(this, "type_shared_preference");
                                                                // The only normal exit from setupViews; every branch
                                                                // after this point throws for a missing container.
                                                                return;
                                                            }
                                                            NullChecks.throwUninitializedProperty("monthlyPlan");
                                                            throw null;
                                                        }
                                                        NullChecks.throwUninitializedProperty("monthlyPlan");
                                                        throw null;
                                                    }
                                                    NullChecks.throwUninitializedProperty("monthlyPlan");
                                                    throw null;
                                                }
                                                NullChecks.throwUninitializedProperty("monthlyPlan");
                                                throw null;
                                            }
                                            NullChecks.throwUninitializedProperty("yearlyPlan");
                                            throw null;
                                        }
                                        NullChecks.throwUninitializedProperty("yearlyPlan");
                                        throw null;
                                    }
                                    NullChecks.throwUninitializedProperty("yearlyPlan");
                                    throw null;
                                }
                                NullChecks.throwUninitializedProperty("yearlyPlan");
                                throw null;
                            }
                            NullChecks.throwUninitializedProperty("yearlyPlan");
                            throw null;
                        }
                        NullChecks.throwUninitializedProperty("yearlyPlan");
                        throw null;
                    }
                    NullChecks.throwUninitializedProperty("weeklyPlan");
                    throw null;
                }
                NullChecks.throwUninitializedProperty("weeklyPlan");
                throw null;
            }
            NullChecks.throwUninitializedProperty("weeklyPlan");
            throw null;
        }
        // Reached only when weeklyPlan was null at the first check; the helper call plus throw
        // null stops setup there.
        NullChecks.throwUninitializedProperty("weeklyPlan");
        throw null;
    }

    @Override
    public final void onBackPressed() {
        // With disable_back set to true, the back press is consumed and the screen stays open;
        // when the extra is absent, the default false lets the normal back handling run.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    /**
     * Sets each card's layers so that only the chosen plan shows its selected layer, switches the
     * content block and button texts, then relayouts the cards and records the plan; any missing
     * view throws before selectedPlan changes.
     */
    public final void selectPlan(SubscriptionPlan plan) {
        switch (plan) {
            case WEEKLY:
                View target = this.weeklyPlanNormal;
                if (target == null) {
                    NullChecks.throwUninitializedProperty("weeklyPlanNormal");
                    throw null;
                }
                // INVISIBLE rather than GONE keeps the hidden layer's space, so the card does not
                // change size when selection moves between layers.
                target.setVisibility(View.INVISIBLE);
                View target2 = this.weeklyPlanSelected;
                if (target2 == null) {
                    NullChecks.throwUninitializedProperty("weeklyPlanSelected");
                    throw null;
                }
                target2.setVisibility(View.VISIBLE);
                View target3 = this.yearlyPlanNormal;
                if (target3 == null) {
                    NullChecks.throwUninitializedProperty("yearlyPlanNormal");
                    throw null;
                }
                target3.setVisibility(View.VISIBLE);
                View target4 = this.yearlyPlanSelected;
                if (target4 == null) {
                    NullChecks.throwUninitializedProperty("yearlyPlanSelected");
                    throw null;
                }
                target4.setVisibility(View.INVISIBLE);
                View target5 = this.monthlyPlanNormal;
                if (target5 == null) {
                    NullChecks.throwUninitializedProperty("monthlyPlanNormal");
                    throw null;
                }
                target5.setVisibility(View.VISIBLE);
                View target6 = this.monthlyPlanSelected;
                if (target6 == null) {
                    NullChecks.throwUninitializedProperty("monthlyPlanSelected");
                    throw null;
                }
                target6.setVisibility(View.INVISIBLE);
                TextView textView = this.subscribeButtonDescription;
                if (textView == null) {
                    NullChecks.throwUninitializedProperty("tvSubscribeBtnDescription");
                    throw null;
                }
                // The yearly-price description under the button is removed from the layout (GONE)
                // for the weekly and monthly plans and shown again only for YEARLY.
                textView.setVisibility(View.GONE);
                View target7 = this.planContentVip;
                if (target7 == null) {
                    NullChecks.throwUninitializedProperty("planContentVip");
                    throw null;
                }
                // Weekly and monthly both show the VIP content block and hide the SVIP one; only
                // YEARLY does the reverse.
                target7.setVisibility(View.VISIBLE);
                View target8 = this.planContentSvip;
                if (target8 == null) {
                    NullChecks.throwUninitializedProperty("planContentSvip");
                    throw null;
                }
                target8.setVisibility(View.INVISIBLE);
                TextView target9 = this.subscribeButtonText;
                if (target9 == null) {
                    NullChecks.throwUninitializedProperty("tvSubscribeBtnText");
                    throw null;
                }
                // Weekly and monthly share one button label, while yearly uses its own string.
                target9.setText(getString(R.string.christmas_promotion_btn_subscribe));
                TextView target10 = this.subscribeRenewalDescription;
                if (target10 != null) {
                    // The renewal line is set from a resource id that is specific to each plan.
                    target10.setText(R.string.promotion_store_subscribe_button_description_weekly);
                    break;
                } else {
                    NullChecks.throwUninitializedProperty("tvSubscribeRenewalDescription");
                    throw null;
                }
            case MONTHLY:
                View target11 = this.weeklyPlanNormal;
                if (target11 == null) {
                    NullChecks.throwUninitializedProperty("weeklyPlanNormal");
                    throw null;
                }
                target11.setVisibility(View.VISIBLE);
                View target12 = this.weeklyPlanSelected;
                if (target12 == null) {
                    NullChecks.throwUninitializedProperty("weeklyPlanSelected");
                    throw null;
                }
                target12.setVisibility(View.INVISIBLE);
                View target13 = this.yearlyPlanNormal;
                if (target13 == null) {
                    NullChecks.throwUninitializedProperty("yearlyPlanNormal");
                    throw null;
                }
                target13.setVisibility(View.VISIBLE);
                View target14 = this.yearlyPlanSelected;
                if (target14 == null) {
                    NullChecks.throwUninitializedProperty("yearlyPlanSelected");
                    throw null;
                }
                target14.setVisibility(View.INVISIBLE);
                View target15 = this.monthlyPlanNormal;
                if (target15 == null) {
                    NullChecks.throwUninitializedProperty("monthlyPlanNormal");
                    throw null;
                }
                target15.setVisibility(View.INVISIBLE);
                View view = this.monthlyPlanSelected;
                if (view == null) {
                    NullChecks.throwUninitializedProperty("monthlyPlanSelected");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                TextView textView2 = this.subscribeButtonDescription;
                if (textView2 == null) {
                    NullChecks.throwUninitializedProperty("tvSubscribeBtnDescription");
                    throw null;
                }
                textView2.setVisibility(View.GONE);
                View target16 = this.planContentVip;
                if (target16 == null) {
                    NullChecks.throwUninitializedProperty("planContentVip");
                    throw null;
                }
                target16.setVisibility(View.VISIBLE);
                View target17 = this.planContentSvip;
                if (target17 == null) {
                    NullChecks.throwUninitializedProperty("planContentSvip");
                    throw null;
                }
                target17.setVisibility(View.INVISIBLE);
                TextView target18 = this.subscribeButtonText;
                if (target18 == null) {
                    NullChecks.throwUninitializedProperty("tvSubscribeBtnText");
                    throw null;
                }
                target18.setText(getString(R.string.christmas_promotion_btn_subscribe));
                TextView target19 = this.subscribeRenewalDescription;
                if (target19 != null) {
                    target19.setText(R.string.promotion_store_subscribe_button_description_monthly);
                    break;
                } else {
                    NullChecks.throwUninitializedProperty("tvSubscribeRenewalDescription");
                    throw null;
                }
            // The yearly branch is the only one that shows the subscribe description and the SVIP
            // content, and it uses the yearly button label.
            case YEARLY:
                View target20 = this.weeklyPlanNormal;
                if (target20 == null) {
                    NullChecks.throwUninitializedProperty("weeklyPlanNormal");
                    throw null;
                }
                target20.setVisibility(View.VISIBLE);
                View target21 = this.weeklyPlanSelected;
                if (target21 == null) {
                    NullChecks.throwUninitializedProperty("weeklyPlanSelected");
                    throw null;
                }
                target21.setVisibility(View.INVISIBLE);
                View target22 = this.yearlyPlanNormal;
                if (target22 == null) {
                    NullChecks.throwUninitializedProperty("yearlyPlanNormal");
                    throw null;
                }
                target22.setVisibility(View.INVISIBLE);
                View target23 = this.yearlyPlanSelected;
                if (target23 == null) {
                    NullChecks.throwUninitializedProperty("yearlyPlanSelected");
                    throw null;
                }
                target23.setVisibility(View.VISIBLE);
                View target24 = this.monthlyPlanNormal;
                if (target24 == null) {
                    NullChecks.throwUninitializedProperty("monthlyPlanNormal");
                    throw null;
                }
                target24.setVisibility(View.VISIBLE);
                View target25 = this.monthlyPlanSelected;
                if (target25 == null) {
                    NullChecks.throwUninitializedProperty("monthlyPlanSelected");
                    throw null;
                }
                target25.setVisibility(View.INVISIBLE);
                TextView textView3 = this.subscribeButtonDescription;
                if (textView3 == null) {
                    NullChecks.throwUninitializedProperty("tvSubscribeBtnDescription");
                    throw null;
                }
                textView3.setVisibility(View.VISIBLE);
                View target26 = this.planContentVip;
                if (target26 == null) {
                    NullChecks.throwUninitializedProperty("planContentVip");
                    throw null;
                }
                target26.setVisibility(View.INVISIBLE);
                View target27 = this.planContentSvip;
                if (target27 == null) {
                    NullChecks.throwUninitializedProperty("planContentSvip");
                    throw null;
                }
                target27.setVisibility(View.VISIBLE);
                TextView target28 = this.subscribeButtonText;
                if (target28 == null) {
                    NullChecks.throwUninitializedProperty("tvSubscribeBtnText");
                    throw null;
                }
                target28.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                TextView target29 = this.subscribeRenewalDescription;
                if (target29 != null) {
                    target29.setText(R.string.promotion_store_subscribe_button_description_yearly);
                    break;
                } else {
                    NullChecks.throwUninitializedProperty("tvSubscribeRenewalDescription");
                    throw null;
                }
            // A value that matches none of the three plans changes no views, but it still triggers
            // the relayout below and is stored in selectedPlan.
            default:
                break;
        }
        View target30 = this.weeklyPlan;
        if (target30 == null) {
            NullChecks.throwUninitializedProperty("weeklyPlan");
            throw null;
        }
        // Each card is asked to lay out again after its children's visibility changed.
        target30.requestLayout();
        View target31 = this.yearlyPlan;
        if (target31 == null) {
            NullChecks.throwUninitializedProperty("yearlyPlan");
            throw null;
        }
        target31.requestLayout();
        View target32 = this.monthlyPlan;
        if (target32 != null) {
            target32.requestLayout();
            // Updated only after every view access above succeeded, so a failed switch leaves the
            // previous selection recorded.
            this.selectedPlan = plan;
            return;
        }
        NullChecks.throwUninitializedProperty("monthlyPlan");
        throw null;
    }

    @Override
    public final void finish() {
        // The activity finishes first; if launch_task_list_activity is true, the task list is then
        // started with a copy of all of this screen's extras.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            // putExtras(getIntent()) forwards every extra this screen received, including from and
            // highlight_sku, to the task list screen.
            Intent taskListIntent = PaintingTaskListActivity.Companion.createIntent(this).putExtras(getIntent());
            safedkStartActivity(this, taskListIntent);
        }
    }

    // SafeDK wrapper around Context.startActivity that reports the intent before starting it
    public static void safedkStartActivity(Context context, Intent intent) {
        // The call is logged before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        // The intent is reported to BrandSafetyUtils under the "bolts" tag before the launch
        // happens.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported before normal dispatch, and the result of
        // super.dispatchTouchEvent is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public final void onStateChanged(int state) {
    }

    @Override
    @NotNull
    public final String getPageName() {
        // A constant page name that the base class can ask for through this override.
        return "ChristmasPage";
    }

    @Override
    @Nullable
    public final String getFromSource() {
        // Returns the from extra when the activity has an intent, and null when it has none or the
        // extra is missing.
        Intent intent = getIntent();
        return intent != null ? intent.getStringExtra("from") : null;
    }

    /** The store screen for these arguments, none of them defaulted. */
    public static Intent createIntent(Context context, boolean disableBack, String highlightSku, Intent extras, String from) {
        // DEFAULT_FLAGS is 0, so StoreIntentFactory applies none of its argument defaults.
        return StoreIntentFactory.createIntent(context, disableBack, highlightSku, extras, from, DEFAULT_FLAGS);
    }

    /**
     * Chooses a store activity in a fixed order, and only the final fallback carries this screen's
     * extras.
     */
    public static final class StoreIntentFactory {
        // bits in flags mark the arguments that take their default value
        public static Intent createIntent(Context context, boolean disableBack, String highlightSku, Intent extras, String from, int flags) {
            // Bits 8, 32 and 64 reset highlightSku, extras and from; for example flags 72 (64 + 8)
            // clears the SKU and sets from to "vip", and leaves extras as given.
            if ((flags & 8) != 0) {
                highlightSku = null;
            }
            if ((flags & 32) != 0) {
                extras = null;
            }
            if ((flags & 64) != 0) {
                from = "vip";
            }
            // The checks run after the defaults above, so what is checked is the final from value.
            NullChecks.checkParameterNotNull(context, "context");
            NullChecks.checkParameterNotNull(from, "from");
            // Event store mode takes priority over every other flag; the event-props store comes
            // first, then the new event tab, then the Halloween store, and none of them receives
            // disableBack, from, highlightSku or extras.
            if (BasePromotionActivity.eventStoreMode) {
                return FeatureFlags.isEventPropsStoreEnabled()
                        ? new Intent(context, EventPropsStoreActivity.class)
                        : RemoteConfigValues.enableNewEventTab
                        ? new Intent(context, EventStoreActivity.class)
                        : new Intent(context, HalloweenPromotionStoreActivity.class);
            }

            // The common store intent comes from the base-class helper, and the arguments of this
            // method are not forwarded to it either.
            if (FeatureFlags.useCommonStore()) {
                return BasePromotionActivity.PromotionHelper.createStoreIntent(context, true);
            }

            // The Christmas store screen receives only immediate_result, so its back handling and
            // source are not set from here.
            if (FeatureFlags.isChristmasStoreEnabled()) {
                Intent intent = new Intent(context, ChristmasPromotionStoreActivity.class);
                intent.putExtra("immediate_result", true);
                return intent;
            }

            Boolean bool = RemoteConfigValues.halloweenStore;
            NullChecks.checkExpressionNotNull(bool, "halloweenStore");
            // The remote halloweenStore value picks between the Halloween promotion screen and
            // this activity; both receive the same extras below.
            Intent intent2 = new Intent(context, bool.booleanValue() ? HalloweenPromotionActivity.class : ChristmasPromotionActivity.class);
            intent2.putExtra("immediate_result", true);
            intent2.putExtra("disable_back", disableBack);
            intent2.putExtra("from", from);
            // Always written as false here; only a launch_task_list_activity entry inside extras,
            // which are added afterwards, could turn it on.
            intent2.putExtra("launch_task_list_activity", false);
            // When highlightSku is absent, setupViews falls back to preselecting the yearly plan.
            if (highlightSku != null) {
                intent2.putExtra("highlight_sku", highlightSku);
            }
            // Added last, so any key in extras with the same name replaces the value set above,
            // for example disable_back or from.
            if (extras != null) {
                intent2.putExtras(extras);
            }
            return intent2;
        }
    }

}
