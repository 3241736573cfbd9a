/*
 * Provides one Room database per process for the action token settings, built on first demand and
 * shared by every caller.
 */
package com.mingle.global.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.mingle.global.model.response.ActionTokenSettingResponse;

/**
 * The data the global module keeps for every app: the action token settings. The app clears it
 * from the main thread at logout, hence allowMainThreadQueries. The version must equal the number
 * given to RoomOpenHelper.Delegate in GlobalDatabase_Impl.
 */
@Database(entities = {ActionTokenSettingResponse.class}, version = 1)
@TypeConverters({ActionTokenSettingListConverter.class})
public abstract class GlobalDatabase extends RoomDatabase {
    // Volatile so a thread that skips the lock still sees a fully built instance.
    private static volatile GlobalDatabase instance;
    private static final Object lock = new Object();

    public static GlobalDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Built only inside the lock after a second null check, so racing threads
                    // create one database. A version change with no migration drops and recreates
                    // the table instead of failing, and the stored settings are lost.
                    instance = Room
                            .databaseBuilder(
                                    context,
                                    GlobalDatabase.class,
                                    "twine_global"
                            )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ActionTokenSettingDao actionTokenSettingDao();
}
