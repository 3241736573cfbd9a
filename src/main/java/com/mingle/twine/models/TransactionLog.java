/*
 * Captures a purchase's currency and the two country codes once, at construction, and prints them
 * as one formatted log line each time log is called; the fields are final, so repeated calls print
 * the same values.
 */
package com.mingle.twine.models;

import com.mingle.global.utils.Log;

/**
 * The currencies and countries seen at a purchase, written to the log so a price mismatch between
 * the store and the user's country can be traced.
 */
public class TransactionLog {
    private final String currency;
    private final String currencyCountryCode;
    private final String userCountryCode;

    public TransactionLog(String currency, String currencyCountryCode, String userCountryCode) {
        this.currency = currency;
        this.currencyCountryCode = currencyCountryCode;
        this.userCountryCode = userCountryCode;
    }

    public void log() {
        Log.logFormat("Transaction: currency [%s], currency country [%s], user country [%s]",
                currency, currencyCountryCode, userCountryCode);
    }
}
