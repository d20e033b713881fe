package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's SkuDetails (Play Billing is not served on Maven Central):
 * one product of the catalogue that a run gives BillingClient.
 */
public final class SkuDetails {
    private final String sku;
    private final String price;
    private final String priceCurrencyCode;
    private final long priceAmountMicros;

    /**
     * The library's SkuDetails is parsed from a JSON string instead of built from fields.
     */
    public SkuDetails(String sku, String price, String priceCurrencyCode, long priceAmountMicros) {
        this.sku = sku;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
