/*
 * Immutable store price with getters only. BasePromotionActivity reads the weekly plan's currency
 * code and micros to build a yearly reference price.
 */
package com.ixvonix.lib;

/**
 * A store price of one SKU: the store's formatted text, the ISO currency code and the amount in
 * micros (millionths of the currency unit; null when the store gave none).
 */
public class SkuPrice {
    private final String formattedPrice;
    private final String priceCurrencyCode;
    /**
     * Boxed so it can be null; 4.99 is 4990000 micros, and unboxing a null value throws
     * NullPointerException.
     */
    private final Long priceAmountMicros;

    public SkuPrice(String formattedPrice, String priceCurrencyCode, Long priceAmountMicros) {
        this.formattedPrice = formattedPrice;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getCurrencySymbol() {
        return priceCurrencyCode;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public Long getPriceMicros() {
        return priceAmountMicros;
    }
}
