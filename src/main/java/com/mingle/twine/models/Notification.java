/*
 * Stores an in-app notification as a Room entity row, with a message, times, a read flag, an
 * avatar group id and a typed payload. The payload is a NotificationInfo, and each of its
 * subclasses fixes the type string in its constructor. Callers read getType to learn which
 * subclass a row carries, and so which extra fields it has. Several methods are second names over
 * the same fields: getId and getNotificationId; setData, setInfo and setMatchedInfo; getData and
 * getReward; setTime and setCreatedAt.
 */
package com.mingle.twine.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

@Entity
public class Notification {

    /**
     * Type strings stored in NotificationInfo.type, and each subclass below passes one of them to
     * super. For example, new WhoLikedMeInfo(3).getType() returns "who_liked_me".
     */
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_HI = "hi";
    public static final String TYPE_MATCHED = "matched";
    public static final String TYPE_INBOX_MSG_CREATED = "inbox_message_created";
    public static final String TYPE_WHO_LIKED_ME = "who_liked_me";
    public static final String TYPE_WHO_VIEWED_ME = "who_viewed_me";
    public static final String TYPE_MEDIA_REJECTED = "media_rejected";

    /**
     * Declared as the base type, so a MatchedInfo or HiInfo stored here comes back from getData as
     * a NotificationInfo and needs a cast after checking getType.
     */
    @TypeConverters
    private NotificationInfo data;
    /**
     * The Java field is groupId but the table column is avatarGroupId, so queries must use the
     * column name.
     */
    @ColumnInfo(name = "avatarGroupId")
    private long groupId;
    /**
     * Room assigns the id on insert when it is 0, and equals compares only this value.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String message;
    /**
     * The column isRead backs the field read, so queries filter on isRead.
     */
    @ColumnInfo(name = "isRead")
    private boolean read;
    private long time;
    private long updatedAt;
    /**
     * When the match of a matched notification was made, in epoch millis.
     */
    private long matchedAt;

    public NotificationInfo getData() {
        return data;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    /**
     * Two notifications are equal when their ids match, whatever their message, data or read
     * state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Notification notification = (Notification) o;
        return id == notification.id;
    }

    public boolean isRead() {
        return read;
    }

    public void setData(NotificationInfo data) {
        this.data = data;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns the same id as getId.
     */
    public long getNotificationId() {
        return id;
    }

    /**
     * The creation time is the notification's time.
     */
    public void setCreatedAt(long createdAt) {
        this.time = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getMatchedAt() {
        return matchedAt;
    }

    public void setMatchedAt(long matchedAt) {
        this.matchedAt = matchedAt;
    }

    /**
     * setData, setInfo and setMatchedInfo all write the same data field, so the last call wins.
     * For example, setMatchedInfo followed by setInfo leaves only the plain info.
     */
    public void setInfo(NotificationInfo info) {
        this.data = info;
    }

    public void setMatchedInfo(MatchedInfo matchedInfo) {
        this.data = matchedInfo;
    }

    /**
     * The notification's data, under the name the notification list filters by.
     */
    public NotificationInfo getReward() {
        return data;
    }

    /**
     * The base payload carries only the type string; subclasses add the fields for their kind and
     * fix the type through super.
     */
    public static class NotificationInfo {
        private String type;

        public NotificationInfo(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the type string, the same value as getType.
         */
        public String getReward() {
            return type;
        }
    }

    /**
     * Payload for TYPE_MATCHED, holding both user ids, their inbox ids and the partner's avatar
     * URL, all fixed at construction.
     */
    public static final class MatchedInfo extends NotificationInfo {
        private final int fromUserId;
        private final int toUserId;
        private final int fromInboxUserId;
        private final int toInboxUserId;
        private final String matchedPartnerAvatarUrl;

        public MatchedInfo(int fromUserId, int toUserId, int fromInboxUserId, int toInboxUserId, String matchedPartnerAvatarUrl) {
            super(TYPE_MATCHED);
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.fromInboxUserId = fromInboxUserId;
            this.toInboxUserId = toInboxUserId;
            this.matchedPartnerAvatarUrl = matchedPartnerAvatarUrl;
        }

        public int getFromInboxUserId() {
            return fromInboxUserId;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getMatchedPartnerAvatarUrl() {
            return matchedPartnerAvatarUrl;
        }

        public int getToUserId() {
            return toUserId;
        }

        /**
         * getUserId returns fromUserId and getMatchedUserId returns toUserId, so each of these is
         * a second getter over one field.
         */
        public int getUserId() {
            return fromUserId;
        }

        public int getMatchedUserId() {
            return toUserId;
        }
    }

    /**
     * Payload for TYPE_WHO_VIEWED_ME, holding only a viewer count.
     */
    public static final class WhoViewedMeInfo extends NotificationInfo {
        private final int viewedMeCount;

        public WhoViewedMeInfo(int viewedMeCount) {
            super(TYPE_WHO_VIEWED_ME);
            this.viewedMeCount = viewedMeCount;
        }

        public int getViewedMeCount() {
            return viewedMeCount;
        }
    }

    /**
     * Payload for TYPE_WHO_LIKED_ME, holding only a fan count.
     */
    public static final class WhoLikedMeInfo extends NotificationInfo {
        private final int fansCount;

        public WhoLikedMeInfo(int fansCount) {
            super(TYPE_WHO_LIKED_ME);
            this.fansCount = fansCount;
        }

        public int getFansCount() {
            return fansCount;
        }
    }

    /**
     * Payload for TYPE_HI; its two constructors fill different fields, so readers must expect null
     * or 0 in whichever fields the chosen constructor skipped.
     */
    public static final class HiInfo extends NotificationInfo {
        private final int sendUserId;
        private final int sendUserInboxId;
        private final String senderAvatarUrl;
        private final String iconUrl;
        private final String senderName;
        private final String hiContent;

        /**
         * Fills the ids and URLs; senderName and hiContent stay null.
         */
        public HiInfo(int sendUserId, int sendUserInboxId, String senderAvatarUrl, String iconUrl) {
            super(TYPE_HI);
            this.sendUserId = sendUserId;
            this.sendUserInboxId = sendUserInboxId;
            this.senderAvatarUrl = senderAvatarUrl;
            this.iconUrl = iconUrl;
            this.senderName = null;
            this.hiContent = null;
        }

        /**
         * A hi as the realtime channel tells of it: who sent it and what it says.
         */
        public HiInfo(String senderName, int senderInboxUserId, String senderPhotoUrl, String hiContent) {
            super(TYPE_HI);
            // No user id reaches this constructor, so a hi built this way returns 0 from
            // getSendUserId and null from getIconUrl.
            this.sendUserId = 0;
            this.sendUserInboxId = senderInboxUserId;
            this.senderAvatarUrl = senderPhotoUrl;
            this.iconUrl = null;
            this.senderName = senderName;
            this.hiContent = hiContent;
        }

        public String getSenderName() {
            return senderName;
        }

        /**
         * getSenderInboxUserId and getSenderPhotoUrl read the same fields that the first
         * constructor sets as the inbox id and the avatar URL.
         */
        public int getSenderInboxUserId() {
            return sendUserInboxId;
        }

        public String getSenderPhotoUrl() {
            return senderAvatarUrl;
        }

        public String getHiContent() {
            return hiContent;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getSendUserId() {
            return sendUserId;
        }

        public String getSenderAvatarUrl() {
            return senderAvatarUrl;
        }
    }

    /**
     * Payload for TYPE_LIKE; the first constructor leaves senderName null and the second leaves
     * senderUserId at 0.
     */
    public static final class LikeInfo extends NotificationInfo {
        private final int senderUserId;
        private final int senderUserInboxId;
        private final String senderName;

        public LikeInfo(int senderUserId, int senderUserInboxId) {
            super(TYPE_LIKE);
            this.senderUserId = senderUserId;
            this.senderUserInboxId = senderUserInboxId;
            this.senderName = null;
        }

        /**
         * A like as the realtime channel tells of it: who sent it.
         */
        public LikeInfo(String senderName, int senderUserInboxId) {
            super(TYPE_LIKE);
            this.senderUserId = 0;
            this.senderUserInboxId = senderUserInboxId;
            this.senderName = senderName;
        }

        public String getSenderName() {
            return senderName;
        }

        public int getSenderUserId() {
            return senderUserId;
        }
    }

    /**
     * Payload for TYPE_INBOX_MSG_CREATED, describing one received chat message together with its
     * blurProfileUrl and isSystemMessage flags.
     */
    public static final class ReceivedMessageInfo extends NotificationInfo {
        private final int conversationId;
        private final int userId;
        private final int inboxUserId;
        private final String friendUserName;
        private final String message;
        private final String profileUrl;
        private final boolean blurProfileUrl;
        private final boolean isSystemMessage;

        public ReceivedMessageInfo(int conversationId, int userId, int inboxUserId, String friendUserName, String message, String profileUrl, boolean blurProfileUrl, boolean isSystemMessage) {
            super(TYPE_INBOX_MSG_CREATED);
            this.conversationId = conversationId;
            this.userId = userId;
            this.inboxUserId = inboxUserId;
            this.friendUserName = friendUserName;
            this.message = message;
            this.profileUrl = profileUrl;
            this.blurProfileUrl = blurProfileUrl;
            this.isSystemMessage = isSystemMessage;
        }

        public int getConversationId() {
            return conversationId;
        }

        public String getFriendUserName() {
            return friendUserName;
        }

        public int getInboxUserId() {
            return inboxUserId;
        }

        public String getMessage() {
            return message;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isBlurProfileUrl() {
            return blurProfileUrl;
        }

        public boolean isSystemMessage() {
            return isSystemMessage;
        }
    }
}
