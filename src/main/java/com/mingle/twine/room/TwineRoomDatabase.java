/*
 * Keeps one Room database for the whole process and hands out its DAO. getInstance builds it
 * lazily under double-checked locking, and every later call returns that same object, on which
 * twineDao() reaches the five tables. The builder turns off Room's main-thread check and registers
 * no migrations, so any change of stored version rebuilds the schema from scratch.
 */
package com.mingle.twine.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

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

/**
 * The app's local data: the current user, cached feed users, notifications, charms and pending
 * uploads. The current user is read synchronously wherever it is needed, on the main thread too,
 * hence allowMainThreadQueries. The version must equal the number given to RoomOpenHelper.Delegate
 * in TwineRoomDatabase_Impl.
 */
@Database(entities = {User.class, FeedUser.class, Notification.class, Charm.class, FileUploadData.class}, version = 2)
@TypeConverters({ABTestConverter.class, ChannelSettingsConverter.class, CreditProductConverter.class,
        DiscountRewardListConverter.class, IntArrayConverter.class, IntegerListConverter.class,
        InteractionInfoConverter.class, NotificationInfoConverter.class, PhotoSettingConverter.class,
        SaleEventCampaignConverter.class, SayHiCountMapConverter.class, ScreenViewTrackingConverter.class,
        StringListConverter.class, TestModeInfoConverter.class, UserPhotoConverter.class,
        UserPhotoListConverter.class, UserProfilePropertyConverter.class,
        UserProfilePropertyListConverter.class, UserQuestionAnswerListConverter.class,
        UserSettingConverter.class, UserTagListConverter.class, UserVideoConverter.class,
        UserVideoListConverter.class, VerificationResultConverter.class, WarningInfoConverter.class,
        S3PreSignedPostListConverter.class})
public abstract class TwineRoomDatabase extends RoomDatabase {
    // Written once inside the lock and read outside it; volatile makes the outer null check see
    // either null or a fully built database, never a half-published reference.
    private static volatile TwineRoomDatabase instance;
    // A private monitor for the build, so code that locks on the class object cannot block
    // initialization or be blocked by it.
    private static final Object lock = new Object();

    public static TwineRoomDatabase getInstance(Context context) {
        // Fast path: once the database exists, callers return without taking the lock.
        if (instance == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have finished the build
                // between the first check and acquiring the lock; without it two database objects
                // would open the same file.
                if (instance == null) {
                    // Only the first call's context reaches the builder; later arguments are
                    // ignored. Building does not open the file; tables are created, upgraded or
                    // validated on the first read or write. The name is the file name in the app's
                    // databases directory, so changing it starts from an empty database. With no
                    // migrations added, a stored version other than 2 makes Room drop and recreate
                    // every table, losing all rows.
                    instance = Room
                            .databaseBuilder(
                                    context,
                                    TwineRoomDatabase.class,
                                    "twine_database"
                            )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // Implemented by TwineRoomDatabase_Impl, which creates one TwineDao_Impl per database object
    // on first call and returns that same DAO afterwards.
    public abstract TwineDao twineDao();
}
