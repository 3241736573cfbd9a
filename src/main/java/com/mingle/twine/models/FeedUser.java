/*
 * Models a user shown in the feed, filled by Gson from JSON and cached as a Room row, with its
 * lists and nested objects stored through type converters. Besides profile getters and setters, it
 * reorders a loaded page so users with a primary video are spaced between pairs of users without
 * one, picks the primary media URL, and derives status flags from user_status. Primary media is
 * tracked twice: as objects (primary_photo, primary_video) and as IDs (primary_photo_id,
 * primary_video_id) that are looked up in the photos and videos lists. Different methods read
 * different ones of these. The interaction setters create InteractionInfo lazily, so they work on
 * a user loaded without it.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

@Entity
public class FeedUser {

  /**
   * Compared case-insensitively with user_status by the status checks; a null status matches none
   * of them.
   */
  private static final String STATUS_BANNED = "banned";
  private static final String STATUS_DELETED = "deleted";
  private static final String STATUS_SCAMMED = "scammed";

  private static final String STATUS_SPAMMER = "spammer";
  private static final String STATUS_DISABLED = "disabled";

  /**
   * 1,800,000 ms is 30 minutes.
   */
  public static final long VALID_CACHE_TIME_IN_MILLISECONDS = 1800000L;

  @PrimaryKey
  private int id;

  private int inbox_user_id;
  @ColumnInfo
  @TypeConverters
  private UserPhoto primary_photo;
  @ColumnInfo
  @TypeConverters
  private ArrayList<UserPhoto> photos;
  private String name;
  @SerializedName("labels")
  @TypeConverters
  private ArrayList<UserTag> tags;

  @SerializedName("questions_and_answers")
  @TypeConverters
  private ArrayList<UserQuestionAnswer> questionsAndAnswers;

  @ColumnInfo
  @TypeConverters
  private UserVideo primary_video;

  @SerializedName("unlock_fan_visible")
  private boolean unlockFanVisible;

  @SerializedName("unlock_who_viewed_me_visible")
  private boolean unlockViewedMeVisible;

  @SerializedName("like_source")
  private String likeSource;

  public static final String LIKE_SOURCE_LIKE = "like";
  public static final String LIKE_SOURCE_HI = "hi";
  public static final String LIKE_SOURCE_HOT_PICK = "hot_pick";

  @ColumnInfo
  @TypeConverters
  private ArrayList<UserVideo> videos;

  /**
   * 0 means no primary video, and getPrimaryMediaUrl skips the video lookup in that case.
   */
  private int primary_video_id = 0;

  /**
   * 0 means no primary photo, and getPrimaryMediaUrl then falls through to the video.
   */
  private int primary_photo_id = 0;

  @ColumnInfo
  @TypeConverters
  private UserSetting user_setting;

  private String gender;

  @SerializedName("interaction_info")
  @TypeConverters
  private InteractionInfo interactionInfo;

  @SerializedName("looking_for")
  private String lookingFor;
  @SerializedName("height_cm")
  private float heightCm;
  @SerializedName("height_inches")
  private float heightInches;

  @SerializedName("i_am_here_for")
  @TypeConverters
  private ArrayList<String> iAmHereFor;

  @SerializedName("love_languages")
  @TypeConverters
  private ArrayList<String> loveLanguages;
  @SerializedName("ispeak_languages")
  @TypeConverters
  private ArrayList<String> languagesIKnow;
  @SerializedName("marital_status")
  private String maritalStatus;
  @SerializedName("body_type")
  private String bodyType;
  @SerializedName("about_you")
  private String aboutMe;
  @SerializedName("exercise")
  private String exercise;

  @SerializedName("zodiac")
  private String zodiac;
  @SerializedName("occupation")
  private String profession;
  @SerializedName("education")
  private String education;
  @SerializedName("have_children")
  private String haveChildren;
  @SerializedName("want_children")
  private String wantChildren;
  @SerializedName("drink")
  private String drink;
  @SerializedName("smoke")
  private String smoke;
  @SerializedName("favorite_pets")
  @TypeConverters
  private ArrayList<String> favoritePets;

  @SerializedName("interested_ins")
  @TypeConverters
  private ArrayList<String> interestedIns;
  @SerializedName("ethnicities_info")
  @TypeConverters
  private ArrayList<String> ethnicities;
  @SerializedName("dietary_preference")
  private String dietaryPreference;
  private String religion;
  @SerializedName("personality_type")
  private String personalityType;
  @SerializedName("sleeping_habit")
  private String sleepingHabit;

  private int year_of_birth;
  private String location;

  private boolean is_matched;

  public boolean isUnviewFeed() {
    return unview_feed;
  }

  public void setUnviewFeed(boolean unviewFeed) {
    this.unview_feed = unviewFeed;
  }

  private boolean unview_feed;

  @SerializedName("is_verified")
  private boolean verified;

  private boolean reminded;

  private boolean isFlagged = false;

  public static final int SAY_HI_COUNT_MAX = 10;

  @Ignore
  private boolean isTempObject;

  private boolean isLoading;

  @SerializedName("test_mode_info")
  @TypeConverters
  private TestModeInfo testModeInfo;

  private String user_status;

  private boolean isHeader;

  private boolean isWatched;
  private long cacheTime;
  private long loadedTime;

  // Spreads users with a primary video between pairs of users without one,
  // continuing the pattern that ended the previously loaded feed.
  public static ArrayList arrangeFeed(ArrayList feed, ArrayList originalFeed) {
    // Serves only as the merged list's initial capacity and as the length of the previous-feed
    // tail to scan.
    int size = feed.size();
    LinkedList<FeedUser> usersWithoutVideo = new LinkedList<>();
    LinkedList<FeedUser> usersWithVideo = new LinkedList<>();
    boolean firstHasPhoto = false;

    // Both groups keep their input order; hasVideosWithPrimary needs both a videos list and a
    // primary video object.
    for (int i = 0; i < feed.size(); i++) {
      if (((FeedUser) feed.get(i)).hasVideosWithPrimary()) {
        usersWithVideo.add(((FeedUser) feed.get(i)));
      } else {
        usersWithoutVideo.add((FeedUser) feed.get(i));
      }
    }
    // When either group is empty there is nothing to interleave, and the caller gets the same list
    // instance back.
    if (!usersWithoutVideo.isEmpty() && !usersWithVideo.isEmpty()) {

      // The pattern carries over only if the previous feed has more than two users and ends on one
      // with a primary photo.
      if (originalFeed != null && originalFeed.size() > 2 && ((FeedUser) originalFeed.get(originalFeed.size() - 1)).hasPhotosWithPrimary()) {
        // A video user followed by a final photo user means one non-video user is owed before the
        // next pair, so the new page starts with one.
        if (((FeedUser) originalFeed.get(originalFeed.size() - 2)).hasVideosWithPrimary()) {
          firstHasPhoto = true;
        } else if (originalFeed.size() >= size) {

          FeedUser user;
          FeedUser user2;
          Stack<FeedUser> stack = new Stack<>();
          stack.addAll(originalFeed.subList(originalFeed.size() - size, originalFeed.size()));

          // Each pass pops the later user and then the one before it. A later user with a video
          // ends the scan with no lead user. A photo user preceded by a video user sets the lead.
          while (!stack.isEmpty()) {

            user = stack.pop();
            user2 = (stack.isEmpty() ? null : stack.pop());

            if (user.hasVideosWithPrimary()) {
              break;
            }
            if (user.hasPhotosWithPrimary() && user2 != null && user2.hasVideosWithPrimary()) {
              firstHasPhoto = true;
              break;
            }
          }
        }
      }

      ArrayList mergeFeed = new ArrayList<>(size);

      // poll cannot return null here because the outer check guarantees that a non-video user
      // exists.
      if (firstHasPhoto) {
        mergeFeed.add(usersWithoutVideo.poll());
      }

      while (!usersWithVideo.isEmpty()) {

        // Pairs are taken only while more than two non-video users remain; after that, the
        // remaining video users follow one after another. Example: five without video (N1–N5) and
        // two with video (V1, V2) give N1 N2 V1 N3 N4 V2 N5, while two without and three with give
        // V1 V2 V3 N1 N2.
        if (usersWithoutVideo.size() > 2) {

          if (!usersWithoutVideo.isEmpty()) {
            mergeFeed.add(usersWithoutVideo.poll());
          }

          if (!usersWithoutVideo.isEmpty()) {
            mergeFeed.add(usersWithoutVideo.poll());
          }
        }

        if (!usersWithVideo.isEmpty()) {
          mergeFeed.add(usersWithVideo.poll());
        }
      }
      // Non-video users left after the last video user keep their order at the end.
      mergeFeed.addAll(usersWithoutVideo);
      return mergeFeed;
    } else {

      return feed;
    }
  }


  public String getPrimaryMediaPreview() {
    // Prefers the video preview over the photo preview, and returns an empty string when neither
    // primary object is set.
    if (primary_video != null) {
      return primary_video.getPreviewUrl();
    } else if (primary_photo != null) {
      return primary_photo.getPreviewUrl();
    }
    return "";
  }


  public long getLoadedTime() {
    return loadedTime;
  }

  public void setEthnicities(ArrayList ethnicities) {
    this.ethnicities = ethnicities;
  }

  public String getLocation() {
    return location;
  }

  public void setExercise(String exercise) {
    this.exercise = exercise;
  }

  public String getLookingFor() {
    return lookingFor;
  }

  public void setFavoritePets(ArrayList favoritePets) {
    this.favoritePets = favoritePets;
  }

  public ArrayList<String> getLoveLanguages() {
    return loveLanguages;
  }

  public void setFlagged(boolean flagged) {
    isFlagged = flagged;
  }

  public String getMaritalStatus() {
    return maritalStatus;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getDisplayName() {
    // A null or empty name becomes an empty string; equals reads the other user's name through
    // this method.
    return TextUtils.isEmpty(name) ? "" : name;
  }

  public void setHaveChildren(String haveChildren) {
    this.haveChildren = haveChildren;
  }

  public String getPersonalityType() {
    return personalityType;
  }

  public void setHeader(boolean header) {
    this.isHeader = header;
  }

  public ArrayList<UserPhoto> getPhotos() {
    return photos;
  }

  public void setHeightCm(float heightCm) {
    this.heightCm = heightCm;
  }

  public UserPhoto getPrimaryPhoto() {
    return primary_photo;
  }

  public void setHeightInches(float heightInches) {
    this.heightInches = heightInches;
  }

  public int getPrimaryPhotoId() {
    return primary_photo_id;
  }

  public void setIAmHereFor(ArrayList iAmHereFor) {
    this.iAmHereFor = iAmHereFor;
  }

  public UserVideo getPrimaryVideo() {
    return primary_video;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getPrimaryVideoId() {
    return primary_video_id;
  }

  public void setInboxUserId(int inboxUserId) {
    this.inbox_user_id = inboxUserId;
  }

  public String getProfession() {
    return profession;
  }

  public void setInteractionInfo(InteractionInfo interactionInfo) {
    this.interactionInfo = interactionInfo;
  }

  public ArrayList<UserQuestionAnswer> getQuestionsAndAnswers() {
    return questionsAndAnswers;
  }

  public void setInterestedIns(ArrayList interestedIns) {
    this.interestedIns = interestedIns;
  }

  public String getReligion() {
    return religion;
  }

  public void setMatched(boolean matched) {
    this.is_matched = matched;
  }

  public String getSleepingHabit() {
    return sleepingHabit;
  }

  public void setLanguagesIKnow(ArrayList languagesIKnow) {
    this.languagesIKnow = languagesIKnow;
  }

  public String getPrimaryMediaUrl() {
    // Unlike getPrimaryMediaPreview, this prefers the photo and works from the IDs by finding the
    // matching item in the photos or videos list. Each lookup runs twice: once for the check and
    // once for the result.
    if ((getPrimaryPhotoId() != 0) && !TextUtils.isEmpty(UserPhoto.getUrl(findPrimaryPhoto()))) {
      return UserPhoto.getUrl(findPrimaryPhoto());
    } else if ((getPrimaryVideoId() != 0) && !TextUtils.isEmpty(UserVideo.getUrl(findPrimaryVideo()))) {
      return UserVideo.getUrl(findPrimaryVideo());
    }
    return "";

  }

  public void setLikeSource(String source) {
    this.likeSource = source;
  }

  public String getSmoke() {
    return smoke;
  }

  public void setInteractionLiked(boolean liked) {
    // Creates the info object on first use so the flag can be set on a user that has no
    // interaction data.
    if (interactionInfo == null) {
      interactionInfo = new InteractionInfo();
    }
    interactionInfo.setLiked(liked);

  }

  public ArrayList<UserTag> getTags() {
    return tags;
  }

  public void setLoadedTime(long loadedTime) {
    this.loadedTime = loadedTime;
  }

  public TestModeInfo getTestModeInfo() {
    return testModeInfo;
  }

  public void setLoading(boolean loading) {
    this.isLoading = loading;
  }

  /**
   * Builds the media list with the primary photo first, then the primary video, then the remaining
   * videos, then the remaining photos, as the profile editor lists them. Items whose ID matches the primary are skipped so it does
   * not appear twice. A primary item is included only when its list is non-empty.
   */
  public List<UserMedia> getAllMedia() {
    List<UserMedia> allMedia = new ArrayList<>();
    if (!CollectionUtils.isEmpty(this.videos)) {
      int videoCount = this.videos.size();
      UserMedia primaryVideo = getPrimaryVideo();
      if (primaryVideo != null) {
        // Index 0 puts the primary video ahead of the other videos; the photo block below later
        // inserts its own primary ahead of it.
        allMedia.add(0, primaryVideo);
        for (int i = 0; i < videoCount; i++) {
          // Null entries and any entry with the primary's ID are skipped, so the primary appears
          // once, at the front, whether or not it is in the list.
          if (!(this.videos.get(i) == null || this.videos.get(i).getId() == primaryVideo.getId())) {
            allMedia.add(this.videos.get(i));
          }
        }
      } else {
        // With no primary object, the list is copied as it is, nulls included.
        allMedia.addAll(this.videos);
      }
    }
    if (!CollectionUtils.isEmpty(this.photos)) {
      int photoCount = this.photos.size();
      UserMedia primaryPhoto = getPrimaryPhoto();
      if (primaryPhoto != null) {
        // Photos are handled after videos, so the primary photo lands at index 0, ahead of every
        // video item.
        allMedia.add(0, primaryPhoto);
        for (int i = 0; i < photoCount; i++) {
          if (!(this.photos.get(i) == null || this.photos.get(i).getId() == primaryPhoto.getId())) {
            allMedia.add(this.photos.get(i));
          }
        }
      } else {
        allMedia.addAll(this.photos);
      }
    }
    return allMedia;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public UserSetting getUserSetting() {
    return this.user_setting;
  }

  public void setLookingFor(String lookingFor) {
    this.lookingFor = lookingFor;
  }

  public String getUserStatus() {
    return this.user_status;
  }

  public void setLoveLanguages(ArrayList loveLanguages) {
    this.loveLanguages = loveLanguages;
  }

  public ArrayList<UserVideo> getVideos() {
    return this.videos;
  }

  public void setMaritalStatus(String maritalStatus) {
    this.maritalStatus = maritalStatus;
  }

  public String getWantChildren() {
    return this.wantChildren;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getYearOfBirth() {
    return this.year_of_birth;
  }

  public void setPersonalityType(String personalityType) {
    this.personalityType = personalityType;
  }

  public String getZodiac() {
    return this.zodiac;
  }

  public void setPhotos(ArrayList photos) {
    this.photos = photos;
  }

  /**
   * Linear search by primary_photo_id; returns null when the list is null or no item has that ID.
   */
  private UserPhoto findPrimaryPhoto() {
    if (this.photos != null) {
      Iterator it = this.photos.iterator();
      while (it.hasNext()) {
        UserPhoto userPhoto = (UserPhoto) it.next();
        if (userPhoto != null && userPhoto.getId() == this.primary_photo_id) {
          return userPhoto;
        }
      }
    }
    return null;
  }

  /**
   * Same search over videos, by primary_video_id.
   */
  private UserVideo findPrimaryVideo() {
    if (this.videos != null) {
      Iterator it = this.videos.iterator();
      while (it.hasNext()) {
        UserVideo userVideo = (UserVideo) it.next();
        if (userVideo != null && userVideo.getId() == this.primary_video_id) {
          return userVideo;
        }
      }
    }
    return null;
  }

  public boolean isSimilarTo(FeedUser feedUser) {
    // Compares displayed content rather than identity: id and media are not checked, and a null
    // argument throws.
    return TwineUtils.areEqualNullSafe(this.name, feedUser.name) && this.year_of_birth == feedUser.year_of_birth && TwineUtils.areEqualNullSafe(this.location, feedUser.location) && TwineUtils.areEqualNullSafe(this.interactionInfo, feedUser.interactionInfo) && TwineUtils.areEqualNullSafe(this.unlockFanVisible, feedUser.unlockFanVisible) && TwineUtils.areEqualNullSafe(this.unlockViewedMeVisible, feedUser.unlockViewedMeVisible);
  }

  public boolean isBanned() {
    return STATUS_BANNED.equalsIgnoreCase(this.user_status);
  }

  public void setPrimaryPhoto(UserPhoto userPhoto) {
    this.primary_photo = userPhoto;
  }

  public boolean isDeleted() {
    return STATUS_DELETED.equalsIgnoreCase(this.user_status);
  }

  public void setPrimaryPhotoId(int primaryPhotoId) {
    this.primary_photo_id = primaryPhotoId;
  }

  public boolean isFlagged() {
    return this.isFlagged;
  }

  public void setPrimaryVideo(UserVideo userVideo) {
    this.primary_video = userVideo;
  }

  public String getAboutMe() {
    return this.aboutMe;
  }

  public boolean isHeader() {
    return this.isHeader;
  }

  public void setPrimaryVideoId(int primaryVideoId) {
    this.primary_video_id = primaryVideoId;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof FeedUser) {
      FeedUser feedUser = (FeedUser) obj;
      // Matches on id, inbox user ID and name.
      if (this.id == feedUser.getId() &&
          this.inbox_user_id == feedUser.getInboxUserId() &&
          TwineUtils.areEqualNullSafe(this.name, feedUser.getDisplayName())) {
        return true;
      }
    }
    return false;
  }

  public int getAge() {
    // Uses only the calendar year, so before this year's birthday it is one more than the exact
    // age; a year of birth left at 0 yields the current year.
    return Calendar.getInstance().get(Calendar.YEAR) - this.year_of_birth;
  }

  public boolean isInteractionLiked() {
    return this.interactionInfo != null && this.interactionInfo.getLiked();
  }

  public void setProfession(String profession) {
    this.profession = profession;
  }

  public String getBodyType() {
    return this.bodyType;
  }

  public boolean isLoading() {
    return this.isLoading;
  }

  public void setQuestionsAndAnswers(ArrayList questionsAndAnswers) {
    this.questionsAndAnswers = questionsAndAnswers;
  }

  public long getCacheTime() {
    return this.cacheTime;
  }

  public boolean hasPhotosWithPrimary() {
    // An empty photos list still counts, as long as the primary photo object is set.
    return (getPhotos() == null || getPrimaryPhoto() == null) ? false : true;
  }

  public void setReligion(String religion) {
    this.religion = religion;
  }

  public String getDietaryPreference() {
    return this.dietaryPreference;
  }

  public boolean isReminded() {
    return this.reminded;
  }

  public void setReminded(boolean reminded) {
    this.reminded = reminded;
  }

  public String getLocationOrDefault(String defaultLocation) {
    // An empty location counts as missing, not only a null one.
    return !TextUtils.isEmpty(getLocation()) ? getLocation() : defaultLocation;
  }

  public boolean isInteractionHidden() {
    // Reads the saidHi flag of InteractionInfo; false when no info is attached.
    return this.interactionInfo != null && this.interactionInfo.getSaidHi();
  }

  public void setInteractionHidden(boolean hidden) {
    if (this.interactionInfo == null) {
      this.interactionInfo = new InteractionInfo();
    }
    // Writes the same saidHi flag that isInteractionHidden reads.
    this.interactionInfo.setSaidHi(hidden);
  }

  public String getDrink() {
    return this.drink;
  }

  public boolean isScammed() {
    return STATUS_SCAMMED.equalsIgnoreCase(this.user_status);
  }

  public void setSleepingHabit(String sleepingHabit) {
    this.sleepingHabit = sleepingHabit;
  }

  public String getEducation() {
    return this.education;
  }

  public boolean isSpammer() {
    return STATUS_SPAMMER.equalsIgnoreCase(this.user_status);
  }

  public void setSmoke(String smoke) {
    this.smoke = smoke;
  }

  public ArrayList<String> getEthnicities() {
    return this.ethnicities;
  }

  public boolean isTempObject() {
    return this.isTempObject;
  }

  public void setTags(ArrayList tags) {
    this.tags = tags;
  }

  public String getExercise() {
    return this.exercise;
  }

  public boolean isUnlockFanVisible() {
    return this.unlockFanVisible;
  }

  public void setTestModeInfo(TestModeInfo testModeInfo) {
    this.testModeInfo = testModeInfo;
  }

  public ArrayList<String> getFavoritePets() {
    return this.favoritePets;
  }

  public boolean isUnlockViewedMeVisible() {
    return this.unlockViewedMeVisible;
  }

  public void setUnlockFanVisible(boolean unlockFanVisible) {
    this.unlockFanVisible = unlockFanVisible;
  }

  public String getGender() {
    return this.gender;
  }

  public boolean isVerified() {
    return this.verified;
  }

  public void setUnlockViewedMeVisible(boolean unlockViewedMeVisible) {
    this.unlockViewedMeVisible = unlockViewedMeVisible;
  }

  public String getHaveChildren() {
    return this.haveChildren;
  }

  public boolean hasVideosWithPrimary() {
    // Same rule as hasPhotosWithPrimary, applied to videos; arrangeFeed uses it to split users
    // into groups.
    return (getVideos() == null || getPrimaryVideo() == null) ? false : true;
  }

  public void setUserSetting(UserSetting userSetting) {
    this.user_setting = userSetting;
  }

  public float getHeightCm() {
    return this.heightCm;
  }

  public boolean isWatched() {
    return this.isWatched;
  }

  public void setUserStatus(String userStatus) {
    // Drives isBanned, isDeleted, isScammed, isSpammer and isDisabled, and through the scammed and
    // spammer checks also isSuspended.
    this.user_status = userStatus;
  }

  public float getHeightInches() {
    return this.heightInches;
  }

  public boolean isMatched() {
    return this.is_matched;
  }

  public void setVerified(boolean verified) {
    this.verified = verified;
  }

  public ArrayList<String> getIAmHereFor() {
    return this.iAmHereFor;
  }

  public void setVideos(ArrayList videos) {
    this.videos = videos;
  }

  public int getId() {
    return this.id;
  }

  public void setWatched(boolean watched) {
    this.isWatched = watched;
  }

  public int getInboxUserId() {
    return this.inbox_user_id;
  }

  public void setWantChildren(String wantChildren) {
    this.wantChildren = wantChildren;
  }

  public InteractionInfo getInteractionInfo() {
    return this.interactionInfo;
  }

  public void setYearOfBirth(int yearOfBirth) {
    this.year_of_birth = yearOfBirth;
  }

  public ArrayList<String> getInterestedIns() {
    return this.interestedIns;
  }

  public void setZodiac(String zodiac) {
    this.zodiac = zodiac;
  }

  public ArrayList<String> getLanguagesIKnow() {
    return this.languagesIKnow;
  }


  public String getLikeSource() {
    return this.likeSource;
  }

  public void setAboutMe(String aboutMe) {
    this.aboutMe = aboutMe;
  }

  public void setBodyType(String bodyType) {
    this.bodyType = bodyType;
  }

  public void setCacheTime(long cacheTime) {
    this.cacheTime = cacheTime;
  }

  public void setDietaryPreference(String dietaryPreference) {
    this.dietaryPreference = dietaryPreference;
  }

  public void setDrink(String drink) {
    this.drink = drink;
  }

  public void setEducation(String education) {
    this.education = education;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Suspended for scamming or spamming.
   */
  public boolean isSuspended() {
    return isScammed() || isSpammer();
  }

  public boolean isDisabled() {
    return STATUS_DISABLED.equalsIgnoreCase(this.user_status);
  }
}
