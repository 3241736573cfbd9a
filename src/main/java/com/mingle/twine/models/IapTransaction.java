/*
 * Records one in-app purchase: its store country, package, product, token, transaction id and
 * type, and whether it has been sent to the server. Setters fill it in, and Serializable lets it
 * be passed or stored whole. Several methods are second names over the same fields, so a value
 * written through one is read back through its partner.
 */
package com.mingle.twine.models;

import java.io.Serializable;

public class IapTransaction implements Serializable {
    /**
     * Intended values for type; setType takes any string, so nothing here limits type to these
     * three.
     */
    public static final String TYPE_RECURRING = "recurring";
    public static final String TYPE_ONE_TIME = "one_time";
    public static final String TYPE_CONSUMABLE = "consumable";

    private String countryCode;
    private String packageName;
    private String productId;
    private String productToken;
    /**
     * Defaults to an empty string, so getTransactionId returns "" rather than null until
     * setTransactionId or setOrderId runs.
     */
    private String transactionId = "";
    private String type;
    /**
     * No method here sets isSent, so on a newly constructed object both isSent and isProcessed
     * return false.
     */
    private boolean isSent;

    public String getCountryCode() {
        return countryCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductToken() {
        return productToken;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductToken(String productToken) {
        this.productToken = productToken;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The store's purchase token is the product token the server verifies.
     */
    public void setPurchaseToken(String purchaseToken) {
        this.productToken = purchaseToken;
    }

    /**
     * The store's order id is the transaction id.
     */
    public void setOrderId(String orderId) {
        this.transactionId = orderId;
    }

    /**
     * The store country of the purchase is its country code.
     */
    public String getAppStoreCountryCode() {
        return countryCode;
    }

    /**
     * Returns the same value as getType.
     */
    public String getPurchaseType() {
        return type;
    }

    /**
     * A transaction is processed once it was sent to the server.
     */
    public boolean isProcessed() {
        return isSent;
    }
}
