/*
 * Adds nothing to SkuPrice; priceAmountMicros is a boxed Long, so it may be null.
 */
package com.ixvonix.lib;

/**
 * The hint store's name for a SKU price.
 */
public final class PriceDetails extends SkuPrice {
    public PriceDetails(String formattedPrice, String priceCurrencyCode, Long priceAmountMicros) {
        super(formattedPrice, priceCurrencyCode, priceAmountMicros);
    }
}
