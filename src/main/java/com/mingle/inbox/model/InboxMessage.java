/*
 * Chat message model read from JSON and also built on the device. Remote attachments (photo,
 * video, audio, giphy, sticker) sit beside local file paths and client-only flags. isContentEqual,
 * which equals also uses, compares nearly every field, so any change in those fields makes two
 * copies of a message unequal. Flash messages use flash_duration, viewed_at and
 * isViewingFlashMessage, and setViewed keeps the first viewing time. Several getters, such as
 * getType, getSender and getLocalPhotoPath, return the same fields as the longer-named ones.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class InboxMessage implements Serializable {
    /**
     * Values for the status field.
     */
    public static final String FAILED_MESSAGE = "failed";
    public static final String SUCCESSFUL_MESSAGE = "successful";
    /**
     * Values stored in message_type; photos use the plural "photos".
     */
    public static final String MESSAGE_TYPE_TEXT = "text";
    public static final String MESSAGE_TYPE_PHOTO = "photos";
    public static final String MESSAGE_TYPE_VIDEO = "video";
    public static final String MESSAGE_TYPE_AUDIO = "audio";
    public static final String MESSAGE_TYPE_STICKER = "sticker";
    public static final String MESSAGE_TYPE_GIPHY = "giphy";
    public final static String MINGLE_LEFT_MESSAGE_PATTERN = "JUST_LEFT_CONVERSATION";
    /**
     * Int codes 0 to 3, kept apart from the string message types above.
     */
    public static final int MINGLE_MESSAGE_TYPE_SYSTEM = 0;
    public static final int MINGLE_MESSAGE_TYPE_RIGHT = 1;
    public static final int MINGLE_MESSAGE_TYPE_LEFT = 2;
    public static final int MINGLE_MESSAGE_TYPE_EMPTY = 3;
    public static final int DRAFT_MESSAGE_ID = -1;

    private long id;
    private int user_id;
    private String content;
    private String created_at;
    private String message_type;
    private String sticker_url;
    private InboxUser user;
    private InboxPhotoInfo attached_photo;
    private InboxMediaInfo attached_video;
    private InboxMediaInfo attached_audio;
    private InboxGiphyContent giphy_content;

    /**
     * Local file paths, separate from the remote attachment objects above; getLocalPhotoPath,
     * getLocalVideoPath and getLocalAudioPath return them.
     */
    private String photoPath;
    private String videoPath;
    private String audioPath;

    @SerializedName("seen_by_user_ids")
    private ArrayList<Integer> seenByUserIds;

    /**
     * status takes FAILED_MESSAGE or SUCCESSFUL_MESSAGE, and errorType holds the error_type value
     * that isNotEligibleForContact checks.
     */
    private String status;
    @SerializedName("error_type")
    private String errorType;
    private String thumbnailUrl;
    private String youtubeId;
    /**
     * A separate flag, so a message can be marked parsed while youtubeId is still null.
     */
    private boolean parsedYoutubeId = false;

    private int conversation_id;
    /**
     * isReported is also exposed through isFlagged and setFlagged.
     */
    private boolean isLocal;
    private boolean isReported = false;

    /**
     * A positive flash_duration is what hasUnreadMessages treats as a flash message. viewed_at is
     * 0 until setViewed(true) stamps it.
     */
    private int flash_duration;

    private long viewed_at;

    private boolean isViewingFlashMessage = false;

    /**
     * Starts true, so a new message reports blurred until setBlurred(false) is called.
     */
    private boolean isBlurred = true;

    public boolean isParsedYoutubeId() {
        return parsedYoutubeId;
    }

    public boolean isReported() {
        return isReported;
    }

    public boolean isViewingFlashMessage() {
        return isViewingFlashMessage;
    }

    public void setAttachedAudio(InboxMediaInfo inboxAudioInfo) {
        this.attached_audio = inboxAudioInfo;
    }

    public void setAttachedPhoto(InboxPhotoInfo inboxPhotoInfo) {
        this.attached_photo = inboxPhotoInfo;
    }

    public void setAttachedVideo(InboxMediaInfo inboxVideoInfo) {
        this.attached_video = inboxVideoInfo;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setBlurred(boolean blurred) {
        isBlurred = blurred;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(int conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setFlashDuration(int flash_duration) {
        this.flash_duration = flash_duration;
    }

    public void setGiphyContent(InboxGiphyContent giphy_content) {
        this.giphy_content = giphy_content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMessageType(String message_type) {
        this.message_type = message_type;
    }

    public void setParsedYoutubeId(boolean parsedYoutubeId) {
        this.parsedYoutubeId = parsedYoutubeId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUser(InboxUser user) {
        this.user = user;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setViewedAt(long viewed_at) {
        this.viewed_at = viewed_at;
    }

    public void setViewingFlashMessage(boolean isViewingFlashMessage) {
        this.isViewingFlashMessage = isViewingFlashMessage;
    }

    public boolean isContentEqual(InboxMessage message) {
        if (message != null) {
            // Checks the sender id, id, content, conversation, timestamp, attachments, status,
            // local paths, flash state, YouTube fields, type, sticker and error type in turn,
            // stopping at the first difference. Attachments are compared through their own equals.
            // The sender object, seenByUserIds, isReported and isBlurred are not compared. A null
            // argument gives false.
            if (!InboxUtils.isEqual(user_id, message.user_id))
                return false;
            else if (!InboxUtils.isEqual(id, message.id))
                return false;
            else if (!InboxUtils.isEqual(content, message.content))
                return false;
            else if (!InboxUtils.isEqual(conversation_id, message.conversation_id))
                return false;
            else if (!InboxUtils.isEqual(created_at, message.created_at))
                return false;
            else if (!InboxUtils.isEqual(attached_audio, message.attached_audio))
                return false;
            else if (!InboxUtils.isEqual(attached_photo, message.attached_photo))
                return false;
            else if (!InboxUtils.isEqual(attached_video, message.attached_video))
                return false;
            else if (!InboxUtils.isEqual(giphy_content, message.giphy_content))
                return false;
            else if (!InboxUtils.isEqual(status, message.status))
                return false;
            else if (!InboxUtils.isEqual(photoPath, message.photoPath))
                return false;
            else if (!InboxUtils.isEqual(videoPath, message.videoPath))
                return false;
            else if (!InboxUtils.isEqual(audioPath, message.audioPath))
                return false;
            else if (!InboxUtils.isEqual(isLocal, message.isLocal))
                return false;
            else if (!InboxUtils.isEqual(flash_duration, message.flash_duration))
                return false;
            else if (!InboxUtils.isEqual(viewed_at, message.viewed_at))
                return false;
            else if (!InboxUtils.isEqual(isViewingFlashMessage, message.isViewingFlashMessage))
                return false;
            else if (!InboxUtils.isEqual(thumbnailUrl, message.thumbnailUrl))
                return false;
            else if (!InboxUtils.isEqual(youtubeId, message.youtubeId))
                return false;
            else if (!InboxUtils.isEqual(parsedYoutubeId, message.parsedYoutubeId))
                return false;
            else if (!InboxUtils.isEqual(message_type, message.message_type))
                return false;
            else if (!InboxUtils.isEqual(sticker_url, message.sticker_url))
                return false;
            else return InboxUtils.isEqual(errorType, message.errorType);
        }
        return false;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public InboxMediaInfo getAttachedAudio() {
        return attached_audio;
    }

    public InboxPhotoInfo getAttachedPhoto() {
        return attached_photo;
    }

    public InboxMediaInfo getAttachedVideo() {
        return attached_video;
    }

    public String getAudioPath() {
        return audioPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InboxMessage) {
            // Equality is content equality; for other types Object's identity check applies.
            return isContentEqual((InboxMessage) obj);
        }
        return super.equals(obj);
    }

    public String getContent() {
        return content;
    }

    public int getConversationId() {
        return conversation_id;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public int getFlashDuration() {
        return flash_duration;
    }

    public InboxGiphyContent getGiphyContent() {
        return giphy_content;
    }

    public long getId() {
        return id;
    }

    public String getMessageType() {
        return message_type;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public ArrayList<Integer> getSeenByUserIds() {
        return seenByUserIds;
    }

    public String getStatus() {
        return status;
    }

    public String getStickerUrl() {
        return sticker_url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public InboxUser getUser() {
        return user;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getViewedAt() {
        return viewed_at;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public boolean isBlurred() {
        return isBlurred;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isNotEligibleForContact() {
        // Calling equals on the literal makes a null errorType give false instead of throwing.
        return "not_eligible_for_contact".equals(errorType);
    }

    /**
     * A message is viewed once viewed_at is set; marking it viewed keeps an earlier time.
     */
    public void setViewed(boolean viewed) {
        // Example: setViewed(true) at 12:00 and again at 12:05 keeps the 12:00 millisecond stamp.
        // setViewed(false) resets it to 0, so the next true stamps the new time.
        if (!viewed) {
            viewed_at = 0;
        } else if (viewed_at == 0) {
            viewed_at = System.currentTimeMillis();
        }
    }

    /**
     * Another name for isReported; setFlagged writes the same field.
     */
    public boolean isFlagged() {
        return isReported;
    }

    public void setFlagged(boolean flagged) {
        this.isReported = flagged;
    }

    /**
     * getType through getSender return the same fields as getMessageType, the getAttached getters,
     * the path getters and getUser.
     */
    public String getType() {
        return message_type;
    }

    public InboxPhotoInfo getPhoto() {
        return attached_photo;
    }

    public InboxMediaInfo getVideo() {
        return attached_video;
    }

    public InboxMediaInfo getAudio() {
        return attached_audio;
    }

    public String getLocalPhotoPath() {
        return photoPath;
    }

    public String getLocalVideoPath() {
        return videoPath;
    }

    public String getLocalAudioPath() {
        return audioPath;
    }

    public InboxUser getSender() {
        return user;
    }
}
