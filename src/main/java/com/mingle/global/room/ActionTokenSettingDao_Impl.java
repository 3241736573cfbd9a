/*
 * Carries out ActionTokenSettingDao against the ActionTokenSettingResponse table. The settings
 * list is stored as one JSON text column through the converter, the boolean as 0 or 1, and
 * lastChangedAt as the primary key. Each write runs in a transaction that commits only when the
 * adapter call returns. The read maps at most one row back to a response object.
 */
package com.mingle.global.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mingle.global.model.ActionTokenSetting;
import com.mingle.global.model.response.ActionTokenSettingResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActionTokenSettingDao_Impl implements ActionTokenSettingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ActionTokenSettingResponse> __insertionAdapterOfActionTokenSettingResponse;

    // Field initializers run before the constructor body, so the adapters built there already see
    // this converter; the DAO creates it itself rather than taking one from the database builder.
    private final ActionTokenSettingListConverter __actionTokenSettingListConverter = new ActionTokenSettingListConverter();

    private final EntityDeletionOrUpdateAdapter<ActionTokenSettingResponse> __deletionAdapterOfActionTokenSettingResponse;

    public ActionTokenSettingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActionTokenSettingResponse = new EntityInsertionAdapter<ActionTokenSettingResponse>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a row with the same lastChangedAt is overwritten, while a new
                // lastChangedAt adds a second row.
                return "INSERT OR REPLACE INTO `ActionTokenSettingResponse` (`settings`,`integrityEnabled`,`lastChangedAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActionTokenSettingResponse value) {
                final String _tmp = __actionTokenSettingListConverter.fromActionTokenSettingList(value.getSettings());
                stmt.bindString(1, _tmp);
                // Booleans are stored as integers: true as 1, false as 0.
                final int _tmp_1 = value.getIntegrityEnabled() ? 1 : 0;
                stmt.bindLong(2, (long) _tmp_1);
                stmt.bindString(3, value.getLastChangedAt());
            }
        };
        this.__deletionAdapterOfActionTokenSettingResponse = new EntityDeletionOrUpdateAdapter<ActionTokenSettingResponse>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is compared, so the other fields of the passed object play
                // no part.
                return "DELETE FROM `ActionTokenSettingResponse` WHERE `lastChangedAt` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActionTokenSettingResponse value) {
                stmt.bindString(1, value.getLastChangedAt());
            }
        };
    }

    @Override
    public void insertActionTokenSetting(final ActionTokenSettingResponse actionTokenSettingResponse) {
        // Room raises an error if this blocking method runs inside a suspending coroutine
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfActionTokenSettingResponse.insert(actionTokenSettingResponse);
            // Without this mark, endTransaction rolls the insert back, which is what happens when
            // insert throws.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteActionTokenSetting(final ActionTokenSettingResponse actionTokenSettingResponse) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfActionTokenSettingResponse.handle(actionTokenSettingResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ActionTokenSettingResponse getActionTokenSetting() {
        final String _sql = "SELECT * FROM ActionTokenSettingResponse LIMIT 1";
        // Taken from Room's pool of statements with no bind arguments; release in the finally
        // block returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up before any row is read, so a missing column throws even
            // on an empty table.
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfIntegrityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "integrityEnabled");
            final int _cursorIndexOfLastChangedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedAt");
            final ActionTokenSettingResponse _result;
            // Only the first row the query yields is read; an empty table gives null.
            if (_cursor.moveToFirst()) {
                final ArrayList<ActionTokenSetting> _tmpSettings;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSettings);
                _tmpSettings = __actionTokenSettingListConverter.toActionTokenSettingList(_tmp);
                final boolean _tmpIntegrityEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIntegrityEnabled);
                // Any nonzero integer reads as true, e.g. 1 gives true and 0 gives false.
                _tmpIntegrityEnabled = _tmp_1 != 0;
                final String _tmpLastChangedAt;
                _tmpLastChangedAt = _cursor.getString(_cursorIndexOfLastChangedAt);
                _result = new ActionTokenSettingResponse(_tmpSettings, _tmpIntegrityEnabled, _tmpLastChangedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because the DAO builds its converter itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
