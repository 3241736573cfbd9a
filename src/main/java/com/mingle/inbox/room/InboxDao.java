/*
 * Room generates the implementation of this DAO. Conversations are written with REPLACE, so
 * inserting one whose primary key already exists overwrites the stored row. Reported message ids
 * live in a separate table and are checked with EXISTS.
 */
package com.mingle.inbox.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessageReported;

import java.util.List;

import io.reactivex.Single;

/**
 * The cached conversations and the ids of the messages this user reported.
 */
@Dao
public interface InboxDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertConversations(List<InboxConversation> conversations);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertConversation(InboxConversation conversation);

    @Query("Delete from inbox_conversation where id=:conversationId")
    void deleteConversation(int conversationId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertReportedMessage(InboxMessageReported inboxMessageReported);

    /**
     * Only this read is an RxJava Single; the other methods run synchronously and must not be
     * called on the main thread.
     */
    @Query("select * from inbox_conversation")
    Single<List<InboxConversation>> getAllConversations();

    /**
     * Returns null when no row has that id.
     */
    @Query("select * from inbox_conversation where id=:id")
    InboxConversation getConversationById(int id);

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM inbox_message_reported WHERE messageId=:messageId)")
    boolean isMessageReported(long messageId);
}
