/*
 * Gson fills these fields by reflection from the channel_setting object, using the @SerializedName
 * key or, where there is none, the field name itself (countries, religions, zodiacs, ethnicities).
 * A key the server leaves out keeps the Java default: null for lists and nested objects, 0 for
 * numbers, false for flags, so callers must handle null lists and zero counts. Nothing in the
 * class assigns a field, so every value comes from the server. Being Serializable lets the object
 * go through Java serialization, for example as an Intent extra, which also requires CreditRules,
 * SpendCreditRules, UserProfileProperty and AdSettings to be Serializable.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's settings for its channel, sent with the user as channel_setting: who may use which
 * feature, what things cost, the choices offered for each profile field, and ad and card timing.
 * Several getters are the names callers use for the same setting.
 */
public class ChannelSettings implements Serializable {
    /**
     * "min,max", for example "18,99".
     */
    @SerializedName("age_range")
    private String ageRange;
    /**
     * "all_users" or "power_account_only".
     */
    @SerializedName("available_for")
    private String availableFor;
    private ArrayList<String> countries;
    /**
     * Null when the key is absent, not an empty list.
     */
    @SerializedName("welcome_messages")
    private ArrayList<String> welcomeMessages;
    /**
     * getCreditRules and getFreeCreditsRules both hand back this one object.
     */
    @SerializedName("credit_rules")
    private CreditRules creditRules;
    /**
     * Four getters (getCreditCosts, getSayHiSetting, getSayHiSettings, getSayHiConfig) all return
     * this same reference, so a change made through one is seen through all of them.
     */
    @SerializedName("spend_credit_rules")
    private SpendCreditRules spendCreditRules;
    /**
     * Reads 0 both when the key is missing and when the server sends 0; the two cases cannot be
     * told apart here.
     */
    @SerializedName("special_card_after_hours")
    private int specialCardAfterHours;
    /**
     * The three interstitial numbers are read independently; each is 0 when its key is missing,
     * and none is checked against the others here.
     */
    @SerializedName("interstitial_after_hours")
    private int interstitialAfterHours;
    @SerializedName("interstitial_swipe_count")
    private int interstitialSwipeCount;
    @SerializedName("interstitial_max_count")
    private int interstitialMaxCount;
    /**
     * Report, block or warning counts at which the user is warned, lowest first.
     */
    @SerializedName("warning_thresholds")
    private ArrayList<Integer> warningThresholds;

    /**
     * Returned under three getter names, and all three give this same list.
     */
    @SerializedName("looking_for_genders")
    private ArrayList<UserProfileProperty> lookingForGenderOptions;
    /**
     * Elements are boxed Integers, so a JSON null element arrives as null and throws if it is
     * unboxed.
     */
    @SerializedName("looking_for_distances")
    private ArrayList<Integer> lookingForDistances;
    @SerializedName("looking_for_countries")
    private ArrayList<String> lookingForCountries;
    @SerializedName("i_am_here_for")
    private ArrayList<UserProfileProperty> iAmHereForProperties;
    /**
     * Read from the key "religions"; getReligionOptions and getProfileProperties both return it.
     */
    private ArrayList<UserProfileProperty> religions;
    /**
     * Read from the key "zodiacs"; getZodiacOptions and getUserProfileProperties both return it.
     */
    private ArrayList<UserProfileProperty> zodiacs;
    @SerializedName("personality_types")
    private ArrayList<UserProfileProperty> personalityTypes;
    @SerializedName("body_types")
    private ArrayList<UserProfileProperty> bodyTypes;
    @SerializedName("marital_statuses")
    private ArrayList<UserProfileProperty> maritalStatuses;
    /**
     * Read from the key "ethnicities".
     */
    private ArrayList<UserProfileProperty> ethnicities;
    @SerializedName("have_children")
    private ArrayList<UserProfileProperty> haveChildrenOptions;
    @SerializedName("want_children")
    private ArrayList<UserProfileProperty> wantChildrenOptions;
    @SerializedName("education_degrees")
    private ArrayList<UserProfileProperty> educationOptions;
    @SerializedName("love_languages")
    private ArrayList<UserProfileProperty> loveLanguageOptions;
    @SerializedName("drinks")
    private ArrayList<UserProfileProperty> drinkingOptions;
    @SerializedName("smokes")
    private ArrayList<UserProfileProperty> smokingOptions;
    @SerializedName("exercises")
    private ArrayList<UserProfileProperty> exerciseOptions;
    @SerializedName("dietary_preferences")
    private ArrayList<UserProfileProperty> dietaryOptions;
    @SerializedName("sleeping_habits")
    private ArrayList<UserProfileProperty> sleepingHabitOptions;
    @SerializedName("favorite_pets")
    private ArrayList<UserProfileProperty> favoritePetOptions;
    @SerializedName("interested_ins")
    private ArrayList<UserProfileProperty> interestOptions;
    /**
     * The prompt questions a user may answer on the profile.
     */
    @SerializedName("questions")
    private ArrayList<UserProfileProperty> availableQuestionsAndAnswers;
    /**
     * Height limits arrive in both centimetres and inches as four separate keys; nothing here
     * converts one unit to the other, so each pair is only as consistent as the server sends it.
     */
    @SerializedName("min_height_cm")
    private int minHeightCm;
    @SerializedName("max_height_cm")
    private int maxHeightCm;
    @SerializedName("min_height_inches")
    private int minHeightInches;
    @SerializedName("max_height_inches")
    private int maxHeightInches;

    /**
     * A native ad after every so many items of each list.
     */
    @SerializedName("meet_ad_interval")
    private int meetAdInterval;
    /**
     * Like meetAdInterval, each of these intervals is 0 when its key is absent.
     */
    @SerializedName("user_list_ad_interval")
    private int userListAdInterval;
    @SerializedName("inbox_message_ad_interval")
    private int inboxMessageAdInterval;
    @SerializedName("inbox_hi_ad_interval")
    private int inboxHiAdInterval;
    @SerializedName("fan_ad_interval")
    private int fanAdInterval;

    /**
     * Every flag from here down reads false when its key is missing, so an omitted key gives the
     * same answer as an explicit false.
     */
    @SerializedName("encounter_media_required")
    private boolean encounterMediaRequired;
    @SerializedName("approved_media_required")
    private boolean approvedMediaRequired;
    /**
     * Returned by both isMediaRequiredToLike and isPhotoRequiredForLike.
     */
    @SerializedName("media_required_to_like")
    private boolean mediaRequiredToLike;
    @SerializedName("profession_required")
    private boolean professionRequired;
    @SerializedName("education_required")
    private boolean educationRequired;
    @SerializedName("about_required")
    private boolean aboutRequired;
    @SerializedName("native_ads_enabled")
    private boolean nativeAdsEnabled;
    @SerializedName("tracking_enabled")
    private boolean trackingEnabled;
    @SerializedName("messaging_enabled")
    private boolean messagingEnabled;
    @SerializedName("ad_free_enabled")
    private boolean adFreeEnabled;
    @SerializedName("unlimited_likes_enabled")
    private boolean unlimitedLikesEnabled;
    @SerializedName("support_display_country_info")
    private boolean supportDisplayCountryInfo;
    @SerializedName("support_feed_search_by_distance")
    private boolean supportFeedSearchByDistance;
    @SerializedName("support_feed_suggestion_hide_profile")
    private boolean supportFeedSuggestionHideProfile;
    @SerializedName("support_use_emoji")
    private boolean supportUseEmoji;
    @SerializedName("free_chat_ad_enabled")
    private boolean freeChatAdEnabled;
    /**
     * Whether a say-hi may be paid for by watching a rewarded video.
     */
    @SerializedName("say_hi_reward_enabled")
    private boolean sayHiRewardEnabled;
    /**
     * Null when ad_settings was not sent, so callers must check it before reading the banner
     * values.
     */
    @SerializedName("ad_settings")
    private AdSettings adSettings;

    /**
     * Returned raw as "min,max"; nothing here parses the two numbers.
     */
    public String getAgeRange() {
        return ageRange;
    }

    /**
     * A raw string, not mapped to any type here.
     */
    public String getAvailableFor() {
        return availableFor;
    }

    /**
     * Every list getter returns the field itself rather than a copy, so changing a returned list
     * changes these settings.
     */
    public ArrayList<String> getCountries() {
        return countries;
    }

    public ArrayList<String> getWelcomeMessages() {
        return welcomeMessages;
    }

    public CreditRules getCreditRules() {
        return creditRules;
    }

    /**
     * The rules for free coins are the credit rules.
     */
    public CreditRules getFreeCreditsRules() {
        // The same reference that getCreditRules returns.
        return creditRules;
    }

    /**
     * What remind, say-hi and unlocks cost.
     */
    public SpendCreditRules getCreditCosts() {
        return spendCreditRules;
    }

    /**
     * The say-hi getters here are further names for spendCreditRules; whichever is called, they
     * cannot differ.
     */
    public SpendCreditRules getSayHiSetting() {
        return spendCreditRules;
    }

    public SpendCreditRules getSayHiSettings() {
        return spendCreditRules;
    }

    public SpendCreditRules getSayHiConfig() {
        return spendCreditRules;
    }

    public int getSpecialCardAfterHours() {
        return specialCardAfterHours;
    }

    public int getInterstitialAfterHours() {
        return interstitialAfterHours;
    }

    public int getInterstitialSwipeCount() {
        return interstitialSwipeCount;
    }

    public int getInterstitialMaxCount() {
        return interstitialMaxCount;
    }

    /**
     * May be null if the key was absent; the order is the one received, since nothing here sorts
     * it.
     */
    public ArrayList<Integer> getWarningThresholds() {
        return warningThresholds;
    }

    public ArrayList<UserProfileProperty> getLookingForGenderOptions() {
        return lookingForGenderOptions;
    }

    /**
     * The same list as getLookingForGenderOptions.
     */
    public ArrayList<UserProfileProperty> getLookingForGenders() {
        return lookingForGenderOptions;
    }

    /**
     * Also returns the looking-for gender list, despite the broader name.
     */
    public ArrayList<UserProfileProperty> getLookingForProperties() {
        return lookingForGenderOptions;
    }

    public ArrayList<Integer> getLookingForDistances() {
        return lookingForDistances;
    }

    public ArrayList<String> getLookingForCountries() {
        return lookingForCountries;
    }

    public ArrayList<UserProfileProperty> getIAmHereForProperties() {
        return iAmHereForProperties;
    }

    /**
     * The same list as getProfileProperties.
     */
    public ArrayList<UserProfileProperty> getReligionOptions() {
        return religions;
    }

    /**
     * The religion choices, under the name the religion sheet uses.
     */
    public ArrayList<UserProfileProperty> getProfileProperties() {
        return religions;
    }

    /**
     * The same list as getUserProfileProperties.
     */
    public ArrayList<UserProfileProperty> getZodiacOptions() {
        return zodiacs;
    }

    /**
     * The zodiac signs, under the name the encounter dialog uses.
     */
    public ArrayList<UserProfileProperty> getUserProfileProperties() {
        return zodiacs;
    }

    public ArrayList<UserProfileProperty> getPersonalityTypes() {
        return personalityTypes;
    }

    public ArrayList<UserProfileProperty> getBodyTypes() {
        return bodyTypes;
    }

    public ArrayList<UserProfileProperty> getMaritalStatuses() {
        return maritalStatuses;
    }

    public ArrayList<UserProfileProperty> getEthnicities() {
        return ethnicities;
    }

    public ArrayList<UserProfileProperty> getHaveChildrenOptions() {
        return haveChildrenOptions;
    }

    public ArrayList<UserProfileProperty> getWantChildrenOptions() {
        return wantChildrenOptions;
    }

    public ArrayList<UserProfileProperty> getEducationOptions() {
        return educationOptions;
    }

    public ArrayList<UserProfileProperty> getLoveLanguageOptions() {
        return loveLanguageOptions;
    }

    public ArrayList<UserProfileProperty> getDrinkingOptions() {
        return drinkingOptions;
    }

    public ArrayList<UserProfileProperty> getSmokingOptions() {
        return smokingOptions;
    }

    public ArrayList<UserProfileProperty> getExerciseOptions() {
        return exerciseOptions;
    }

    public ArrayList<UserProfileProperty> getDietaryOptions() {
        return dietaryOptions;
    }

    public ArrayList<UserProfileProperty> getSleepingHabitOptions() {
        return sleepingHabitOptions;
    }

    public ArrayList<UserProfileProperty> getFavoritePetOptions() {
        return favoritePetOptions;
    }

    public ArrayList<UserProfileProperty> getInterestOptions() {
        return interestOptions;
    }

    /**
     * Read from the key "questions".
     */
    public ArrayList<UserProfileProperty> getAvailableQuestionsAndAnswers() {
        return availableQuestionsAndAnswers;
    }

    /**
     * Reads 0 when absent, as do the other three height limits.
     */
    public int getMinHeightCm() {
        return minHeightCm;
    }

    public int getMaxHeightCm() {
        return maxHeightCm;
    }

    public int getMinHeightInches() {
        return minHeightInches;
    }

    public int getMaxHeightInches() {
        return maxHeightInches;
    }

    public int getMeetAdInterval() {
        return meetAdInterval;
    }

    public int getUserListAdInterval() {
        return userListAdInterval;
    }

    public int getInboxMessageAdInterval() {
        return inboxMessageAdInterval;
    }

    public int getInboxHiAdInterval() {
        return inboxHiAdInterval;
    }

    public int getFanAdInterval() {
        return fanAdInterval;
    }

    public boolean isEncounterMediaRequired() {
        return encounterMediaRequired;
    }

    public boolean isApprovedMediaRequired() {
        return approvedMediaRequired;
    }

    public boolean isMediaRequiredToLike() {
        return mediaRequiredToLike;
    }

    /**
     * The same flag as isMediaRequiredToLike.
     */
    public boolean isPhotoRequiredForLike() {
        return mediaRequiredToLike;
    }

    public boolean isProfessionRequired() {
        return professionRequired;
    }

    public boolean isEducationRequired() {
        return educationRequired;
    }

    public boolean isAboutRequired() {
        return aboutRequired;
    }

    public boolean isNativeAdsEnabled() {
        return nativeAdsEnabled;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isMessagingEnabled() {
        return messagingEnabled;
    }

    public boolean isAdFreeEnabled() {
        return adFreeEnabled;
    }

    public boolean isUnlimitedLikesEnabled() {
        return unlimitedLikesEnabled;
    }

    public boolean isSupportDisplayCountryInfo() {
        return supportDisplayCountryInfo;
    }

    public boolean isSupportFeedSearchByDistance() {
        return supportFeedSearchByDistance;
    }

    public boolean isSupportFeedSuggestionHideProfile() {
        return supportFeedSuggestionHideProfile;
    }

    public boolean isSupportUseEmoji() {
        return supportUseEmoji;
    }

    public boolean isFreeChatAdEnabled() {
        return freeChatAdEnabled;
    }

    /**
     * Null when ad_settings was not sent.
     */
    public AdSettings getAdSettings() {
        return adSettings;
    }

    public boolean isSayHiRewardEnabled() {
        return sayHiRewardEnabled;
    }

    /**
     * Whether banner ads are shown, and how many hours after sign-up they start.
     */
    public static class AdSettings implements Serializable {
        /**
         * When ad_settings is present but lacks these keys, the fields stay false and 0.
         */
        @SerializedName("banner_enabled")
        private boolean bannerEnabled;
        @SerializedName("banner_delay_hours")
        private int bannerDelayHours;

        public boolean isBannerEnabled() {
            return bannerEnabled;
        }

        /**
         * Reads 0 both when the key is missing and when the server sends 0.
         */
        public int getBannerDelayHours() {
            return bannerDelayHours;
        }
    }
}
