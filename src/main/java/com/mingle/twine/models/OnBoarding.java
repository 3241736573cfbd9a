/*
 * Gson fills these fields. genders and seekings have no @SerializedName, so they come from keys of
 * the same name, and any missing key leaves its list null.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Sign-up setup from the server: the allowed age range as "min,max", the gender and seeking
 * choices, and the login methods offered ("email", "google"...). providers is the older name of
 * the login methods list.
 */
public class OnBoarding {
    @SerializedName("age_range")
    private String ageRange;
    private ArrayList<String> genders;
    private ArrayList<String> seekings;
    @SerializedName("login_methods")
    private ArrayList<String> loginMethods;
    /**
     * Read from the key "providers", separately from login_methods; neither getter falls back to
     * the other, so a caller may need to check both.
     */
    private ArrayList<String> providers;

    public String getAgeRange() {
        return ageRange;
    }

    public ArrayList<String> getGenders() {
        return genders;
    }

    public ArrayList<String> getSeekings() {
        return seekings;
    }

    public ArrayList<String> getLoginMethods() {
        return loginMethods;
    }

    public ArrayList<String> getProviders() {
        return providers;
    }
}
