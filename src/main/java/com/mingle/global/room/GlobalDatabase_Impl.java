/*
 * Room's concrete database class. It opens the SQLite file through RoomOpenHelper, which creates,
 * checks and migrates the schema, and it hands out a single ActionTokenSettingDao. RoomOpenHelper
 * calls the delegate's hooks in order: createAllTables then onCreate for a new file, and
 * onPreMigrate, the migration or dropAllTables with createAllTables, then onPostMigrate on a
 * version change. onValidateSchema checks the result, and onOpen runs last. The invalidation
 * tracker watches the one table.
 */
package com.mingle.global.room;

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
public final class GlobalDatabase_Impl extends GlobalDatabase {
    // Volatile for the double-checked creation in actionTokenSettingDao.
    private volatile ActionTokenSettingDao _actionTokenSettingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types, NOT NULL flags and the primary key here must match the TableInfo
                // built in onValidateSchema, or that check fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionTokenSettingResponse` (`settings` TEXT NOT NULL, `integrityEnabled` INTEGER NOT NULL, `lastChangedAt` TEXT NOT NULL, PRIMARY KEY(`lastChangedAt`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single master row stores this schema's identity hash; on each open
                // RoomOpenHelper compares it with the hashes passed below and refuses a file that
                // matches neither.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30f9f9c6b17fbb1bebf16eff9ec843b7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ActionTokenSettingResponse`");
                // mCallbacks holds the callbacks added to the database builder; each one is told
                // about the drop.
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
                // Stores the open database in RoomDatabase's field, then sets up change tracking
                // on it before the callbacks run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrating; the tables created above include no
                // FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsActionTokenSettingResponse = new HashMap<String, TableInfo.Column>(3);
                // Column arguments are the name, the declared type, the not-null flag, the primary
                // key position (0 for none) and the default value.
                _columnsActionTokenSettingResponse.put("settings", new TableInfo.Column("settings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActionTokenSettingResponse.put("integrityEnabled", new TableInfo.Column("integrityEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActionTokenSettingResponse.put("lastChangedAt", new TableInfo.Column("lastChangedAt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActionTokenSettingResponse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActionTokenSettingResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActionTokenSettingResponse = new TableInfo("ActionTokenSettingResponse", _columnsActionTokenSettingResponse, _foreignKeysActionTokenSettingResponse, _indicesActionTokenSettingResponse);
                final TableInfo _existingActionTokenSettingResponse = TableInfo.read(_db, "ActionTokenSettingResponse");
                // Any difference from the table on disk, such as a missing column or another
                // primary key, makes RoomOpenHelper fail with this expected and found text.
                if (!_infoActionTokenSettingResponse.equals(_existingActionTokenSettingResponse)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActionTokenSettingResponse(com.mingle.global.model.response.ActionTokenSettingResponse).\n"
                            + " Expected:\n" + _infoActionTokenSettingResponse + "\n"
                            + " Found:\n" + _existingActionTokenSettingResponse);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "30f9f9c6b17fbb1bebf16eff9ec843b7", "f3d8ac7e1e1b6c1e9e2f8f4f1b0a6d21");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper factory from the configuration opens the file named in GlobalDatabase under
        // this callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only this table is tracked; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ActionTokenSettingResponse");
    }

    @Override
    public void clearAllTables() {
        // Returns at once when main-thread queries are allowed, as the builder in GlobalDatabase
        // allows them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ActionTokenSettingResponse`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends. A full WAL checkpoint writes pending pages into the
            // main file, and then VACUUM shrinks it; SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ActionTokenSettingDao actionTokenSettingDao() {
        if (_actionTokenSettingDao != null) {
            return _actionTokenSettingDao;
        } else {
            synchronized(this) {
                // Second check under the lock, so racing callers share one DAO.
                if(_actionTokenSettingDao == null) {
                    _actionTokenSettingDao = new ActionTokenSettingDao_Impl(this);
                }
                return _actionTokenSettingDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto migrations or specs are declared, so both of these are empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the converters it needs from the builder; its list is empty.
        _typeConvertersMap.put(ActionTokenSettingDao.class, ActionTokenSettingDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
