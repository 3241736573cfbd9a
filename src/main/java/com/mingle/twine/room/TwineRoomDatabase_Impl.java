/*
 * Concrete TwineRoomDatabase that tells Room how to create, check, observe and clear the five
 * tables. Room calls createOpenHelper while the builder initializes the database; the file opens
 * later, on the first read or write. At that point RoomOpenHelper uses the version-2 delegate:
 * createAllTables on a new file, dropAllTables then createAllTables when the version differs, and
 * onValidateSchema or the stored identity hash to confirm the tables match the entities. Finally
 * onOpen records the connection and starts the invalidation tracker, which
 * createInvalidationTracker set to watch the same five tables. The shared state is the lazily
 * created DAO plus the inherited mDatabase and mCallbacks.
 */
package com.mingle.twine.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies to every member of the class, so warnings of either kind anywhere in it stay hidden.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TwineRoomDatabase_Impl extends TwineRoomDatabase {
    // Read without a lock on the fast path of twineDao(); volatile ensures a thread that sees it
    // non-null also sees the fully constructed DAO.
    private volatile TwineDao _twineDao;

    // The configuration holds the builder's settings: context, file name, callbacks and the
    // open-helper factory. The helper returned here is only set up; no SQL runs until a connection
    // is first requested, and the delegate's methods then run inside RoomOpenHelper's create,
    // upgrade and open handling.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version RoomOpenHelper compares with the file's stored version. For
        // example, a file at version 1 triggers an upgrade from 1 to 2. No migration covers that
        // step and destructive fallback is on, so dropAllTables and then createAllTables run. A
        // matching version goes straight to the open checks.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Runs on a brand-new file and again after a destructive drop. IF NOT EXISTS makes a
            // repeat run leave existing tables alone. Every column name, type and NOT NULL flag
            // written here must agree with the TableInfo entries in onValidateSchema, or a
            // database created by this method would fail its own validation.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // NOT NULL INTEGER and REAL columns can never hold null, while the unmarked ones
                // accept it; list and object values are stored as TEXT through the registered type
                // converters. The key is a plain PRIMARY KEY on id without AUTOINCREMENT, so every
                // row must carry its own id, and a second row with the same id clashes with the
                // first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`abGroup` TEXT, `ab_test` TEXT, `aboutMe` TEXT, `aboutMeSuggestions` TEXT, `auth_token` TEXT, `blocked_user_ids` TEXT, `bodyType` TEXT, `branchio_url` TEXT, `can_logout` INTEGER NOT NULL, `channel_setting` TEXT, `country_code` TEXT, `created_at` TEXT, `credits` INTEGER NOT NULL, `dailyCoinsLoginBonus` INTEGER NOT NULL, `default_rich_package` TEXT, `deleteAllTags` INTEGER NOT NULL, `device_id` TEXT, `dietaryPreference` TEXT, `discounts` TEXT, `drink` TEXT, `education` TEXT, `educationDegree` TEXT, `email` TEXT, `encounterPersonalityEnabled` INTEGER NOT NULL, `encounterZodiacEnabled` INTEGER NOT NULL, `ethnicities` TEXT, `ethnicitiesInfo` TEXT, `exercise` TEXT, `favoritePets` TEXT, `feedIgnoreLimitedCountries` INTEGER NOT NULL, `feed_search_hidden` INTEGER NOT NULL, `flagIds` TEXT, `gender` TEXT, `genderInfo` TEXT, `google_user_id` TEXT, `haveChildren` TEXT, `height` REAL NOT NULL, `heightCm` REAL NOT NULL, `heightInches` REAL NOT NULL, `iAmHereFor` TEXT, `icebreakerSuggestions` TEXT, `id` INTEGER NOT NULL, `inbox_user_id` INTEGER NOT NULL, `interests` TEXT, `invite_friend_bonus_claimed` INTEGER, `label_ids` TEXT, `languagePreference` TEXT, `languagesIKnow` TEXT, `lifetimePowerAccount` INTEGER NOT NULL, `location` TEXT, `lookingFor` TEXT, `lookingForInfo` TEXT, `looking_for_countries` TEXT, `looking_for_distance` INTEGER, `looking_for_max_age` INTEGER, `looking_for_min_age` INTEGER, `looking_globally` INTEGER, `loveLanguages` TEXT, `main_auth_token` TEXT, `main_device_id` TEXT, `maritalStatus` TEXT, `matchIds` TEXT, `myFansCount` INTEGER NOT NULL, `name` TEXT, `nextSurveyRewardableTimeUtc` TEXT, `nextVideoRewardableTimeUtc` TEXT, `next_power_account_renewable_time_utc` TEXT, `paidAmount` TEXT, `personalityType` TEXT, `photoSetting` TEXT, `photos` TEXT, `power_account_active_until` TEXT, `preventUploadingMediaUntil` TEXT, `primary_photo_id` INTEGER NOT NULL, `primary_video_id` INTEGER NOT NULL, `profession` TEXT, `questionsAndAnswers` TEXT, `religion` TEXT, `remainingFansToUnlockToday` INTEGER NOT NULL, `remainingSayHiToSendToday` INTEGER NOT NULL, `remainingViewedMeToUnlockToday` INTEGER NOT NULL, `remined_user_ids` TEXT, `saleEventCampaign` TEXT, `samplePhotoUrl` TEXT, `sayHiCountMap` TEXT, `screenViewTracking` TEXT, `sleepingHabit` TEXT, `smoke` TEXT, `tags` TEXT, `testModeEnabled` INTEGER NOT NULL, `unitsOfHeight` TEXT, `unlockedFansPaymentType` TEXT, `unlockedFansUntil` TEXT, `unread_charms_count` INTEGER NOT NULL, `upload_video_bonus_claimed` INTEGER, `user_setting` TEXT, `user_status` TEXT, `verificationResult` TEXT, `verified` INTEGER NOT NULL, `videos` TEXT, `wantChildren` TEXT, `warningInfo` TEXT, `whoViewedMeCount` INTEGER NOT NULL, `year_of_birth` INTEGER NOT NULL, `zodiac` TEXT, `loadSaleEventCampaign` INTEGER NOT NULL, `loadMyFansCount` INTEGER NOT NULL, `loadWhoViewedMeCount` INTEGER NOT NULL, `supportOnOffUnlockFansByCoin` INTEGER NOT NULL, `supportRandomSamplePhoto` INTEGER NOT NULL, `inboxToken` TEXT, `inboxSecret` TEXT, `region` TEXT, `followingIds` TEXT, PRIMARY KEY(`id`))");
                // FeedUser rows are keyed by id alone, so storing the same person again targets
                // the existing row rather than adding a second. cacheTime and loadedTime are NOT
                // NULL integers, so each row always has both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedUser` (`id` INTEGER NOT NULL, `inbox_user_id` INTEGER NOT NULL, `primary_photo` TEXT, `photos` TEXT, `name` TEXT, `tags` TEXT, `questionsAndAnswers` TEXT, `primary_video` TEXT, `unlockFanVisible` INTEGER NOT NULL, `unlockViewedMeVisible` INTEGER NOT NULL, `likeSource` TEXT, `videos` TEXT, `primary_video_id` INTEGER NOT NULL, `primary_photo_id` INTEGER NOT NULL, `user_setting` TEXT, `gender` TEXT, `interactionInfo` TEXT, `lookingFor` TEXT, `heightCm` REAL NOT NULL, `heightInches` REAL NOT NULL, `iAmHereFor` TEXT, `loveLanguages` TEXT, `languagesIKnow` TEXT, `maritalStatus` TEXT, `bodyType` TEXT, `aboutMe` TEXT, `exercise` TEXT, `zodiac` TEXT, `profession` TEXT, `education` TEXT, `haveChildren` TEXT, `wantChildren` TEXT, `drink` TEXT, `smoke` TEXT, `favoritePets` TEXT, `interestedIns` TEXT, `ethnicities` TEXT, `dietaryPreference` TEXT, `religion` TEXT, `personalityType` TEXT, `sleepingHabit` TEXT, `year_of_birth` INTEGER NOT NULL, `location` TEXT, `is_matched` INTEGER NOT NULL, `unview_feed` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `reminded` INTEGER NOT NULL, `isFlagged` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, `testModeInfo` TEXT, `user_status` TEXT, `isHeader` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, `cacheTime` INTEGER NOT NULL, `loadedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The only table whose key uses AUTOINCREMENT, declared inline on id. SQLite
                // assigns rising ids and, under AUTOINCREMENT, never reuses an id from a deleted
                // row, tracking the highest one in its sqlite_sequence table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`data` TEXT, `avatarGroupId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `isRead` INTEGER NOT NULL, `time` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `matchedAt` INTEGER NOT NULL)");
                // name and profile_photo_url are TEXT NOT NULL, so inserting a charm with either
                // one null fails with a constraint error instead of storing it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Charm` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `position` INTEGER NOT NULL, `createdAt` TEXT, `userId` INTEGER NOT NULL, `jshUserId` INTEGER NOT NULL, `name` TEXT NOT NULL, `profile_photo_url` TEXT NOT NULL, `summary` TEXT, `messageText` TEXT, `coinReward` INTEGER NOT NULL, `discountCount` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by filename, not id, so two pending uploads with the same filename map to
                // one row; id here is an ordinary NOT NULL column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileUploadData` (`filename` TEXT NOT NULL, `localPath` TEXT, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fromScreen` TEXT, `s3PreSignedPosts` TEXT, PRIMARY KEY(`filename`))");
                // Room's bookkeeping table; it is never dropped by dropAllTables and never emptied
                // by clearAllTables, so the stored identity survives both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row id is always 42, and OR REPLACE overwrites that row rather than adding
                // one, so running this after a destructive drop keeps a single row. The hash must
                // equal the first string passed to RoomOpenHelper below. If an entity changes
                // while the version stays 2, existing files keep the old hash and opening them
                // fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '287a77bfdb060eef7501cfb1a2f84f15')");
            }

            // Called only on the destructive path, just before createAllTables rebuilds the same
            // five tables. Room's own room_master_table is left in place, and its row is
            // overwritten by createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `FeedUser`");
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                _db.execSQL("DROP TABLE IF EXISTS `Charm`");
                _db.execSQL("DROP TABLE IF EXISTS `FileUploadData`");
                // mCallbacks is null when the builder registered none. Each registered callback
                // then learns that all rows were discarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Reached only for a newly created file, after createAllTables, so callbacks here can
            // rely on empty tables existing.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before anything else so the tracker and the callbacks below already work
                // with this open connection.
                mDatabase = _db;
                // Sets up the tracker's temporary table and triggers on this connection; it must
                // come before user callbacks so any writes they make are already observed.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migration steps and removes Room's FTS content-sync triggers; none of
            // the five tables created here is an FTS table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: with no FTS tables there are no sync triggers to put back after
            // migrating.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape of each table and compares it with what SQLite reports, in
            // the order User, FeedUser, Notification, Charm, FileUploadData, stopping at the first
            // mismatch. A false result makes RoomOpenHelper throw an IllegalStateException whose
            // text contains the Expected and Found dumps built below, so the app cannot open a
            // file whose tables differ.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column lists its name, type, whether it is NOT NULL, its position in the
                // primary key (0 means not part of the key) and its default value (here always
                // null). The capacity of 114 sizes the map for this many column entries.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(114);
                _columnsUser.put("abGroup", new TableInfo.Column("abGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("ab_test", new TableInfo.Column("ab_test", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("aboutMe", new TableInfo.Column("aboutMe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("aboutMeSuggestions", new TableInfo.Column("aboutMeSuggestions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("auth_token", new TableInfo.Column("auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("blocked_user_ids", new TableInfo.Column("blocked_user_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("bodyType", new TableInfo.Column("bodyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("branchio_url", new TableInfo.Column("branchio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // true marks the column NOT NULL, matching can_logout INTEGER NOT NULL in
                // createAllTables; flipping only one of the two makes every new file fail
                // validation.
                _columnsUser.put("can_logout", new TableInfo.Column("can_logout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("channel_setting", new TableInfo.Column("channel_setting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("dailyCoinsLoginBonus", new TableInfo.Column("dailyCoinsLoginBonus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("default_rich_package", new TableInfo.Column("default_rich_package", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("deleteAllTags", new TableInfo.Column("deleteAllTags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("dietaryPreference", new TableInfo.Column("dietaryPreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("discounts", new TableInfo.Column("discounts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("drink", new TableInfo.Column("drink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("educationDegree", new TableInfo.Column("educationDegree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("encounterPersonalityEnabled", new TableInfo.Column("encounterPersonalityEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("encounterZodiacEnabled", new TableInfo.Column("encounterZodiacEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("ethnicities", new TableInfo.Column("ethnicities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("ethnicitiesInfo", new TableInfo.Column("ethnicitiesInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("exercise", new TableInfo.Column("exercise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("favoritePets", new TableInfo.Column("favoritePets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("feedIgnoreLimitedCountries", new TableInfo.Column("feedIgnoreLimitedCountries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("feed_search_hidden", new TableInfo.Column("feed_search_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("flagIds", new TableInfo.Column("flagIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("genderInfo", new TableInfo.Column("genderInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("google_user_id", new TableInfo.Column("google_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("haveChildren", new TableInfo.Column("haveChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("heightCm", new TableInfo.Column("heightCm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("heightInches", new TableInfo.Column("heightInches", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("iAmHereFor", new TableInfo.Column("iAmHereFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("icebreakerSuggestions", new TableInfo.Column("icebreakerSuggestions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 marks id as the first and only primary-key column, matching PRIMARY
                // KEY(`id`) in the CREATE statement.
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("inbox_user_id", new TableInfo.Column("inbox_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Nullable INTEGER, unlike credits or verified, so a stored null stays distinct
                // from 0 when read back.
                _columnsUser.put("invite_friend_bonus_claimed", new TableInfo.Column("invite_friend_bonus_claimed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("label_ids", new TableInfo.Column("label_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("languagePreference", new TableInfo.Column("languagePreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("languagesIKnow", new TableInfo.Column("languagesIKnow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lifetimePowerAccount", new TableInfo.Column("lifetimePowerAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lookingFor", new TableInfo.Column("lookingFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lookingForInfo", new TableInfo.Column("lookingForInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("looking_for_countries", new TableInfo.Column("looking_for_countries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("looking_for_distance", new TableInfo.Column("looking_for_distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("looking_for_max_age", new TableInfo.Column("looking_for_max_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("looking_for_min_age", new TableInfo.Column("looking_for_min_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("looking_globally", new TableInfo.Column("looking_globally", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("loveLanguages", new TableInfo.Column("loveLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("main_auth_token", new TableInfo.Column("main_auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("main_device_id", new TableInfo.Column("main_device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("maritalStatus", new TableInfo.Column("maritalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("matchIds", new TableInfo.Column("matchIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("myFansCount", new TableInfo.Column("myFansCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("nextSurveyRewardableTimeUtc", new TableInfo.Column("nextSurveyRewardableTimeUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("nextVideoRewardableTimeUtc", new TableInfo.Column("nextVideoRewardableTimeUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("next_power_account_renewable_time_utc", new TableInfo.Column("next_power_account_renewable_time_utc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("paidAmount", new TableInfo.Column("paidAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("personalityType", new TableInfo.Column("personalityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("photoSetting", new TableInfo.Column("photoSetting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("power_account_active_until", new TableInfo.Column("power_account_active_until", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("preventUploadingMediaUntil", new TableInfo.Column("preventUploadingMediaUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("primary_photo_id", new TableInfo.Column("primary_photo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("primary_video_id", new TableInfo.Column("primary_video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("questionsAndAnswers", new TableInfo.Column("questionsAndAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("remainingFansToUnlockToday", new TableInfo.Column("remainingFansToUnlockToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("remainingSayHiToSendToday", new TableInfo.Column("remainingSayHiToSendToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("remainingViewedMeToUnlockToday", new TableInfo.Column("remainingViewedMeToUnlockToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("remined_user_ids", new TableInfo.Column("remined_user_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("saleEventCampaign", new TableInfo.Column("saleEventCampaign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("samplePhotoUrl", new TableInfo.Column("samplePhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("sayHiCountMap", new TableInfo.Column("sayHiCountMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("screenViewTracking", new TableInfo.Column("screenViewTracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("sleepingHabit", new TableInfo.Column("sleepingHabit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("smoke", new TableInfo.Column("smoke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("testModeEnabled", new TableInfo.Column("testModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("unitsOfHeight", new TableInfo.Column("unitsOfHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("unlockedFansPaymentType", new TableInfo.Column("unlockedFansPaymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("unlockedFansUntil", new TableInfo.Column("unlockedFansUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("unread_charms_count", new TableInfo.Column("unread_charms_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("upload_video_bonus_claimed", new TableInfo.Column("upload_video_bonus_claimed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("user_setting", new TableInfo.Column("user_setting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("user_status", new TableInfo.Column("user_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("verificationResult", new TableInfo.Column("verificationResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("wantChildren", new TableInfo.Column("wantChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("warningInfo", new TableInfo.Column("warningInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("whoViewedMeCount", new TableInfo.Column("whoViewedMeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("year_of_birth", new TableInfo.Column("year_of_birth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("zodiac", new TableInfo.Column("zodiac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("loadSaleEventCampaign", new TableInfo.Column("loadSaleEventCampaign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("loadMyFansCount", new TableInfo.Column("loadMyFansCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("loadWhoViewedMeCount", new TableInfo.Column("loadWhoViewedMeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("supportOnOffUnlockFansByCoin", new TableInfo.Column("supportOnOffUnlockFansByCoin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("supportRandomSamplePhoto", new TableInfo.Column("supportRandomSamplePhoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("inboxToken", new TableInfo.Column("inboxToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("inboxSecret", new TableInfo.Column("inboxSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("followingIds", new TableInfo.Column("followingIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty, so the table on disk must have no foreign keys and no
                // indices either; an index added to the file but not listed here fails the
                // comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                // Equality covers the table name, every column, the foreign keys and the indices;
                // a single extra, missing or differently flagged column is enough to fail.
                if (!_infoUser.equals(_existingUser)) {
                    // The message names the table and its entity class and dumps both shapes, so
                    // the differing column can be spotted by comparing the two lists.
                    return new RoomOpenHelper.ValidationResult(false, "User(com.mingle.twine.models.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // FeedUser expects 55 columns, with id again the sole key column.
                final HashMap<String, TableInfo.Column> _columnsFeedUser = new HashMap<String, TableInfo.Column>(55);
                _columnsFeedUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("inbox_user_id", new TableInfo.Column("inbox_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("primary_photo", new TableInfo.Column("primary_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("questionsAndAnswers", new TableInfo.Column("questionsAndAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("primary_video", new TableInfo.Column("primary_video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("unlockFanVisible", new TableInfo.Column("unlockFanVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("unlockViewedMeVisible", new TableInfo.Column("unlockViewedMeVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("likeSource", new TableInfo.Column("likeSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("primary_video_id", new TableInfo.Column("primary_video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("primary_photo_id", new TableInfo.Column("primary_photo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("user_setting", new TableInfo.Column("user_setting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("interactionInfo", new TableInfo.Column("interactionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("lookingFor", new TableInfo.Column("lookingFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("heightCm", new TableInfo.Column("heightCm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("heightInches", new TableInfo.Column("heightInches", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("iAmHereFor", new TableInfo.Column("iAmHereFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("loveLanguages", new TableInfo.Column("loveLanguages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("languagesIKnow", new TableInfo.Column("languagesIKnow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("maritalStatus", new TableInfo.Column("maritalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("bodyType", new TableInfo.Column("bodyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("aboutMe", new TableInfo.Column("aboutMe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("exercise", new TableInfo.Column("exercise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("zodiac", new TableInfo.Column("zodiac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("education", new TableInfo.Column("education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("haveChildren", new TableInfo.Column("haveChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("wantChildren", new TableInfo.Column("wantChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("drink", new TableInfo.Column("drink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("smoke", new TableInfo.Column("smoke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("favoritePets", new TableInfo.Column("favoritePets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("interestedIns", new TableInfo.Column("interestedIns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("ethnicities", new TableInfo.Column("ethnicities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("dietaryPreference", new TableInfo.Column("dietaryPreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("personalityType", new TableInfo.Column("personalityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("sleepingHabit", new TableInfo.Column("sleepingHabit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("year_of_birth", new TableInfo.Column("year_of_birth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("is_matched", new TableInfo.Column("is_matched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("unview_feed", new TableInfo.Column("unview_feed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("reminded", new TableInfo.Column("reminded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("isFlagged", new TableInfo.Column("isFlagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("testModeInfo", new TableInfo.Column("testModeInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("user_status", new TableInfo.Column("user_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("isHeader", new TableInfo.Column("isHeader", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("isWatched", new TableInfo.Column("isWatched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // cacheTime and loadedTime must be NOT NULL here to match the CREATE statement for
                // FeedUser.
                _columnsFeedUser.put("cacheTime", new TableInfo.Column("cacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedUser.put("loadedTime", new TableInfo.Column("loadedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeedUser = new TableInfo("FeedUser", _columnsFeedUser, _foreignKeysFeedUser, _indicesFeedUser);
                final TableInfo _existingFeedUser = TableInfo.read(_db, "FeedUser");
                if (!_infoFeedUser.equals(_existingFeedUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeedUser(com.mingle.twine.models.FeedUser).\n"
                            + " Expected:\n" + _infoFeedUser + "\n"
                            + " Found:\n" + _existingFeedUser);
                }
                // Notification has 8 columns.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(8);
                _columnsNotification.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("avatarGroupId", new TableInfo.Column("avatarGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Key position 1 as for the other tables; AUTOINCREMENT is not part of TableInfo,
                // so the check does not look at it.
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("matchedAt", new TableInfo.Column("matchedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(com.mingle.twine.models.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // Charm has 13 columns, keyed by id.
                final HashMap<String, TableInfo.Column> _columnsCharm = new HashMap<String, TableInfo.Column>(13);
                _columnsCharm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("jshUserId", new TableInfo.Column("jshUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // name and the next column are the only TEXT columns marked NOT NULL in Charm,
                // matching their CREATE definitions.
                _columnsCharm.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("profile_photo_url", new TableInfo.Column("profile_photo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("messageText", new TableInfo.Column("messageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("coinReward", new TableInfo.Column("coinReward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("discountCount", new TableInfo.Column("discountCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCharm.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCharm = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCharm = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCharm = new TableInfo("Charm", _columnsCharm, _foreignKeysCharm, _indicesCharm);
                final TableInfo _existingCharm = TableInfo.read(_db, "Charm");
                if (!_infoCharm.equals(_existingCharm)) {
                    return new RoomOpenHelper.ValidationResult(false, "Charm(com.mingle.twine.models.Charm).\n"
                            + " Expected:\n" + _infoCharm + "\n"
                            + " Found:\n" + _existingCharm);
                }
                // FileUploadData has 6 columns and is checked last.
                final HashMap<String, TableInfo.Column> _columnsFileUploadData = new HashMap<String, TableInfo.Column>(6);
                // filename is the key column, matching PRIMARY KEY(`filename`); id below has key
                // position 0.
                _columnsFileUploadData.put("filename", new TableInfo.Column("filename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileUploadData.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileUploadData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileUploadData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileUploadData.put("fromScreen", new TableInfo.Column("fromScreen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileUploadData.put("s3PreSignedPosts", new TableInfo.Column("s3PreSignedPosts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileUploadData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFileUploadData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFileUploadData = new TableInfo("FileUploadData", _columnsFileUploadData, _foreignKeysFileUploadData, _indicesFileUploadData);
                final TableInfo _existingFileUploadData = TableInfo.read(_db, "FileUploadData");
                if (!_infoFileUploadData.equals(_existingFileUploadData)) {
                    return new RoomOpenHelper.ValidationResult(false, "FileUploadData(com.mingle.twine.models.FileUploadData).\n"
                            + " Expected:\n" + _infoFileUploadData + "\n"
                            + " Found:\n" + _existingFileUploadData);
                }
                // Reached only when all five tables matched. RoomOpenHelper then accepts the file,
                // and when the file had no room_master_table it records the identity hash.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "287a77bfdb060eef7501cfb1a2f84f15", "d2411915f095f0f5571a061daead6824");
        // The file name and context come from the builder configuration, so the helper opens the
        // file that TwineRoomDatabase named.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // Whatever factory the builder configured creates the actual helper; it is returned
        // unopened, and the callback above drives all schema work when a connection is first
        // requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lists the tables whose writes notify observers such as LiveData queries from the DAO.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no database views to
        // translate into base tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","FeedUser","Notification","Charm","FileUploadData");
    }

    // Deletes every row from the five tables but keeps the schema and room_master_table, so the
    // file stays valid and opens without rebuilding.
    @Override
    public void clearAllTables() {
        // Throws on the main thread only when main-thread queries are disallowed; the builder in
        // TwineRoomDatabase allows them, so this passes on any thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs share one transaction: if, say, the Charm delete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the User, FeedUser
            // and Notification deletes too, so the tables are emptied all together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `FeedUser`");
            _db.execSQL("DELETE FROM `Notification`");
            _db.execSQL("DELETE FROM `Charm`");
            _db.execSQL("DELETE FROM `FileUploadData`");
            super.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed; Room also refreshes the invalidation
            // tracker here, so observers of the five tables see the result.
            super.endTransaction();
            // Copies any write-ahead-log pages back into the main file so the VACUUM below can
            // shrink it; the result cursor is not needed and is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so when clearAllTables runs within an outer
            // transaction this step is skipped and the file keeps its freed pages.
            if (!_db.inTransaction()) {
                // Rebuilds the file without the pages freed by the deletes, which can take a while
                // on a large database.
                _db.execSQL("VACUUM");
            }
        }
    }

    // Lazy double-checked creation: the first caller builds one TwineDao_Impl bound to this
    // database, and every later caller, on any thread, gets that same object.
    @Override
    public TwineDao twineDao() {
        if (_twineDao != null) {
            return _twineDao;
        } else {
            // Locks on the database itself; the second check stops two threads that both saw null
            // from each building a DAO.
            synchronized(this) {
                if(_twineDao == null) {
                    _twineDao = new TwineDao_Impl(this);
                }
                // Returned while still holding the lock, so the caller gets the value that was
                // just checked or created.
                return _twineDao;
            }
        }
    }

    // No automatic migrations are declared, and the builder adds no manual ones either. A version
    // change therefore always goes through the destructive fallback.
    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Arrays.asList with no arguments gives an empty fixed-size list.
        return Arrays.asList();
    }

    // Nothing needs an AutoMigrationSpec, so a fresh empty set is returned on every call.
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Maps the DAO interface to the converter classes its implementation says it needs. During
    // initialization Room checks this list, and a required converter that the builder did not
    // supply stops the database from initializing.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TwineDao.class, TwineDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
