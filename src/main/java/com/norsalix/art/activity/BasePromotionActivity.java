/*
 * Base activity for the store screens. onCreate builds views through two hooks, then queries the
 * billing client for every SKU in SKUS. The answer becomes one SKU-to-price map; its weekly entry
 * is kept for reference prices before the subclass's PriceListener receives the map. Plan and hint
 * clicks either start a purchase or show a rewarded ad, with a loading dialog up meanwhile.
 * onPurchasesUpdated hides the dialog, grants hints or sets a boolean preference per bought SKU,
 * logs analytics, and may finish with RESULT_OK.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.coloring.game.black.app.by.number.R;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacement;
import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.LoadingDialogHelper;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.PriceDetails;
import com.ixvonix.lib.PromotionPlan;
import com.ixvonix.lib.SkuConfig;
import com.ixvonix.lib.SkuPrice;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Base of the store screens: builds the views, asks the billing client for the prices of the
 * store's SKUs and hands them to getPriceCallback(), and buys plans and hint packs. What is bought
 * is stored in the app's preferences: "vip" for a plan, "hint_count" for hints,
 * "unlimited_hints" and "ads_removed".
 */
public abstract class BasePromotionActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /** Set while an event runs: store intents then open the event stores. */
    public static boolean eventStoreMode;
    /**
     * Static, and rewritten by every onCreate from discount_test_enable, so all screens see the
     * value the latest one read.
     */
    public static boolean isDiscountTestEnabled;

    /** The SKUs that the store screens show prices for. */
    public static final List<String> SKUS = Arrays.asList("89.99usd_year", "12.99usd_month", "4.99usd_week",
            "59.99usd_year_discount", "9.99usd_month_discount", "9.99usd_month_test_1", "1.99usd_12hints",
            "5.99usd_50hints", "29.99usd_unlimitedhints", "3.99usd_unlimitedhints", "9.99usd_unlimitedhints",
            "6.99usd_unlimitedhints_xmas", "4.99usd_unlimitedhint", "9.99usd_unlimitedhints_test_1", "6.99_remove_ads");
    /** A yearly plan's reference price until the weekly plan's price arrives: 52 weeks at 4.99. */
    private static final float ORIGINAL_YEARLY_PRICE = 52 * 4.99f;

    /**
     * Maps a hint-pack SKU to its hint count, so 5.99usd_50hints grants 50; other bought SKUs set
     * a boolean preference instead.
     */
    private static final HashMap<String, Integer> HINT_PACKS = new HashMap<>();

    static {
        HINT_PACKS.put("1.99usd_12hints", 12);
        HINT_PACKS.put("5.99usd_50hints", 50);
    }

    /**
     * Created in onCreate; purchase uses it, so no purchase can start before then.
     */
    private BillingClient billingClient;
    /** The weekly plan's price from this screen's billing query; null until it arrives. */
    private SkuPrice weeklyPrice;
    private final LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    public static final class PromotionHelper {
        public static String getOriginalPriceText(Context context, String currencyCode) {
            return getOriginalYearlyPrice(context, currencyCode);
        }

        /** The hint store with its plans. */
        public static Intent createStoreIntent(Context context, boolean immediateResult) {
            // With immediate_result true, onPurchasesUpdated sets RESULT_OK and finishes after a
            // successful purchase.
            return new Intent(context, ChristmasPromotionStoreActivity.class).putExtra("immediate_result", immediateResult);
        }
    }

    /** Receives the store's prices by SKU; each screen overrides the method of its own name. */
    public abstract static class PriceListener {
        /**
         * Both methods do nothing by default; each billing answer calls onPricesUpdated, then
         * onPricesLoaded with the same map.
         */
        public void onPricesLoaded(HashMap<String, SkuPrice> map) {
        }

        public void onPricesUpdated(HashMap<String, PriceDetails> priceMap) {
        }
    }

    /**
     * Called on every billing answer, so it must not return null.
     */
    public abstract PriceListener getPriceCallback();

    /** 52 weeks of the weekly plan, in the weekly price's currency once the screen has it. */
    public static String getOriginalYearlyPrice(Context context, String currencyCode) {
        // Only a store screen that already has weeklyPrice counts. Otherwise the result is 52
        // times 4.99 in currencyCode, so USD gives $259.48.
        SkuPrice weekly = context instanceof BasePromotionActivity ? ((BasePromotionActivity) context).weeklyPrice : null;
        if (weekly == null) {
            return formatPrice(currencyCode, ORIGINAL_YEARLY_PRICE);
        }
        // With a weekly price, currencyCode is ignored. 52 times the micros stays a long, then
        // dividing by 1000000f gives units: 4990000 micros give 259.48.
        return formatPrice(weekly.getPriceCurrencyCode(), 52 * weekly.getPriceAmountMicros() / 1000000f);
    }

    /** The amount with the currency's symbol, or "" for a missing or unknown currency. */
    public static String formatPrice(String currencyCode, float amount) {
        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }
        try {
            // Currency.getInstance throws for an unknown code, caught below. Locale.US fixes the
            // symbol lookup and gives a dot with two decimals, so USD and 9.5 give $9.50.
            return Currency.getInstance(currencyCode).getSymbol(Locale.US) + String.format(Locale.US, "%.2f", amount);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDiscountTestEnabled = FirebaseRemoteConfigManager.getInstance(this).getBoolean("discount_test_enable", false);
        // Both spellings are hooks that subclasses may override; they run in this order, before
        // billing starts.
        setupViews();
        setUpViews();
        billingClient = new BillingClient(this, this);
        billingClient.querySkuDetailsAsync(SKUS, (code, details) -> {
            HashMap<String, PriceDetails> prices = new HashMap<>();
            for (SkuDetails sku : details) {
                prices.put(sku.getSku(), new PriceDetails(sku.getPrice(), sku.getPriceCurrencyCode(), sku.getPriceAmountMicros()));
            }
            // Set before the listeners run, so getOriginalYearlyPrice called from them already
            // sees it; null when the store returned no weekly SKU.
            weeklyPrice = prices.get(PromotionPlan.WEEKLY.getSku());
            PriceListener callback = getPriceCallback();
            callback.onPricesUpdated(prices);
            // The raw cast hands the same map object to the SkuPrice-typed callback.
            callback.onPricesLoaded((HashMap) prices);
        });
    }

    protected void setupViews() {
    }

    protected void setUpViews() {
    }

    public String getPageName() {
        // The runtime subclass's simple name, which prefixes the analytics event names.
        return getClass().getSimpleName();
    }

    public String getScreenName() {
        return getPageName();
    }

    public String getFromSource() {
        // null by default, so the purchase event's from parameter is null unless a screen
        // overrides this.
        return null;
    }

    public String getSourceTag() {
        return getFromSource();
    }

    /** Called with the billing response code of each finished purchase. */
    public void onStateChanged(int state) {
    }

    public void showLoading() {
        loadingDialog.create(this);
        loadingDialog.show(this);
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Does nothing by default; grantHints calls it with the hints just added.
     */
    public void showHintAnimation(int hintCount) {
    }

    public void setTopTitleGradient(TextView title) {
        // A vertical gradient from the top to the current height. Before layout the height is 0
        // and both ends meet at y 0, so it must run after layout, as TopTitleRunnable does. CLAMP
        // repeats the end colours beyond the range.
        title.getPaint().setShader(new LinearGradient(0, 0, 0, title.getHeight(),
                0xFFFFE082, 0xFFFF6F00, Shader.TileMode.CLAMP));
        title.invalidate();
    }

    public void subscribe(PromotionPlan plan) {
        purchase(plan.getSku());
    }

    /** Makes the plan view buy the SKU when clicked; without a SKU, watching an ad earns hints. */
    public void initHintClicks(View plan, String sku, String productType, Object extra) {
        // Replaces any earlier click listener on the plan view.
        plan.setOnClickListener(v -> {
            if (sku != null) {
                purchase(sku);
                return;
            }
            // Shown before the ad loads; hidden on load failure or when the ad closes.
            showLoading();
            AdPlacement ad = new AdPlacement("store_hints");
            ad.load(new AdManager.AdListener() {
                @Override
                public void onAdReady(Object result) {
                    ad.show(BasePromotionActivity.this, new AdManager.AdListener() {
                        @Override
                        public void onRewarded(int amount, String type) {
                            // Hints are granted only here; onAdClosed just hides the dialog.
                            grantHints(amount);
                        }

                        @Override
                        public void onAdClosed() {
                            hideLoading();
                        }
                    });
                }

                @Override
                public void onAdFailed(String message) {
                    hideLoading();
                }
            });
        });
    }

    private void grantHints(int hints) {
        // Read, add, write: 12 stored plus a 50 pack gives 62; apply writes asynchronously.
        PrefUtils.prefs(this).edit().putInt("hint_count", PrefUtils.prefs(this).getInt("hint_count", 0) + hints).apply();
        showHintAnimation(hints);
    }

    private void purchase(String sku) {
        showLoading();
        // On OK the dialog stays up until onPurchasesUpdated hides it; any other launch result
        // hides it at once.
        if (billingClient.launchBillingFlow(this, sku) != BillingClient.OK) {
            hideLoading();
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Hidden and reported for every response, so cancellations and errors also reach
        // onStateChanged.
        hideLoading();
        onStateChanged(responseCode);
        // Nothing is granted or logged unless the answer is OK with a list.
        if (responseCode != BillingClient.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only the first SKU of each purchase decides what is granted.
            String sku = purchase.getSkus().get(0);
            if (HINT_PACKS.containsKey(sku)) {
                // Each purchase of a pack adds its count again, so hints accumulate.
                grantHints(HINT_PACKS.get(sku));
            } else {
                // The unlimited SKU is read from remote config at this moment. Any other SKU, such
                // as 4.99usd_week, sets vip, which UnlockRecorder.isOpen reads.
                String key = sku.equals(SkuConfig.getUnlimitedHintsSku()) ? "unlimited_hints"
                        : sku.equals(SkuConfig.getRemoveAdsSku()) ? "ads_removed" : "vip";
                PrefUtils.putBoolean(this, key, true);
            }
            Bundle params = new Bundle();
            params.putString("sku", sku);
            params.putString("from", getSourceTag());
            // One event per purchase, named after the screen, for example
            // ChristmasPromotionStoreActivity_onPurchased, with sku and from parameters.
            AnalyticsLogger.logEventWithParams(params, getScreenName() + "_onPurchased");
        }
        // Checked once after the loop, so it runs for any OK answer with a list, even an empty
        // one.
        if (getIntent().getBooleanExtra("immediate_result", false)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /** Back leaves through finish(), as the screens' close buttons do. */
    @Override
    public void onBackPressed() {
        // super is not called, so fragments and callbacks registered with the back dispatcher
        // never see the back press.
        finish();
    }

    public void logCloseEvent() {
        // Logs the event name only, with no parameters.
        AnalyticsLogger.logEvent(getScreenName() + "_onClose");
    }

    public void openSubscriptionTermsWebsite() {
        // The address comes from a string resource and opens in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.subscription_terms_url))));
    }

    public void openSubscriptionPrivacyWebsite() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.subscription_privacy_url))));
    }
}
