/*
 * Supplies the concrete Room database behind InboxDatabase. It tells the open helper how to
 * create, drop and validate the two tables, builds the invalidation tracker that watches them, and
 * lazily creates the single DAO. RoomOpenHelper drives the delegate: createAllTables for a new
 * file, dropAllTables on a destructive migration, onPreMigrate and onPostMigrate around
 * migrations, and onValidateSchema to compare the tables on disk with the expected columns.
 * clearAllTables empties both tables at run time without dropping them.
 */
package com.mingle.inbox.room;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxDatabase_Impl extends InboxDatabase {
    // volatile, so the unlocked read in dao() sees a fully constructed DAO.
    private volatile InboxDao _inboxDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(10) must equal the @Database version. The first hash string must equal the
        // identity_hash that createAllTables() writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names, types and NOT NULL flags here must match the insert statement
                // in InboxDao_Impl and the expected map in onValidateSchema(). IF NOT EXISTS makes a repeat run
                // leave existing tables alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inbox_conversation` (`id` INTEGER NOT NULL, `name` TEXT, `status` TEXT, `conversationSource` TEXT, `compatibilityDescription` TEXT, `users` TEXT, `messages` TEXT, `seen_timestamp` TEXT, `lastMessageCreatedAt` TEXT, `newMessagesCount` INTEGER NOT NULL, `encounterLikeByUserIds` TEXT, `shouldMarkConversationAsSeen` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inbox_message_reported` (`messageId` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row at id 42, even if this statement
                // runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ba3a602c845f8acc40ba70b0cf6aca9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // dropAllTables() drops both tables and all their rows before the callbacks are notified.
                _db.execSQL("DROP TABLE IF EXISTS `inbox_conversation`");
                _db.execSQL("DROP TABLE IF EXISTS `inbox_message_reported`");
                // mCallbacks holds the callbacks registered on the builder and may be null.
                // InboxDatabase.getInstance registers none.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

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
                // The connection is stored first, then the invalidation tracker is set up on it,
                // and callbacks run last against a database that is already tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 12 matches the twelve columns. Each Column takes the name, SQL
                // type, NOT NULL flag, primary key position (1 for id, 0 otherwise), default value
                // and origin.
                final HashMap<String, TableInfo.Column> _columnsInboxConversation = new HashMap<String, TableInfo.Column>(12);
                _columnsInboxConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("conversationSource", new TableInfo.Column("conversationSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("compatibilityDescription", new TableInfo.Column("compatibilityDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("users", new TableInfo.Column("users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("seen_timestamp", new TableInfo.Column("seen_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("lastMessageCreatedAt", new TableInfo.Column("lastMessageCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("newMessagesCount", new TableInfo.Column("newMessagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("encounterLikeByUserIds", new TableInfo.Column("encounterLikeByUserIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxConversation.put("shouldMarkConversationAsSeen", new TableInfo.Column("shouldMarkConversationAsSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInboxConversation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInboxConversation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInboxConversation = new TableInfo("inbox_conversation", _columnsInboxConversation, _foreignKeysInboxConversation, _indicesInboxConversation);
                // Reads the actual layout from SQLite. TableInfo.equals compares columns, foreign
                // keys and indices, so a renamed, retyped or nullability-changed column fails
                // validation.
                final TableInfo _existingInboxConversation = TableInfo.read(_db, "inbox_conversation");
                if (!_infoInboxConversation.equals(_existingInboxConversation)) {
                    // Returning an invalid result stops here with a message showing the expected
                    // and found layouts. The reported-message table is checked only after the
                    // conversation table passes.
                    return new RoomOpenHelper.ValidationResult(false, "inbox_conversation(com.mingle.inbox.model.InboxConversation).\n"
                            + " Expected:\n" + _infoInboxConversation + "\n"
                            + " Found:\n" + _existingInboxConversation);
                }
                final HashMap<String, TableInfo.Column> _columnsInboxMessageReported = new HashMap<String, TableInfo.Column>(1);
                _columnsInboxMessageReported.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInboxMessageReported = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInboxMessageReported = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInboxMessageReported = new TableInfo("inbox_message_reported", _columnsInboxMessageReported, _foreignKeysInboxMessageReported, _indicesInboxMessageReported);
                final TableInfo _existingInboxMessageReported = TableInfo.read(_db, "inbox_message_reported");
                if (!_infoInboxMessageReported.equals(_existingInboxMessageReported)) {
                    return new RoomOpenHelper.ValidationResult(false, "inbox_message_reported(com.mingle.inbox.model.InboxMessageReported).\n"
                            + " Expected:\n" + _infoInboxMessageReported + "\n"
                            + " Found:\n" + _existingInboxMessageReported);
                }
                // Both tables match, so opening can proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0ba3a602c845f8acc40ba70b0cf6aca9", "bcbf356aa30d67d51f962cd89adf7cf8");
        // The helper is configured with the database name from the builder configuration and the
        // callback above. The factory held by that configuration then creates it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so only the two entity tables are tracked
        // by name for change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inbox_conversation","inbox_message_reported");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes, the checkpoint and VACUUM all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so an error before setTransactionSuccessful
            // leaves both tables unchanged.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `inbox_conversation`");
            _db.execSQL("DELETE FROM `inbox_message_reported`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint writes pending pages into the main
            // database file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When the caller already had an outer
            // transaction open, the file is left uncompacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InboxDao dao() {
        // Fast path without locking once the DAO exists. The synchronized recheck lets only one
        // InboxDao_Impl be created for this database.
        if (_inboxDao != null) {
            return _inboxDao;
        } else {
            synchronized(this) {
                if(_inboxDao == null) {
                    _inboxDao = new InboxDao_Impl(this);
                }
                return _inboxDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(
                );
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because there are no auto-migrations that would need specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // InboxDao maps to an empty list, so no converter instances have to be handed to the
        // builder for it.
        _typeConvertersMap.put(InboxDao.class, InboxDao_Impl.emptyList());
        return _typeConvertersMap;
    }
}
