/*
 * Stores inbox conversations and reported message ids in SQLite through Room, and reads them back.
 * Each InboxConversation maps to one row of twelve columns. Its list-valued fields pass through
 * the four converter fields: they become TEXT in bind on insert and are parsed back by the read
 * methods. The write methods run on the calling thread inside a transaction, and
 * getConversationById and isMessageReported also query on the calling thread. getAllConversations
 * defers its query into an RxJava Single. Most methods return their prepared statement in a
 * finally block, while getAllConversations releases its query only when its callable is finalized.
 */
package com.mingle.inbox.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessageReported;
import com.mingle.inbox.room.converters.ArrayIntegerConverter;
import com.mingle.inbox.room.converters.InboxListConverter;
import com.mingle.inbox.room.converters.InboxMessageListConverter;
import com.mingle.inbox.room.converters.InboxSeenTimeListConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements InboxDao against the RoomDatabase passed to the constructor. All state is set up once
 * there and shared by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxDao_Impl implements InboxDao {
    // Database that owns the connections and transactions. Every method asserts against it or
    // opens a transaction on it.
    private final RoomDatabase __db;

    // Reused INSERT OR REPLACE statement for conversations. A row whose id already exists is
    // replaced rather than raising a constraint error.
    private final EntityInsertionAdapter __insertionAdapterOfInboxConversation;

    // Reused INSERT OR REPLACE statement for reported messages. A repeated messageId replaces its
    // row, so the table holds each id at most once.
    private final EntityInsertionAdapter __insertionAdapterOfInboxMessageReported;

    // Shared DELETE statement. deleteConversation acquires it and releases it around each use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

    // One converter instance per column type, used by bind on insert and by both read methods.
    // Each column's TEXT is therefore written and parsed by the same converter class.
    private final InboxListConverter __inboxListConverter = new InboxListConverter();

    private final InboxMessageListConverter __inboxMessageListConverter = new InboxMessageListConverter();

    private final InboxSeenTimeListConverter __inboxSeenTimeListConverter = new InboxSeenTimeListConverter();

    private final ArrayIntegerConverter __arrayIntegerConverter = new ArrayIntegerConverter();

    // Only builds the statement holders. No SQL runs until one of the DAO methods is called.
    public InboxDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInboxConversation = new EntityInsertionAdapter<InboxConversation>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders in the listed column order. bind fills positions 1 to 12 in
                // exactly this order, so adding or moving a column means changing both together.
                return "INSERT OR REPLACE INTO `inbox_conversation` (`id`,`name`,`status`,`conversationSource`,`compatibilityDescription`,`users`,`messages`,`seen_timestamp`,`lastMessageCreatedAt`,`newMessagesCount`,`encounterLikeByUserIds`,`shouldMarkConversationAsSeen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxConversation value) {
                // Bound without a null check because id is an int and the column is NOT NULL. As
                // an INTEGER PRIMARY KEY it is also the SQLite rowid.
                stmt.bindLong(1, (long) value.getId());
                // Nullable String columns bind SQL NULL instead of passing null to bindString,
                // which rejects null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
                if (value.getConversationSource() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getConversationSource());
                }
                if (value.getCompatibilityDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCompatibilityDescription());
                }
                // The converter turns the users list into TEXT. A null result is stored as SQL
                // NULL, and the read path hands that NULL back to fromJson as a null String.
                final String _tmp = InboxDao_Impl.this.__inboxListConverter.toJson(value.getUsers());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1 = InboxDao_Impl.this.__inboxMessageListConverter.toJson(value.getMessages());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = InboxDao_Impl.this.__inboxSeenTimeListConverter.toJson(value.getSeenTimestamp());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                if (value.getLastMessageCreatedAt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLastMessageCreatedAt());
                }
                // newMessagesCount is an int in a NOT NULL column, so it is bound directly.
                stmt.bindLong(10, (long) value.getNewMessagesCount());
                final String _tmp_3 = InboxDao_Impl.this.__arrayIntegerConverter.toJson(value.getEncounterLikeByUserIds());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                // Booleans are stored as INTEGER 1 or 0. The read path turns any non-zero value
                // back into true.
                final int _tmp_4 = value.isShouldMarkConversationAsSeen() ? 1 : 0;
                stmt.bindLong(12, (long) _tmp_4);
            }
        };
        // Reported messages have a single column, the message id, which is also their primary key.
        this.__insertionAdapterOfInboxMessageReported = new EntityInsertionAdapter<InboxMessageReported>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `inbox_message_reported` (`messageId`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxMessageReported value) {
                stmt.bindLong(1, value.getMessageId());
            }
        };
        this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One placeholder for the conversation id. Deleting an id that has no row changes
                // nothing and raises no error.
                final String _query = "Delete from inbox_conversation where id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertConversations(List<InboxConversation> conversations) {
        // Throws when the calling thread is inside a suspending transaction, where a blocking call
        // like this one is not allowed.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row of the list. An empty list commits
        // nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInboxConversation.insert(conversations);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Long insertConversation(InboxConversation conversation) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the rowid of the written row. Because id is the INTEGER PRIMARY KEY, this
            // equals conversation.getId(), for example 42 for id 42, even when an older row with
            // that id was replaced.
            Long _result = this.__insertionAdapterOfInboxConversation.insertAndReturnId(conversation);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteConversation(int conversationId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins. It is released in
        // finally after endTransaction, so it goes back to the shared holder even when
        // executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteConversation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) conversationId);
        this.__db.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful, so endTransaction rolls the delete
            // back.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteConversation.release(_stmt);
        }
    }

    @Override
    public Long insertReportedMessage(InboxMessageReported inboxMessageReported) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the rowid, which equals the message id because messageId is an INTEGER
            // PRIMARY KEY. Reporting the same id twice replaces the row and returns the same
            // value.
            Long _result = this.__insertionAdapterOfInboxMessageReported.insertAndReturnId(inboxMessageReported);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<List<InboxConversation>> getAllConversations() {
        final String _sql = "select * from inbox_conversation";
        // The query takes no arguments, so it is acquired with zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs only when the Single is subscribed, on the subscribing thread. Each
        // subscription runs the query again and sees the table as it is at that moment.
        return RxRoom.createSingle(new Callable<List<InboxConversation>>() {
            @Override
            public List<InboxConversation> call() {
                // The query runs outside any transaction. The last two arguments ask for neither a
                // copied cursor nor a cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name, so the SELECT * order does not matter. A
                    // missing column makes getColumnIndexOrThrow throw, and the Single then fails
                    // with that error.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfConversationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSource");
                    final int _cursorIndexOfCompatibilityDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "compatibilityDescription");
                    final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
                    final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
                    final int _cursorIndexOfSeenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_timestamp");
                    final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageCreatedAt");
                    final int _cursorIndexOfNewMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newMessagesCount");
                    final int _cursorIndexOfEncounterLikeByUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "encounterLikeByUserIds");
                    final int _cursorIndexOfShouldMarkConversationAsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldMarkConversationAsSeen");
                    // Sized to the row count. An empty table yields an empty list rather than
                    // null, so the Single emits a value whenever the query succeeds.
                    final List<InboxConversation> _result = new ArrayList<InboxConversation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InboxConversation _item;
                        _item = new InboxConversation();
                        final int _tmpId;
                        // id and newMessagesCount are NOT NULL columns, so they are read without
                        // isNull checks.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        // Each nullable TEXT column checks isNull first, so a NULL cell becomes a
                        // Java null rather than whatever getString would return.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpConversationSource;
                        if (_cursor.isNull(_cursorIndexOfConversationSource)) {
                            _tmpConversationSource = null;
                        } else {
                            _tmpConversationSource = _cursor.getString(_cursorIndexOfConversationSource);
                        }
                        _item.setConversationSource(_tmpConversationSource);
                        final String _tmpCompatibilityDescription;
                        if (_cursor.isNull(_cursorIndexOfCompatibilityDescription)) {
                            _tmpCompatibilityDescription = null;
                        } else {
                            _tmpCompatibilityDescription = _cursor.getString(_cursorIndexOfCompatibilityDescription);
                        }
                        _item.setCompatibilityDescription(_tmpCompatibilityDescription);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfUsers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfUsers);
                        }
                        // The converter receives null when the column is NULL. Whatever it returns
                        // for that input becomes the entity's list.
                        _item.setUsers(InboxDao_Impl.this.__inboxListConverter.fromJson(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMessages)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMessages);
                        }
                        _item.setMessages(InboxDao_Impl.this.__inboxMessageListConverter.fromJson(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSeenTimestamp)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSeenTimestamp);
                        }
                        _item.setSeenTimestamp(InboxDao_Impl.this.__inboxSeenTimeListConverter.fromJson(_tmp_2));
                        final String _tmpLastMessageCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfLastMessageCreatedAt)) {
                            _tmpLastMessageCreatedAt = null;
                        } else {
                            _tmpLastMessageCreatedAt = _cursor.getString(_cursorIndexOfLastMessageCreatedAt);
                        }
                        _item.setLastMessageCreatedAt(_tmpLastMessageCreatedAt);
                        final int _tmpNewMessagesCount;
                        _tmpNewMessagesCount = _cursor.getInt(_cursorIndexOfNewMessagesCount);
                        _item.setNewMessagesCount(_tmpNewMessagesCount);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEncounterLikeByUserIds)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEncounterLikeByUserIds);
                        }
                        _item.setEncounterLikeByUserIds(InboxDao_Impl.this.__arrayIntegerConverter.fromJson(_tmp_3));
                        final boolean _tmpShouldMarkConversationAsSeen;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfShouldMarkConversationAsSeen);
                        // Any non-zero integer counts as true, which matches the 1 that bind
                        // writes.
                        _tmpShouldMarkConversationAsSeen = _tmp_4 != 0;
                        _item.setShouldMarkConversationAsSeen(_tmpShouldMarkConversationAsSeen);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even when a column lookup or a converter throws partway
                    // through the rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query is released only when the callable is finalized, not after each
                // run, so it stays usable for repeated subscriptions.
                _statement.release();
            }
        });
    }

    @Override
    public InboxConversation getConversationById(int id) {
        // Blocking lookup on the caller's thread. It returns null when no row has the given id.
        final String _sql = "select * from inbox_conversation where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) id);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is opened outside a transaction, so the row reflects the table at the moment
        // of the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfConversationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSource");
            final int _cursorIndexOfCompatibilityDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "compatibilityDescription");
            final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
            final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
            final int _cursorIndexOfSeenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_timestamp");
            final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageCreatedAt");
            final int _cursorIndexOfNewMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newMessagesCount");
            final int _cursorIndexOfEncounterLikeByUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "encounterLikeByUserIds");
            final int _cursorIndexOfShouldMarkConversationAsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldMarkConversationAsSeen");
            final InboxConversation _result;
            // id is the primary key, so at most one row matches. moveToFirst reads that row and
            // returns false on an empty result.
            if (_cursor.moveToFirst()) {
                _result = new InboxConversation();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpConversationSource;
                if (_cursor.isNull(_cursorIndexOfConversationSource)) {
                    _tmpConversationSource = null;
                } else {
                    _tmpConversationSource = _cursor.getString(_cursorIndexOfConversationSource);
                }
                _result.setConversationSource(_tmpConversationSource);
                final String _tmpCompatibilityDescription;
                if (_cursor.isNull(_cursorIndexOfCompatibilityDescription)) {
                    _tmpCompatibilityDescription = null;
                } else {
                    _tmpCompatibilityDescription = _cursor.getString(_cursorIndexOfCompatibilityDescription);
                }
                _result.setCompatibilityDescription(_tmpCompatibilityDescription);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfUsers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUsers);
                }
                // Uses the converter fields through this directly, because this method does not
                // run inside an anonymous class.
                _result.setUsers(this.__inboxListConverter.fromJson(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMessages)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMessages);
                }
                _result.setMessages(this.__inboxMessageListConverter.fromJson(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSeenTimestamp)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfSeenTimestamp);
                }
                _result.setSeenTimestamp(this.__inboxSeenTimeListConverter.fromJson(_tmp_2));
                final String _tmpLastMessageCreatedAt;
                if (_cursor.isNull(_cursorIndexOfLastMessageCreatedAt)) {
                    _tmpLastMessageCreatedAt = null;
                } else {
                    _tmpLastMessageCreatedAt = _cursor.getString(_cursorIndexOfLastMessageCreatedAt);
                }
                _result.setLastMessageCreatedAt(_tmpLastMessageCreatedAt);
                final int _tmpNewMessagesCount;
                _tmpNewMessagesCount = _cursor.getInt(_cursorIndexOfNewMessagesCount);
                _result.setNewMessagesCount(_tmpNewMessagesCount);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEncounterLikeByUserIds)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfEncounterLikeByUserIds);
                }
                _result.setEncounterLikeByUserIds(this.__arrayIntegerConverter.fromJson(_tmp_3));
                final boolean _tmpShouldMarkConversationAsSeen;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfShouldMarkConversationAsSeen);
                _tmpShouldMarkConversationAsSeen = _tmp_4 != 0;
                _result.setShouldMarkConversationAsSeen(_tmpShouldMarkConversationAsSeen);
            } else {
                // A missing id gives null rather than an exception, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the acquired query are freed here, so every exit path, including
            // a thrown converter error, returns them.
            _statement.release();
        }
    }

    // Returns an empty immutable list. InboxDatabase_Impl.getRequiredTypeConverters maps InboxDao
    // to it, so this DAO declares no converter classes that must be supplied from outside.
    public static List<java.lang.Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public boolean isMessageReported(long messageId) {
        // EXISTS yields exactly one row holding 1 or 0, so the answer is read from column 0 of the
        // first row.
        final String _sql = "SELECT EXISTS(SELECT * FROM inbox_message_reported WHERE messageId=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // The false branch only covers a cursor with no rows.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // For example, with messageId 500 stored, a query for 500 reads 1 and gives true,
                // while any other id reads 0 and gives false.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released after the cursor closes, on success or on a thrown error.
            _statement.release();
        }
    }

}
