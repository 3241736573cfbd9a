/*
 * Holds a user's account and profile as one object that Gson fills from server JSON under the
 * serialized names and Room stores as one table row keyed by id. Beside plain accessors, it works
 * out state from stored fields: power-account expiry from an active-until timestamp, reward
 * availability from next-rewardable timestamps plus the UserDataManager singleton, and feature
 * switches from the channel settings object. Several small collections (match ids, flag ids,
 * say-hi counts, discounts) are created on first write and then changed in place. Many methods are
 * aliases that read or write the same field, so a value set under one name shows through all the
 * others.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Room persists each field as a column of one row, with id as the primary key. Gson writes the
 * same fields by reflection, so values that come from the server skip the setters and whatever
 * clamping or case change they do.
 */
@Entity
public class User implements Serializable {
    /**
     * MALE, FEMALE and BOTH are compared case-insensitively against the values of genderInfo and
     * lookingForInfo in isFemaleLookingForMale.
     */
    public static final String MALE = "male";
    public static final String FEMALE = "female";
    public static final String BOTH = "both";
    /**
     * Accepts a whole name made of one or more Unicode letters, spaces, hyphens or apostrophes,
     * anchored at both ends, so a single digit anywhere makes the match fail.
     */
    public static final String USERNAME_REGEX = "^[\\p{L}\\ \\-\\']+$";
    /**
     * Matches one character outside the set USERNAME_REGEX accepts; passed to String.replaceAll
     * with an empty replacement it removes every such character.
     */
    public static final String USERNAME_REGEX_NOT_ALLOW = "[^\\p{L}\\ \\-\\']";
    public static final String HEIGHT_CM = "cm";
    public static final String HEIGHT_INCHES = "inches";
    /**
     * Length bounds for a name; no setter in this class checks them, so setName stores any length.
     */
    public static final int MIN_USERNAME_LENGTH = 3;
    public static final int MAX_USERNAME_LENGTH = 40;
    /**
     * Status values compared case-insensitively against user_status: banned by isBanned, scammed
     * by isScammed and isSuspectedScammer.
     */
    public static final String USER_BANNED_STATUS = "banned";
    public static final String USER_SCAMMED_STATUS = "scammed";
    public static final String USER_SPAMMER_STATUS = "spammer";
    /**
     * Values of unlockedFansPaymentType; only the coin value is tested, by isUnlockedFansByCoin.
     */
    public static final String UNLOCKED_FANS_TYPE_PA = "pa";
    public static final String UNLOCKED_FANS_TYPE_COIN = "coin";
    /**
     * Age bounds; getUserAgeRange does not clamp to them and puts any age up to 24 into the lowest
     * bucket.
     */
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 99;
    /**
     * Media limit; setPhotos and setVideos store lists of any size.
     */
    public static final int MAX_MEDIAS = 9;
    @SerializedName("ab_group")
    private String abGroup;
    @ColumnInfo
    @TypeConverters
    private ABTest ab_test;
    @SerializedName("about_you")
    private String aboutMe;
    @SerializedName("about_me_suggestions")
    @TypeConverters
    ArrayList<String> aboutMeSuggestions;
    /**
     * Returned under two names, getAuthToken and getToken, which always agree.
     */
    private String auth_token;
    @ColumnInfo
    @TypeConverters
    private int[] blocked_user_ids;
    @SerializedName("body_type")
    @TypeConverters
    private UserProfileProperty bodyType;
    private String branchio_url;
    private boolean can_logout;
    /**
     * Source of most feature switches below; each method that reads a value out of it checks for
     * null first and answers false, zero or null when it is missing.
     */
    @ColumnInfo
    @TypeConverters
    private ChannelSettings channel_setting;
    private String country_code;
    private String created_at;
    /**
     * setCredits and getCredits both hold this at zero or above, because Gson can still write a
     * negative value straight into the field.
     */
    private int credits;
    @SerializedName("daily_coins_login_bonus")
    private int dailyCoinsLoginBonus;
    /**
     * Returned by both getDefaultRichPackage and getSubscription.
     */
    @TypeConverters
    private CreditProduct default_rich_package;
    @SerializedName("delete_all_labels")
    private boolean deleteAllTags;
    private String device_id;
    @SerializedName("dietary_preference")
    @TypeConverters
    private UserProfileProperty dietaryPreference;
    /**
     * Filtered by screen in getDiscountsByScreen and searched for a random_reward entry by
     * getRandomReward; addRandomReward only appends when no such entry is present yet.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<DiscountReward> discounts;
    @SerializedName("drink")
    @TypeConverters
    private UserProfileProperty drink;
    @SerializedName("education")
    private String education;
    @SerializedName("education_degree")
    @TypeConverters
    private UserProfileProperty educationDegree;
    private String email;
    @SerializedName("encounter_personality_enabled")
    private boolean encounterPersonalityEnabled;
    @SerializedName("encounter_zodiac_enabled")
    private boolean encounterZodiacEnabled;
    @SerializedName("ethnicities")
    @TypeConverters
    private ArrayList<String> ethnicities;
    @SerializedName("ethnicities_info")
    @TypeConverters
    private ArrayList<UserProfileProperty> ethnicitiesInfo;
    @SerializedName("exercise")
    @TypeConverters
    private UserProfileProperty exercise;
    @SerializedName("favorite_pets")
    @TypeConverters
    private ArrayList<UserProfileProperty> favoritePets;
    @SerializedName("feed_ignore_limited_countries")
    private boolean feedIgnoreLimitedCountries;
    private boolean feed_search_hidden;
    /**
     * Created on demand by getFlagIds and addFlagId; addFlagId never adds an id already present.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<Integer> flagIds;
    @SerializedName("gender")
    private String gender;
    @SerializedName("gender_info")
    private UserProfileProperty genderInfo;
    public String google_user_id;
    @SerializedName("have_children")
    @TypeConverters
    private UserProfileProperty haveChildren;
    /**
     * Three heights kept side by side; nothing in this class converts between them, so setting one
     * leaves the other two as they were.
     */
    @SerializedName("height")
    private float height;
    @SerializedName("height_cm")
    private float heightCm;
    @SerializedName("height_inches")
    private float heightInches;
    @SerializedName("i_am_here_for")
    @TypeConverters
    private ArrayList<UserProfileProperty> iAmHereFor;
    @SerializedName("icebreaker_suggestions")
    @TypeConverters
    ArrayList<String> icebreakerSuggestions;
    /**
     * Room's primary key, so two User objects with the same id map to the same row.
     */
    @PrimaryKey
    private int id;
    private int inbox_user_id;
    @SerializedName("interested_ins")
    @TypeConverters
    private ArrayList<UserProfileProperty> interests;
    /**
     * Boxed so it can hold null as well as true and false; isInviteFriendBonusClaimed hands that
     * null back as is, and unboxing it into a boolean would throw.
     */
    private Boolean invite_friend_bonus_claimed;
    @ColumnInfo
    @TypeConverters
    private int[] label_ids;
    @SerializedName("language_preference")
    private String languagePreference;
    @SerializedName("ispeak_languages")
    @ColumnInfo
    @TypeConverters
    private ArrayList<String> languagesIKnow;
    @SerializedName("lifetime_power_account")
    private boolean lifetimePowerAccount;
    private String location;
    @SerializedName("looking_for")
    private String lookingFor;
    @SerializedName("looking_for_info")
    private UserProfileProperty lookingForInfo;
    @ColumnInfo
    @TypeConverters
    private ArrayList<String> looking_for_countries;
    /**
     * The boxed search filters can be null, which setters and getters pass through unchanged.
     */
    private Integer looking_for_distance;
    private Integer looking_for_max_age;
    private Integer looking_for_min_age;
    private Boolean looking_globally;
    @SerializedName("love_languages")
    @TypeConverters
    private ArrayList<UserProfileProperty> loveLanguages;
    private String main_auth_token;
    private String main_device_id;
    @SerializedName("marital_status")
    @TypeConverters
    private UserProfileProperty maritalStatus;
    /**
     * Created on demand by addMatchId, which keeps it free of duplicates; isMatched and hasMatchId
     * answer false while it is null.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<Integer> matchIds;
    @SerializedName("my_fans_count")
    private int myFansCount;
    private String name;
    @SerializedName("next_survey_rewardable_time_utc")
    private String nextSurveyRewardableTimeUtc;
    @SerializedName("next_video_rewardable_time_utc")
    private String nextVideoRewardableTimeUtc;
    private String next_power_account_renewable_time_utc;
    @SerializedName("paid_amount")
    private String paidAmount;
    @SerializedName("personality_type")
    @TypeConverters
    private UserProfileProperty personalityType;
    @SerializedName("photo_setting")
    @ColumnInfo
    @TypeConverters
    private PhotoSetting photoSetting;
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserPhoto> photos;
    /**
     * Parsed by isPowerAccountExpired with an offset pattern without milliseconds; a value that
     * does not parse counts as expired.
     */
    private String power_account_active_until;
    @SerializedName("prevent_uploading_media_until")
    private String preventUploadingMediaUntil;
    /**
     * Matched against photo ids by findPrimaryPhoto; when no photo carries this id there is no
     * primary photo.
     */
    private int primary_photo_id;
    /**
     * Matched against video ids by findPrimaryVideo; a match makes the video win over any photo in
     * getMediaUrl and getSmallMediaUrl.
     */
    private int primary_video_id;
    @SerializedName("occupation")
    private String profession;
    @SerializedName("questions_and_answers")
    @TypeConverters
    private ArrayList<UserQuestionAnswer> questionsAndAnswers;
    private String religion;
    @SerializedName("number_of_remaining_fans_to_unlock_today")
    private int remainingFansToUnlockToday;
    @SerializedName("number_of_remaining_charm_by_watching_ads_today")
    private int remainingSayHiToSendToday;
    @SerializedName("number_of_remaining_who_viewed_me_to_unlock_today")
    private int remainingViewedMeToUnlockToday;
    /**
     * Read through getReminedUserIds and getRemindedUserIds and written through setReminedUserIds
     * and setRemindedUserIds, all on this one field.
     */
    @TypeConverters
    private int[] remined_user_ids;
    @SerializedName("campaign")
    @ColumnInfo
    @TypeConverters
    private SaleEventCampaign saleEventCampaign;
    @SerializedName("sample_photo_url")
    private String samplePhotoUrl;
    /**
     * Per-user counts keyed by the other user's id; created on demand by getSayHiCount and
     * addSayHiCount and never removed from.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayMap<Integer, Integer> sayHiCountMap;
    @SerializedName("screen_view_tracking")
    @ColumnInfo
    @TypeConverters
    private ScreenViewTracking screenViewTracking;
    @SerializedName("sleeping_habit")
    @TypeConverters
    private UserProfileProperty sleepingHabit;
    @SerializedName("smoke")
    @TypeConverters
    private UserProfileProperty smoke;
    @SerializedName("labels")
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserTag> tags;
    @SerializedName("test_mode_enabled")
    private boolean testModeEnabled;
    @SerializedName("units_of_height")
    private String unitsOfHeight;
    @SerializedName("unlocked_fans_payment_type")
    private String unlockedFansPaymentType;
    /**
     * Parsed by isUnlockedFans with a pattern that includes milliseconds, unlike
     * power_account_active_until.
     */
    @SerializedName("unlocked_fans_until")
    private String unlockedFansUntil;
    private int unread_charms_count;
    private Boolean upload_video_bonus_claimed;
    @ColumnInfo
    @TypeConverters
    private UserSetting user_setting;
    /**
     * Compared case-insensitively, so a null status is neither banned nor scammed.
     */
    private String user_status;
    @SerializedName("verification_result")
    @ColumnInfo
    @TypeConverters
    private VerificationResult verificationResult;
    /**
     * Also exposed as isPhotoVerified.
     */
    @SerializedName("is_verified")
    private boolean verified;
    @ColumnInfo
    @TypeConverters
    private ArrayList<UserVideo> videos;
    @SerializedName("want_children")
    @TypeConverters
    private UserProfileProperty wantChildren;
    @SerializedName("warning_info")
    @ColumnInfo
    @TypeConverters
    private WarningInfo warningInfo;
    @SerializedName("who_viewed_me_count")
    private int whoViewedMeCount;
    /**
     * Zero until set, and getUserAgeRange subtracts it from the current year without checking.
     */
    private int year_of_birth;
    @SerializedName("zodiac")
    @TypeConverters
    private UserProfileProperty zodiac;
    /**
     * These flags start true. Gson builds the object through the implicit no-argument constructor,
     * so a key missing from the JSON leaves the field true rather than false.
     */
    @SerializedName("load_campaign")
    private boolean loadSaleEventCampaign = true;
    @SerializedName("load_my_fans_count")
    private boolean loadMyFansCount = true;
    @SerializedName("load_who_viewed_me_count")
    private boolean loadWhoViewedMeCount = true;
    @SerializedName("support_on_off_unlocked_fans_by_coin")
    private boolean supportOnOffUnlockFansByCoin = true;
    @SerializedName("support_random_sample_photo")
    private boolean supportRandomSamplePhoto = true;
    /**
     * Credentials of the user's inbox (chat) account.
     */
    @SerializedName("inbox_token")
    private String inboxToken;
    @SerializedName("inbox_secret")
    private String inboxSecret;
    private String region;
    /**
     * Ids of the users this user follows; kept on this device only.
     */
    @ColumnInfo
    @TypeConverters
    @SerializedName("following_ids")
    private ArrayList<Integer> followingIds;

    // region Internal method business
    private UserPhoto findPrimaryPhoto() {
        // Copying the field into a local keeps the loop on one list even if setPhotos swaps the
        // field meanwhile; null entries are skipped, and the first photo whose id equals
        // primary_photo_id wins.
        ArrayList<UserPhoto> photos = this.photos;
        if (photos != null) {
            for (UserPhoto photo : photos) {
                if (photo != null && photo.getId() == primary_photo_id)
                    return photo;
            }
        }
        // Null when there are no photos or none has the primary id; callers then fall back to an
        // empty string.
        return null;
    }

    private UserVideo findPrimaryVideo() {
        // Same scan as findPrimaryPhoto, over videos and primary_video_id.
        ArrayList<UserVideo> videos = this.videos;
        if (videos != null) {
            for (UserVideo video : videos) {
                if (video != null && video.getId() == primary_video_id)
                    return video;
            }
        }
        return null;
    }
    // endregion

    public UserProfileProperty getDietaryPreference() {
        return dietaryPreference;
    }

    public int getPrimaryPhotoId() {
        return primary_photo_id;
    }

    public boolean isLoadWhoViewedMeCount() {
        return loadWhoViewedMeCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setReminedUserIds(int[] remined_user_ids) {
        this.remined_user_ids = remined_user_ids;
    }

    public List getDiscountsByScreen(String screen) {
        // Always returns a new list, never null, so an empty or missing discounts field or a null
        // screen gives an empty list.
        List discountRewards = new ArrayList<>();
        if (!TwineUtils.isEmpty(discounts)) {
            for (DiscountReward reward : discounts) {
                // Putting screen first in the comparison keeps a reward with a null screen from
                // ever matching.
                if (screen != null && screen.equals(reward.getScreen())) {
                    discountRewards.add(reward);
                }
            }
        }
        return discountRewards;
    }

    public int getPrimaryVideoId() {
        return primary_video_id;
    }

    public boolean isMatched(int matchId) {
        // The int is boxed for contains, which compares by value, so an id added by addMatchId is
        // found again here.
        ArrayList<Integer> matchIds = this.matchIds;
        if (matchIds != null) {
            return matchIds.contains(matchId);
        }
        return false;
    }

    public void setGenderInfo(UserProfileProperty profileProperty) {
        genderInfo = profileProperty;
    }

    public void setSaleEventCampaign(SaleEventCampaign campaign) {
        this.saleEventCampaign = campaign;
    }

    public ArrayList<DiscountReward> getDiscounts() {
        return discounts;
    }

    public String getProfession() {
        return profession;
    }

    public boolean isPowerAccountExpired() {
        // A lifetime account short-circuits before any date is read, so it is never expired,
        // whatever the active-until value holds.
        if (lifetimePowerAccount) {
            return false;
        }
        String power_account_active_until = this.power_account_active_until;
        if (power_account_active_until != null) {
            // A parse failure gives null here and drops through to the final true.
            Date activeUntil = DateTimeUtil.parseDate(power_account_active_until, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            if (activeUntil != null) {
                Date now = new Date();
                // Expired only when the end time lies strictly before now; an end time exactly
                // equal to now still counts as active, as does any later one.
                return !activeUntil.after(now) && !activeUntil.equals(now);
            }
        }
        // Reached when no end time is stored or it could not be parsed; both cases count as
        // expired.
        return true;
    }

    public void setGoogleUserId(String google_user_id) {
        this.google_user_id = google_user_id;
    }

    public void setSamplePhotoUrl(String samplePhotoUrl) {
        this.samplePhotoUrl = samplePhotoUrl;
    }

    public UserProfileProperty getDrink() {
        return drink;
    }

    public ArrayList<UserQuestionAnswer> getQuestionsAndAnswers() {
        return questionsAndAnswers;
    }

    public boolean isSurveyRewardAvailable() {
        // No survey config means no survey reward at all, whatever the timestamp says.
        if (UserDataManager.INSTANCE.getSurveyConfig() != null) {
            // An empty or null next-rewardable time means there is no waiting period left.
            if (TextUtils.isEmpty(getNextSurveyRewardableTimeUtc())) {
                return true;
            } else {
                try {
                    Date dateNextRunSurvey = TwineDateTimeUtil.parseUtcDate(getNextSurveyRewardableTimeUtc());
                    // A timestamp that parses to null also counts as available rather than
                    // blocking the reward.
                    if (dateNextRunSurvey == null) {
                        return true;
                    }
                    Date dateNow = new Date();
                    // A difference of zero or less means the next rewardable time is now or past;
                    // for example, a time 5000 ms ago gives -5000 and so true.
                    return (dateNextRunSurvey.getTime() - dateNow.getTime()) <= 0;
                } catch (Exception e) {
                    // An exception is only logged; control then falls to the final false, so a
                    // failure hides the reward.
                    Log.d(e);
                }
            }
        }

        return false;
    }

    public void setHaveChildren(UserProfileProperty haveChildren) {
        this.haveChildren = haveChildren;
    }

    public void setSayHiCountMap(ArrayMap sayHiCountMap) {
        this.sayHiCountMap = sayHiCountMap;
    }

    // Counts the free credit options: the base one, plus video and survey rewards when available.
    public int getFreeCreditsRewardCount() {
        ChannelSettings channelSettings = this.channel_setting;
        // Without channel settings or free-credit rules no option is offered and the result is 0.
        if (channelSettings != null && channelSettings.getFreeCreditsRules() != null) {
            CreditRule rule;
            // Female users looking for male or both get the female rule; everyone else gets the
            // default rule.
            if (isFemaleLookingForMale()) {
                rule = this.channel_setting.getFreeCreditsRules().getFemaleRule();
            } else {
                rule = this.channel_setting.getFreeCreditsRules().getDefaultRule();
            }
            // Options appear only strictly below the threshold: with a threshold of 10, credits of
            // 9 qualify and credits of 10 give 0.
            if (credits < rule.getCreditThreshold()) {
                int rewardCount;
                if (rule.getVideoReward() != null && isVideoRewardAvailable()) {
                    // Two when the rule defines a video reward and one can be watched now;
                    // otherwise only the base option counts.
                    rewardCount = 2;
                } else {
                    rewardCount = 1;
                }

                if (rule.getSurveyReward() != null && isSurveyRewardAvailable()) {
                    // The survey adds one more, so credits of 4 against a threshold of 10 with
                    // both rewards available gives 3.
                    rewardCount++;
                }

                return rewardCount;
            }
        }

        return 0;
    }

    public DiscountReward getRandomReward() {
        // Returns the first discount whose type is random_reward, or null when the list is null,
        // empty or has none.
        if (!TwineUtils.isEmpty(discounts)) {
            for (DiscountReward reward : discounts) {
                if ("random_reward".equals(reward.getType())) {
                    return reward;
                }
            }
        }
        return null;
    }

    public boolean isVideoRewardAvailable() {
        // Video rewards are offered only while the configured reward coin amount is above zero.
        if (UserDataManager.INSTANCE.getRewardCoins() > 0) {
            if (TextUtils.isEmpty(getNextVideoRewardableTimeUtc())) {
                return true;
            } else {
                try {
                    // Same timing rule as the survey reward: empty or unparseable means available,
                    // and a past or present time means available.
                    Date dateNextRunVideo = TwineDateTimeUtil.parseUtcDate(getNextVideoRewardableTimeUtc());
                    if (dateNextRunVideo == null) {
                        return true;
                    }
                    Date dateNow = new Date();
                    return (dateNextRunVideo.getTime() - dateNow.getTime()) <= 0;
                } catch (Exception e) {
                    // A thrown exception is logged and ends in false, hiding the reward.
                    Log.d(e);
                }
            }
        }

        return false;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setScreenViewTracking(ScreenViewTracking screenViewTracking) {
        this.screenViewTracking = screenViewTracking;
    }

    public String getEducation() {
        return education;
    }

    public String getReligion() {
        return religion;
    }

    public boolean isScammed() {
        // The constant goes first, so a null user_status gives false.
        return USER_SCAMMED_STATUS.equalsIgnoreCase(user_status);
    }

    public void setHeightCm(float heightCm) {
        this.heightCm = heightCm;
    }

    public void setSleepingHabit(UserProfileProperty sleepingHabit) {
        this.sleepingHabit = sleepingHabit;
    }

    public UserProfileProperty getEducationDegree() {
        return educationDegree;
    }

    public int getRemainingFansToUnlockToday() {
        return remainingFansToUnlockToday;
    }

    public boolean isSupportDisplayCountryInfo() {
        // Each isSupport… method below passes the flag through from the channel settings and gives
        // false when they are missing.
        ChannelSettings channelSettings = this.channel_setting;
        if (channelSettings != null) {
            return channelSettings.isSupportDisplayCountryInfo();
        }
        return false;
    }

    public void setHeightInches(float heightInches) {
        this.heightInches = heightInches;
    }

    public void setSmoke(UserProfileProperty smoke) {
        this.smoke = smoke;
    }

    public String getEmail() {
        return email;
    }

    public int getRemainingSayHiToSendToday() {
        return remainingSayHiToSendToday;
    }

    public boolean isAvailableForPowerAccountOnly() {
        // True only when available_for equals power_account_only, ignoring case; a null setting or
        // value gives false.
        ChannelSettings channelSettings = this.channel_setting;
        return channelSettings != null && channelSettings.getAvailableFor() != null
                && channelSettings.getAvailableFor().equalsIgnoreCase("power_account_only");
    }

    /**
     * These setters take raw lists, so element types are not checked when storing; a wrong element
     * shows up only when it is read back as the typed element.
     */
    public void setIAmHereFor(ArrayList iAmHereFor) {
        this.iAmHereFor = iAmHereFor;
    }

    public void setSupportOnOffUnlockFansByCoin(boolean supportOnOffUnlockFansByCoin) {
        this.supportOnOffUnlockFansByCoin = supportOnOffUnlockFansByCoin;
    }

    public ArrayList<String> getEthnicities() {
        return ethnicities;
    }

    public int getRemainingViewedMeToUnlockToday() {
        return remainingViewedMeToUnlockToday;
    }

    public boolean isSupportOnOffUnlockFansByCoin() {
        return supportOnOffUnlockFansByCoin;
    }

    public void setIcebreakerSuggestions(ArrayList icebreakerSuggestions) {
        this.icebreakerSuggestions = icebreakerSuggestions;
    }

    public void setSupportRandomSamplePhoto(boolean supportRandomSamplePhoto) {
        this.supportRandomSamplePhoto = supportRandomSamplePhoto;
    }

    public ArrayList<UserProfileProperty> getEthnicitiesInfo() {
        return ethnicitiesInfo;
    }

    public int[] getReminedUserIds() {
        return remined_user_ids;
    }

    public boolean isSupportRandomSamplePhoto() {
        return supportRandomSamplePhoto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public UserProfileProperty getExercise() {
        return exercise;
    }

    public SaleEventCampaign getSaleEventCampaign() {
        return saleEventCampaign;
    }

    public boolean isSupportFeedSuggestionHideProfile() {
        ChannelSettings channelSettings = this.channel_setting;
        if (channelSettings != null) {
            return channelSettings.isSupportFeedSuggestionHideProfile();
        }
        return false;
    }

    public void setInboxUserId(int inbox_user_id) {
        this.inbox_user_id = inbox_user_id;
    }

    public void setTestModeEnabled(boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
    }

    public ArrayList<UserProfileProperty> getFavoritePets() {
        return favoritePets;
    }

    public String getSamplePhotoUrl() {
        return samplePhotoUrl;
    }

    public boolean isSupportUseEmoji() {
        ChannelSettings channelSettings = this.channel_setting;
        if (channelSettings != null) {
            return channelSettings.isSupportUseEmoji();
        }
        return false;
    }

    public void setInterests(ArrayList interests) {
        this.interests = interests;
    }

    public void setUnitsOfHeight(String unitsOfHeight) {
        this.unitsOfHeight = unitsOfHeight;
    }

    public ArrayList<Integer> getFlagIds() {
        // The new list is stored in the field before it is returned, so ids the caller adds to it
        // persist on this user.
        if (flagIds == null) {
            flagIds = new ArrayList<>();
        }
        return flagIds;
    }

    public int getSayHiCount(int remainingUserId) {
        // A null map is replaced by an empty one as a side effect, and 0 is returned, since no
        // user has counts yet.
        if (sayHiCountMap == null) {
            sayHiCountMap = new ArrayMap<>();
            return 0;
        } else {
            Integer number = sayHiCountMap.get(remainingUserId);
            // An id absent from the map, or mapped to null, reads as 0.
            return number != null ? number : 0;
        }
    }

    public boolean isUnlockedFansByCoin() {
        return UNLOCKED_FANS_TYPE_COIN.equalsIgnoreCase(unlockedFansPaymentType);
    }

    public void setInviteFriendBonusClaimed(Boolean invite_friend_bonus_claimed) {
        this.invite_friend_bonus_claimed = invite_friend_bonus_claimed;
    }

    public void setUnlockedFansPaymentType(String unlockedFansPaymentType) {
        this.unlockedFansPaymentType = unlockedFansPaymentType;
    }

    public String getGender() {
        return gender;
    }

    public ArrayMap<Integer, Integer> getSayHiCountMap() {
        return sayHiCountMap;
    }

    public boolean isEnabled() {
        // Always true; no field affects it.
        return true;
    }

    public void setLabelIds(int[] labelIds) {
        this.label_ids = labelIds;
    }

    public void setUnlockedFansUntil(String unlockedFansUntil) {
        this.unlockedFansUntil = unlockedFansUntil;
    }

    public UserProfileProperty getGenderInfo() {
        return genderInfo;
    }

    public ScreenViewTracking getScreenViewTracking() {
        return screenViewTracking;
    }

    public boolean isSupportFeedSearchByDistance() {
        ChannelSettings channelSettings = this.channel_setting;
        if (channelSettings != null) {
            return channelSettings.isSupportFeedSearchByDistance();
        }
        return false;
    }

    public void setLanguagePreference(String language) {
        this.languagePreference = language;
    }

    public void setUnreadCharmsCount(int unread_count) {
        this.unread_charms_count = unread_count;
    }

    public String getGoogleUserId() {
        return google_user_id;
    }

    public UserProfileProperty getSleepingHabit() {
        return sleepingHabit;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public void setLanguagesIKnow(ArrayList languagesIKnow) {
        this.languagesIKnow = languagesIKnow;
    }

    public void setUploadVideoBonusClaimed(Boolean upload_video_bonus_claimed) {
        this.upload_video_bonus_claimed = upload_video_bonus_claimed;
    }

    public UserProfileProperty getHaveChildren() {
        return haveChildren;
    }

    // Prefers the local file, then the smallest available remote url.
    public String getSmallMediaUrl() {
        // A primary video takes precedence over any photo: its local file when one exists on disk,
        // otherwise its remote url, even when that url is empty.
        UserVideo video = findPrimaryVideo();
        if (video != null) {
            if (!TextUtils.isEmpty(video.getLocalPath()) && new File(video.getLocalPath()).exists()) {
                return video.getLocalPath();
            }
            return video.getUrl();
        }
        UserPhoto photo = findPrimaryPhoto();
        if (photo != null) {
            // For the photo the order is the local file on disk, then small, medium and large
            // urls; an empty string comes back when none is set.
            if (!TextUtils.isEmpty(photo.getLocalPath()) && new File(photo.getLocalPath()).exists()) {
                return photo.getLocalPath();
            }
            if (!TextUtils.isEmpty(photo.getSmallUrl())) {
                return photo.getSmallUrl();
            }
            if (!TextUtils.isEmpty(photo.getMediumUrl())) {
                return photo.getMediumUrl();
            }
            if (!TextUtils.isEmpty(photo.getLargeUrl())) {
                return photo.getLargeUrl();
            }
        }
        return "";
    }

    public boolean isUnlockedFans() {
        // An empty or null end time means fans are not unlocked.
        if (TextUtils.isEmpty(unlockedFansUntil)) {
            return false;
        }
        Date unlockedUntil = DateTimeUtil.parseDate(unlockedFansUntil, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Unlocked only while now lies strictly before the end time; a value that does not parse
        // gives false.
        return unlockedUntil != null && new Date().before(unlockedUntil);
    }

    public void setLifetimePowerAccount(boolean lifetimePowerAccount) {
        this.lifetimePowerAccount = lifetimePowerAccount;
    }

    public void setUserSetting(UserSetting user_setting) {
        this.user_setting = user_setting;
    }

    public float getHeight() {
        return height;
    }

    public UserProfileProperty getSmoke() {
        return smoke;
    }

    public Boolean isUploadVideoBonusClaimed() {
        return upload_video_bonus_claimed;
    }

    public void setLoadMyFansCount(boolean loadMyFansCount) {
        this.loadMyFansCount = loadMyFansCount;
    }

    public void setUserStatus(String userStatus) {
        this.user_status = userStatus;
    }

    public float getHeightCm() {
        return heightCm;
    }

    public ArrayList<UserTag> getTags() {
        return tags;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setLoadSaleEventCampaign(boolean loadSaleEventCampaign) {
        this.loadSaleEventCampaign = loadSaleEventCampaign;
    }

    public void setVerificationResult(VerificationResult verificationResult) {
        this.verificationResult = verificationResult;
    }

    public float getHeightInches() {
        return heightInches;
    }

    public String getUnitsOfHeight() {
        return unitsOfHeight;
    }

    public void addSayHiCount(int remainingUserId, int sayHiCount) {
        // The map is created on first use, so adding never needs a prior getSayHiCount call.
        if (sayHiCountMap == null) sayHiCountMap = new ArrayMap<>();
        if (sayHiCountMap.containsKey(remainingUserId)) {
            Integer numberSendRemainingUser = sayHiCountMap.get(remainingUserId);
            // Adds to the stored count: a stored 2 plus a sayHiCount of 3 becomes 5; a stored null
            // is replaced by sayHiCount alone.
            sayHiCountMap.put(remainingUserId, numberSendRemainingUser != null ? sayHiCount + numberSendRemainingUser : sayHiCount);
        } else {
            sayHiCountMap.put(remainingUserId, sayHiCount);
        }
    }

    public void setLoadWhoViewedMeCount(boolean loadWhoViewedMeCount) {
        this.loadWhoViewedMeCount = loadWhoViewedMeCount;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public ArrayList<UserProfileProperty> getIAmHereFor() {
        return iAmHereFor;
    }

    public String getUnlockedFansPaymentType() {
        return unlockedFansPaymentType;
    }

    public void setAbGroup(String abGroup) {
        this.abGroup = abGroup;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setVideos(ArrayList videos) {
        this.videos = videos;
    }

    public ArrayList<String> getIcebreakerSuggestions() {
        return icebreakerSuggestions;
    }

    public String getUnlockedFansUntil() {
        return unlockedFansUntil;
    }

    public void setAbTest(ABTest abTest) {
        this.ab_test = abTest;
    }

    public void setLookingFor(String lookingFor) {
        this.lookingFor = lookingFor;
    }

    public void setWantChildren(UserProfileProperty wantChildren) {
        this.wantChildren = wantChildren;
    }

    public void setWarningInfo(WarningInfo warningInfo) {
        this.warningInfo = warningInfo;
    }

    public int getId() {
        return id;
    }

    public int getUnreadCharmsCount() {
        return unread_charms_count;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setLookingForInfo(UserProfileProperty value) {
        lookingForInfo = value;
    }

    public int getInboxUserId() {
        return inbox_user_id;
    }

    public String getUserAgeRange() {
        // The age uses only years: someone born 30 years before the current year counts as 30
        // whether or not their birthday has passed, giving 25-34.
        int age = DateTimeUtil.getCurrentYear() - year_of_birth;

        // Every age up to 24 lands here, including ages under 18 and negative ones from a future
        // birth year.
        if (age <= 24) {
            return "18-24";
        } else if (age >= 25 && age <= 34) {
            return "25-34";
        } else if (age >= 35 && age <= 44) {
            return "35-44";
        } else if (age >= 45 && age <= 54) {
            return "45-54";
        } else if (age >= 55 && age <= 64) {
            return "55-64";
        } else {
            // Anything above 64, including the large age that an unset year_of_birth of 0
            // produces.
            return "65+";
        }
    }

    public void setAboutMeSuggestions(ArrayList aboutMeSuggestions) {
        this.aboutMeSuggestions = aboutMeSuggestions;
    }

    public void setLookingForCountries(ArrayList<String> looking_for_countries) {
        this.looking_for_countries = looking_for_countries;
    }

    public void setWhoViewedMeCount(int whoViewed) {
        this.whoViewedMeCount = whoViewed;
    }

    public ArrayList<UserProfileProperty> getInterests() {
        return interests;
    }

    public UserSetting getUserSetting() {
        return user_setting;
    }

    public void setAuthToken(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setLookingForDistance(Integer looking_for_distance) {
        this.looking_for_distance = looking_for_distance;
    }

    public void setYearOfBirth(int year) {
        this.year_of_birth = year;
    }

    public int[] getLabelIds() {
        return label_ids;
    }

    public String getUserStatus() {
        return user_status;
    }

    public void setBlockedUserIds(int[] blocked_user_ids) {
        this.blocked_user_ids = blocked_user_ids;
    }

    public void setLookingForMaxAge(Integer looking_for_max_age) {
        this.looking_for_max_age = looking_for_max_age;
    }

    public void setZodiac(UserProfileProperty zodiac) {
        this.zodiac = zodiac;
    }

    public void addFlagId(int flagId) {
        // The list is created on first use, and an id already present is not added twice, so
        // repeated flagging is harmless.
        if (flagIds == null) {
            flagIds = new ArrayList<>();
        }
        if (!flagIds.contains(flagId)) {
            flagIds.add(flagId);
        }
    }

    public String getLanguagePreference() {
        return languagePreference;
    }

    public VerificationResult getVerificationResult() {
        return verificationResult;
    }

    public void setBodyType(UserProfileProperty bodyType) {
        this.bodyType = bodyType;
    }

    public void setLookingForMinAge(Integer looking_for_min_age) {
        this.looking_for_min_age = looking_for_min_age;
    }

    public void decreaseSayHiCount(int remainingUserId) {
        // A user missing from the map, or a map that was never created, is left alone; no entry is
        // created.
        if (sayHiCountMap != null && sayHiCountMap.containsKey(remainingUserId)) {
            Integer number = sayHiCountMap.get(remainingUserId);
            // Counts only go down to zero: a stored 1 becomes 0, and a stored 0 stays 0.
            if (number != null && number > 0) {
                sayHiCountMap.put(remainingUserId, number - 1);
            }
        }
    }

    public void addMatchId(int matchId) {
        // Created on first use; the contains check keeps each match id once, so calling twice with
        // 7 leaves a single 7.
        if (matchIds == null) {
            matchIds = new ArrayList<>();
        }
        if (!matchIds.contains(matchId)) {
            matchIds.add(matchId);
        }
    }

    public ArrayList<String> getLanguagesIKnow() {
        return languagesIKnow;
    }

    public ArrayList<UserVideo> getVideos() {
        return videos;
    }

    public void setBranchioUrl(String branchio_url) {
        this.branchio_url = branchio_url;
    }

    public void setLookingGlobally(Boolean looking_globally) {
        this.looking_globally = looking_globally;
    }

    public void addRandomReward(DiscountReward reward) {
        // Only random_reward entries are accepted, and only while getRandomReward finds none, so a
        // second reward of that type is ignored rather than replacing the first.
        if (reward != null && "random_reward".equals(reward.getType())) {
            if (getRandomReward() == null) {
                if (discounts == null) {
                    discounts = new ArrayList<>();
                }
                discounts.add(reward);
            }
        }
    }

    public String getLocation() {
        return location;
    }

    public UserProfileProperty getWantChildren() {
        return wantChildren;
    }

    public void setCanLogout(boolean can_logout) {
        this.can_logout = can_logout;
    }

    public void setLoveLanguages(ArrayList loveLanguages) {
        this.loveLanguages = loveLanguages;
    }

    public boolean canSendSayHi() {
        // True only while the daily remaining count is positive; zero or a negative value both
        // block sending.
        return remainingSayHiToSendToday > 0;
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public WarningInfo getWarningInfo() {
        return warningInfo;
    }

    public void setChannelSetting(ChannelSettings channelSettings) {
        this.channel_setting = channelSettings;
    }

    public void setMainAuthToken(String main_auth_token) {
        this.main_auth_token = main_auth_token;
    }

    public boolean canUnlockFans() {
        // Same positive-count test, on the fans left to unlock today.
        return remainingFansToUnlockToday > 0;
    }

    public UserProfileProperty getLookingForInfo() {
        return lookingForInfo;
    }

    public ArrayList<String> getWelcomeMessages() {
        // Null rather than an empty list when channel settings are missing.
        ChannelSettings channelSettings = this.channel_setting;
        if (channelSettings != null) {
            return channelSettings.getWelcomeMessages();
        }
        return null;
    }

    public void setCountryCode(String countryCode) {
        // Upper-cased with the root locale so the result does not depend on the device language;
        // for example us becomes US. Null is stored as null.
        country_code = countryCode != null ? countryCode.toUpperCase(Locale.ROOT) : countryCode;
    }

    public void setMainDeviceId(String main_device_id) {
        this.main_device_id = main_device_id;
    }

    public boolean canUnlockViewedMe() {
        // Same positive-count test, on the viewers left to unlock today.
        return remainingViewedMeToUnlockToday > 0;
    }

    public ArrayList<String> getLookingForCountries() {
        return looking_for_countries;
    }

    public int getWhoViewedMeCount() {
        return whoViewedMeCount;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setMaritalStatus(UserProfileProperty maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public Integer getLookingForDistance() {
        return looking_for_distance;
    }

    public int getYearOfBirth() {
        return year_of_birth;
    }

    public void setCredits(int credits) {
        // Negative input is stored as zero, so setCredits(-3) leaves credits at 0.
        if (credits < 0)
            this.credits = 0;
        else
            this.credits = credits;
    }

    public void setMatchIds(ArrayList matchIds) {
        this.matchIds = matchIds;
    }

    public String getName() {
        return name;
    }

    public Integer getLookingForMaxAge() {
        return looking_for_max_age;
    }

    public UserProfileProperty getZodiac() {
        return zodiac;
    }

    public void setDailyCoinsLoginBonus(int value) {
        this.dailyCoinsLoginBonus = value;
    }

    public void setMyFansCount(int fansCount) {
        this.myFansCount = fansCount;
    }

    public Integer getLookingForMinAge() {
        return looking_for_min_age;
    }

    public boolean hasApprovedMedia() {
        // True when any photo or any video carries the approved status.
        return hasApprovedPhoto() || hasApprovedVideo();
    }

    public void setDefaultRichPackage(CreditProduct product) {
        this.default_rich_package = product;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbGroup() {
        return abGroup;
    }

    public Boolean getLookingGlobally() {
        return looking_globally;
    }

    public boolean hasApprovedPhoto() {
        // The status comparison ignores case, so APPROVED and approved both count; one approved
        // photo is enough.
        ArrayList<UserPhoto> photos = this.photos;
        if (photos != null) {
            for (UserPhoto photo : photos) {
                if ("approved".equalsIgnoreCase(photo.getStatus())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setDeleteAllTags(boolean deleteTags) {
        this.deleteAllTags = deleteTags;
    }

    public void setNextSurveyRewardableTimeUtc(String nextSurveyRewardableTimeUtc) {
        this.nextSurveyRewardableTimeUtc = nextSurveyRewardableTimeUtc;
    }

    public ABTest getAbTest() {
        return ab_test;
    }

    public ArrayList<UserProfileProperty> getLoveLanguages() {
        return loveLanguages;
    }

    public boolean hasRandomReward() {
        return getRandomReward() != null;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public void setNextVideoRewardableTimeUtc(String nextVideoRewardableTimeUtc) {
        this.nextVideoRewardableTimeUtc = nextVideoRewardableTimeUtc;
    }

    public String getMainAuthToken() {
        return main_auth_token;
    }

    public boolean hasApprovedVideo() {
        // Same check over videos, again stopping at the first approved one.
        ArrayList<UserVideo> videos = this.videos;
        if (videos != null) {
            for (UserVideo video : videos) {
                if ("approved".equalsIgnoreCase(video.getStatus())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setDietaryPreference(UserProfileProperty dietaryPreference) {
        this.dietaryPreference = dietaryPreference;
    }

    public void setNextPowerAccountRenewableTimeUtc(String next_power_account_renewable_time_utc) {
        this.next_power_account_renewable_time_utc = next_power_account_renewable_time_utc;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getMainDeviceId() {
        return main_device_id;
    }

    public boolean isBanned() {
        // Case-insensitive, and false for a null status.
        return USER_BANNED_STATUS.equalsIgnoreCase(user_status);
    }

    public void setDiscounts(ArrayList discounts) {
        this.discounts = discounts;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public ArrayList<String> getAboutMeSuggestions() {
        return aboutMeSuggestions;
    }

    public UserProfileProperty getMaritalStatus() {
        return maritalStatus;
    }

    public boolean isDeleteAllTags() {
        return deleteAllTags;
    }

    public void setDrink(UserProfileProperty drink) {
        this.drink = drink;
    }

    public void setPersonalityType(UserProfileProperty personalityType) {
        this.personalityType = personalityType;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public ArrayList<Integer> getMatchIds() {
        return matchIds;
    }

    public boolean isChannelFeatureAvailable() {
        ChannelSettings channelSettings = this.channel_setting;
        // available_for must be set. all_users opens the feature to everyone, while
        // power_account_only opens it only for a user with an active power account. Any other
        // value, or an expired account on a power-account-only channel, gives false.
        return channelSettings != null && channelSettings.getAvailableFor() != null
                && (this.channel_setting.getAvailableFor().equalsIgnoreCase("all_users")
                || (!isPowerAccountExpired() && isAvailableForPowerAccountOnly()));
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setPhotoSetting(PhotoSetting photoSetting) {
        this.photoSetting = photoSetting;
    }

    public int[] getBlockedUserIds() {
        return blocked_user_ids;
    }

    // Prefers the local file, then the larger available remote url.
    public String getMediaUrl() {
        // Same precedence as getSmallMediaUrl: the video first, then the photo's local file.
        UserVideo video = findPrimaryVideo();
        if (video != null) {
            if (!TextUtils.isEmpty(video.getLocalPath()) && new File(video.getLocalPath()).exists()) {
                return video.getLocalPath();
            }
            return video.getUrl();
        }
        UserPhoto photo = findPrimaryPhoto();
        if (photo != null) {
            if (!TextUtils.isEmpty(photo.getLocalPath()) && new File(photo.getLocalPath()).exists()) {
                return photo.getLocalPath();
            }
            // For the remote photo urls, medium is tried before large and small comes last, the
            // opposite of getSmallMediaUrl's order.
            if (!TextUtils.isEmpty(photo.getMediumUrl())) {
                return photo.getMediumUrl();
            }
            if (!TextUtils.isEmpty(photo.getLargeUrl())) {
                return photo.getLargeUrl();
            }
            if (!TextUtils.isEmpty(photo.getSmallUrl())) {
                return photo.getSmallUrl();
            }
        }
        // An empty string, never null, when there is no primary media or none of its urls is set.
        return "";
    }

    public void setEducationDegree(UserProfileProperty educationDegree) {
        this.educationDegree = educationDegree;
    }

    public void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    public UserProfileProperty getBodyType() {
        return bodyType;
    }

    public int getMyFansCount() {
        return myFansCount;
    }

    public boolean isEncounterPersonalityEnabled() {
        return encounterPersonalityEnabled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPowerAccountActiveUntil(String power_account_active_until) {
        this.power_account_active_until = power_account_active_until;
    }

    public String getBranchioUrl() {
        return branchio_url;
    }

    public String getNextSurveyRewardableTimeUtc() {
        return nextSurveyRewardableTimeUtc;
    }

    public boolean isEncounterZodiacEnabled() {
        return encounterZodiacEnabled;
    }

    public void setEncounterPersonalityEnabled(boolean encounterPersonalityEnabled) {
        this.encounterPersonalityEnabled = encounterPersonalityEnabled;
    }

    public void setPreventUploadingMediaUntil(String preventUploadingMediaUntil) {
        this.preventUploadingMediaUntil = preventUploadingMediaUntil;
    }

    public boolean getCanLogout() {
        return can_logout;
    }

    public String getNextVideoRewardableTimeUtc() {
        return nextVideoRewardableTimeUtc;
    }

    public boolean isFeedIgnoreLimitedCountries() {
        return feedIgnoreLimitedCountries;
    }

    public void setEncounterZodiacEnabled(boolean encounterZodiacEnabled) {
        this.encounterZodiacEnabled = encounterZodiacEnabled;
    }

    public void setPrimaryPhotoId(int primary_photo_id) {
        this.primary_photo_id = primary_photo_id;
    }

    public ChannelSettings getChannelSetting() {
        return channel_setting;
    }

    public String getNextPowerAccountRenewableTimeUtc() {
        return next_power_account_renewable_time_utc;
    }

    public boolean isFeedSearchHidden() {
        return feed_search_hidden;
    }

    public void setEthnicities(ArrayList ethnicities) {
        this.ethnicities = ethnicities;
    }

    public void setPrimaryVideoId(int primary_video_id) {
        this.primary_video_id = primary_video_id;
    }

    public String getCountryCode() {
        return country_code;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public boolean isFemaleLookingForMale() {
        // Reads genderInfo and lookingForInfo without a null check, so both must be set before
        // calling. Female looking for male or both gives true, all compared ignoring case.
        return FEMALE.equalsIgnoreCase(genderInfo.getValue())
                && (MALE.equalsIgnoreCase(lookingForInfo.getValue()) || BOTH.equalsIgnoreCase(lookingForInfo.getValue()));
    }

    public void setEthnicitiesInfo(ArrayList info) {
        this.ethnicitiesInfo = info;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public UserProfileProperty getPersonalityType() {
        return personalityType;
    }

    public boolean isFlagged(int flagId) {
        // Unlike getFlagIds, this does not create the list; a null list simply gives false.
        ArrayList<Integer> flagIds = this.flagIds;
        if (flagIds != null) {
            return flagIds.contains(flagId);
        }
        return false;
    }

    public void setExercise(UserProfileProperty exercise) {
        this.exercise = exercise;
    }

    public void setQuestionsAndAnswers(ArrayList questionsAndAnswers) {
        this.questionsAndAnswers = questionsAndAnswers;
    }

    public int getCredits() {
        // Writes zero back into the field when it was negative, so a negative value from Gson is
        // corrected on the first read.
        if (credits < 0) {
            return credits = 0;
        } else {
            return credits;
        }
    }

    public PhotoSetting getPhotoSetting() {
        return photoSetting;
    }

    public Boolean isInviteFriendBonusClaimed() {
        return invite_friend_bonus_claimed;
    }

    public void setFavoritePets(ArrayList favoritePets) {
        this.favoritePets = favoritePets;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public int getDailyCoinsLoginBonus() {
        return dailyCoinsLoginBonus;
    }

    public ArrayList<UserPhoto> getPhotos() {
        return photos;
    }

    public boolean isLifetimePowerAccount() {
        return lifetimePowerAccount;
    }

    public void setFeedIgnoreLimitedCountries(boolean feedIgnoreLimitedCountries) {
        this.feedIgnoreLimitedCountries = feedIgnoreLimitedCountries;
    }

    public void setRemainingFansToUnlockToday(int remainingFansToUnlockToday) {
        this.remainingFansToUnlockToday = remainingFansToUnlockToday;
    }

    public CreditProduct getDefaultRichPackage() {
        return default_rich_package;
    }

    public String getPowerAccountActiveUntil() {
        return power_account_active_until;
    }

    public boolean isLoadMyFansCount() {
        return loadMyFansCount;
    }

    public void setFeedSearchHidden(boolean feed_search_hidden) {
        this.feed_search_hidden = feed_search_hidden;
    }

    public void setRemainingSayHiToSendToday(int remainingSayHiToSendToday) {
        this.remainingSayHiToSendToday = remainingSayHiToSendToday;
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getPreventUploadingMediaUntil() {
        return preventUploadingMediaUntil;
    }

    public boolean isLoadSaleEventCampaign() {
        return loadSaleEventCampaign;
    }

    public void setFlagIds(ArrayList flagIds) {
        this.flagIds = flagIds;
    }

    public void setRemainingViewedMeToUnlockToday(int remainingViewedMeToUnlockToday) {
        this.remainingViewedMeToUnlockToday = remainingViewedMeToUnlockToday;
    }

    /**
     * getChannelSetting, getChannelSettings, getSetting, getSettings, getAppSetting and
     * getAppSettings all return this one field, and setChannelSetting and setChannelSettings both
     * replace it.
     */
    public ChannelSettings getChannelSettings() {
        return channel_setting;
    }

    public void setChannelSettings(ChannelSettings channelSettings) {
        this.channel_setting = channelSettings;
    }

    /**
     * The channel settings, under the names the app's settings go by.
     */
    public ChannelSettings getSetting() {
        return channel_setting;
    }

    public ChannelSettings getSettings() {
        return channel_setting;
    }

    public ChannelSettings getAppSetting() {
        return channel_setting;
    }

    public ChannelSettings getAppSettings() {
        return channel_setting;
    }

    /**
     * The report, block or warning counts at which the user is warned, or null without settings.
     */
    public ArrayList<Integer> getChannelSettingsList() {
        // Null without channel settings; otherwise whatever list the settings hold for their
        // warning thresholds.
        return channel_setting != null ? channel_setting.getWarningThresholds() : null;
    }

    public ChannelSettings.AdSettings getAdSettings() {
        // Null without channel settings; otherwise the settings' own ad settings.
        return channel_setting != null ? channel_setting.getAdSettings() : null;
    }

    public boolean isFreeChatAdEnabled() {
        // False without channel settings.
        return channel_setting != null && channel_setting.isFreeChatAdEnabled();
    }

    public boolean isPowerAccountOnlyChannel() {
        // Same answer as isAvailableForPowerAccountOnly.
        return isAvailableForPowerAccountOnly();
    }

    /**
     * Users without an active power account see ads.
     */
    public boolean isAdEnabled() {
        // isAdEnabled and isFreeAccount equal isPowerAccountExpired, so a lifetime account always
        // gets false here.
        return isPowerAccountExpired();
    }

    public boolean isFreeAccount() {
        return isPowerAccountExpired();
    }

    public boolean hasPowerAccount() {
        // hasPowerAccount, isVip, isBoosted and isPowerAccount are the negation of
        // isPowerAccountExpired and so always agree with one another.
        return !isPowerAccountExpired();
    }

    /**
     * Paying users are those with an active power account.
     */
    public boolean isPaid() {
        // Same negation as hasPowerAccount.
        return !isPowerAccountExpired();
    }

    public boolean isVip() {
        return !isPowerAccountExpired();
    }

    public boolean isBoosted() {
        return !isPowerAccountExpired();
    }

    /**
     * "lifetime" for a lifetime power account, "subscription" for a renewing one.
     */
    public String getPowerAccountType() {
        // Depends only on the lifetime flag, so a user with no active power account also reads as
        // subscription.
        return lifetimePowerAccount ? "lifetime" : "subscription";
    }

    /**
     * The subscription package offered to the user.
     */
    public CreditProduct getSubscription() {
        return default_rich_package;
    }

    public int getCoins() {
        // Goes through getCredits, so a negative stored value comes back as 0 and is cleared in
        // the field.
        return getCredits();
    }

    public boolean isUnlockedFansActive() {
        // Same date check as isUnlockedFans.
        return isUnlockedFans();
    }

    public boolean isSuspectedScammer() {
        // Same status check as isScammed.
        return isScammed();
    }

    public boolean isPhotoVerified() {
        // Returns the same verified flag as isVerified.
        return verified;
    }

    public boolean isCanLogout() {
        // Same flag as getCanLogout.
        return can_logout;
    }

    public boolean hasMatchId(int matchId) {
        // Same lookup as isMatched, false while no match ids exist.
        return isMatched(matchId);
    }

    public String getAgeRange() {
        // Same buckets as getUserAgeRange.
        return getUserAgeRange();
    }

    public DiscountReward getDiscountReward() {
        // Same search as getRandomReward, null when there is no random_reward entry.
        return getRandomReward();
    }

    /**
     * Users the current user no longer wants to see: those they blocked.
     */
    public int[] getHiddenUserIds() {
        // Returns the blocked-user array itself, so changes made through it also show in
        // getBlockedUserIds.
        return blocked_user_ids;
    }

    public int[] getRemindedUserIds() {
        // Same array as getReminedUserIds.
        return remined_user_ids;
    }

    public String getPrimaryMediaUrl() {
        // Same precedence as getMediaUrl, medium url first.
        return getMediaUrl();
    }

    public String getToken() {
        // Same token as getAuthToken.
        return auth_token;
    }

    public void setGoogleId(String googleId) {
        // Writes the same field as setGoogleUserId.
        this.google_user_id = googleId;
    }

    public void setBranchLink(String branchLink) {
        // Writes the same field as setBranchioUrl.
        this.branchio_url = branchLink;
    }

    /**
     * The language preference is a language code.
     */
    public String getLanguageCode() {
        // getLanguageCode, getLanguage and getLanguagePreference read one field, and
        // setLanguageCode, setLanguage and setLanguagePreference all overwrite it.
        return languagePreference;
    }

    public void setLanguageCode(String languageCode) {
        this.languagePreference = languageCode;
    }

    public String getLanguage() {
        return languagePreference;
    }

    public void setLanguage(String language) {
        this.languagePreference = language;
    }

    public String getInboxToken() {
        return inboxToken;
    }

    public void setInboxToken(String inboxToken) {
        this.inboxToken = inboxToken;
    }

    public String getInboxSecret() {
        return inboxSecret;
    }

    public void setInboxSecret(String inboxSecret) {
        this.inboxSecret = inboxSecret;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * The user's country is their country code.
     */
    public String getCountry() {
        // Same field as getCountryCode; only values set through setCountryCode are sure to be
        // upper case, since Gson writes the field directly.
        return country_code;
    }

    public ArrayList<Integer> getFollowingIds() {
        return followingIds;
    }

    public void setFollowingIds(ArrayList<Integer> followingIds) {
        // Stores the caller's list itself, so later changes the caller makes to it show here.
        this.followingIds = followingIds;
    }

    public boolean hasFlagId(int flagId) {
        // Same lookup as isFlagged, and likewise does not create the list.
        return isFlagged(flagId);
    }

    public boolean hasSayHiToSend() {
        // Same positive-count test as canSendSayHi.
        return canSendSayHi();
    }

    public boolean isFemaleSeekingMaleOrBoth() {
        // Same check as isFemaleLookingForMale, with the same need for genderInfo and
        // lookingForInfo to be set.
        return isFemaleLookingForMale();
    }

    public boolean isPowerAccount() {
        return !isPowerAccountExpired();
    }

    public boolean isSayHiRewardEnabled() {
        // False without channel settings.
        return channel_setting != null && channel_setting.isSayHiRewardEnabled();
    }

    /**
     * A profile hidden from the feeds is seen only by matches.
     */
    public boolean isVisibleToAllUsers() {
        // The plain negation of the feed search hidden flag; nothing else feeds into it.
        return !feed_search_hidden;
    }

    public void setRemindedUserIds(int[] remindedUserIds) {
        // Writes the same field as setReminedUserIds.
        this.remined_user_ids = remindedUserIds;
    }
}
