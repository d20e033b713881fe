package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Billing's BillingClient (not served on Maven Central). No store is
 * reached: prices come from a catalogue that the run sets with putProduct, and every purchase
 * answers USER_CANCELED (unpaid) unless a test's own call to setPurchasesPaid(true) says
 * otherwise. Answers arrive on the main looper, as the real client's do.
 */
public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static boolean purchasesPaid;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    /**
     * Play Billing's client comes from newBuilder and needs startConnection first; this one is
     * constructed directly and never connects.
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static void putProduct(SkuDetails details) {
        catalogue.put(details.getSku(), details);
    }

    public static void clearCatalogue() {
        catalogue.clear();
    }

    public static void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            if (catalogue.containsKey(sku)) {
                found.add(catalogue.get(sku));
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(OK, found));
    }

    /** Starts the purchase of a catalogue product; the result goes to the PurchasesUpdatedListener. */
    public int launchBillingFlow(Activity activity, String sku) {
        if (!catalogue.containsKey(sku)) {
            return ITEM_UNAVAILABLE;
        }
        boolean paid = purchasesPaid;
        // Play shows its purchase screen; this posts the result without one.
        handler.post(() -> listener.onPurchasesUpdated(paid ? OK : USER_CANCELED,
                paid ? Collections.singletonList(new Purchase(sku)) : null));
        return OK;
    }
}
