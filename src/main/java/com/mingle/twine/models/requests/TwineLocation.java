/*
 * A location request that is filled either from a picked Place or through setters, and is then
 * checked with isValid. Several getters are aliases: getRegion reads state, getZipCode reads
 * postalCode and getAddress reads locationName. Setting one of these fields therefore changes both
 * of its names. The postal code, country code and location name are sent under snake_case keys.
 */
package com.mingle.twine.models.requests;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.Place;

/**
 * Where the user is, sent to the server and posted on the event bus once the device location is
 * resolved. A location is valid when it has a country code.
 */
public class TwineLocation extends Base {
    private String city;
    private String state;
    @SerializedName("postal_code")
    private String postalCode;
    private String country;
    @SerializedName("country_code")
    private String countryCode;
    private double latitude;
    private double longitude;
    @SerializedName("location_name")
    private String locationName;

    public TwineLocation(Context context) {
        super(context);
    }

    /**
     * A location the user picked from the place search.
     */
    public TwineLocation(Context context, Place place) {
        super(context);
        // A null place leaves every field at its default, with strings null and both coordinates
        // 0.0, so isValid then returns false.
        if (place != null) {
            // Only the city, country code, coordinates and location name come from the place;
            // state, postal code and country stay null.
            this.city = place.getName();
            this.countryCode = place.getCountry_code();
            this.latitude = place.getLatitude();
            this.longitude = place.getLongitude();
            this.locationName = place.getLocation();
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The region is the state or province.
     */
    public String getRegion() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getZipCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * The address shown to the user is the location name.
     */
    public String getAddress() {
        return locationName;
    }

    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and empty text, so only a non-empty country code
        // counts. Coordinates of 0.0 do not change the result.
        return !TextUtils.isEmpty(countryCode);
    }
}
