/*
 * Conversation record that Room stores as a row and that JSON deserialization fills through the
 * @SerializedName keys. It holds members, messages, per-user seen times and, for encounter
 * conversations, the ids of users who liked. getUnreadCount matches the current user's seen time
 * against message timestamps, and hasPendingEncounterUsers compares the member count with the like
 * ids. refreshUsers swaps fresher user objects into both the member list and each message's
 * sender, so both places hold the same instance from the given map.
 */
package com.mingle.inbox.model;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.date.DateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@Entity
public class InboxConversation implements Serializable {
    /**
     * Values compared against conversationSource. Only the two encounter sources are checked in
     * this class, and they match case-insensitively.
     */
    public static final String SOURCE_ENCOUNTER_ZODIAC = "encounter_zodiac";
    public static final String SOURCE_ENCOUNTER_PERSONALITY = "encounter_personality";
    public static final String SOURCE_LIKE = "like";
    public static final String SOURCE_DIRECT_CHAT = "direct_chat";
    public static final String SOURCE_UNKNOWN = "unknown";
    public static final String SOURCE_MATCHED = "matched";
    public static final String SOURCE_HI = "hi";
    public static final String SOURCE_HOT_PICK = "hot_pick";


    /**
     * Row identity and the only field equals compares.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String status;
    /**
     * The lists are stored in columns through type converters and start empty, but setters and
     * deserialization can replace them with null, so readers check for null.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<InboxUser> users = new ArrayList<>();
    @ColumnInfo
    @TypeConverters
    private ArrayList<InboxMessage> messages = new ArrayList<>();
    @SerializedName("seen_timestamp")
    @ColumnInfo
    @TypeConverters
    private ArrayList<InboxSeenTime> seenTimestamp = new ArrayList<>();
    @SerializedName("new_messages_count")
    private int newMessagesCount;
    @SerializedName("last_message_created_at")
    private String lastMessageCreatedAt;
    @SerializedName("conversation_source")
    private String conversationSource;
    @SerializedName("compatibility_description")
    private String compatibilityDescription;

    /**
     * Ids of users who liked this encounter conversation. The array is null until set or until the
     * first add, and addEncounterLikeByUserId keeps it free of duplicates.
     */
    @SerializedName("encounter_like_by_user_ids")
    @TypeConverters
    private int[] encounterLikeByUserIds;

    /**
     * This class only stores the flag; callers set and read it.
     */
    private boolean shouldMarkConversationAsSeen = false;

    public void setMessages(ArrayList<InboxMessage> messages) {
        this.messages = messages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewMessagesCount(int newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
    }

    public void setSeenTimestamp(ArrayList<InboxSeenTime> seenTimestamp) {
        this.seenTimestamp = seenTimestamp;
    }

    public void setShouldMarkConversationAsSeen(boolean shouldMarkConversationAsSeen) {
        this.shouldMarkConversationAsSeen = shouldMarkConversationAsSeen;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsers(ArrayList<InboxUser> users) {
        this.users = users;
    }

    /**
     * True for an encounter conversation with no members, no like ids yet, or more members than
     * like ids. Example: two users and likes {5} gives 2 > 1, so it is still pending. Any
     * non-encounter source always gives false.
     */
    public boolean hasPendingEncounterUsers() {
        return isEncounterConversation() && (CollectionUtils.isEmpty(users) || encounterLikeByUserIds == null || users.size() > encounterLikeByUserIds.length);
    }

    public boolean isShouldMarkConversationAsSeen() {
        return shouldMarkConversationAsSeen;
    }

    /**
     * Looks up each member and each message sender in dataUsers, whose keys are user ids as
     * decimal strings, and swaps in the found object; ids missing from the map keep their current
     * object. Members get updatedAt set to now, while senders are replaced without that stamp.
     */
    public void refreshUsers(HashMap<String, InboxUser> dataUsers) {
        if (!CollectionUtils.isEmpty(users)) {
            for (int i = 0; i < users.size(); i++) {
                InboxUser user = dataUsers.get(String.valueOf(users.get(i).getUserId()));
                if (user != null) {
                    user.setUpdatedAt(System.currentTimeMillis());
                    users.set(i, user);
                }
            }
        }
        if (!CollectionUtils.isEmpty(messages)) {
            for (int i = 0; i < messages.size(); i++) {
                InboxMessage message = messages.get(i);
                if (message != null && message.getUser() != null) {
                    InboxUser user = dataUsers.get(String.valueOf(message.getUser().getUserId()));
                    if (user != null) {
                        message.setUser(user);
                    }
                }
            }
        }
    }

    /**
     * Adds the id only if absent and creates a one-element array on first use. ArrayUtil returns a
     * new array, so the field is reassigned.
     */
    public void addEncounterLikeByUserId(int encounterLikeByUserId) {
        if (encounterLikeByUserIds != null) {
            if (!ArrayUtil.contains(encounterLikeByUserIds, encounterLikeByUserId)) {
                encounterLikeByUserIds = ArrayUtil.add(encounterLikeByUserIds, encounterLikeByUserId);
            }
        } else {
            this.encounterLikeByUserIds = new int[]{encounterLikeByUserId};
        }
    }

    public String getCompatibilityDescription() {
        return compatibilityDescription;
    }

    public String getConversationSource() {
        return conversationSource;
    }

    public int[] getEncounterLikeByUserIds() {
        return encounterLikeByUserIds;
    }

    public int getId() {
        return id;
    }

    /**
     * Conversations with the same id are equal even when their messages or members differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof InboxConversation))
            return false;
        InboxConversation conversation = (InboxConversation) obj;
        return id == conversation.getId();
    }

    public String getLastMessageCreatedAt() {
        return lastMessageCreatedAt;
    }

    /**
     * The lock covers only returning the reference; callers iterating or changing the list are not
     * guarded by it.
     */
    public synchronized ArrayList<InboxMessage> getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    /**
     * Counts messages from other users that are not older than the current user's seen time; with
     * no seen time recorded the result is 0. Messages are expected in time order with the newest
     * last, because the walk stops at the first older one.
     */
    public int getUnreadCount(InboxUser currentUser) {
        int unreadCount = 0;
        String seenTime = getSeenTimeForUser(currentUser);

        if (messages != null && !messages.isEmpty()) {
            if (!TextUtils.isEmpty(seenTime)) {
                // Walk back from the newest message until one older than the user's seen time
                for (int i = messages.size() - 1; i >= 0; i--) {
                    InboxMessage message = messages.get(i);
                    // The walk also stops at a null message or at a created_at that does not parse
                    // to a positive time. A message stamped exactly at the seen time counts as
                    // unread, since only strictly earlier ones stop the loop. Example: with seen
                    // time 10:00 and messages at 9:50 (other), 10:05 (own) and 10:10 (other),
                    // 10:10 counts, 10:05 is skipped, and 9:50 stops the loop, giving 1.
                    if (message == null || DateTimeUtil.getTimeInMillis(message.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ") <= 0 ||
                            DateTimeUtil.getTimeInMillis(message.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ") < DateTimeUtil.getTimeInMillis(seenTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")) {
                        break;
                    }
                    // Messages without a sender are not counted, and own messages are skipped
                    // without ending the walk.
                    if (message.getUser() != null && message.getUser().getId() != currentUser.getId()) {
                        unreadCount++;
                    }
                }
            }
        }
        return unreadCount;
    }

    /**
     * Returns the seen time of the first entry with a matching user id. It returns "" when nothing
     * matches or the list is null, which makes getUnreadCount return 0.
     */
    public String getSeenTimeForUser(InboxUser currentUser) {
        if (seenTimestamp != null) {
            for (int i = 0; i < seenTimestamp.size(); i++) {
                if (seenTimestamp.get(i).getUserId() == currentUser.getUserId())
                    return seenTimestamp.get(i).getSeenAt();
            }
        }
        return "";
    }

    public ArrayList<InboxSeenTime> getSeenTimestamp() {
        return seenTimestamp;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<InboxUser> getUsers() {
        return users;
    }

    /**
     * Returns true at the first message that has a sender, skipping only flash messages (positive
     * duration) currently being viewed; read state is not consulted. A null or empty list, or any
     * exception during the scan, gives false.
     */
    public boolean hasUnreadMessages() {
        try {
            if (!CollectionUtils.isEmpty(messages)) {
                for (int i = 0; i < messages.size(); i++) {
                    InboxMessage message = messages.get(i);
                    if (message != null && message.getUser() != null) {
                        if (message.getFlashDuration() > 0 && message.isViewingFlashMessage())
                            continue;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Null like ids mean no one has liked, so the answer is false.
     */
    public boolean containsEncounterLikeByUserId(int encounterLikeByUserId) {
        if (encounterLikeByUserIds != null) {
            return ArrayUtil.contains(encounterLikeByUserIds, encounterLikeByUserId);
        }
        return false;
    }

    /**
     * Encounter means the zodiac or personality source; isEncounter gives the same answer.
     */
    public boolean isEncounterConversation() {
        return isEncounterZodiac() || isEncounterPersonality();
    }

    public boolean isEncounterPersonality() {
        return SOURCE_ENCOUNTER_PERSONALITY.equalsIgnoreCase(conversationSource);
    }

    public boolean isEncounterZodiac() {
        return SOURCE_ENCOUNTER_ZODIAC.equalsIgnoreCase(conversationSource);
    }

    /**
     * Does nothing when the array is null or lacks the id; otherwise the field takes the new array
     * ArrayUtil returns.
     */
    public void removeEncounterLikeByUserId(int encounterLikeByUserId) {
        if (encounterLikeByUserIds != null && ArrayUtil.contains(encounterLikeByUserIds, encounterLikeByUserId)) {
            encounterLikeByUserIds = ArrayUtil.remove(encounterLikeByUserIds, encounterLikeByUserId);
        }
    }

    public void setCompatibilityDescription(String compatibilityDescription) {
        this.compatibilityDescription = compatibilityDescription;
    }

    public void setConversationSource(String conversationSource) {
        this.conversationSource = conversationSource;
    }

    public void setEncounterLikeByUserIds(int[] encounterLikeByUserIds) {
        this.encounterLikeByUserIds = encounterLikeByUserIds;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastMessageCreatedAt(String lastMessageCreatedAt) {
        this.lastMessageCreatedAt = lastMessageCreatedAt;
    }

    /**
     * Sets the members from a map of users, as callers collect them by id.
     */
    public void setUsers(HashMap<String, InboxUser> users) {
        // Member order follows the HashMap's iteration order, which is neither insertion order nor
        // sorted by id.
        this.users = new ArrayList<>(users.values());
    }

    public boolean isEncounter() {
        return isEncounterConversation();
    }
}
