/*
 * Request body for account sign-up: the shared Base fields plus profile, credentials, location and
 * a Google id token, each filled through setters after construction. Several setters write the
 * same field, so the last call wins. setIdToken and setGoogleToken both set id_token.
 * setLookingFor and setSeeking set looking_for, and setTimezone and setTimeZone set timezone.
 * setYearOfBirth and setAge both store a birth year computed from an age.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Locale;

public class Register extends Base {

    private String city;
    private String country;
    private String country_code;
    private String email;
    /**
     * Defaults to true, and no setter changes it.
     */
    private boolean require_email = true;
    private String gender;
    private String id_token;
    private String invitation_code;
    /**
     * Primitive doubles, so a latitude or longitude that was never set goes out as 0.0.
     */
    private double latitude;
    private String location;
    private double longitude;
    private String looking_for;
    private String name;
    private String password;
    private String phone_number;
    @SerializedName("root_device_id")
    private String rootDeviceId;
    private String state;
    private String timezone;
    /**
     * Holds a calendar year, not an age; both age setters convert on the way in.
     */
    private int year_of_birth;
    private String zip_code;
    @SerializedName("load_campaign")
    private final boolean loadSaleEventCampaign = true;
    @SerializedName("load_my_fans_count")
    private final boolean loadMyFansCount = true;
    @SerializedName("load_who_viewed_me_count")
    private final boolean loadWhoViewedMeCount = true;
    @SerializedName("support_on_off_unlocked_fans_by_coin")
    private final boolean supportOnOffUnlockFansByCoin = true;
    @SerializedName("support_random_sample_photo")
    private final boolean supportRandomSamplePhoto = true;

    public Register(Context context) {
        super(context);
    }

    /**
     * Takes an age, not a year. It stores the current calendar year minus ageParam, so an age of
     * 25 in year N stores N - 25. Month and day of birth play no part.
     */
    public void setYearOfBirth(int ageParam) {
        Calendar calendar = Calendar.getInstance();
        this.year_of_birth = calendar.get(Calendar.YEAR) - ageParam;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    public void setEmail(String emailParam) {
        if (emailParam != null) {
            this.email = emailParam.toLowerCase(Locale.US);
        } else {
            this.email = emailParam;
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdToken(String id_token) {
        this.id_token = id_token;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLookingFor(String looking_for) {
        this.looking_for = looking_for;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setRootDeviceId(String rootDeviceId) {
        this.rootDeviceId = rootDeviceId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setZipCode(String zip_code) {
        this.zip_code = zip_code;
    }

    /**
     * Stores the year of birth for an age in years, counted from the current year.
     */
    public void setAge(int age) {
        this.year_of_birth = Calendar.getInstance().get(Calendar.YEAR) - age;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The Google sign-in token is the id token.
     */
    public void setGoogleToken(String googleToken) {
        this.id_token = googleToken;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitation_code = invitationCode;
    }

    /**
     * The gender sought is looking_for.
     */
    public void setSeeking(String seeking) {
        this.looking_for = seeking;
    }

    public void setTimeZone(String timeZone) {
        this.timezone = timeZone;
    }
}
