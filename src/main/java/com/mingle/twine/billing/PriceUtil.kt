package com.mingle.twine.billing

import com.android.billingclient.api.ProductDetails

object PriceUtil {

    /**
     * Returns the formatted price of the [ProductDetails]
     *
     * @param productDetails the [ProductDetails]
     * @return the formatted price string
     */
    @JvmStatic
    fun formattedPrice(productDetails: ProductDetails?): String {
        // A null productDetails, or a subscription with no offers, yields an empty string.
        return productDetails?.let { details ->
            return@let if (details.oneTimePurchaseOfferDetails != null) {
                details.oneTimePurchaseOfferDetails!!.formattedPrice
            } else {
                details.subscriptionOfferDetails?.let { offerDetails ->
                    if (offerDetails.isNotEmpty()) {
                        // Only the first offer's first pricing phase is read; an offer with an
                        // empty phase list throws IndexOutOfBoundsException.
                        offerDetails[0].pricingPhases.pricingPhaseList[0].formattedPrice
                    } else null
                }
            }
        } ?: ""
    }

    /**
     * Returns the price amount micros of the [ProductDetails]
     *
     * @param productDetails the [ProductDetails]
     * @return the price amount micros
     */
    @JvmStatic
    fun priceAmountMicros(productDetails: ProductDetails): Long {
        // One-time offer details win over subscription offers when both are present.
        return if (productDetails.oneTimePurchaseOfferDetails != null) {
            productDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros
        } else {
            productDetails.subscriptionOfferDetails?.let { offerDetails ->
                if (offerDetails.isNotEmpty()) {
                    // Micros are millionths of the currency unit, so 4990000 means 4.99; no offers
                    // gives 0.
                    offerDetails[0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                } else null
            } ?: 0
        }
    }

    /**
     * Returns the price currency code of the [ProductDetails]
     *
     * @param productDetails the [ProductDetails]
     * @return the price currency code
     */
    @JvmStatic
    fun priceCurrencyCode(productDetails: ProductDetails): String {
        return if (productDetails.oneTimePurchaseOfferDetails != null) {
            productDetails.oneTimePurchaseOfferDetails!!.priceCurrencyCode
        } else {
            productDetails.subscriptionOfferDetails?.let { offerDetails ->
                if (offerDetails.isNotEmpty()) {
                    // Same first offer and first phase as the price, so code and amount describe
                    // one phase.
                    offerDetails[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                } else null
            } ?: ""
        }
    }
}
