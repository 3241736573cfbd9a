/*
 * Declares the Room database with the conversation and reported-message tables at schema version
 * 10, applies the four converters to entity fields, and hands out one shared instance through
 * getInstance.
 */
package com.mingle.inbox.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessageReported;
import com.mingle.inbox.room.converters.ArrayIntegerConverter;
import com.mingle.inbox.room.converters.InboxListConverter;
import com.mingle.inbox.room.converters.InboxMessageListConverter;
import com.mingle.inbox.room.converters.InboxSeenTimeListConverter;

@Database(entities = {InboxConversation.class, InboxMessageReported.class}, version = 10)
@TypeConverters({InboxListConverter.class, InboxMessageListConverter.class, InboxSeenTimeListConverter.class, ArrayIntegerConverter.class})
public abstract class InboxDatabase extends RoomDatabase {
    // volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile com.mingle.inbox.room.InboxDatabase instance;
    private static final Object lock = new Object();

    // Only the context passed on the first successful call is used. Later calls return the
    // existing instance and ignore their argument.
    public static InboxDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // Rechecked under the lock, so two threads racing past the first check build only
                // one database.
                if (instance == null) {
                    // No migrations are added. Any stored version other than 10 therefore drops
                    // and recreates the tables, losing existing conversations and reports instead
                    // of failing to open.
                    instance = Room
                            .databaseBuilder(
                                    context,
                                    InboxDatabase.class,
                                    "twine_inbox"
                            )
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // Implemented by InboxDatabase_Impl, which creates one InboxDao_Impl lazily.
    public abstract InboxDao dao();
}
