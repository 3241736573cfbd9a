/*
 * Stores the app's local data in SQLite through Room: one signed-in User row, plus cached
 * FeedUser, Notification, Charm and FileUploadData rows. The constructor builds reusable insert,
 * delete and bulk-update statement helpers on one shared RoomDatabase. Each public method then
 * runs a single query or write, and every write is wrapped in a transaction. Reads turn cursor
 * rows back into new entities through private per-entity mapping methods that find columns by
 * name. Nested objects and lists are written as JSON text through static converter classes and
 * parsed back by the matching fromJson calls, so each converter's toJson and fromJson must stay in
 * step.
 */
package com.mingle.twine.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mingle.twine.models.Charm;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.FileUploadData;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.converters.ABTestConverter;
import com.mingle.twine.models.converters.ChannelSettingsConverter;
import com.mingle.twine.models.converters.CreditProductConverter;
import com.mingle.twine.models.converters.DiscountRewardListConverter;
import com.mingle.twine.models.converters.IntArrayConverter;
import com.mingle.twine.models.converters.IntegerListConverter;
import com.mingle.twine.models.converters.InteractionInfoConverter;
import com.mingle.twine.models.converters.NotificationInfoConverter;
import com.mingle.twine.models.converters.PhotoSettingConverter;
import com.mingle.twine.models.converters.SaleEventCampaignConverter;
import com.mingle.twine.models.converters.SayHiCountMapConverter;
import com.mingle.twine.models.converters.ScreenViewTrackingConverter;
import com.mingle.twine.models.converters.StringListConverter;
import com.mingle.twine.models.converters.TestModeInfoConverter;
import com.mingle.twine.models.converters.UserPhotoConverter;
import com.mingle.twine.models.converters.UserPhotoListConverter;
import com.mingle.twine.models.converters.UserProfilePropertyConverter;
import com.mingle.twine.models.converters.UserProfilePropertyListConverter;
import com.mingle.twine.models.converters.UserQuestionAnswerListConverter;
import com.mingle.twine.models.converters.UserSettingConverter;
import com.mingle.twine.models.converters.UserTagListConverter;
import com.mingle.twine.models.converters.UserVideoConverter;
import com.mingle.twine.models.converters.UserVideoListConverter;
import com.mingle.twine.models.converters.VerificationResultConverter;
import com.mingle.twine.models.converters.WarningInfoConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write method follows the same order: assertNotSuspendingTransaction, beginTransaction, the
 * write, setTransactionSuccessful, then endTransaction in a finally block. If the write throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the change back. Every read builds
 * fresh entity objects from the cursor, so callers never receive an instance another caller also
 * holds. Each read also closes its cursor and releases its pooled query in finally, so an
 * exception thrown during mapping doesn't leak either one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TwineDao_Impl implements TwineDao {
    // The single database that every helper and query below runs against. Each helper is
    // constructed with this same instance, so a transaction begun on it also covers writes made
    // through the adapters.
    private final RoomDatabase __db;

    // Upserts the whole User row with INSERT OR REPLACE. When a row conflicts on a key, SQLite
    // deletes it and inserts the new one, so every column is overwritten; nothing is merged. A
    // field left null on the entity becomes NULL in the table even if a value was stored before.
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    // Upserts FeedUser rows with INSERT OR REPLACE. insertFeedUser uses it for a single row and
    // insertFeedUsers for a list, and both return the SQLite row ids of the written rows.
    private final EntityInsertionAdapter<FeedUser> __insertionAdapterOfFeedUser;

    // Inserts Notification rows. Its SQL turns an id of 0 into NULL so the database picks the key;
    // see createQuery below.
    private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

    // Upserts Charm rows with INSERT OR REPLACE. It serves both insertCharm and updateCharms, so
    // "update" here means delete-and-reinsert of any conflicting row, not an SQL UPDATE.
    private final EntityInsertionAdapter<Charm> __insertionAdapterOfCharm;

    // Upserts FileUploadData rows with INSERT OR REPLACE; insertFileUpload returns the row id it
    // reports.
    private final EntityInsertionAdapter<FileUploadData> __insertionAdapterOfFileUploadData;

    // Deletes a FileUploadData row matched only by its filename column; no other field of the
    // passed entity is read.
    private final EntityDeletionOrUpdateAdapter<FileUploadData> __deletionAdapterOfFileUploadData;

    // Deletes a Charm row matched only by its id; the other Charm fields are ignored.
    private final EntityDeletionOrUpdateAdapter<Charm> __deletionAdapterOfCharm;

    // Reusable statement that empties the charm table in one DELETE with no WHERE clause.
    private final SharedSQLiteStatement __preparedStmtOfClearCharms;

    // Reusable UPDATE that sets isRead to 1 on every notification row, whatever its group.
    private final SharedSQLiteStatement __preparedStmtOfMarkAllNotificationsRead;

    // Reusable UPDATE that marks one notification read, keyed by id; markNotificationRead binds
    // the id before each run.
    private final SharedSQLiteStatement __preparedStmtOfMarkNotificationRead;

    // Reusable DELETE that removes every notification sharing one avatarGroupId.
    private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationsByGroup;

    // Reusable DELETE that drops feed users whose cacheTime is strictly below a cut-off.
    private final SharedSQLiteStatement __preparedStmtOfDeleteFeedUsersOlderThan;

    // Reusable DELETE that removes the feed users whose unview_feed flag is 1, which are the same
    // rows getMeetCardUsers returns.
    private final SharedSQLiteStatement __preparedStmtOfClearMeetCardUsers;

    // Only builds the statement helpers; no SQL runs here. Each helper asks its createQuery for
    // SQL when it first needs a compiled statement, so constructing the DAO doesn't touch the
    // database file.
    public TwineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Maps a User entity onto the 114-column User table. Its createQuery and bind methods must
        // agree column by column.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Lists 114 columns in the exact order the bind method uses: column n takes
                // placeholder n, so abGroup is index 1, id is index 42 and followingIds is index
                // 114. To add or remove a field, edit this column list, the placeholder count and
                // every later bind index together. A missed shift writes values into the
                // neighbouring column, and the name-based reader then hands them to the wrong
                // setter.
                return "INSERT OR REPLACE INTO `User` (`abGroup`,`ab_test`,`aboutMe`,`aboutMeSuggestions`,`auth_token`,`blocked_user_ids`,`bodyType`,`branchio_url`,`can_logout`,`channel_setting`,`country_code`,`created_at`,`credits`,`dailyCoinsLoginBonus`,`default_rich_package`,`deleteAllTags`,`device_id`,`dietaryPreference`,`discounts`,`drink`,`education`,`educationDegree`,`email`,`encounterPersonalityEnabled`,`encounterZodiacEnabled`,`ethnicities`,`ethnicitiesInfo`,`exercise`,`favoritePets`,`feedIgnoreLimitedCountries`,`feed_search_hidden`,`flagIds`,`gender`,`genderInfo`,`google_user_id`,`haveChildren`,`height`,`heightCm`,`heightInches`,`iAmHereFor`,`icebreakerSuggestions`,`id`,`inbox_user_id`,`interests`,`invite_friend_bonus_claimed`,`label_ids`,`languagePreference`,`languagesIKnow`,`lifetimePowerAccount`,`location`,`lookingFor`,`lookingForInfo`,`looking_for_countries`,`looking_for_distance`,`looking_for_max_age`,`looking_for_min_age`,`looking_globally`,`loveLanguages`,`main_auth_token`,`main_device_id`,`maritalStatus`,`matchIds`,`myFansCount`,`name`,`nextSurveyRewardableTimeUtc`,`nextVideoRewardableTimeUtc`,`next_power_account_renewable_time_utc`,`paidAmount`,`personalityType`,`photoSetting`,`photos`,`power_account_active_until`,`preventUploadingMediaUntil`,`primary_photo_id`,`primary_video_id`,`profession`,`questionsAndAnswers`,`religion`,`remainingFansToUnlockToday`,`remainingSayHiToSendToday`,`remainingViewedMeToUnlockToday`,`remined_user_ids`,`saleEventCampaign`,`samplePhotoUrl`,`sayHiCountMap`,`screenViewTracking`,`sleepingHabit`,`smoke`,`tags`,`testModeEnabled`,`unitsOfHeight`,`unlockedFansPaymentType`,`unlockedFansUntil`,`unread_charms_count`,`upload_video_bonus_claimed`,`user_setting`,`user_status`,`verificationResult`,`verified`,`videos`,`wantChildren`,`warningInfo`,`whoViewedMeCount`,`year_of_birth`,`zodiac`,`loadSaleEventCampaign`,`loadMyFansCount`,`loadWhoViewedMeCount`,`supportOnOffUnlockFansByCoin`,`supportRandomSamplePhoto`,`inboxToken`,`inboxSecret`,`region`,`followingIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 114 placeholders from the entity's getters for one insert. Every index is
            // bound on every call, so no value from an earlier row can carry over into this one. A
            // placeholder left unbound would be NULL in SQLite and, under REPLACE, would clear
            // that column.
            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Nullable text columns follow this shape throughout. A null getter result goes
                // through bindNull, because bindString does not accept a Java null, and any other
                // value is stored unchanged. The reader mirrors this with an isNull check, so null
                // survives the round trip.
                if (value.getAbGroup() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAbGroup());
                }
                // Structured values pass through a converter first. ABTestConverter.toJson turns
                // the AB test object into text, and a null result is stored as SQL NULL. The
                // reader passes the same text to ABTestConverter.fromJson, so both must use one
                // format or stored rows become unreadable.
                final String _tmp = ABTestConverter.toJson(value.getAbTest());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getAboutMe() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAboutMe());
                }
                // A list of strings is stored as a single JSON text column, so SQL can't filter on
                // one suggestion, and every insert rewrites the whole list.
                final String _tmp_1 = StringListConverter.toJson(value.getAboutMeSuggestions());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                // The auth token is kept in this row as ordinary text and comes back with the rest
                // of the row from getUser. main_auth_token at index 59 is a separate column and is
                // bound separately.
                if (value.getAuthToken() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAuthToken());
                }
                // Blocked ids, label_ids and remined_user_ids use IntArrayConverter, while
                // flagIds, matchIds and followingIds use IntegerListConverter. The two groups hold
                // different Java types, so moving a field between them means switching both its
                // toJson and its fromJson call.
                final String _tmp_2 = IntArrayConverter.toJson(value.getBlockedUserIds());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_2);
                }
                // In User, single-choice profile answers such as body type are objects serialised
                // by UserProfilePropertyConverter. The FeedUser adapter stores the same profile
                // columns as plain strings, so stored text from one table is not in the form the
                // other expects.
                final String _tmp_3 = UserProfilePropertyConverter.toJson(value.getBodyType());
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_3);
                }
                if (value.getBranchioUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBranchioUrl());
                }
                // Primitive booleans are stored as 1 or 0 and are never NULL. On read, any
                // non-zero integer counts as true, so a stored 2 also comes back as true.
                final int _tmp_4 = value.getCanLogout() ? 1 : 0;
                stmt.bindLong(9, (long) _tmp_4);
                // Channel settings are one JSON text column. Changing the settings object's shape
                // affects how ChannelSettingsConverter.fromJson reads rows written before the
                // change.
                final String _tmp_5 = ChannelSettingsConverter.toJson(value.getChannelSetting());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCountryCode());
                }
                // Timestamps in this table, such as created_at and the fields ending in TimeUtc or
                // Until, are kept as text exactly as the getters return them. Nothing here parses
                // dates, so any SQL comparison on these columns would compare strings, not times.
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreatedAt());
                }
                // Primitive int counters are widened to long for bindLong and have no null branch.
                // For example, 250 credits is stored as the integer 250 and read back with getInt.
                stmt.bindLong(13, (long) value.getCredits());
                stmt.bindLong(14, (long) value.getDailyCoinsLoginBonus());
                // The default package object is serialised by CreditProductConverter; a null
                // result is stored as SQL NULL.
                final String _tmp_6 = CreditProductConverter.toJson(value.getDefaultRichPackage());
                if (_tmp_6 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_6);
                }
                // deleteAllTags is stored like the other primitive flags, as 1 for true and 0 for
                // false.
                final int _tmp_7 = value.isDeleteAllTags() ? 1 : 0;
                stmt.bindLong(16, (long) _tmp_7);
                if (value.getDeviceId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDeviceId());
                }
                // Dietary preference uses the same single-property converter as body type, so both
                // columns hold text in the same JSON form.
                final String _tmp_8 = UserProfilePropertyConverter.toJson(value.getDietaryPreference());
                if (_tmp_8 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_8);
                }
                // The discount list is stored as one JSON column, so reading a single discount
                // back means parsing the whole list.
                final String _tmp_9 = DiscountRewardListConverter.toJson(value.getDiscounts());
                if (_tmp_9 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_9);
                }
                final String _tmp_10 = UserProfilePropertyConverter.toJson(value.getDrink());
                if (_tmp_10 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_10);
                }
                if (value.getEducation() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getEducation());
                }
                // Only educationDegree goes through the property converter; the plain education
                // field at index 21 is bound as raw text.
                final String _tmp_11 = UserProfilePropertyConverter.toJson(value.getEducationDegree());
                if (_tmp_11 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_11);
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getEmail());
                }
                // The two encounter flags at indexes 24 and 25 are independent primitive booleans,
                // each always stored as 0 or 1.
                final int _tmp_12 = value.isEncounterPersonalityEnabled() ? 1 : 0;
                stmt.bindLong(24, (long) _tmp_12);
                final int _tmp_13 = value.isEncounterZodiacEnabled() ? 1 : 0;
                stmt.bindLong(25, (long) _tmp_13);
                final String _tmp_14 = StringListConverter.toJson(value.getEthnicities());
                if (_tmp_14 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_14);
                }
                // Multi-choice profile answers, such as ethnicitiesInfo, favoritePets, iAmHereFor,
                // interests and loveLanguages, use UserProfilePropertyListConverter. The plain
                // ethnicities list just above is a separate column and goes through
                // StringListConverter.
                final String _tmp_15 = UserProfilePropertyListConverter.toJson(value.getEthnicitiesInfo());
                if (_tmp_15 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp_15);
                }
                final String _tmp_16 = UserProfilePropertyConverter.toJson(value.getExercise());
                if (_tmp_16 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_16);
                }
                final String _tmp_17 = UserProfilePropertyListConverter.toJson(value.getFavoritePets());
                if (_tmp_17 == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _tmp_17);
                }
                // Both feed visibility flags are primitive booleans, so the table can't record
                // "unknown" for them; false and unset both store 0.
                final int _tmp_18 = value.isFeedIgnoreLimitedCountries() ? 1 : 0;
                stmt.bindLong(30, (long) _tmp_18);
                final int _tmp_19 = value.isFeedSearchHidden() ? 1 : 0;
                stmt.bindLong(31, (long) _tmp_19);
                // flagIds is an Integer list serialised to JSON text by IntegerListConverter.
                final String _tmp_20 = IntegerListConverter.toJson(value.getFlagIds());
                if (_tmp_20 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_20);
                }
                if (value.getGender() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getGender());
                }
                // genderInfo is the structured form stored next to the plain gender text at index
                // 33; each column is written independently, and nothing here keeps the two
                // consistent.
                final String _tmp_21 = UserProfilePropertyConverter.toJson(value.getGenderInfo());
                if (_tmp_21 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_21);
                }
                if (value.getGoogleUserId() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getGoogleUserId());
                }
                final String _tmp_22 = UserProfilePropertyConverter.toJson(value.getHaveChildren());
                if (_tmp_22 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, _tmp_22);
                }
                // Height values are floats bound through bindDouble. Widening a float to a double
                // is exact and getFloat narrows it back on read, so 172.5 round-trips as 172.5.
                // There is no null branch for these three columns.
                stmt.bindDouble(37, (double) value.getHeight());
                stmt.bindDouble(38, (double) value.getHeightCm());
                stmt.bindDouble(39, (double) value.getHeightInches());
                final String _tmp_23 = UserProfilePropertyListConverter.toJson(value.getIAmHereFor());
                if (_tmp_23 == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, _tmp_23);
                }
                final String _tmp_24 = StringListConverter.toJson(value.getIcebreakerSuggestions());
                if (_tmp_24 == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, _tmp_24);
                }
                // id and inbox_user_id are primitive ints, always bound and never NULL. The cast
                // to long only widens, so negative ids keep their value.
                stmt.bindLong(42, (long) value.getId());
                stmt.bindLong(43, (long) value.getInboxUserId());
                final String _tmp_25 = UserProfilePropertyListConverter.toJson(value.getInterests());
                if (_tmp_25 == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, _tmp_25);
                }
                // A boxed Boolean maps three ways: null to SQL NULL, true to 1 and false to 0. The
                // reader checks isNull before getInt, so an unknown claim status stays null
                // instead of becoming false. The getter is called twice, so it should return the
                // same value both times.
                final Integer _tmp_26 = value.isInviteFriendBonusClaimed() == null ? null : (value.isInviteFriendBonusClaimed() ? 1 : 0);
                if (_tmp_26 == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindLong(45, (long) _tmp_26);
                }
                // label_ids uses the int array converter, matching blocked_user_ids.
                final String _tmp_27 = IntArrayConverter.toJson(value.getLabelIds());
                if (_tmp_27 == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, _tmp_27);
                }
                if (value.getLanguagePreference() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getLanguagePreference());
                }
                // The list of known languages is a separate JSON column from languagePreference at
                // index 47, which holds a single plain string.
                final String _tmp_28 = StringListConverter.toJson(value.getLanguagesIKnow());
                if (_tmp_28 == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, _tmp_28);
                }
                // The lifetime flag is a primitive boolean and is stored independently of the
                // power-account time strings at indexes 67 and 72.
                final int _tmp_29 = value.isLifetimePowerAccount() ? 1 : 0;
                stmt.bindLong(49, (long) _tmp_29);
                if (value.getLocation() == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.getLocation());
                }
                if (value.getLookingFor() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getLookingFor());
                }
                // lookingForInfo is the structured form of the plain lookingFor text at index 51;
                // both are written from separate getters.
                final String _tmp_30 = UserProfilePropertyConverter.toJson(value.getLookingForInfo());
                if (_tmp_30 == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, _tmp_30);
                }
                // The country filter is a JSON list of strings; an empty list and a null list are
                // only distinguishable if the converter writes them differently.
                final String _tmp_31 = StringListConverter.toJson(value.getLookingForCountries());
                if (_tmp_31 == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, _tmp_31);
                }
                // The search range fields are boxed Integers, so null stays NULL and an unset
                // limit stays distinct from 0. For example, distance 50, max age null and min age
                // 18 bind 50 at index 54, NULL at 55 and 18 at 56.
                if (value.getLookingForDistance() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindLong(54, (long) value.getLookingForDistance());
                }
                if (value.getLookingForMaxAge() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindLong(55, (long) value.getLookingForMaxAge());
                }
                if (value.getLookingForMinAge() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindLong(56, (long) value.getLookingForMinAge());
                }
                // looking_globally keeps three states the same way as the bonus-claimed flags:
                // Boolean.TRUE binds 1, Boolean.FALSE binds 0 and null binds NULL.
                final Integer _tmp_32 = value.getLookingGlobally() == null ? null : (value.getLookingGlobally() ? 1 : 0);
                if (_tmp_32 == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindLong(57, (long) _tmp_32);
                }
                final String _tmp_33 = UserProfilePropertyListConverter.toJson(value.getLoveLanguages());
                if (_tmp_33 == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, _tmp_33);
                }
                // The main auth token and main device id at indexes 59 and 60 sit beside
                // auth_token and device_id as separate text columns; one pair can change without
                // the other.
                if (value.getMainAuthToken() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getMainAuthToken());
                }
                if (value.getMainDeviceId() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getMainDeviceId());
                }
                final String _tmp_34 = UserProfilePropertyConverter.toJson(value.getMaritalStatus());
                if (_tmp_34 == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, _tmp_34);
                }
                // matchIds is stored as a JSON list through IntegerListConverter.
                final String _tmp_35 = IntegerListConverter.toJson(value.getMatchIds());
                if (_tmp_35 == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, _tmp_35);
                }
                // myFansCount is stored as a plain int. The boolean loadMyFansCount at index 107
                // is a separate column, and nothing here ties the two together.
                stmt.bindLong(63, (long) value.getMyFansCount());
                if (value.getName() == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, value.getName());
                }
                // The three reward and renewal times are text columns; null is kept as NULL, and
                // other values are stored without any format check.
                if (value.getNextSurveyRewardableTimeUtc() == null) {
                    stmt.bindNull(65);
                } else {
                    stmt.bindString(65, value.getNextSurveyRewardableTimeUtc());
                }
                if (value.getNextVideoRewardableTimeUtc() == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindString(66, value.getNextVideoRewardableTimeUtc());
                }
                if (value.getNextPowerAccountRenewableTimeUtc() == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindString(67, value.getNextPowerAccountRenewableTimeUtc());
                }
                // paidAmount is kept as text, not as a number, so amounts keep whatever formatting
                // the getter returns.
                if (value.getPaidAmount() == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, value.getPaidAmount());
                }
                final String _tmp_36 = UserProfilePropertyConverter.toJson(value.getPersonalityType());
                if (_tmp_36 == null) {
                    stmt.bindNull(69);
                } else {
                    stmt.bindString(69, _tmp_36);
                }
                // Photo settings and the photo list at index 71 are separate JSON columns with
                // separate converters.
                final String _tmp_37 = PhotoSettingConverter.toJson(value.getPhotoSetting());
                if (_tmp_37 == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, _tmp_37);
                }
                final String _tmp_38 = UserPhotoListConverter.toJson(value.getPhotos());
                if (_tmp_38 == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, _tmp_38);
                }
                if (value.getPowerAccountActiveUntil() == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, value.getPowerAccountActiveUntil());
                }
                if (value.getPreventUploadingMediaUntil() == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, value.getPreventUploadingMediaUntil());
                }
                // primary_photo_id and primary_video_id are primitive ints with no null branch.
                // These ids are stored apart from the photos and videos JSON lists, and nothing
                // here checks that the ids appear in those lists.
                stmt.bindLong(74, (long) value.getPrimaryPhotoId());
                stmt.bindLong(75, (long) value.getPrimaryVideoId());
                if (value.getProfession() == null) {
                    stmt.bindNull(76);
                } else {
                    stmt.bindString(76, value.getProfession());
                }
                // Question and answer pairs are serialised together as one JSON list.
                final String _tmp_39 = UserQuestionAnswerListConverter.toJson(value.getQuestionsAndAnswers());
                if (_tmp_39 == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, _tmp_39);
                }
                if (value.getReligion() == null) {
                    stmt.bindNull(78);
                } else {
                    stmt.bindString(78, value.getReligion());
                }
                // The three daily remaining counters are primitive ints; nothing here resets or
                // lowers them, they are stored exactly as the entity holds them.
                stmt.bindLong(79, (long) value.getRemainingFansToUnlockToday());
                stmt.bindLong(80, (long) value.getRemainingSayHiToSendToday());
                stmt.bindLong(81, (long) value.getRemainingViewedMeToUnlockToday());
                // remined_user_ids is spelled this way in the column list and in the reader, so
                // any rename must change both places.
                final String _tmp_40 = IntArrayConverter.toJson(value.getReminedUserIds());
                if (_tmp_40 == null) {
                    stmt.bindNull(82);
                } else {
                    stmt.bindString(82, _tmp_40);
                }
                // The sale campaign object is JSON text; loadSaleEventCampaign at index 106 is a
                // separate boolean column.
                final String _tmp_41 = SaleEventCampaignConverter.toJson(value.getSaleEventCampaign());
                if (_tmp_41 == null) {
                    stmt.bindNull(83);
                } else {
                    stmt.bindString(83, _tmp_41);
                }
                if (value.getSamplePhotoUrl() == null) {
                    stmt.bindNull(84);
                } else {
                    stmt.bindString(84, value.getSamplePhotoUrl());
                }
                // The map is flattened to JSON text by SayHiCountMapConverter, so a count for a
                // single key can only change by rewriting the whole map.
                final String _tmp_42 = SayHiCountMapConverter.toJson(value.getSayHiCountMap());
                if (_tmp_42 == null) {
                    stmt.bindNull(85);
                } else {
                    stmt.bindString(85, _tmp_42);
                }
                // Screen view tracking data is stored as a JSON blob in text form.
                final String _tmp_43 = ScreenViewTrackingConverter.toJson(value.getScreenViewTracking());
                if (_tmp_43 == null) {
                    stmt.bindNull(86);
                } else {
                    stmt.bindString(86, _tmp_43);
                }
                final String _tmp_44 = UserProfilePropertyConverter.toJson(value.getSleepingHabit());
                if (_tmp_44 == null) {
                    stmt.bindNull(87);
                } else {
                    stmt.bindString(87, _tmp_44);
                }
                final String _tmp_45 = UserProfilePropertyConverter.toJson(value.getSmoke());
                if (_tmp_45 == null) {
                    stmt.bindNull(88);
                } else {
                    stmt.bindString(88, _tmp_45);
                }
                // Tags go through UserTagListConverter, the same converter the FeedUser adapter
                // uses for its tags column.
                final String _tmp_46 = UserTagListConverter.toJson(value.getTags());
                if (_tmp_46 == null) {
                    stmt.bindNull(89);
                } else {
                    stmt.bindString(89, _tmp_46);
                }
                // testModeEnabled is a primitive flag, so it is always 0 or 1 in the table.
                final int _tmp_47 = value.isTestModeEnabled() ? 1 : 0;
                stmt.bindLong(90, (long) _tmp_47);
                if (value.getUnitsOfHeight() == null) {
                    stmt.bindNull(91);
                } else {
                    stmt.bindString(91, value.getUnitsOfHeight());
                }
                if (value.getUnlockedFansPaymentType() == null) {
                    stmt.bindNull(92);
                } else {
                    stmt.bindString(92, value.getUnlockedFansPaymentType());
                }
                if (value.getUnlockedFansUntil() == null) {
                    stmt.bindNull(93);
                } else {
                    stmt.bindString(93, value.getUnlockedFansUntil());
                }
                // The unread charms count is stored on the user row and is not recomputed from the
                // charm table by any method shown here.
                stmt.bindLong(94, (long) value.getUnreadCharmsCount());
                // The upload-video bonus flag uses the same three-state boxed Boolean mapping as
                // the invite-friend bonus at index 45.
                final Integer _tmp_48 = value.isUploadVideoBonusClaimed() == null ? null : (value.isUploadVideoBonusClaimed() ? 1 : 0);
                if (_tmp_48 == null) {
                    stmt.bindNull(95);
                } else {
                    stmt.bindLong(95, (long) _tmp_48);
                }
                final String _tmp_49 = UserSettingConverter.toJson(value.getUserSetting());
                if (_tmp_49 == null) {
                    stmt.bindNull(96);
                } else {
                    stmt.bindString(96, _tmp_49);
                }
                if (value.getUserStatus() == null) {
                    stmt.bindNull(97);
                } else {
                    stmt.bindString(97, value.getUserStatus());
                }
                // The verification result object is JSON text; the primitive verified flag at
                // index 99 is a separate column written from its own getter.
                final String _tmp_50 = VerificationResultConverter.toJson(value.getVerificationResult());
                if (_tmp_50 == null) {
                    stmt.bindNull(98);
                } else {
                    stmt.bindString(98, _tmp_50);
                }
                final int _tmp_51 = value.isVerified() ? 1 : 0;
                stmt.bindLong(99, (long) _tmp_51);
                // The videos list and the primary video id at index 75 are independent columns.
                final String _tmp_52 = UserVideoListConverter.toJson(value.getVideos());
                if (_tmp_52 == null) {
                    stmt.bindNull(100);
                } else {
                    stmt.bindString(100, _tmp_52);
                }
                final String _tmp_53 = UserProfilePropertyConverter.toJson(value.getWantChildren());
                if (_tmp_53 == null) {
                    stmt.bindNull(101);
                } else {
                    stmt.bindString(101, _tmp_53);
                }
                // Warning info is serialised by its own converter; a null result is stored as
                // NULL.
                final String _tmp_54 = WarningInfoConverter.toJson(value.getWarningInfo());
                if (_tmp_54 == null) {
                    stmt.bindNull(102);
                } else {
                    stmt.bindString(102, _tmp_54);
                }
                // whoViewedMeCount and year_of_birth are primitive ints with no null branch.
                stmt.bindLong(103, (long) value.getWhoViewedMeCount());
                stmt.bindLong(104, (long) value.getYearOfBirth());
                final String _tmp_55 = UserProfilePropertyConverter.toJson(value.getZodiac());
                if (_tmp_55 == null) {
                    stmt.bindNull(105);
                } else {
                    stmt.bindString(105, _tmp_55);
                }
                // These five load and support flags are primitive booleans, so each is written as
                // 0 or 1 on every insert.
                final int _tmp_56 = value.isLoadSaleEventCampaign() ? 1 : 0;
                stmt.bindLong(106, (long) _tmp_56);
                final int _tmp_57 = value.isLoadMyFansCount() ? 1 : 0;
                stmt.bindLong(107, (long) _tmp_57);
                final int _tmp_58 = value.isLoadWhoViewedMeCount() ? 1 : 0;
                stmt.bindLong(108, (long) _tmp_58);
                final int _tmp_59 = value.isSupportOnOffUnlockFansByCoin() ? 1 : 0;
                stmt.bindLong(109, (long) _tmp_59);
                final int _tmp_60 = value.isSupportRandomSamplePhoto() ? 1 : 0;
                stmt.bindLong(110, (long) _tmp_60);
                // The inbox token and secret are ordinary text columns handled like any other
                // nullable string.
                if (value.getInboxToken() == null) {
                    stmt.bindNull(111);
                } else {
                    stmt.bindString(111, value.getInboxToken());
                }
                if (value.getInboxSecret() == null) {
                    stmt.bindNull(112);
                } else {
                    stmt.bindString(112, value.getInboxSecret());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(113);
                } else {
                    stmt.bindString(113, value.getRegion());
                }
                // followingIds is the last placeholder, index 114, and must stay in step with the
                // final column in createQuery.
                final String _tmp_61 = IntegerListConverter.toJson(value.getFollowingIds());
                if (_tmp_61 == null) {
                    stmt.bindNull(114);
                } else {
                    stmt.bindString(114, _tmp_61);
                }
            }
        };
        // Maps a FeedUser onto its 55-column table. Many profile fields that User stores as JSON
        // objects are plain strings here.
        this.__insertionAdapterOfFeedUser = new EntityInsertionAdapter<FeedUser>(__db) {
            @Override
            public String createQuery() {
                // Fifty-five columns matched by 55 placeholders, in bind order. id comes first,
                // and cacheTime and loadedTime are the last two, at indexes 54 and 55.
                return "INSERT OR REPLACE INTO `FeedUser` (`id`,`inbox_user_id`,`primary_photo`,`photos`,`name`,`tags`,`questionsAndAnswers`,`primary_video`,`unlockFanVisible`,`unlockViewedMeVisible`,`likeSource`,`videos`,`primary_video_id`,`primary_photo_id`,`user_setting`,`gender`,`interactionInfo`,`lookingFor`,`heightCm`,`heightInches`,`iAmHereFor`,`loveLanguages`,`languagesIKnow`,`maritalStatus`,`bodyType`,`aboutMe`,`exercise`,`zodiac`,`profession`,`education`,`haveChildren`,`wantChildren`,`drink`,`smoke`,`favoritePets`,`interestedIns`,`ethnicities`,`dietaryPreference`,`religion`,`personalityType`,`sleepingHabit`,`year_of_birth`,`location`,`is_matched`,`unview_feed`,`verified`,`reminded`,`isFlagged`,`isLoading`,`testModeInfo`,`user_status`,`isHeader`,`isWatched`,`cacheTime`,`loadedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds every placeholder for one FeedUser. insertFeedUsers calls this once per list
            // element inside one transaction.
            @Override
            public void bind(SupportSQLiteStatement stmt, FeedUser value) {
                // id and inbox_user_id are primitive ints and are always bound.
                stmt.bindLong(1, (long) value.getId());
                stmt.bindLong(2, (long) value.getInboxUserId());
                // The primary photo is a single object serialised by UserPhotoConverter. The
                // photos list at index 4 uses the list converter, so the primary photo is stored
                // apart from the list.
                final String _tmp = UserPhotoConverter.toJson(value.getPrimaryPhoto());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final String _tmp_1 = UserPhotoListConverter.toJson(value.getPhotos());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                final String _tmp_2 = UserTagListConverter.toJson(value.getTags());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_2);
                }
                final String _tmp_3 = UserQuestionAnswerListConverter.toJson(value.getQuestionsAndAnswers());
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_3);
                }
                // The primary video is stored as its own JSON object, apart from the videos list
                // at index 12.
                final String _tmp_4 = UserVideoConverter.toJson(value.getPrimaryVideo());
                if (_tmp_4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_4);
                }
                // The two unlock visibility flags are primitive booleans stored as 0 or 1.
                final int _tmp_5 = value.isUnlockFanVisible() ? 1 : 0;
                stmt.bindLong(9, (long) _tmp_5);
                final int _tmp_6 = value.isUnlockViewedMeVisible() ? 1 : 0;
                stmt.bindLong(10, (long) _tmp_6);
                // likeSource is a plain nullable string.
                if (value.getLikeSource() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLikeSource());
                }
                final String _tmp_7 = UserVideoListConverter.toJson(value.getVideos());
                if (_tmp_7 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_7);
                }
                // The primary video and photo ids are primitive ints with no null branch, bound as
                // is.
                stmt.bindLong(13, (long) value.getPrimaryVideoId());
                stmt.bindLong(14, (long) value.getPrimaryPhotoId());
                final String _tmp_8 = UserSettingConverter.toJson(value.getUserSetting());
                if (_tmp_8 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_8);
                }
                if (value.getGender() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getGender());
                }
                // Interaction info exists only on FeedUser and is serialised by
                // InteractionInfoConverter.
                final String _tmp_9 = InteractionInfoConverter.toJson(value.getInteractionInfo());
                if (_tmp_9 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_9);
                }
                if (value.getLookingFor() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLookingFor());
                }
                // Heights are floats bound as doubles; FeedUser has no plain height column, unlike
                // User.
                stmt.bindDouble(19, (double) value.getHeightCm());
                stmt.bindDouble(20, (double) value.getHeightInches());
                // Here iAmHereFor, loveLanguages and languagesIKnow are plain string lists, while
                // User stores the same fields as property-object lists, so their JSON shapes
                // differ between the two tables.
                final String _tmp_10 = StringListConverter.toJson(value.getIAmHereFor());
                if (_tmp_10 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_10);
                }
                final String _tmp_11 = StringListConverter.toJson(value.getLoveLanguages());
                if (_tmp_11 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_11);
                }
                final String _tmp_12 = StringListConverter.toJson(value.getLanguagesIKnow());
                if (_tmp_12 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_12);
                }
                // From maritalStatus through smoke, each profile answer is a plain nullable string
                // in this table. User stores these as JSON property objects.
                if (value.getMaritalStatus() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getMaritalStatus());
                }
                if (value.getBodyType() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getBodyType());
                }
                if (value.getAboutMe() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getAboutMe());
                }
                if (value.getExercise() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getExercise());
                }
                if (value.getZodiac() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getZodiac());
                }
                if (value.getProfession() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getProfession());
                }
                if (value.getEducation() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getEducation());
                }
                if (value.getHaveChildren() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getHaveChildren());
                }
                if (value.getWantChildren() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getWantChildren());
                }
                if (value.getDrink() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getDrink());
                }
                if (value.getSmoke() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getSmoke());
                }
                // favoritePets, interestedIns and ethnicities are string lists stored as JSON
                // text.
                final String _tmp_13 = StringListConverter.toJson(value.getFavoritePets());
                if (_tmp_13 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _tmp_13);
                }
                final String _tmp_14 = StringListConverter.toJson(value.getInterestedIns());
                if (_tmp_14 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, _tmp_14);
                }
                final String _tmp_15 = StringListConverter.toJson(value.getEthnicities());
                if (_tmp_15 == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, _tmp_15);
                }
                if (value.getDietaryPreference() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getDietaryPreference());
                }
                if (value.getReligion() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getReligion());
                }
                if (value.getPersonalityType() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getPersonalityType());
                }
                if (value.getSleepingHabit() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getSleepingHabit());
                }
                // year_of_birth is a primitive int, so every row has a value.
                stmt.bindLong(42, (long) value.getYearOfBirth());
                if (value.getLocation() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getLocation());
                }
                // Six primitive state flags, from is_matched to isLoading, are stored as 0 or 1.
                // getMeetCardUsers and clearMeetCardUsers select on unview_feed, so its stored
                // value decides which rows those methods see.
                final int _tmp_16 = value.isMatched() ? 1 : 0;
                stmt.bindLong(44, (long) _tmp_16);
                final int _tmp_17 = value.isUnviewFeed() ? 1 : 0;
                stmt.bindLong(45, (long) _tmp_17);
                final int _tmp_18 = value.isVerified() ? 1 : 0;
                stmt.bindLong(46, (long) _tmp_18);
                final int _tmp_19 = value.isReminded() ? 1 : 0;
                stmt.bindLong(47, (long) _tmp_19);
                final int _tmp_20 = value.isFlagged() ? 1 : 0;
                stmt.bindLong(48, (long) _tmp_20);
                final int _tmp_21 = value.isLoading() ? 1 : 0;
                stmt.bindLong(49, (long) _tmp_21);
                // Test mode info is a JSON object that only this table has.
                final String _tmp_22 = TestModeInfoConverter.toJson(value.getTestModeInfo());
                if (_tmp_22 == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp_22);
                }
                if (value.getUserStatus() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getUserStatus());
                }
                // isHeader and isWatched are primitive flags stored as 0 or 1.
                final int _tmp_23 = value.isHeader() ? 1 : 0;
                stmt.bindLong(52, (long) _tmp_23);
                final int _tmp_24 = value.isWatched() ? 1 : 0;
                stmt.bindLong(53, (long) _tmp_24);
                // cacheTime and loadedTime are long values bound without a null branch. cacheTime
                // is the cut-off column for deleteFeedUsersOlderThan, and loadedTime sets the
                // order of getMeetCardUsers.
                stmt.bindLong(54, (long) value.getCacheTime());
                stmt.bindLong(55, (long) value.getLoadedTime());
            }
        };
        // Inserts notifications; the data payload is JSON and the rest are scalar columns.
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0, so a notification that has no
                // id yet gets a key from the database instead of replacing the row with id 0. Any
                // non-zero id is inserted as given and, under REPLACE, overwrites an existing row
                // with that id.
                return "INSERT OR REPLACE INTO `Notification` (`data`,`avatarGroupId`,`id`,`message`,`isRead`,`time`,`updatedAt`,`matchedAt`) VALUES (?,?,nullif(?, 0),?,?,?,?,?)";
            }

            // Binds the eight Notification columns. The id goes to placeholder 3, which is the one
            // wrapped in nullif.
            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                // The payload is serialised by NotificationInfoConverter; a null result is stored
                // as NULL.
                final String _tmp = NotificationInfoConverter.toJson(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // The entity's groupId is stored in the column named avatarGroupId.
                // deleteNotificationsByGroup and getNotificationByGroup both filter on this
                // column.
                stmt.bindLong(2, (long) value.getGroupId());
                // Example: an id of 0 binds 0, nullif turns it into NULL and insertNotification
                // returns the new key; an id of 42 inserts or replaces row 42.
                stmt.bindLong(3, (long) value.getId());
                if (value.getMessage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMessage());
                }
                // isRead is stored as 0 or 1. countUnreadNotifications counts rows where it is 0,
                // and the mark-read statements set it to 1.
                final int _tmp_1 = value.isRead() ? 1 : 0;
                stmt.bindLong(5, (long) _tmp_1);
                // time, updatedAt and matchedAt are long values with no null branch.
                stmt.bindLong(6, (long) value.getTime());
                stmt.bindLong(7, (long) value.getUpdatedAt());
                stmt.bindLong(8, (long) value.getMatchedAt());
            }
        };
        // Writes Charm rows; both insertCharm and updateCharms go through this adapter.
        this.__insertionAdapterOfCharm = new EntityInsertionAdapter<Charm>(__db) {
            @Override
            public String createQuery() {
                // Thirteen columns and 13 placeholders, in bind order.
                return "INSERT OR REPLACE INTO `Charm` (`id`,`status`,`position`,`createdAt`,`userId`,`jshUserId`,`name`,`profile_photo_url`,`summary`,`messageText`,`coinReward`,`discountCount`,`unreadCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one Charm; updateCharms calls it once per list element within a single
            // transaction.
            @Override
            public void bind(SupportSQLiteStatement stmt, Charm value) {
                stmt.bindLong(1, (long) value.getId());
                // status and position are primitive ints. observeUserCharm orders a user's charms
                // by position ascending.
                stmt.bindLong(2, (long) value.getStatus());
                stmt.bindLong(3, (long) value.getPosition());
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedAt());
                }
                // userId is the column observeUserCharm filters on. jshUserId is a separate int
                // column.
                stmt.bindLong(5, (long) value.getUserId());
                stmt.bindLong(6, (long) value.getJshUserId());
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                // The photo URL getter keeps its underscore name, which matches the
                // profile_photo_url column.
                if (value.getProfile_photo_url() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getProfile_photo_url());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSummary());
                }
                if (value.getMessageText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMessageText());
                }
                // The coin reward and the two counters are primitive ints, always bound.
                stmt.bindLong(11, (long) value.getCoinReward());
                stmt.bindLong(12, (long) value.getDiscountCount());
                stmt.bindLong(13, (long) value.getUnreadCount());
            }
        };
        // Writes pending file upload records; the pre-signed post list is stored as JSON.
        this.__insertionAdapterOfFileUploadData = new EntityInsertionAdapter<FileUploadData>(__db) {
            @Override
            public String createQuery() {
                // Six columns and six placeholders in bind order; REPLACE overwrites any row that
                // conflicts on a key.
                return "INSERT OR REPLACE INTO `FileUploadData` (`filename`,`localPath`,`id`,`type`,`fromScreen`,`s3PreSignedPosts`) VALUES (?,?,?,?,?,?)";
            }

            // Binds one FileUploadData. filename is bound with a null branch here, unlike in the
            // deletion adapter below.
            @Override
            public void bind(SupportSQLiteStatement stmt, FileUploadData value) {
                if (value.getFilename() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFilename());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLocalPath());
                }
                // id and type are primitive ints.
                stmt.bindLong(3, (long) value.getId());
                stmt.bindLong(4, (long) value.getType());
                if (value.getFromScreen() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFromScreen());
                }
                // The pre-signed post list is serialised to JSON text; a null result is stored as
                // NULL.
                final String _tmp = S3PreSignedPostListConverter.toJson(value.getS3PreSignedPosts());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
            }
        };
        // Deletes upload records by filename only.
        this.__deletionAdapterOfFileUploadData = new EntityDeletionOrUpdateAdapter<FileUploadData>(__db) {
            @Override
            public String createQuery() {
                // Any row whose filename equals the bound value is removed, so every row sharing
                // that filename goes, however many there are.
                return "DELETE FROM `FileUploadData` WHERE `filename` = ?";
            }

            // Binds the filename with bindString and no null branch, so the passed entity must
            // carry a non-null filename.
            @Override
            public void bind(SupportSQLiteStatement stmt, FileUploadData value) {
                stmt.bindString(1, value.getFilename());
            }
        };
        // Deletes a charm by its primary id.
        this.__deletionAdapterOfCharm = new EntityDeletionOrUpdateAdapter<Charm>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone; the rest of the Charm is ignored.
                return "DELETE FROM `Charm` WHERE `id` = ?";
            }

            // Binds only the int id, widened to long.
            @Override
            public void bind(SupportSQLiteStatement stmt, Charm value) {
                stmt.bindLong(1, (long) value.getId());
            }
        };
        // Clears the whole charm table; clearCharms is its only user.
        this.__preparedStmtOfClearCharms = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM charm";
                return _query;
            }
        };
        // Marks every notification read in one statement.
        this.__preparedStmtOfMarkAllNotificationsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE notification SET isRead = 1";
                return _query;
            }
        };
        // Marks one notification read; its single placeholder is bound per call.
        this.__preparedStmtOfMarkNotificationRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE notification SET isRead = 1 WHERE id = ?";
                return _query;
            }
        };
        // Removes every notification in one avatar group.
        this.__preparedStmtOfDeleteNotificationsByGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notification WHERE avatarGroupId = ?";
                return _query;
            }
        };
        // Removes stale cached feed users by comparing cacheTime with a bound cut-off.
        this.__preparedStmtOfDeleteFeedUsersOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feeduser WHERE cacheTime < ?";
                return _query;
            }
        };
        // Removes cached meet card users, which are the rows with unview_feed set to 1.
        this.__preparedStmtOfClearMeetCardUsers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM feeduser WHERE unview_feed = 1";
                return _query;
            }
        };
    }

    // Returns the first row of the user table as a User, or null when the table is empty. The
    // query has no WHERE or ORDER BY, so if more than one row exists, which one comes first is not
    // fixed by this code.
    @Override
    public User getUser() {
        final String _sql = "SELECT * FROM user";
        // Takes a pooled query object with zero arguments; the finally block returns it to the
        // pool with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if called from inside a suspending Room transaction on this thread, because a
        // blocking query there could deadlock.
        __db.assertNotSuspendingTransaction();
        // Runs the query directly against the database, without copying the cursor and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final User _result;
            // Only the first row is mapped; any further rows are left unread.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsUser(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, so the query object goes back to
            // the pool only after nothing reads through it.
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes notifications whose id is in the list. The SQL has one placeholder per element, so
    // for ids [5, null, 9] it becomes "DELETE FROM notification WHERE id IN (?,?,?)" with 5, NULL
    // and 9 bound. NULL matches no row, so only ids 5 and 9 are removed. An empty list yields "IN
    // ()", which SQLite accepts and which deletes nothing. A null list throws at ids.size().
    @Override
    public void deleteNotificationsByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM notification WHERE id IN (");
        final int _inputSize = ids.size();
        // Appends exactly _inputSize comma-separated placeholders, so the list size fixes the SQL
        // text and the statement can't be reused for other sizes.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        __db.assertNotSuspendingTransaction();
        // Compiles a one-off statement because the SQL text changes with the list length; the
        // reusable shared statements only work for fixed SQL.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order; null elements are bound as NULL instead
        // of being unboxed, which would throw.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction starts after binding, so only the delete itself runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every charm row in one transaction.
    @Override
    public void clearCharms() {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; the finally block gives it back after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCharms.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement can't be handed to another
            // caller while this transaction is still open.
            __preparedStmtOfClearCharms.release(_stmt);
        }
    }

    // Deletes the upload record whose filename matches the argument, inside a transaction.
    @Override
    public void deleteFileUpload(final FileUploadData fileUpload) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the filename and runs the DELETE; it returns the number of rows
            // removed, which this method discards.
            __deletionAdapterOfFileUploadData.handle(fileUpload);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts or replaces an upload record and returns the SQLite row id that the insert reports.
    @Override
    public long insertFileUpload(final FileUploadData fileUpload) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the id SQLite reports for the insert; the transaction
            // commits only after it returns.
            final long _result = __insertionAdapterOfFileUploadData.insertAndReturnId(fileUpload);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Sets isRead to 1 on every notification; afterwards countUnreadNotifications returns 0 until
    // an unread row is inserted.
    @Override
    public void markAllNotificationsRead() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllNotificationsRead.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkAllNotificationsRead.release(_stmt);
        }
    }

    // Marks the notification with this id read and returns how many rows the UPDATE matched: 1
    // when the id exists and 0 when it doesn't. SQLite counts a matched row even if it was already
    // read, so an already-read notification still returns 1.
    @Override
    public int markNotificationRead(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotificationRead.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction opens; the shared statement keeps this
        // binding until it is acquired again.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkNotificationRead.release(_stmt);
        }
    }

    // Returns every notification, highest id first. With ids 3, 7 and 5 the list order is 7, 5, 3.
    // An empty table gives an empty list, never null.
    @Override
    public List<Notification> getAllNotifications() {
        final String _sql = "SELECT * FROM notification ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list up front; the loop then adds one mapped entity per row.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notification _item;
                _item = __entityCursorConverter_comMingleTwineModelsNotification(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Inserts or replaces a notification and returns its row id. With an id of 0 the database
    // chooses the key, and the returned value is that new key.
    @Override
    public long insertNotification(final Notification notification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes all notifications whose avatarGroupId equals groupId; a group with no rows changes
    // nothing.
    @Override
    public void deleteNotificationsByGroup(final long groupId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationsByGroup.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteNotificationsByGroup.release(_stmt);
        }
    }

    // Returns LiveData with the given user's charms ordered by position ascending. The query
    // reruns whenever the charm table changes while the LiveData has active observers.
    @Override
    public LiveData<List<Charm>> observeUserCharm(final int userId) {
        final String _sql = "SELECT * FROM charm WHERE userId = ? ORDER BY position ASC";
        // This pooled query is bound once here and reused on every rerun, so it isn't released
        // after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) userId);
        // The table list names which writes trigger a rerun. The false flag means the query isn't
        // wrapped in a transaction when it reruns.
        return __db.getInvalidationTracker().createLiveData(new String[] {"charm"}, false, new Callable<List<Charm>>() {
            @Override
            public List<Charm> call() throws Exception {
                // Runs on the invalidation tracker's background work each time; only the cursor is
                // closed in finally, because the query must stay available for later reruns.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Charm> _result = new ArrayList<Charm>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Charm _item;
                        _item = __entityCursorConverter_comMingleTwineModelsCharm(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared query only when the callable is finalized, which ties the
            // query's lifetime to the LiveData's callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns one notification from the given group, or null if the group has none. LIMIT 1
    // without ORDER BY leaves the choice among several matches to SQLite.
    @Override
    public Notification getNotificationByGroup(final long groupId) {
        final String _sql = "SELECT * FROM notification WHERE avatarGroupId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Notification _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsNotification(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a cached feed user by id, with the id passed as text. Returns null when no row
    // matches.
    @Override
    public FeedUser getFeedUserById(final String userId) {
        final String _sql = "SELECT * FROM feeduser WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds NULL, and "id = NULL" is never true in SQL, so the result is then
        // always null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final FeedUser _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Inserts or replaces one charm and returns its row id.
    @Override
    public long insertCharm(final Charm charm) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfCharm.insertAndReturnId(charm);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the charm with this id, or null if there is none.
    @Override
    public Charm getCharmById(final int id) {
        final String _sql = "SELECT * FROM charm WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Charm _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comMingleTwineModelsCharm(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all charms ordered by id ascending; the SQL's uppercase ID still refers to the id
    // column because SQLite column names are case-insensitive.
    @Override
    public List<Charm> getAllCharms() {
        final String _sql = "SELECT * FROM charm ORDER BY ID ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Charm> _result = new ArrayList<Charm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Charm _item;
                _item = __entityCursorConverter_comMingleTwineModelsCharm(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Writes the whole list through the INSERT OR REPLACE adapter in one transaction and returns
    // the row ids in input order. Rows with existing keys are replaced, others are added, and
    // nothing outside the list is deleted. If one element fails, the whole batch rolls back.
    @Override
    public List<Long> updateCharms(final List<Charm> charms) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfCharm.insertAndReturnIdsList(charms);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Counts all notifications. COUNT(*) always yields one row, so the 0 fallback only applies if
    // the cursor is unexpectedly empty.
    @Override
    public long countNotifications() {
        final String _sql = "SELECT COUNT(*) FROM notification";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Upserts a batch of feed users in one transaction, so either all rows are written or none
    // are. Returns one row id per element, in input order. Any FeedUser subtype is accepted, and
    // only the FeedUser columns are stored.
    @Override
    public List<Long> insertFeedUsers(final List<? extends FeedUser> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfFeedUser.insertAndReturnIdsList(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts or replaces the user row and returns the row id SQLite reports.
    @Override
    public long insertUser(final User entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfUser.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts or replaces one feed user and returns its row id.
    @Override
    public long insertFeedUser(final FeedUser entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfFeedUser.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the charm with the passed entity's id; a missing id changes nothing.
    @Override
    public void deleteCharm(final Charm charm) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCharm.handle(charm);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns every cached feed user in the order SQLite returns them, with no ORDER BY; an empty
    // table gives an empty list.
    @Override
    public List<FeedUser> getAllFeedUsers() {
        final String _sql = "SELECT * FROM feeduser";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<FeedUser> _result = new ArrayList<FeedUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FeedUser _item;
                _item = __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Builds and binds the IN query as soon as this method is called, but the query runs only when
    // the Single is subscribed. Each new subscription runs it again against the same bound
    // statement. For ids ["12", "40"] the SQL is "SELECT * FROM feeduser WHERE id IN (?,?)". An
    // empty list gives "IN ()" and an empty result.
    @Override
    public Single<List<FeedUser>> getFeedUsersByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM feeduser WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the placeholder count so the pooled query has a slot for
        // every bound id.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds ids as strings from index 1 in list order; null entries bind NULL and match no
        // row.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // createSingle runs the callable on subscription and emits the list, which may be empty
        // but is never null.
        return RxRoom.createSingle(new Callable<List<FeedUser>>() {
            @Override
            public List<FeedUser> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<FeedUser> _result = new ArrayList<FeedUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FeedUser _item;
                        _item = __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only when the callable is finalized, because every
            // subscription reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits every cached feed user when subscribed, reading fresh rows on each subscription.
    @Override
    public Single<List<FeedUser>> getAllFeedUsersSingle() {
        final String _sql = "SELECT * FROM feeduser";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<FeedUser>>() {
            @Override
            public List<FeedUser> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<FeedUser> _result = new ArrayList<FeedUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FeedUser _item;
                        _item = __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Deletes feed users whose id is in the list, in one transaction. For [4, 8] the SQL is
    // "DELETE FROM feeduser WHERE ID IN (?,?)". Null entries bind NULL and match nothing, and an
    // empty list deletes nothing.
    @Override
    public void deleteUsersByIds(final List<Integer> userIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM feeduser WHERE ID IN (");
        final int _inputSize = userIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        __db.assertNotSuspendingTransaction();
        // The SQL text changes with the list length, so the statement is compiled fresh for each
        // call.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : userIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // Each non-null Integer is unboxed and widened to long for binding.
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes feed users cached strictly before the given time. With time 1000, a row with
    // cacheTime 999 is deleted and one with 1000 is kept. The time must be in the same units as
    // stored cacheTime values.
    @Override
    public void deleteFeedUsersOlderThan(final long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedUsersOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFeedUsersOlderThan.release(_stmt);
        }
    }

    // Returns every pending upload record; an empty table gives an empty list.
    @Override
    public List<FileUploadData> getAllFileUploads() {
        final String _sql = "SELECT * FROM FileUploadData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<FileUploadData> _result = new ArrayList<FileUploadData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileUploadData _item;
                _item = __entityCursorConverter_comMingleTwineModelsFileUploadData(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts notifications whose isRead is 0. Rows written by the insert adapter always hold 0 or
    // 1 there.
    @Override
    public long countUnreadNotifications() {
        final String _sql = "SELECT COUNT(*) FROM notification WHERE isRead = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Emits the cached feed users whose unview_feed is 1, oldest loadedTime first. Ties keep
    // whatever order SQLite returns. The query runs when the Single is subscribed, not when this
    // method is called.
    @Override
    public Single<List<FeedUser>> getMeetCardUsers() {
        final String _sql = "SELECT * FROM feeduser WHERE unview_feed = 1 ORDER BY loadedTime ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<FeedUser>>() {
            @Override
            public List<FeedUser> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<FeedUser> _result = new ArrayList<FeedUser>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FeedUser _item;
                        _item = __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Deletes exactly the rows getMeetCardUsers returns, those with unview_feed equal to 1, in one
    // transaction.
    @Override
    public void clearMeetCardUsers() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMeetCardUsers.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearMeetCardUsers.release(_stmt);
        }
    }

    // Returns LiveData holding the feed user with this id, refreshed whenever the feeduser table
    // changes. The value is null when no such row exists, including after the row is deleted.
    @Override
    public LiveData<FeedUser> observeFeedUser(final int userId) {
        final String _sql = "SELECT * FROM feeduser WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) userId);
        return __db.getInvalidationTracker().createLiveData(new String[] {"feeduser"}, false, new Callable<FeedUser>() {
            @Override
            public FeedUser call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final FeedUser _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comMingleTwineModelsFeedUser(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns an empty list because every JSON converter here is called directly as a static
    // method; nothing needs to be supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Builds a User from the cursor's current row. Columns are found by name, so the SELECT column
    // order doesn't matter. A column missing from the cursor is skipped, and the entity keeps its
    // constructed default for that field. The cursor must already be positioned on a row.
    private User __entityCursorConverter_comMingleTwineModelsUser(Cursor cursor) {
        final User _entity;
        // getColumnIndex returns -1 when the column isn't in the result; every assignment below is
        // guarded by that -1 check.
        final int _cursorIndexOfAbGroup = CursorUtil.getColumnIndex(cursor, "abGroup");
        final int _cursorIndexOfAbTest = CursorUtil.getColumnIndex(cursor, "ab_test");
        final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndex(cursor, "aboutMe");
        final int _cursorIndexOfAboutMeSuggestions = CursorUtil.getColumnIndex(cursor, "aboutMeSuggestions");
        final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndex(cursor, "auth_token");
        final int _cursorIndexOfBlockedUserIds = CursorUtil.getColumnIndex(cursor, "blocked_user_ids");
        final int _cursorIndexOfBodyType = CursorUtil.getColumnIndex(cursor, "bodyType");
        final int _cursorIndexOfBranchioUrl = CursorUtil.getColumnIndex(cursor, "branchio_url");
        final int _cursorIndexOfCanLogout = CursorUtil.getColumnIndex(cursor, "can_logout");
        final int _cursorIndexOfChannelSetting = CursorUtil.getColumnIndex(cursor, "channel_setting");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndex(cursor, "country_code");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
        final int _cursorIndexOfCredits = CursorUtil.getColumnIndex(cursor, "credits");
        final int _cursorIndexOfDailyCoinsLoginBonus = CursorUtil.getColumnIndex(cursor, "dailyCoinsLoginBonus");
        final int _cursorIndexOfDefaultRichPackage = CursorUtil.getColumnIndex(cursor, "default_rich_package");
        final int _cursorIndexOfDeleteAllTags = CursorUtil.getColumnIndex(cursor, "deleteAllTags");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(cursor, "device_id");
        final int _cursorIndexOfDietaryPreference = CursorUtil.getColumnIndex(cursor, "dietaryPreference");
        final int _cursorIndexOfDiscounts = CursorUtil.getColumnIndex(cursor, "discounts");
        final int _cursorIndexOfDrink = CursorUtil.getColumnIndex(cursor, "drink");
        final int _cursorIndexOfEducation = CursorUtil.getColumnIndex(cursor, "education");
        final int _cursorIndexOfEducationDegree = CursorUtil.getColumnIndex(cursor, "educationDegree");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
        final int _cursorIndexOfEncounterPersonalityEnabled = CursorUtil.getColumnIndex(cursor, "encounterPersonalityEnabled");
        final int _cursorIndexOfEncounterZodiacEnabled = CursorUtil.getColumnIndex(cursor, "encounterZodiacEnabled");
        final int _cursorIndexOfEthnicities = CursorUtil.getColumnIndex(cursor, "ethnicities");
        final int _cursorIndexOfEthnicitiesInfo = CursorUtil.getColumnIndex(cursor, "ethnicitiesInfo");
        final int _cursorIndexOfExercise = CursorUtil.getColumnIndex(cursor, "exercise");
        final int _cursorIndexOfFavoritePets = CursorUtil.getColumnIndex(cursor, "favoritePets");
        final int _cursorIndexOfFeedIgnoreLimitedCountries = CursorUtil.getColumnIndex(cursor, "feedIgnoreLimitedCountries");
        final int _cursorIndexOfFeedSearchHidden = CursorUtil.getColumnIndex(cursor, "feed_search_hidden");
        final int _cursorIndexOfFlagIds = CursorUtil.getColumnIndex(cursor, "flagIds");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndex(cursor, "gender");
        final int _cursorIndexOfGenderInfo = CursorUtil.getColumnIndex(cursor, "genderInfo");
        final int _cursorIndexOfGoogleUserId = CursorUtil.getColumnIndex(cursor, "google_user_id");
        final int _cursorIndexOfHaveChildren = CursorUtil.getColumnIndex(cursor, "haveChildren");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(cursor, "height");
        final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndex(cursor, "heightCm");
        final int _cursorIndexOfHeightInches = CursorUtil.getColumnIndex(cursor, "heightInches");
        final int _cursorIndexOfIAmHereFor = CursorUtil.getColumnIndex(cursor, "iAmHereFor");
        final int _cursorIndexOfIcebreakerSuggestions = CursorUtil.getColumnIndex(cursor, "icebreakerSuggestions");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfInboxUserId = CursorUtil.getColumnIndex(cursor, "inbox_user_id");
        final int _cursorIndexOfInterests = CursorUtil.getColumnIndex(cursor, "interests");
        final int _cursorIndexOfInviteFriendBonusClaimed = CursorUtil.getColumnIndex(cursor, "invite_friend_bonus_claimed");
        final int _cursorIndexOfLabelIds = CursorUtil.getColumnIndex(cursor, "label_ids");
        final int _cursorIndexOfLanguagePreference = CursorUtil.getColumnIndex(cursor, "languagePreference");
        final int _cursorIndexOfLanguagesIKnow = CursorUtil.getColumnIndex(cursor, "languagesIKnow");
        final int _cursorIndexOfLifetimePowerAccount = CursorUtil.getColumnIndex(cursor, "lifetimePowerAccount");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(cursor, "location");
        final int _cursorIndexOfLookingFor = CursorUtil.getColumnIndex(cursor, "lookingFor");
        final int _cursorIndexOfLookingForInfo = CursorUtil.getColumnIndex(cursor, "lookingForInfo");
        final int _cursorIndexOfLookingForCountries = CursorUtil.getColumnIndex(cursor, "looking_for_countries");
        final int _cursorIndexOfLookingForDistance = CursorUtil.getColumnIndex(cursor, "looking_for_distance");
        final int _cursorIndexOfLookingForMaxAge = CursorUtil.getColumnIndex(cursor, "looking_for_max_age");
        final int _cursorIndexOfLookingForMinAge = CursorUtil.getColumnIndex(cursor, "looking_for_min_age");
        final int _cursorIndexOfLookingGlobally = CursorUtil.getColumnIndex(cursor, "looking_globally");
        final int _cursorIndexOfLoveLanguages = CursorUtil.getColumnIndex(cursor, "loveLanguages");
        final int _cursorIndexOfMainAuthToken = CursorUtil.getColumnIndex(cursor, "main_auth_token");
        final int _cursorIndexOfMainDeviceId = CursorUtil.getColumnIndex(cursor, "main_device_id");
        final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndex(cursor, "maritalStatus");
        final int _cursorIndexOfMatchIds = CursorUtil.getColumnIndex(cursor, "matchIds");
        final int _cursorIndexOfMyFansCount = CursorUtil.getColumnIndex(cursor, "myFansCount");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfNextSurveyRewardableTimeUtc = CursorUtil.getColumnIndex(cursor, "nextSurveyRewardableTimeUtc");
        final int _cursorIndexOfNextVideoRewardableTimeUtc = CursorUtil.getColumnIndex(cursor, "nextVideoRewardableTimeUtc");
        final int _cursorIndexOfNextPowerAccountRenewableTimeUtc = CursorUtil.getColumnIndex(cursor, "next_power_account_renewable_time_utc");
        final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndex(cursor, "paidAmount");
        final int _cursorIndexOfPersonalityType = CursorUtil.getColumnIndex(cursor, "personalityType");
        final int _cursorIndexOfPhotoSetting = CursorUtil.getColumnIndex(cursor, "photoSetting");
        final int _cursorIndexOfPhotos = CursorUtil.getColumnIndex(cursor, "photos");
        final int _cursorIndexOfPowerAccountActiveUntil = CursorUtil.getColumnIndex(cursor, "power_account_active_until");
        final int _cursorIndexOfPreventUploadingMediaUntil = CursorUtil.getColumnIndex(cursor, "preventUploadingMediaUntil");
        final int _cursorIndexOfPrimaryPhotoId = CursorUtil.getColumnIndex(cursor, "primary_photo_id");
        final int _cursorIndexOfPrimaryVideoId = CursorUtil.getColumnIndex(cursor, "primary_video_id");
        final int _cursorIndexOfProfession = CursorUtil.getColumnIndex(cursor, "profession");
        final int _cursorIndexOfQuestionsAndAnswers = CursorUtil.getColumnIndex(cursor, "questionsAndAnswers");
        final int _cursorIndexOfReligion = CursorUtil.getColumnIndex(cursor, "religion");
        final int _cursorIndexOfRemainingFansToUnlockToday = CursorUtil.getColumnIndex(cursor, "remainingFansToUnlockToday");
        final int _cursorIndexOfRemainingSayHiToSendToday = CursorUtil.getColumnIndex(cursor, "remainingSayHiToSendToday");
        final int _cursorIndexOfRemainingViewedMeToUnlockToday = CursorUtil.getColumnIndex(cursor, "remainingViewedMeToUnlockToday");
        final int _cursorIndexOfReminedUserIds = CursorUtil.getColumnIndex(cursor, "remined_user_ids");
        final int _cursorIndexOfSaleEventCampaign = CursorUtil.getColumnIndex(cursor, "saleEventCampaign");
        final int _cursorIndexOfSamplePhotoUrl = CursorUtil.getColumnIndex(cursor, "samplePhotoUrl");
        final int _cursorIndexOfSayHiCountMap = CursorUtil.getColumnIndex(cursor, "sayHiCountMap");
        final int _cursorIndexOfScreenViewTracking = CursorUtil.getColumnIndex(cursor, "screenViewTracking");
        final int _cursorIndexOfSleepingHabit = CursorUtil.getColumnIndex(cursor, "sleepingHabit");
        final int _cursorIndexOfSmoke = CursorUtil.getColumnIndex(cursor, "smoke");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndex(cursor, "tags");
        final int _cursorIndexOfTestModeEnabled = CursorUtil.getColumnIndex(cursor, "testModeEnabled");
        final int _cursorIndexOfUnitsOfHeight = CursorUtil.getColumnIndex(cursor, "unitsOfHeight");
        final int _cursorIndexOfUnlockedFansPaymentType = CursorUtil.getColumnIndex(cursor, "unlockedFansPaymentType");
        final int _cursorIndexOfUnlockedFansUntil = CursorUtil.getColumnIndex(cursor, "unlockedFansUntil");
        final int _cursorIndexOfUnreadCharmsCount = CursorUtil.getColumnIndex(cursor, "unread_charms_count");
        final int _cursorIndexOfUploadVideoBonusClaimed = CursorUtil.getColumnIndex(cursor, "upload_video_bonus_claimed");
        final int _cursorIndexOfUserSetting = CursorUtil.getColumnIndex(cursor, "user_setting");
        final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndex(cursor, "user_status");
        final int _cursorIndexOfVerificationResult = CursorUtil.getColumnIndex(cursor, "verificationResult");
        final int _cursorIndexOfVerified = CursorUtil.getColumnIndex(cursor, "verified");
        final int _cursorIndexOfVideos = CursorUtil.getColumnIndex(cursor, "videos");
        final int _cursorIndexOfWantChildren = CursorUtil.getColumnIndex(cursor, "wantChildren");
        final int _cursorIndexOfWarningInfo = CursorUtil.getColumnIndex(cursor, "warningInfo");
        final int _cursorIndexOfWhoViewedMeCount = CursorUtil.getColumnIndex(cursor, "whoViewedMeCount");
        final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndex(cursor, "year_of_birth");
        final int _cursorIndexOfZodiac = CursorUtil.getColumnIndex(cursor, "zodiac");
        final int _cursorIndexOfLoadSaleEventCampaign = CursorUtil.getColumnIndex(cursor, "loadSaleEventCampaign");
        final int _cursorIndexOfLoadMyFansCount = CursorUtil.getColumnIndex(cursor, "loadMyFansCount");
        final int _cursorIndexOfLoadWhoViewedMeCount = CursorUtil.getColumnIndex(cursor, "loadWhoViewedMeCount");
        final int _cursorIndexOfSupportOnOffUnlockFansByCoin = CursorUtil.getColumnIndex(cursor, "supportOnOffUnlockFansByCoin");
        final int _cursorIndexOfSupportRandomSamplePhoto = CursorUtil.getColumnIndex(cursor, "supportRandomSamplePhoto");
        final int _cursorIndexOfInboxToken = CursorUtil.getColumnIndex(cursor, "inboxToken");
        final int _cursorIndexOfInboxSecret = CursorUtil.getColumnIndex(cursor, "inboxSecret");
        final int _cursorIndexOfRegion = CursorUtil.getColumnIndex(cursor, "region");
        final int _cursorIndexOfFollowingIds = CursorUtil.getColumnIndex(cursor, "followingIds");
        // The entity is created empty and filled field by field through setters, so fields whose
        // columns are absent keep whatever defaults the constructor sets.
        _entity = new User();
        // Text columns are read with an isNull check first, so a NULL column gives a null field
        // instead of passing through getString.
        if (_cursorIndexOfAbGroup != -1) {
            final String _tmpAbGroup;
            if (cursor.isNull(_cursorIndexOfAbGroup)) {
                _tmpAbGroup = null;
            } else {
                _tmpAbGroup = cursor.getString(_cursorIndexOfAbGroup);
            }
            _entity.setAbGroup(_tmpAbGroup);
        }
        // The stored JSON text, or null, goes to ABTestConverter.fromJson. What a null or
        // malformed string turns into depends on that converter.
        if (_cursorIndexOfAbTest != -1) {
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfAbTest)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfAbTest);
            }
            _entity.setAbTest(ABTestConverter.fromJson(_tmp));
        }
        if (_cursorIndexOfAboutMe != -1) {
            final String _tmpAboutMe;
            if (cursor.isNull(_cursorIndexOfAboutMe)) {
                _tmpAboutMe = null;
            } else {
                _tmpAboutMe = cursor.getString(_cursorIndexOfAboutMe);
            }
            _entity.setAboutMe(_tmpAboutMe);
        }
        if (_cursorIndexOfAboutMeSuggestions != -1) {
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfAboutMeSuggestions)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfAboutMeSuggestions);
            }
            _entity.setAboutMeSuggestions(StringListConverter.fromJson(_tmp_1));
        }
        if (_cursorIndexOfAuthToken != -1) {
            final String _tmpAuthToken;
            if (cursor.isNull(_cursorIndexOfAuthToken)) {
                _tmpAuthToken = null;
            } else {
                _tmpAuthToken = cursor.getString(_cursorIndexOfAuthToken);
            }
            _entity.setAuthToken(_tmpAuthToken);
        }
        if (_cursorIndexOfBlockedUserIds != -1) {
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfBlockedUserIds)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfBlockedUserIds);
            }
            _entity.setBlockedUserIds(IntArrayConverter.fromJson(_tmp_2));
        }
        if (_cursorIndexOfBodyType != -1) {
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfBodyType)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfBodyType);
            }
            _entity.setBodyType(UserProfilePropertyConverter.fromJson(_tmp_3));
        }
        if (_cursorIndexOfBranchioUrl != -1) {
            final String _tmpBranchioUrl;
            if (cursor.isNull(_cursorIndexOfBranchioUrl)) {
                _tmpBranchioUrl = null;
            } else {
                _tmpBranchioUrl = cursor.getString(_cursorIndexOfBranchioUrl);
            }
            _entity.setBranchioUrl(_tmpBranchioUrl);
        }
        // Primitive flags are read with getInt and no isNull check: any non-zero value becomes
        // true, and zero becomes false.
        if (_cursorIndexOfCanLogout != -1) {
            final boolean _tmpCanLogout;
            _tmpCanLogout = cursor.getInt(_cursorIndexOfCanLogout) != 0;
            _entity.setCanLogout(_tmpCanLogout);
        }
        if (_cursorIndexOfChannelSetting != -1) {
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfChannelSetting)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfChannelSetting);
            }
            _entity.setChannelSetting(ChannelSettingsConverter.fromJson(_tmp_4));
        }
        if (_cursorIndexOfCountryCode != -1) {
            final String _tmpCountryCode;
            if (cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
            } else {
                _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
            }
            _entity.setCountryCode(_tmpCountryCode);
        }
        if (_cursorIndexOfCreatedAt != -1) {
            final String _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            _entity.setCreatedAt(_tmpCreatedAt);
        }
        // Primitive int columns are read with getInt and no null branch; the stored value goes
        // straight to the setter.
        if (_cursorIndexOfCredits != -1) {
            final int _tmpCredits;
            _tmpCredits = cursor.getInt(_cursorIndexOfCredits);
            _entity.setCredits(_tmpCredits);
        }
        if (_cursorIndexOfDailyCoinsLoginBonus != -1) {
            final int _tmpDailyCoinsLoginBonus;
            _tmpDailyCoinsLoginBonus = cursor.getInt(_cursorIndexOfDailyCoinsLoginBonus);
            _entity.setDailyCoinsLoginBonus(_tmpDailyCoinsLoginBonus);
        }
        if (_cursorIndexOfDefaultRichPackage != -1) {
            final String _tmp_5;
            if (cursor.isNull(_cursorIndexOfDefaultRichPackage)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getString(_cursorIndexOfDefaultRichPackage);
            }
            _entity.setDefaultRichPackage(CreditProductConverter.fromJson(_tmp_5));
        }
        if (_cursorIndexOfDeleteAllTags != -1) {
            final boolean _tmpDeleteAllTags;
            _tmpDeleteAllTags = cursor.getInt(_cursorIndexOfDeleteAllTags) != 0;
            _entity.setDeleteAllTags(_tmpDeleteAllTags);
        }
        if (_cursorIndexOfDeviceId != -1) {
            final String _tmpDeviceId;
            if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
            } else {
                _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
            }
            _entity.setDeviceId(_tmpDeviceId);
        }
        if (_cursorIndexOfDietaryPreference != -1) {
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfDietaryPreference)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = cursor.getString(_cursorIndexOfDietaryPreference);
            }
            _entity.setDietaryPreference(UserProfilePropertyConverter.fromJson(_tmp_6));
        }
        if (_cursorIndexOfDiscounts != -1) {
            final String _tmp_7;
            if (cursor.isNull(_cursorIndexOfDiscounts)) {
                _tmp_7 = null;
            } else {
                _tmp_7 = cursor.getString(_cursorIndexOfDiscounts);
            }
            _entity.setDiscounts(DiscountRewardListConverter.fromJson(_tmp_7));
        }
        if (_cursorIndexOfDrink != -1) {
            final String _tmp_8;
            if (cursor.isNull(_cursorIndexOfDrink)) {
                _tmp_8 = null;
            } else {
                _tmp_8 = cursor.getString(_cursorIndexOfDrink);
            }
            _entity.setDrink(UserProfilePropertyConverter.fromJson(_tmp_8));
        }
        if (_cursorIndexOfEducation != -1) {
            final String _tmpEducation;
            if (cursor.isNull(_cursorIndexOfEducation)) {
                _tmpEducation = null;
            } else {
                _tmpEducation = cursor.getString(_cursorIndexOfEducation);
            }
            _entity.setEducation(_tmpEducation);
        }
        if (_cursorIndexOfEducationDegree != -1) {
            final String _tmp_9;
            if (cursor.isNull(_cursorIndexOfEducationDegree)) {
                _tmp_9 = null;
            } else {
                _tmp_9 = cursor.getString(_cursorIndexOfEducationDegree);
            }
            _entity.setEducationDegree(UserProfilePropertyConverter.fromJson(_tmp_9));
        }
        if (_cursorIndexOfEmail != -1) {
            final String _tmpEmail;
            if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
            } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
            }
            _entity.setEmail(_tmpEmail);
        }
        if (_cursorIndexOfEncounterPersonalityEnabled != -1) {
            final boolean _tmpEncounterPersonalityEnabled;
            _tmpEncounterPersonalityEnabled = cursor.getInt(_cursorIndexOfEncounterPersonalityEnabled) != 0;
            _entity.setEncounterPersonalityEnabled(_tmpEncounterPersonalityEnabled);
        }
        if (_cursorIndexOfEncounterZodiacEnabled != -1) {
            final boolean _tmpEncounterZodiacEnabled;
            _tmpEncounterZodiacEnabled = cursor.getInt(_cursorIndexOfEncounterZodiacEnabled) != 0;
            _entity.setEncounterZodiacEnabled(_tmpEncounterZodiacEnabled);
        }
        if (_cursorIndexOfEthnicities != -1) {
            final String _tmp_10;
            if (cursor.isNull(_cursorIndexOfEthnicities)) {
                _tmp_10 = null;
            } else {
                _tmp_10 = cursor.getString(_cursorIndexOfEthnicities);
            }
            _entity.setEthnicities(StringListConverter.fromJson(_tmp_10));
        }
        if (_cursorIndexOfEthnicitiesInfo != -1) {
            final String _tmp_11;
            if (cursor.isNull(_cursorIndexOfEthnicitiesInfo)) {
                _tmp_11 = null;
            } else {
                _tmp_11 = cursor.getString(_cursorIndexOfEthnicitiesInfo);
            }
            _entity.setEthnicitiesInfo(UserProfilePropertyListConverter.fromJson(_tmp_11));
        }
        if (_cursorIndexOfExercise != -1) {
            final String _tmp_12;
            if (cursor.isNull(_cursorIndexOfExercise)) {
                _tmp_12 = null;
            } else {
                _tmp_12 = cursor.getString(_cursorIndexOfExercise);
            }
            _entity.setExercise(UserProfilePropertyConverter.fromJson(_tmp_12));
        }
        if (_cursorIndexOfFavoritePets != -1) {
            final String _tmp_13;
            if (cursor.isNull(_cursorIndexOfFavoritePets)) {
                _tmp_13 = null;
            } else {
                _tmp_13 = cursor.getString(_cursorIndexOfFavoritePets);
            }
            _entity.setFavoritePets(UserProfilePropertyListConverter.fromJson(_tmp_13));
        }
        if (_cursorIndexOfFeedIgnoreLimitedCountries != -1) {
            final boolean _tmpFeedIgnoreLimitedCountries;
            _tmpFeedIgnoreLimitedCountries = cursor.getInt(_cursorIndexOfFeedIgnoreLimitedCountries) != 0;
            _entity.setFeedIgnoreLimitedCountries(_tmpFeedIgnoreLimitedCountries);
        }
        if (_cursorIndexOfFeedSearchHidden != -1) {
            final boolean _tmpFeedSearchHidden;
            _tmpFeedSearchHidden = cursor.getInt(_cursorIndexOfFeedSearchHidden) != 0;
            _entity.setFeedSearchHidden(_tmpFeedSearchHidden);
        }
        if (_cursorIndexOfFlagIds != -1) {
            final String _tmp_14;
            if (cursor.isNull(_cursorIndexOfFlagIds)) {
                _tmp_14 = null;
            } else {
                _tmp_14 = cursor.getString(_cursorIndexOfFlagIds);
            }
            _entity.setFlagIds(IntegerListConverter.fromJson(_tmp_14));
        }
        if (_cursorIndexOfGender != -1) {
            final String _tmpGender;
            if (cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
            } else {
                _tmpGender = cursor.getString(_cursorIndexOfGender);
            }
            _entity.setGender(_tmpGender);
        }
        if (_cursorIndexOfGenderInfo != -1) {
            final String _tmp_15;
            if (cursor.isNull(_cursorIndexOfGenderInfo)) {
                _tmp_15 = null;
            } else {
                _tmp_15 = cursor.getString(_cursorIndexOfGenderInfo);
            }
            _entity.setGenderInfo(UserProfilePropertyConverter.fromJson(_tmp_15));
        }
        if (_cursorIndexOfGoogleUserId != -1) {
            final String _tmpGoogleUserId;
            if (cursor.isNull(_cursorIndexOfGoogleUserId)) {
                _tmpGoogleUserId = null;
            } else {
                _tmpGoogleUserId = cursor.getString(_cursorIndexOfGoogleUserId);
            }
            _entity.setGoogleUserId(_tmpGoogleUserId);
        }
        if (_cursorIndexOfHaveChildren != -1) {
            final String _tmp_16;
            if (cursor.isNull(_cursorIndexOfHaveChildren)) {
                _tmp_16 = null;
            } else {
                _tmp_16 = cursor.getString(_cursorIndexOfHaveChildren);
            }
            _entity.setHaveChildren(UserProfilePropertyConverter.fromJson(_tmp_16));
        }
        // Heights are read back as floats; values stored through bindDouble from floats come back
        // unchanged.
        if (_cursorIndexOfHeight != -1) {
            final float _tmpHeight;
            _tmpHeight = cursor.getFloat(_cursorIndexOfHeight);
            _entity.setHeight(_tmpHeight);
        }
        if (_cursorIndexOfHeightCm != -1) {
            final float _tmpHeightCm;
            _tmpHeightCm = cursor.getFloat(_cursorIndexOfHeightCm);
            _entity.setHeightCm(_tmpHeightCm);
        }
        if (_cursorIndexOfHeightInches != -1) {
            final float _tmpHeightInches;
            _tmpHeightInches = cursor.getFloat(_cursorIndexOfHeightInches);
            _entity.setHeightInches(_tmpHeightInches);
        }
        if (_cursorIndexOfIAmHereFor != -1) {
            final String _tmp_17;
            if (cursor.isNull(_cursorIndexOfIAmHereFor)) {
                _tmp_17 = null;
            } else {
                _tmp_17 = cursor.getString(_cursorIndexOfIAmHereFor);
            }
            _entity.setIAmHereFor(UserProfilePropertyListConverter.fromJson(_tmp_17));
        }
        if (_cursorIndexOfIcebreakerSuggestions != -1) {
            final String _tmp_18;
            if (cursor.isNull(_cursorIndexOfIcebreakerSuggestions)) {
                _tmp_18 = null;
            } else {
                _tmp_18 = cursor.getString(_cursorIndexOfIcebreakerSuggestions);
            }
            _entity.setIcebreakerSuggestions(StringListConverter.fromJson(_tmp_18));
        }
        // id is read as an int, matching the int bound at index 42 on insert.
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _entity.setId(_tmpId);
        }
        if (_cursorIndexOfInboxUserId != -1) {
            final int _tmpInboxUserId;
            _tmpInboxUserId = cursor.getInt(_cursorIndexOfInboxUserId);
            _entity.setInboxUserId(_tmpInboxUserId);
        }
        if (_cursorIndexOfInterests != -1) {
            final String _tmp_19;
            if (cursor.isNull(_cursorIndexOfInterests)) {
                _tmp_19 = null;
            } else {
                _tmp_19 = cursor.getString(_cursorIndexOfInterests);
            }
            _entity.setInterests(UserProfilePropertyListConverter.fromJson(_tmp_19));
        }
        // The three-state read: NULL gives null, and otherwise a non-zero integer gives true. An
        // unknown claim status therefore stays null after a round trip.
        if (_cursorIndexOfInviteFriendBonusClaimed != -1) {
            final Boolean _tmpInviteFriendBonusClaimed;
            if (cursor.isNull(_cursorIndexOfInviteFriendBonusClaimed)) {
                _tmpInviteFriendBonusClaimed = null;
            } else {
                _tmpInviteFriendBonusClaimed = cursor.getInt(_cursorIndexOfInviteFriendBonusClaimed) != 0;
            }
            _entity.setInviteFriendBonusClaimed(_tmpInviteFriendBonusClaimed);
        }
        if (_cursorIndexOfLabelIds != -1) {
            final String _tmp_20;
            if (cursor.isNull(_cursorIndexOfLabelIds)) {
                _tmp_20 = null;
            } else {
                _tmp_20 = cursor.getString(_cursorIndexOfLabelIds);
            }
            _entity.setLabelIds(IntArrayConverter.fromJson(_tmp_20));
        }
        if (_cursorIndexOfLanguagePreference != -1) {
            final String _tmpLanguagePreference;
            if (cursor.isNull(_cursorIndexOfLanguagePreference)) {
                _tmpLanguagePreference = null;
            } else {
                _tmpLanguagePreference = cursor.getString(_cursorIndexOfLanguagePreference);
            }
            _entity.setLanguagePreference(_tmpLanguagePreference);
        }
        if (_cursorIndexOfLanguagesIKnow != -1) {
            final String _tmp_21;
            if (cursor.isNull(_cursorIndexOfLanguagesIKnow)) {
                _tmp_21 = null;
            } else {
                _tmp_21 = cursor.getString(_cursorIndexOfLanguagesIKnow);
            }
            _entity.setLanguagesIKnow(StringListConverter.fromJson(_tmp_21));
        }
        if (_cursorIndexOfLifetimePowerAccount != -1) {
            final boolean _tmpLifetimePowerAccount;
            _tmpLifetimePowerAccount = cursor.getInt(_cursorIndexOfLifetimePowerAccount) != 0;
            _entity.setLifetimePowerAccount(_tmpLifetimePowerAccount);
        }
        if (_cursorIndexOfLocation != -1) {
            final String _tmpLocation;
            if (cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
            } else {
                _tmpLocation = cursor.getString(_cursorIndexOfLocation);
            }
            _entity.setLocation(_tmpLocation);
        }
        if (_cursorIndexOfLookingFor != -1) {
            final String _tmpLookingFor;
            if (cursor.isNull(_cursorIndexOfLookingFor)) {
                _tmpLookingFor = null;
            } else {
                _tmpLookingFor = cursor.getString(_cursorIndexOfLookingFor);
            }
            _entity.setLookingFor(_tmpLookingFor);
        }
        if (_cursorIndexOfLookingForInfo != -1) {
            final String _tmp_22;
            if (cursor.isNull(_cursorIndexOfLookingForInfo)) {
                _tmp_22 = null;
            } else {
                _tmp_22 = cursor.getString(_cursorIndexOfLookingForInfo);
            }
            _entity.setLookingForInfo(UserProfilePropertyConverter.fromJson(_tmp_22));
        }
        if (_cursorIndexOfLookingForCountries != -1) {
            final String _tmp_23;
            if (cursor.isNull(_cursorIndexOfLookingForCountries)) {
                _tmp_23 = null;
            } else {
                _tmp_23 = cursor.getString(_cursorIndexOfLookingForCountries);
            }
            _entity.setLookingForCountries(StringListConverter.fromJson(_tmp_23));
        }
        // Boxed Integers keep NULL as null; getInt is called only when the column holds a value.
        if (_cursorIndexOfLookingForDistance != -1) {
            final Integer _tmpLookingForDistance;
            if (cursor.isNull(_cursorIndexOfLookingForDistance)) {
                _tmpLookingForDistance = null;
            } else {
                _tmpLookingForDistance = cursor.getInt(_cursorIndexOfLookingForDistance);
            }
            _entity.setLookingForDistance(_tmpLookingForDistance);
        }
        if (_cursorIndexOfLookingForMaxAge != -1) {
            final Integer _tmpLookingForMaxAge;
            if (cursor.isNull(_cursorIndexOfLookingForMaxAge)) {
                _tmpLookingForMaxAge = null;
            } else {
                _tmpLookingForMaxAge = cursor.getInt(_cursorIndexOfLookingForMaxAge);
            }
            _entity.setLookingForMaxAge(_tmpLookingForMaxAge);
        }
        if (_cursorIndexOfLookingForMinAge != -1) {
            final Integer _tmpLookingForMinAge;
            if (cursor.isNull(_cursorIndexOfLookingForMinAge)) {
                _tmpLookingForMinAge = null;
            } else {
                _tmpLookingForMinAge = cursor.getInt(_cursorIndexOfLookingForMinAge);
            }
            _entity.setLookingForMinAge(_tmpLookingForMinAge);
        }
        if (_cursorIndexOfLookingGlobally != -1) {
            final Boolean _tmpLookingGlobally;
            if (cursor.isNull(_cursorIndexOfLookingGlobally)) {
                _tmpLookingGlobally = null;
            } else {
                _tmpLookingGlobally = cursor.getInt(_cursorIndexOfLookingGlobally) != 0;
            }
            _entity.setLookingGlobally(_tmpLookingGlobally);
        }
        if (_cursorIndexOfLoveLanguages != -1) {
            final String _tmp_24;
            if (cursor.isNull(_cursorIndexOfLoveLanguages)) {
                _tmp_24 = null;
            } else {
                _tmp_24 = cursor.getString(_cursorIndexOfLoveLanguages);
            }
            _entity.setLoveLanguages(UserProfilePropertyListConverter.fromJson(_tmp_24));
        }
        if (_cursorIndexOfMainAuthToken != -1) {
            final String _tmpMainAuthToken;
            if (cursor.isNull(_cursorIndexOfMainAuthToken)) {
                _tmpMainAuthToken = null;
            } else {
                _tmpMainAuthToken = cursor.getString(_cursorIndexOfMainAuthToken);
            }
            _entity.setMainAuthToken(_tmpMainAuthToken);
        }
        if (_cursorIndexOfMainDeviceId != -1) {
            final String _tmpMainDeviceId;
            if (cursor.isNull(_cursorIndexOfMainDeviceId)) {
                _tmpMainDeviceId = null;
            } else {
                _tmpMainDeviceId = cursor.getString(_cursorIndexOfMainDeviceId);
            }
            _entity.setMainDeviceId(_tmpMainDeviceId);
        }
        if (_cursorIndexOfMaritalStatus != -1) {
            final String _tmp_25;
            if (cursor.isNull(_cursorIndexOfMaritalStatus)) {
                _tmp_25 = null;
            } else {
                _tmp_25 = cursor.getString(_cursorIndexOfMaritalStatus);
            }
            _entity.setMaritalStatus(UserProfilePropertyConverter.fromJson(_tmp_25));
        }
        if (_cursorIndexOfMatchIds != -1) {
            final String _tmp_26;
            if (cursor.isNull(_cursorIndexOfMatchIds)) {
                _tmp_26 = null;
            } else {
                _tmp_26 = cursor.getString(_cursorIndexOfMatchIds);
            }
            _entity.setMatchIds(IntegerListConverter.fromJson(_tmp_26));
        }
        if (_cursorIndexOfMyFansCount != -1) {
            final int _tmpMyFansCount;
            _tmpMyFansCount = cursor.getInt(_cursorIndexOfMyFansCount);
            _entity.setMyFansCount(_tmpMyFansCount);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setName(_tmpName);
        }
        if (_cursorIndexOfNextSurveyRewardableTimeUtc != -1) {
            final String _tmpNextSurveyRewardableTimeUtc;
            if (cursor.isNull(_cursorIndexOfNextSurveyRewardableTimeUtc)) {
                _tmpNextSurveyRewardableTimeUtc = null;
            } else {
                _tmpNextSurveyRewardableTimeUtc = cursor.getString(_cursorIndexOfNextSurveyRewardableTimeUtc);
            }
            _entity.setNextSurveyRewardableTimeUtc(_tmpNextSurveyRewardableTimeUtc);
        }
        if (_cursorIndexOfNextVideoRewardableTimeUtc != -1) {
            final String _tmpNextVideoRewardableTimeUtc;
            if (cursor.isNull(_cursorIndexOfNextVideoRewardableTimeUtc)) {
                _tmpNextVideoRewardableTimeUtc = null;
            } else {
                _tmpNextVideoRewardableTimeUtc = cursor.getString(_cursorIndexOfNextVideoRewardableTimeUtc);
            }
            _entity.setNextVideoRewardableTimeUtc(_tmpNextVideoRewardableTimeUtc);
        }
        if (_cursorIndexOfNextPowerAccountRenewableTimeUtc != -1) {
            final String _tmpNextPowerAccountRenewableTimeUtc;
            if (cursor.isNull(_cursorIndexOfNextPowerAccountRenewableTimeUtc)) {
                _tmpNextPowerAccountRenewableTimeUtc = null;
            } else {
                _tmpNextPowerAccountRenewableTimeUtc = cursor.getString(_cursorIndexOfNextPowerAccountRenewableTimeUtc);
            }
            _entity.setNextPowerAccountRenewableTimeUtc(_tmpNextPowerAccountRenewableTimeUtc);
        }
        if (_cursorIndexOfPaidAmount != -1) {
            final String _tmpPaidAmount;
            if (cursor.isNull(_cursorIndexOfPaidAmount)) {
                _tmpPaidAmount = null;
            } else {
                _tmpPaidAmount = cursor.getString(_cursorIndexOfPaidAmount);
            }
            _entity.setPaidAmount(_tmpPaidAmount);
        }
        if (_cursorIndexOfPersonalityType != -1) {
            final String _tmp_27;
            if (cursor.isNull(_cursorIndexOfPersonalityType)) {
                _tmp_27 = null;
            } else {
                _tmp_27 = cursor.getString(_cursorIndexOfPersonalityType);
            }
            _entity.setPersonalityType(UserProfilePropertyConverter.fromJson(_tmp_27));
        }
        if (_cursorIndexOfPhotoSetting != -1) {
            final String _tmp_28;
            if (cursor.isNull(_cursorIndexOfPhotoSetting)) {
                _tmp_28 = null;
            } else {
                _tmp_28 = cursor.getString(_cursorIndexOfPhotoSetting);
            }
            _entity.setPhotoSetting(PhotoSettingConverter.fromJson(_tmp_28));
        }
        if (_cursorIndexOfPhotos != -1) {
            final String _tmp_29;
            if (cursor.isNull(_cursorIndexOfPhotos)) {
                _tmp_29 = null;
            } else {
                _tmp_29 = cursor.getString(_cursorIndexOfPhotos);
            }
            _entity.setPhotos(UserPhotoListConverter.fromJson(_tmp_29));
        }
        if (_cursorIndexOfPowerAccountActiveUntil != -1) {
            final String _tmpPowerAccountActiveUntil;
            if (cursor.isNull(_cursorIndexOfPowerAccountActiveUntil)) {
                _tmpPowerAccountActiveUntil = null;
            } else {
                _tmpPowerAccountActiveUntil = cursor.getString(_cursorIndexOfPowerAccountActiveUntil);
            }
            _entity.setPowerAccountActiveUntil(_tmpPowerAccountActiveUntil);
        }
        if (_cursorIndexOfPreventUploadingMediaUntil != -1) {
            final String _tmpPreventUploadingMediaUntil;
            if (cursor.isNull(_cursorIndexOfPreventUploadingMediaUntil)) {
                _tmpPreventUploadingMediaUntil = null;
            } else {
                _tmpPreventUploadingMediaUntil = cursor.getString(_cursorIndexOfPreventUploadingMediaUntil);
            }
            _entity.setPreventUploadingMediaUntil(_tmpPreventUploadingMediaUntil);
        }
        if (_cursorIndexOfPrimaryPhotoId != -1) {
            final int _tmpPrimaryPhotoId;
            _tmpPrimaryPhotoId = cursor.getInt(_cursorIndexOfPrimaryPhotoId);
            _entity.setPrimaryPhotoId(_tmpPrimaryPhotoId);
        }
        if (_cursorIndexOfPrimaryVideoId != -1) {
            final int _tmpPrimaryVideoId;
            _tmpPrimaryVideoId = cursor.getInt(_cursorIndexOfPrimaryVideoId);
            _entity.setPrimaryVideoId(_tmpPrimaryVideoId);
        }
        if (_cursorIndexOfProfession != -1) {
            final String _tmpProfession;
            if (cursor.isNull(_cursorIndexOfProfession)) {
                _tmpProfession = null;
            } else {
                _tmpProfession = cursor.getString(_cursorIndexOfProfession);
            }
            _entity.setProfession(_tmpProfession);
        }
        if (_cursorIndexOfQuestionsAndAnswers != -1) {
            final String _tmp_30;
            if (cursor.isNull(_cursorIndexOfQuestionsAndAnswers)) {
                _tmp_30 = null;
            } else {
                _tmp_30 = cursor.getString(_cursorIndexOfQuestionsAndAnswers);
            }
            _entity.setQuestionsAndAnswers(UserQuestionAnswerListConverter.fromJson(_tmp_30));
        }
        if (_cursorIndexOfReligion != -1) {
            final String _tmpReligion;
            if (cursor.isNull(_cursorIndexOfReligion)) {
                _tmpReligion = null;
            } else {
                _tmpReligion = cursor.getString(_cursorIndexOfReligion);
            }
            _entity.setReligion(_tmpReligion);
        }
        if (_cursorIndexOfRemainingFansToUnlockToday != -1) {
            final int _tmpRemainingFansToUnlockToday;
            _tmpRemainingFansToUnlockToday = cursor.getInt(_cursorIndexOfRemainingFansToUnlockToday);
            _entity.setRemainingFansToUnlockToday(_tmpRemainingFansToUnlockToday);
        }
        if (_cursorIndexOfRemainingSayHiToSendToday != -1) {
            final int _tmpRemainingSayHiToSendToday;
            _tmpRemainingSayHiToSendToday = cursor.getInt(_cursorIndexOfRemainingSayHiToSendToday);
            _entity.setRemainingSayHiToSendToday(_tmpRemainingSayHiToSendToday);
        }
        if (_cursorIndexOfRemainingViewedMeToUnlockToday != -1) {
            final int _tmpRemainingViewedMeToUnlockToday;
            _tmpRemainingViewedMeToUnlockToday = cursor.getInt(_cursorIndexOfRemainingViewedMeToUnlockToday);
            _entity.setRemainingViewedMeToUnlockToday(_tmpRemainingViewedMeToUnlockToday);
        }
        if (_cursorIndexOfReminedUserIds != -1) {
            final String _tmp_31;
            if (cursor.isNull(_cursorIndexOfReminedUserIds)) {
                _tmp_31 = null;
            } else {
                _tmp_31 = cursor.getString(_cursorIndexOfReminedUserIds);
            }
            // The setter keeps the same spelling as the remined_user_ids column it is read from.
            _entity.setReminedUserIds(IntArrayConverter.fromJson(_tmp_31));
        }
        if (_cursorIndexOfSaleEventCampaign != -1) {
            final String _tmp_32;
            if (cursor.isNull(_cursorIndexOfSaleEventCampaign)) {
                _tmp_32 = null;
            } else {
                _tmp_32 = cursor.getString(_cursorIndexOfSaleEventCampaign);
            }
            _entity.setSaleEventCampaign(SaleEventCampaignConverter.fromJson(_tmp_32));
        }
        if (_cursorIndexOfSamplePhotoUrl != -1) {
            final String _tmpSamplePhotoUrl;
            if (cursor.isNull(_cursorIndexOfSamplePhotoUrl)) {
                _tmpSamplePhotoUrl = null;
            } else {
                _tmpSamplePhotoUrl = cursor.getString(_cursorIndexOfSamplePhotoUrl);
            }
            _entity.setSamplePhotoUrl(_tmpSamplePhotoUrl);
        }
        if (_cursorIndexOfSayHiCountMap != -1) {
            final String _tmp_33;
            if (cursor.isNull(_cursorIndexOfSayHiCountMap)) {
                _tmp_33 = null;
            } else {
                _tmp_33 = cursor.getString(_cursorIndexOfSayHiCountMap);
            }
            _entity.setSayHiCountMap(SayHiCountMapConverter.fromJson(_tmp_33));
        }
        if (_cursorIndexOfScreenViewTracking != -1) {
            final String _tmp_34;
            if (cursor.isNull(_cursorIndexOfScreenViewTracking)) {
                _tmp_34 = null;
            } else {
                _tmp_34 = cursor.getString(_cursorIndexOfScreenViewTracking);
            }
            _entity.setScreenViewTracking(ScreenViewTrackingConverter.fromJson(_tmp_34));
        }
        if (_cursorIndexOfSleepingHabit != -1) {
            final String _tmp_35;
            if (cursor.isNull(_cursorIndexOfSleepingHabit)) {
                _tmp_35 = null;
            } else {
                _tmp_35 = cursor.getString(_cursorIndexOfSleepingHabit);
            }
            _entity.setSleepingHabit(UserProfilePropertyConverter.fromJson(_tmp_35));
        }
        if (_cursorIndexOfSmoke != -1) {
            final String _tmp_36;
            if (cursor.isNull(_cursorIndexOfSmoke)) {
                _tmp_36 = null;
            } else {
                _tmp_36 = cursor.getString(_cursorIndexOfSmoke);
            }
            _entity.setSmoke(UserProfilePropertyConverter.fromJson(_tmp_36));
        }
        if (_cursorIndexOfTags != -1) {
            final String _tmp_37;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmp_37 = null;
            } else {
                _tmp_37 = cursor.getString(_cursorIndexOfTags);
            }
            _entity.setTags(UserTagListConverter.fromJson(_tmp_37));
        }
        if (_cursorIndexOfTestModeEnabled != -1) {
            final boolean _tmpTestModeEnabled;
            _tmpTestModeEnabled = cursor.getInt(_cursorIndexOfTestModeEnabled) != 0;
            _entity.setTestModeEnabled(_tmpTestModeEnabled);
        }
        if (_cursorIndexOfUnitsOfHeight != -1) {
            final String _tmpUnitsOfHeight;
            if (cursor.isNull(_cursorIndexOfUnitsOfHeight)) {
                _tmpUnitsOfHeight = null;
            } else {
                _tmpUnitsOfHeight = cursor.getString(_cursorIndexOfUnitsOfHeight);
            }
            _entity.setUnitsOfHeight(_tmpUnitsOfHeight);
        }
        if (_cursorIndexOfUnlockedFansPaymentType != -1) {
            final String _tmpUnlockedFansPaymentType;
            if (cursor.isNull(_cursorIndexOfUnlockedFansPaymentType)) {
                _tmpUnlockedFansPaymentType = null;
            } else {
                _tmpUnlockedFansPaymentType = cursor.getString(_cursorIndexOfUnlockedFansPaymentType);
            }
            _entity.setUnlockedFansPaymentType(_tmpUnlockedFansPaymentType);
        }
        if (_cursorIndexOfUnlockedFansUntil != -1) {
            final String _tmpUnlockedFansUntil;
            if (cursor.isNull(_cursorIndexOfUnlockedFansUntil)) {
                _tmpUnlockedFansUntil = null;
            } else {
                _tmpUnlockedFansUntil = cursor.getString(_cursorIndexOfUnlockedFansUntil);
            }
            _entity.setUnlockedFansUntil(_tmpUnlockedFansUntil);
        }
        if (_cursorIndexOfUnreadCharmsCount != -1) {
            final int _tmpUnreadCharmsCount;
            _tmpUnreadCharmsCount = cursor.getInt(_cursorIndexOfUnreadCharmsCount);
            _entity.setUnreadCharmsCount(_tmpUnreadCharmsCount);
        }
        if (_cursorIndexOfUploadVideoBonusClaimed != -1) {
            final Boolean _tmpUploadVideoBonusClaimed;
            if (cursor.isNull(_cursorIndexOfUploadVideoBonusClaimed)) {
                _tmpUploadVideoBonusClaimed = null;
            } else {
                _tmpUploadVideoBonusClaimed = cursor.getInt(_cursorIndexOfUploadVideoBonusClaimed) != 0;
            }
            _entity.setUploadVideoBonusClaimed(_tmpUploadVideoBonusClaimed);
        }
        if (_cursorIndexOfUserSetting != -1) {
            final String _tmp_38;
            if (cursor.isNull(_cursorIndexOfUserSetting)) {
                _tmp_38 = null;
            } else {
                _tmp_38 = cursor.getString(_cursorIndexOfUserSetting);
            }
            _entity.setUserSetting(UserSettingConverter.fromJson(_tmp_38));
        }
        if (_cursorIndexOfUserStatus != -1) {
            final String _tmpUserStatus;
            if (cursor.isNull(_cursorIndexOfUserStatus)) {
                _tmpUserStatus = null;
            } else {
                _tmpUserStatus = cursor.getString(_cursorIndexOfUserStatus);
            }
            _entity.setUserStatus(_tmpUserStatus);
        }
        if (_cursorIndexOfVerificationResult != -1) {
            final String _tmp_39;
            if (cursor.isNull(_cursorIndexOfVerificationResult)) {
                _tmp_39 = null;
            } else {
                _tmp_39 = cursor.getString(_cursorIndexOfVerificationResult);
            }
            _entity.setVerificationResult(VerificationResultConverter.fromJson(_tmp_39));
        }
        if (_cursorIndexOfVerified != -1) {
            final boolean _tmpVerified;
            _tmpVerified = cursor.getInt(_cursorIndexOfVerified) != 0;
            _entity.setVerified(_tmpVerified);
        }
        if (_cursorIndexOfVideos != -1) {
            final String _tmp_40;
            if (cursor.isNull(_cursorIndexOfVideos)) {
                _tmp_40 = null;
            } else {
                _tmp_40 = cursor.getString(_cursorIndexOfVideos);
            }
            _entity.setVideos(UserVideoListConverter.fromJson(_tmp_40));
        }
        if (_cursorIndexOfWantChildren != -1) {
            final String _tmp_41;
            if (cursor.isNull(_cursorIndexOfWantChildren)) {
                _tmp_41 = null;
            } else {
                _tmp_41 = cursor.getString(_cursorIndexOfWantChildren);
            }
            _entity.setWantChildren(UserProfilePropertyConverter.fromJson(_tmp_41));
        }
        if (_cursorIndexOfWarningInfo != -1) {
            final String _tmp_42;
            if (cursor.isNull(_cursorIndexOfWarningInfo)) {
                _tmp_42 = null;
            } else {
                _tmp_42 = cursor.getString(_cursorIndexOfWarningInfo);
            }
            _entity.setWarningInfo(WarningInfoConverter.fromJson(_tmp_42));
        }
        if (_cursorIndexOfWhoViewedMeCount != -1) {
            final int _tmpWhoViewedMeCount;
            _tmpWhoViewedMeCount = cursor.getInt(_cursorIndexOfWhoViewedMeCount);
            _entity.setWhoViewedMeCount(_tmpWhoViewedMeCount);
        }
        if (_cursorIndexOfYearOfBirth != -1) {
            final int _tmpYearOfBirth;
            _tmpYearOfBirth = cursor.getInt(_cursorIndexOfYearOfBirth);
            _entity.setYearOfBirth(_tmpYearOfBirth);
        }
        if (_cursorIndexOfZodiac != -1) {
            final String _tmp_43;
            if (cursor.isNull(_cursorIndexOfZodiac)) {
                _tmp_43 = null;
            } else {
                _tmp_43 = cursor.getString(_cursorIndexOfZodiac);
            }
            _entity.setZodiac(UserProfilePropertyConverter.fromJson(_tmp_43));
        }
        if (_cursorIndexOfLoadSaleEventCampaign != -1) {
            final boolean _tmpLoadSaleEventCampaign;
            _tmpLoadSaleEventCampaign = cursor.getInt(_cursorIndexOfLoadSaleEventCampaign) != 0;
            _entity.setLoadSaleEventCampaign(_tmpLoadSaleEventCampaign);
        }
        if (_cursorIndexOfLoadMyFansCount != -1) {
            final boolean _tmpLoadMyFansCount;
            _tmpLoadMyFansCount = cursor.getInt(_cursorIndexOfLoadMyFansCount) != 0;
            _entity.setLoadMyFansCount(_tmpLoadMyFansCount);
        }
        if (_cursorIndexOfLoadWhoViewedMeCount != -1) {
            final boolean _tmpLoadWhoViewedMeCount;
            _tmpLoadWhoViewedMeCount = cursor.getInt(_cursorIndexOfLoadWhoViewedMeCount) != 0;
            _entity.setLoadWhoViewedMeCount(_tmpLoadWhoViewedMeCount);
        }
        if (_cursorIndexOfSupportOnOffUnlockFansByCoin != -1) {
            final boolean _tmpSupportOnOffUnlockFansByCoin;
            _tmpSupportOnOffUnlockFansByCoin = cursor.getInt(_cursorIndexOfSupportOnOffUnlockFansByCoin) != 0;
            _entity.setSupportOnOffUnlockFansByCoin(_tmpSupportOnOffUnlockFansByCoin);
        }
        if (_cursorIndexOfSupportRandomSamplePhoto != -1) {
            final boolean _tmpSupportRandomSamplePhoto;
            _tmpSupportRandomSamplePhoto = cursor.getInt(_cursorIndexOfSupportRandomSamplePhoto) != 0;
            _entity.setSupportRandomSamplePhoto(_tmpSupportRandomSamplePhoto);
        }
        if (_cursorIndexOfInboxToken != -1) {
            final String _tmpInboxToken;
            if (cursor.isNull(_cursorIndexOfInboxToken)) {
                _tmpInboxToken = null;
            } else {
                _tmpInboxToken = cursor.getString(_cursorIndexOfInboxToken);
            }
            _entity.setInboxToken(_tmpInboxToken);
        }
        if (_cursorIndexOfInboxSecret != -1) {
            final String _tmpInboxSecret;
            if (cursor.isNull(_cursorIndexOfInboxSecret)) {
                _tmpInboxSecret = null;
            } else {
                _tmpInboxSecret = cursor.getString(_cursorIndexOfInboxSecret);
            }
            _entity.setInboxSecret(_tmpInboxSecret);
        }
        if (_cursorIndexOfRegion != -1) {
            final String _tmpRegion;
            if (cursor.isNull(_cursorIndexOfRegion)) {
                _tmpRegion = null;
            } else {
                _tmpRegion = cursor.getString(_cursorIndexOfRegion);
            }
            _entity.setRegion(_tmpRegion);
        }
        if (_cursorIndexOfFollowingIds != -1) {
            final String _tmp_44;
            if (cursor.isNull(_cursorIndexOfFollowingIds)) {
                _tmp_44 = null;
            } else {
                _tmp_44 = cursor.getString(_cursorIndexOfFollowingIds);
            }
            _entity.setFollowingIds(IntegerListConverter.fromJson(_tmp_44));
        }
        // The returned User holds only columns present in this cursor; getUser selects all of
        // them.
        return _entity;
    }

    // Builds a FeedUser from the current cursor row by column name. Absent columns are skipped,
    // and NULL text columns become null fields.
    private FeedUser __entityCursorConverter_comMingleTwineModelsFeedUser(Cursor cursor) {
        final FeedUser _entity;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfInboxUserId = CursorUtil.getColumnIndex(cursor, "inbox_user_id");
        final int _cursorIndexOfPrimaryPhoto = CursorUtil.getColumnIndex(cursor, "primary_photo");
        final int _cursorIndexOfPhotos = CursorUtil.getColumnIndex(cursor, "photos");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndex(cursor, "tags");
        final int _cursorIndexOfQuestionsAndAnswers = CursorUtil.getColumnIndex(cursor, "questionsAndAnswers");
        final int _cursorIndexOfPrimaryVideo = CursorUtil.getColumnIndex(cursor, "primary_video");
        final int _cursorIndexOfUnlockFanVisible = CursorUtil.getColumnIndex(cursor, "unlockFanVisible");
        final int _cursorIndexOfUnlockViewedMeVisible = CursorUtil.getColumnIndex(cursor, "unlockViewedMeVisible");
        final int _cursorIndexOfLikeSource = CursorUtil.getColumnIndex(cursor, "likeSource");
        final int _cursorIndexOfVideos = CursorUtil.getColumnIndex(cursor, "videos");
        final int _cursorIndexOfPrimaryVideoId = CursorUtil.getColumnIndex(cursor, "primary_video_id");
        final int _cursorIndexOfPrimaryPhotoId = CursorUtil.getColumnIndex(cursor, "primary_photo_id");
        final int _cursorIndexOfUserSetting = CursorUtil.getColumnIndex(cursor, "user_setting");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndex(cursor, "gender");
        final int _cursorIndexOfInteractionInfo = CursorUtil.getColumnIndex(cursor, "interactionInfo");
        final int _cursorIndexOfLookingFor = CursorUtil.getColumnIndex(cursor, "lookingFor");
        final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndex(cursor, "heightCm");
        final int _cursorIndexOfHeightInches = CursorUtil.getColumnIndex(cursor, "heightInches");
        final int _cursorIndexOfIAmHereFor = CursorUtil.getColumnIndex(cursor, "iAmHereFor");
        final int _cursorIndexOfLoveLanguages = CursorUtil.getColumnIndex(cursor, "loveLanguages");
        final int _cursorIndexOfLanguagesIKnow = CursorUtil.getColumnIndex(cursor, "languagesIKnow");
        final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndex(cursor, "maritalStatus");
        final int _cursorIndexOfBodyType = CursorUtil.getColumnIndex(cursor, "bodyType");
        final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndex(cursor, "aboutMe");
        final int _cursorIndexOfExercise = CursorUtil.getColumnIndex(cursor, "exercise");
        final int _cursorIndexOfZodiac = CursorUtil.getColumnIndex(cursor, "zodiac");
        final int _cursorIndexOfProfession = CursorUtil.getColumnIndex(cursor, "profession");
        final int _cursorIndexOfEducation = CursorUtil.getColumnIndex(cursor, "education");
        final int _cursorIndexOfHaveChildren = CursorUtil.getColumnIndex(cursor, "haveChildren");
        final int _cursorIndexOfWantChildren = CursorUtil.getColumnIndex(cursor, "wantChildren");
        final int _cursorIndexOfDrink = CursorUtil.getColumnIndex(cursor, "drink");
        final int _cursorIndexOfSmoke = CursorUtil.getColumnIndex(cursor, "smoke");
        final int _cursorIndexOfFavoritePets = CursorUtil.getColumnIndex(cursor, "favoritePets");
        final int _cursorIndexOfInterestedIns = CursorUtil.getColumnIndex(cursor, "interestedIns");
        final int _cursorIndexOfEthnicities = CursorUtil.getColumnIndex(cursor, "ethnicities");
        final int _cursorIndexOfDietaryPreference = CursorUtil.getColumnIndex(cursor, "dietaryPreference");
        final int _cursorIndexOfReligion = CursorUtil.getColumnIndex(cursor, "religion");
        final int _cursorIndexOfPersonalityType = CursorUtil.getColumnIndex(cursor, "personalityType");
        final int _cursorIndexOfSleepingHabit = CursorUtil.getColumnIndex(cursor, "sleepingHabit");
        final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndex(cursor, "year_of_birth");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(cursor, "location");
        final int _cursorIndexOfIsMatched = CursorUtil.getColumnIndex(cursor, "is_matched");
        final int _cursorIndexOfUnviewFeed = CursorUtil.getColumnIndex(cursor, "unview_feed");
        final int _cursorIndexOfVerified = CursorUtil.getColumnIndex(cursor, "verified");
        final int _cursorIndexOfReminded = CursorUtil.getColumnIndex(cursor, "reminded");
        final int _cursorIndexOfIsFlagged = CursorUtil.getColumnIndex(cursor, "isFlagged");
        final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(cursor, "isLoading");
        final int _cursorIndexOfTestModeInfo = CursorUtil.getColumnIndex(cursor, "testModeInfo");
        final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndex(cursor, "user_status");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndex(cursor, "isHeader");
        final int _cursorIndexOfIsWatched = CursorUtil.getColumnIndex(cursor, "isWatched");
        final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndex(cursor, "cacheTime");
        final int _cursorIndexOfLoadedTime = CursorUtil.getColumnIndex(cursor, "loadedTime");
        _entity = new FeedUser();
        // id and inbox_user_id are read as primitive ints with no null branch.
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _entity.setId(_tmpId);
        }
        if (_cursorIndexOfInboxUserId != -1) {
            final int _tmpInboxUserId;
            _tmpInboxUserId = cursor.getInt(_cursorIndexOfInboxUserId);
            _entity.setInboxUserId(_tmpInboxUserId);
        }
        // The primary photo text is parsed by UserPhotoConverter, the single-object converter, not
        // the list one.
        if (_cursorIndexOfPrimaryPhoto != -1) {
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfPrimaryPhoto)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfPrimaryPhoto);
            }
            _entity.setPrimaryPhoto(UserPhotoConverter.fromJson(_tmp));
        }
        if (_cursorIndexOfPhotos != -1) {
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfPhotos)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfPhotos);
            }
            _entity.setPhotos(UserPhotoListConverter.fromJson(_tmp_1));
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setName(_tmpName);
        }
        if (_cursorIndexOfTags != -1) {
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfTags);
            }
            _entity.setTags(UserTagListConverter.fromJson(_tmp_2));
        }
        if (_cursorIndexOfQuestionsAndAnswers != -1) {
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfQuestionsAndAnswers)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfQuestionsAndAnswers);
            }
            _entity.setQuestionsAndAnswers(UserQuestionAnswerListConverter.fromJson(_tmp_3));
        }
        if (_cursorIndexOfPrimaryVideo != -1) {
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfPrimaryVideo)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfPrimaryVideo);
            }
            _entity.setPrimaryVideo(UserVideoConverter.fromJson(_tmp_4));
        }
        if (_cursorIndexOfUnlockFanVisible != -1) {
            final boolean _tmpUnlockFanVisible;
            _tmpUnlockFanVisible = cursor.getInt(_cursorIndexOfUnlockFanVisible) != 0;
            _entity.setUnlockFanVisible(_tmpUnlockFanVisible);
        }
        if (_cursorIndexOfUnlockViewedMeVisible != -1) {
            final boolean _tmpUnlockViewedMeVisible;
            _tmpUnlockViewedMeVisible = cursor.getInt(_cursorIndexOfUnlockViewedMeVisible) != 0;
            _entity.setUnlockViewedMeVisible(_tmpUnlockViewedMeVisible);
        }
        if (_cursorIndexOfLikeSource != -1) {
            final String _tmpLikeSource;
            if (cursor.isNull(_cursorIndexOfLikeSource)) {
                _tmpLikeSource = null;
            } else {
                _tmpLikeSource = cursor.getString(_cursorIndexOfLikeSource);
            }
            _entity.setLikeSource(_tmpLikeSource);
        }
        if (_cursorIndexOfVideos != -1) {
            final String _tmp_5;
            if (cursor.isNull(_cursorIndexOfVideos)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getString(_cursorIndexOfVideos);
            }
            _entity.setVideos(UserVideoListConverter.fromJson(_tmp_5));
        }
        if (_cursorIndexOfPrimaryVideoId != -1) {
            final int _tmpPrimaryVideoId;
            _tmpPrimaryVideoId = cursor.getInt(_cursorIndexOfPrimaryVideoId);
            _entity.setPrimaryVideoId(_tmpPrimaryVideoId);
        }
        if (_cursorIndexOfPrimaryPhotoId != -1) {
            final int _tmpPrimaryPhotoId;
            _tmpPrimaryPhotoId = cursor.getInt(_cursorIndexOfPrimaryPhotoId);
            _entity.setPrimaryPhotoId(_tmpPrimaryPhotoId);
        }
        if (_cursorIndexOfUserSetting != -1) {
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfUserSetting)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = cursor.getString(_cursorIndexOfUserSetting);
            }
            _entity.setUserSetting(UserSettingConverter.fromJson(_tmp_6));
        }
        if (_cursorIndexOfGender != -1) {
            final String _tmpGender;
            if (cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
            } else {
                _tmpGender = cursor.getString(_cursorIndexOfGender);
            }
            _entity.setGender(_tmpGender);
        }
        if (_cursorIndexOfInteractionInfo != -1) {
            final String _tmp_7;
            if (cursor.isNull(_cursorIndexOfInteractionInfo)) {
                _tmp_7 = null;
            } else {
                _tmp_7 = cursor.getString(_cursorIndexOfInteractionInfo);
            }
            _entity.setInteractionInfo(InteractionInfoConverter.fromJson(_tmp_7));
        }
        if (_cursorIndexOfLookingFor != -1) {
            final String _tmpLookingFor;
            if (cursor.isNull(_cursorIndexOfLookingFor)) {
                _tmpLookingFor = null;
            } else {
                _tmpLookingFor = cursor.getString(_cursorIndexOfLookingFor);
            }
            _entity.setLookingFor(_tmpLookingFor);
        }
        // Both height columns are read with getFloat, mirroring the doubles bound from floats.
        if (_cursorIndexOfHeightCm != -1) {
            final float _tmpHeightCm;
            _tmpHeightCm = cursor.getFloat(_cursorIndexOfHeightCm);
            _entity.setHeightCm(_tmpHeightCm);
        }
        if (_cursorIndexOfHeightInches != -1) {
            final float _tmpHeightInches;
            _tmpHeightInches = cursor.getFloat(_cursorIndexOfHeightInches);
            _entity.setHeightInches(_tmpHeightInches);
        }
        // Here these three lists are parsed as plain string lists, matching how the FeedUser
        // adapter wrote them.
        if (_cursorIndexOfIAmHereFor != -1) {
            final String _tmp_8;
            if (cursor.isNull(_cursorIndexOfIAmHereFor)) {
                _tmp_8 = null;
            } else {
                _tmp_8 = cursor.getString(_cursorIndexOfIAmHereFor);
            }
            _entity.setIAmHereFor(StringListConverter.fromJson(_tmp_8));
        }
        if (_cursorIndexOfLoveLanguages != -1) {
            final String _tmp_9;
            if (cursor.isNull(_cursorIndexOfLoveLanguages)) {
                _tmp_9 = null;
            } else {
                _tmp_9 = cursor.getString(_cursorIndexOfLoveLanguages);
            }
            _entity.setLoveLanguages(StringListConverter.fromJson(_tmp_9));
        }
        if (_cursorIndexOfLanguagesIKnow != -1) {
            final String _tmp_10;
            if (cursor.isNull(_cursorIndexOfLanguagesIKnow)) {
                _tmp_10 = null;
            } else {
                _tmp_10 = cursor.getString(_cursorIndexOfLanguagesIKnow);
            }
            _entity.setLanguagesIKnow(StringListConverter.fromJson(_tmp_10));
        }
        if (_cursorIndexOfMaritalStatus != -1) {
            final String _tmpMaritalStatus;
            if (cursor.isNull(_cursorIndexOfMaritalStatus)) {
                _tmpMaritalStatus = null;
            } else {
                _tmpMaritalStatus = cursor.getString(_cursorIndexOfMaritalStatus);
            }
            _entity.setMaritalStatus(_tmpMaritalStatus);
        }
        if (_cursorIndexOfBodyType != -1) {
            final String _tmpBodyType;
            if (cursor.isNull(_cursorIndexOfBodyType)) {
                _tmpBodyType = null;
            } else {
                _tmpBodyType = cursor.getString(_cursorIndexOfBodyType);
            }
            _entity.setBodyType(_tmpBodyType);
        }
        if (_cursorIndexOfAboutMe != -1) {
            final String _tmpAboutMe;
            if (cursor.isNull(_cursorIndexOfAboutMe)) {
                _tmpAboutMe = null;
            } else {
                _tmpAboutMe = cursor.getString(_cursorIndexOfAboutMe);
            }
            _entity.setAboutMe(_tmpAboutMe);
        }
        if (_cursorIndexOfExercise != -1) {
            final String _tmpExercise;
            if (cursor.isNull(_cursorIndexOfExercise)) {
                _tmpExercise = null;
            } else {
                _tmpExercise = cursor.getString(_cursorIndexOfExercise);
            }
            _entity.setExercise(_tmpExercise);
        }
        if (_cursorIndexOfZodiac != -1) {
            final String _tmpZodiac;
            if (cursor.isNull(_cursorIndexOfZodiac)) {
                _tmpZodiac = null;
            } else {
                _tmpZodiac = cursor.getString(_cursorIndexOfZodiac);
            }
            _entity.setZodiac(_tmpZodiac);
        }
        if (_cursorIndexOfProfession != -1) {
            final String _tmpProfession;
            if (cursor.isNull(_cursorIndexOfProfession)) {
                _tmpProfession = null;
            } else {
                _tmpProfession = cursor.getString(_cursorIndexOfProfession);
            }
            _entity.setProfession(_tmpProfession);
        }
        if (_cursorIndexOfEducation != -1) {
            final String _tmpEducation;
            if (cursor.isNull(_cursorIndexOfEducation)) {
                _tmpEducation = null;
            } else {
                _tmpEducation = cursor.getString(_cursorIndexOfEducation);
            }
            _entity.setEducation(_tmpEducation);
        }
        if (_cursorIndexOfHaveChildren != -1) {
            final String _tmpHaveChildren;
            if (cursor.isNull(_cursorIndexOfHaveChildren)) {
                _tmpHaveChildren = null;
            } else {
                _tmpHaveChildren = cursor.getString(_cursorIndexOfHaveChildren);
            }
            _entity.setHaveChildren(_tmpHaveChildren);
        }
        if (_cursorIndexOfWantChildren != -1) {
            final String _tmpWantChildren;
            if (cursor.isNull(_cursorIndexOfWantChildren)) {
                _tmpWantChildren = null;
            } else {
                _tmpWantChildren = cursor.getString(_cursorIndexOfWantChildren);
            }
            _entity.setWantChildren(_tmpWantChildren);
        }
        if (_cursorIndexOfDrink != -1) {
            final String _tmpDrink;
            if (cursor.isNull(_cursorIndexOfDrink)) {
                _tmpDrink = null;
            } else {
                _tmpDrink = cursor.getString(_cursorIndexOfDrink);
            }
            _entity.setDrink(_tmpDrink);
        }
        if (_cursorIndexOfSmoke != -1) {
            final String _tmpSmoke;
            if (cursor.isNull(_cursorIndexOfSmoke)) {
                _tmpSmoke = null;
            } else {
                _tmpSmoke = cursor.getString(_cursorIndexOfSmoke);
            }
            _entity.setSmoke(_tmpSmoke);
        }
        if (_cursorIndexOfFavoritePets != -1) {
            final String _tmp_11;
            if (cursor.isNull(_cursorIndexOfFavoritePets)) {
                _tmp_11 = null;
            } else {
                _tmp_11 = cursor.getString(_cursorIndexOfFavoritePets);
            }
            _entity.setFavoritePets(StringListConverter.fromJson(_tmp_11));
        }
        if (_cursorIndexOfInterestedIns != -1) {
            final String _tmp_12;
            if (cursor.isNull(_cursorIndexOfInterestedIns)) {
                _tmp_12 = null;
            } else {
                _tmp_12 = cursor.getString(_cursorIndexOfInterestedIns);
            }
            _entity.setInterestedIns(StringListConverter.fromJson(_tmp_12));
        }
        if (_cursorIndexOfEthnicities != -1) {
            final String _tmp_13;
            if (cursor.isNull(_cursorIndexOfEthnicities)) {
                _tmp_13 = null;
            } else {
                _tmp_13 = cursor.getString(_cursorIndexOfEthnicities);
            }
            _entity.setEthnicities(StringListConverter.fromJson(_tmp_13));
        }
        if (_cursorIndexOfDietaryPreference != -1) {
            final String _tmpDietaryPreference;
            if (cursor.isNull(_cursorIndexOfDietaryPreference)) {
                _tmpDietaryPreference = null;
            } else {
                _tmpDietaryPreference = cursor.getString(_cursorIndexOfDietaryPreference);
            }
            _entity.setDietaryPreference(_tmpDietaryPreference);
        }
        if (_cursorIndexOfReligion != -1) {
            final String _tmpReligion;
            if (cursor.isNull(_cursorIndexOfReligion)) {
                _tmpReligion = null;
            } else {
                _tmpReligion = cursor.getString(_cursorIndexOfReligion);
            }
            _entity.setReligion(_tmpReligion);
        }
        if (_cursorIndexOfPersonalityType != -1) {
            final String _tmpPersonalityType;
            if (cursor.isNull(_cursorIndexOfPersonalityType)) {
                _tmpPersonalityType = null;
            } else {
                _tmpPersonalityType = cursor.getString(_cursorIndexOfPersonalityType);
            }
            _entity.setPersonalityType(_tmpPersonalityType);
        }
        if (_cursorIndexOfSleepingHabit != -1) {
            final String _tmpSleepingHabit;
            if (cursor.isNull(_cursorIndexOfSleepingHabit)) {
                _tmpSleepingHabit = null;
            } else {
                _tmpSleepingHabit = cursor.getString(_cursorIndexOfSleepingHabit);
            }
            _entity.setSleepingHabit(_tmpSleepingHabit);
        }
        if (_cursorIndexOfYearOfBirth != -1) {
            final int _tmpYearOfBirth;
            _tmpYearOfBirth = cursor.getInt(_cursorIndexOfYearOfBirth);
            _entity.setYearOfBirth(_tmpYearOfBirth);
        }
        if (_cursorIndexOfLocation != -1) {
            final String _tmpLocation;
            if (cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
            } else {
                _tmpLocation = cursor.getString(_cursorIndexOfLocation);
            }
            _entity.setLocation(_tmpLocation);
        }
        // The column is_matched feeds setMatched; the isFlagged, isLoading, isHeader and isWatched
        // columns likewise map to setters without the "is" prefix.
        if (_cursorIndexOfIsMatched != -1) {
            final boolean _tmpIsMatched;
            _tmpIsMatched = cursor.getInt(_cursorIndexOfIsMatched) != 0;
            _entity.setMatched(_tmpIsMatched);
        }
        if (_cursorIndexOfUnviewFeed != -1) {
            final boolean _tmpUnviewFeed;
            _tmpUnviewFeed = cursor.getInt(_cursorIndexOfUnviewFeed) != 0;
            _entity.setUnviewFeed(_tmpUnviewFeed);
        }
        if (_cursorIndexOfVerified != -1) {
            final boolean _tmpVerified;
            _tmpVerified = cursor.getInt(_cursorIndexOfVerified) != 0;
            _entity.setVerified(_tmpVerified);
        }
        if (_cursorIndexOfReminded != -1) {
            final boolean _tmpReminded;
            _tmpReminded = cursor.getInt(_cursorIndexOfReminded) != 0;
            _entity.setReminded(_tmpReminded);
        }
        if (_cursorIndexOfIsFlagged != -1) {
            final boolean _tmpIsFlagged;
            _tmpIsFlagged = cursor.getInt(_cursorIndexOfIsFlagged) != 0;
            _entity.setFlagged(_tmpIsFlagged);
        }
        if (_cursorIndexOfIsLoading != -1) {
            final boolean _tmpIsLoading;
            _tmpIsLoading = cursor.getInt(_cursorIndexOfIsLoading) != 0;
            _entity.setLoading(_tmpIsLoading);
        }
        if (_cursorIndexOfTestModeInfo != -1) {
            final String _tmp_14;
            if (cursor.isNull(_cursorIndexOfTestModeInfo)) {
                _tmp_14 = null;
            } else {
                _tmp_14 = cursor.getString(_cursorIndexOfTestModeInfo);
            }
            _entity.setTestModeInfo(TestModeInfoConverter.fromJson(_tmp_14));
        }
        if (_cursorIndexOfUserStatus != -1) {
            final String _tmpUserStatus;
            if (cursor.isNull(_cursorIndexOfUserStatus)) {
                _tmpUserStatus = null;
            } else {
                _tmpUserStatus = cursor.getString(_cursorIndexOfUserStatus);
            }
            _entity.setUserStatus(_tmpUserStatus);
        }
        if (_cursorIndexOfIsHeader != -1) {
            final boolean _tmpIsHeader;
            _tmpIsHeader = cursor.getInt(_cursorIndexOfIsHeader) != 0;
            _entity.setHeader(_tmpIsHeader);
        }
        if (_cursorIndexOfIsWatched != -1) {
            final boolean _tmpIsWatched;
            _tmpIsWatched = cursor.getInt(_cursorIndexOfIsWatched) != 0;
            _entity.setWatched(_tmpIsWatched);
        }
        // cacheTime and loadedTime are read with getLong, keeping the full long range written by
        // bindLong.
        if (_cursorIndexOfCacheTime != -1) {
            final long _tmpCacheTime;
            _tmpCacheTime = cursor.getLong(_cursorIndexOfCacheTime);
            _entity.setCacheTime(_tmpCacheTime);
        }
        if (_cursorIndexOfLoadedTime != -1) {
            final long _tmpLoadedTime;
            _tmpLoadedTime = cursor.getLong(_cursorIndexOfLoadedTime);
            _entity.setLoadedTime(_tmpLoadedTime);
        }
        // Entities returned from here keep the same field values whether they came from a list
        // query, the LiveData or a Single.
        return _entity;
    }

    // Builds a Notification from the current row. The avatarGroupId column maps back to the
    // groupId field, and id is read as a long.
    private Notification __entityCursorConverter_comMingleTwineModelsNotification(Cursor cursor) {
        final Notification _entity;
        final int _cursorIndexOfData = CursorUtil.getColumnIndex(cursor, "data");
        // The column name and the field name differ here; a rename of either side must update this
        // lookup and the insert SQL together.
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cursor, "avatarGroupId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(cursor, "message");
        final int _cursorIndexOfRead = CursorUtil.getColumnIndex(cursor, "isRead");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updatedAt");
        final int _cursorIndexOfMatchedAt = CursorUtil.getColumnIndex(cursor, "matchedAt");
        _entity = new Notification();
        if (_cursorIndexOfData != -1) {
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfData)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfData);
            }
            _entity.setData(NotificationInfoConverter.fromJson(_tmp));
        }
        if (_cursorIndexOfGroupId != -1) {
            final long _tmpGroupId;
            _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
            _entity.setGroupId(_tmpGroupId);
        }
        // id is read as a long, so keys assigned by the database beyond the int range still read
        // back correctly.
        if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            _entity.setId(_tmpId);
        }
        if (_cursorIndexOfMessage != -1) {
            final String _tmpMessage;
            if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
            } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
            }
            _entity.setMessage(_tmpMessage);
        }
        // isRead is stored as 0 or 1 and becomes a primitive boolean here, so any non-zero value
        // reads as read.
        if (_cursorIndexOfRead != -1) {
            final boolean _tmpRead;
            _tmpRead = cursor.getInt(_cursorIndexOfRead) != 0;
            _entity.setRead(_tmpRead);
        }
        if (_cursorIndexOfTime != -1) {
            final long _tmpTime;
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
            _entity.setTime(_tmpTime);
        }
        if (_cursorIndexOfUpdatedAt != -1) {
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            _entity.setUpdatedAt(_tmpUpdatedAt);
        }
        if (_cursorIndexOfMatchedAt != -1) {
            final long _tmpMatchedAt;
            _tmpMatchedAt = cursor.getLong(_cursorIndexOfMatchedAt);
            _entity.setMatchedAt(_tmpMatchedAt);
        }
        return _entity;
    }

    // Builds a Charm from the current row by column name.
    private Charm __entityCursorConverter_comMingleTwineModelsCharm(Cursor cursor) {
        final Charm _entity;
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(cursor, "position");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "createdAt");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "userId");
        final int _cursorIndexOfJshUserId = CursorUtil.getColumnIndex(cursor, "jshUserId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfProfilePhotoUrl = CursorUtil.getColumnIndex(cursor, "profile_photo_url");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndex(cursor, "summary");
        final int _cursorIndexOfMessageText = CursorUtil.getColumnIndex(cursor, "messageText");
        final int _cursorIndexOfCoinReward = CursorUtil.getColumnIndex(cursor, "coinReward");
        final int _cursorIndexOfDiscountCount = CursorUtil.getColumnIndex(cursor, "discountCount");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndex(cursor, "unreadCount");
        _entity = new Charm();
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _entity.setId(_tmpId);
        }
        if (_cursorIndexOfStatus != -1) {
            final int _tmpStatus;
            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
            _entity.setStatus(_tmpStatus);
        }
        if (_cursorIndexOfPosition != -1) {
            final int _tmpPosition;
            _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
            _entity.setPosition(_tmpPosition);
        }
        if (_cursorIndexOfCreatedAt != -1) {
            final String _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            _entity.setCreatedAt(_tmpCreatedAt);
        }
        if (_cursorIndexOfUserId != -1) {
            final int _tmpUserId;
            _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
            _entity.setUserId(_tmpUserId);
        }
        if (_cursorIndexOfJshUserId != -1) {
            final int _tmpJshUserId;
            _tmpJshUserId = cursor.getInt(_cursorIndexOfJshUserId);
            _entity.setJshUserId(_tmpJshUserId);
        }
        // name and profile_photo_url are passed straight from getString to the setters, without
        // the isNull branch used for summary and messageText.
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            _entity.setName(_tmpName);
        }
        if (_cursorIndexOfProfilePhotoUrl != -1) {
            final String _tmpProfilePhotoUrl;
            _tmpProfilePhotoUrl = cursor.getString(_cursorIndexOfProfilePhotoUrl);
            _entity.setProfile_photo_url(_tmpProfilePhotoUrl);
        }
        if (_cursorIndexOfSummary != -1) {
            final String _tmpSummary;
            if (cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
            } else {
                _tmpSummary = cursor.getString(_cursorIndexOfSummary);
            }
            _entity.setSummary(_tmpSummary);
        }
        if (_cursorIndexOfMessageText != -1) {
            final String _tmpMessageText;
            if (cursor.isNull(_cursorIndexOfMessageText)) {
                _tmpMessageText = null;
            } else {
                _tmpMessageText = cursor.getString(_cursorIndexOfMessageText);
            }
            _entity.setMessageText(_tmpMessageText);
        }
        // The coin reward and both counters are read as primitive ints.
        if (_cursorIndexOfCoinReward != -1) {
            final int _tmpCoinReward;
            _tmpCoinReward = cursor.getInt(_cursorIndexOfCoinReward);
            _entity.setCoinReward(_tmpCoinReward);
        }
        if (_cursorIndexOfDiscountCount != -1) {
            final int _tmpDiscountCount;
            _tmpDiscountCount = cursor.getInt(_cursorIndexOfDiscountCount);
            _entity.setDiscountCount(_tmpDiscountCount);
        }
        if (_cursorIndexOfUnreadCount != -1) {
            final int _tmpUnreadCount;
            _tmpUnreadCount = cursor.getInt(_cursorIndexOfUnreadCount);
            _entity.setUnreadCount(_tmpUnreadCount);
        }
        return _entity;
    }

    // Builds a FileUploadData from the current row by column name.
    private FileUploadData __entityCursorConverter_comMingleTwineModelsFileUploadData(Cursor cursor) {
        final FileUploadData _entity;
        final int _cursorIndexOfFilename = CursorUtil.getColumnIndex(cursor, "filename");
        final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndex(cursor, "localPath");
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        final int _cursorIndexOfFromScreen = CursorUtil.getColumnIndex(cursor, "fromScreen");
        final int _cursorIndexOfS3PreSignedPosts = CursorUtil.getColumnIndex(cursor, "s3PreSignedPosts");
        _entity = new FileUploadData();
        // filename is read with getString and no isNull branch, unlike localPath and fromScreen
        // below.
        if (_cursorIndexOfFilename != -1) {
            final String _tmpFilename;
            _tmpFilename = cursor.getString(_cursorIndexOfFilename);
            _entity.setFilename(_tmpFilename);
        }
        if (_cursorIndexOfLocalPath != -1) {
            final String _tmpLocalPath;
            if (cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
            } else {
                _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
            }
            _entity.setLocalPath(_tmpLocalPath);
        }
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            _entity.setId(_tmpId);
        }
        if (_cursorIndexOfType != -1) {
            final int _tmpType;
            _tmpType = cursor.getInt(_cursorIndexOfType);
            _entity.setType(_tmpType);
        }
        if (_cursorIndexOfFromScreen != -1) {
            final String _tmpFromScreen;
            if (cursor.isNull(_cursorIndexOfFromScreen)) {
                _tmpFromScreen = null;
            } else {
                _tmpFromScreen = cursor.getString(_cursorIndexOfFromScreen);
            }
            _entity.setFromScreen(_tmpFromScreen);
        }
        // The pre-signed post JSON, or null, is parsed back by the same converter the insert
        // adapter uses to write it.
        if (_cursorIndexOfS3PreSignedPosts != -1) {
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfS3PreSignedPosts)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfS3PreSignedPosts);
            }
            _entity.setS3PreSignedPosts(S3PreSignedPostListConverter.fromJson(_tmp));
        }
        return _entity;
    }
}
