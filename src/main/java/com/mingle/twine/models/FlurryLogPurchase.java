/*
 * Holds one purchase's product, quantity, price, currency, transaction id and extra parameters;
 * every field is final and is set once by the constructor. The params map is stored as the
 * reference passed in, so later changes made by the caller show through.
 */
package com.mingle.twine.models;

import java.util.Map;

/**
 * A completed store purchase as it is reported to analytics.
 */
public class FlurryLogPurchase {
    private final String productName;
    private final String productId;
    private final int quantity;
    private final double price;
    private final String currency;
    private final String transactionId;
    private final Map<String, String> params;

    public FlurryLogPurchase(String productName, String productId, int quantity, double price,
                             String currency, String transactionId, Map<String, String> params) {
        this.productName = productName;
        this.productId = productId;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
        this.transactionId = transactionId;
        this.params = params;
    }
}
