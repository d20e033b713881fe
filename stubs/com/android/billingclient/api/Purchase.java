package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's Purchase: the SKU that a paid purchase bought.
 */
public final class Purchase {
    private final String sku;

    /**
     * Play's takes JSON and a signature.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }
}
