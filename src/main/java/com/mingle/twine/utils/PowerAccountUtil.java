/*
 * Builds the feature lines shown for a Power Account from a string array, adding one line for the
 * lifetime type.
 */
package com.mingle.twine.utils;

import android.content.Context;

import com.innovate.KoreaSocial.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a Power Account gives, as the stores and the sale card list it.
 */
public class PowerAccountUtil {

    /**
     * The features of a Power Account; a lifetime account also never has to be renewed.
     */
    public static List<String> getFeatures(Context context, String powerAccountType) {
        // The list is copied into an ArrayList because Arrays.asList is fixed-size and add would
        // throw.
        List<String> features = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.tw_power_account_features)));
        // The constant comes first, so a null type just gives the base list.
        if ("lifetime".equals(powerAccountType)) {
            features.add(context.getString(R.string.tw_power_account_feature_lifetime));
        }
        return features;
    }
}
