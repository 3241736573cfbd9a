/*
 * Holds the signed-in user as a process-wide singleton: a User loaded lazily from the Room
 * database and cached, which the other methods read to answer blocking, messaging, reward and
 * profile-completion questions. Changes made here, such as fans count, credits and flag ids, are
 * applied to the cached object and written back through RoomDataBaseHelper. Fans and credits
 * changes are also announced on the default EventBus. Reward values come from the channel credit
 * rules, using the female or male rule according to isFemaleSeekingMaleOrBoth. Profile completion
 * is built from six missing-part scores whose maxima add up to 100.
 */
package com.mingle.twine.data

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mingle.global.utils.ArrayUtil
import com.mingle.global.utils.Log
import com.mingle.inbox.services.InboxService
import com.mingle.twine.TwineApplication
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.RewardPollfish
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.MyFansCountUpdatedEvent
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.room.TwineRoomDatabase
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineUtils
import org.greenrobot.eventbus.EventBus

object UserDataManager {

    /**
     * Null means the user is not loaded yet or has been cleared; the next currentUser read reloads
     * it from the database.
     */
    private var cachedUser: User? = null
    /**
     * Exposed only as LiveData through getUserEvent; clearUserEvent is the only write made here.
     */
    private val userEvent = SingleLiveEvent<Any>()

    @get:JvmName("currentUser")
    val currentUser: User?
        get() {
            // The lock makes the null check and the database load one step, so concurrent first
            // reads load only once. If the read throws, restartAppAndTrack is called and null is
            // returned, leaving the cache empty.
            synchronized(this) {
                try {
                    if (cachedUser == null) {
                        cachedUser = readUserFromDatabase()
                    }
                } catch (e: Throwable) {
                    TwineUtils.restartAppAndTrack()
                    return null
                }
                return cachedUser
            }
        }

    private val user: User?
        get() = currentUser

    /**
     * Kotlin callers read the current user both as this call and as the property; Java callers reach it here.
     */
    fun getCurrentUser(): User? = currentUser

    fun clearUserEvent() {
        userEvent.value = null
    }

    fun getUserFromDatabase(): User? {
        return readUserFromDatabase()
    }

    /**
     * A missing user also triggers restartAppAndTrack, so callers can use a true result as a
     * signal to bail out.
     */
    fun hasNoCurrentUser(): Boolean {
        if (user == null) {
            TwineUtils.restartAppAndTrack()
            return true
        }
        return false
    }

    fun isFeedUserBlocked(feedUser: FeedUser?): Boolean {
        val user = user
        return user != null && feedUser != null && user.hasFlagId(feedUser.id)
    }

    fun isUserBlocked(userId: Int): Boolean {
        val user = user
        return user?.hasFlagId(userId) ?: false
    }

    /**
     * Messaging needs both a user and an inbox service. Beyond that, either the user is visible to
     * all users or the target is one of the user's matches.
     */
    fun canMessageUser(targetUserId: Int): Boolean {
        val user = user
        val inboxService: InboxService? = TwineApplication.getInstance().getInboxService()
        return user != null && inboxService != null && (user.isVisibleToAllUsers || user.hasMatchId(targetUserId))
    }

    fun getUserEvent(): LiveData<Any> {
        return userEvent
    }

    /**
     * Returns 0 when there is no user, no credit rules, no rule for the user's side, or no
     * rewardAd coin value.
     */
    fun getRewardCoins(): Int {
        val currentUser = user ?: return 0
        val settings = currentUser.channelSettings?.creditRules ?: return 0
        val actionRule = if (currentUser.isFemaleSeekingMaleOrBoth) {
            settings.femaleRule
        } else {
            settings.maleRule
        }
        return actionRule?.rewardAd?.coins ?: 0
    }

    fun getRewardDurationMillis(): Int {
        val currentUser = user ?: return 0
        val settings = currentUser.channelSettings?.creditRules ?: return 0
        val actionRule = if (currentUser.isFemaleSeekingMaleOrBoth) {
            settings.femaleRule
        } else {
            settings.maleRule
        }
        // Converts minutes to milliseconds: 30 minutes gives 30 * 60 * 1000 = 1,800,000.
        return actionRule?.rewardAd?.durationMinutes?.let { it * 60 * 1000 } ?: 0
    }

    /**
     * Uses the same rule selection as getRewardCoins and returns null when any link in the chain
     * is missing.
     */
    fun getRewardPollfish(): RewardPollfish? {
        val currentUser = user ?: return null
        val settings = currentUser.channelSettings?.creditRules ?: return null
        val actionRule = if (currentUser.isFemaleSeekingMaleOrBoth) {
            settings.femaleRule
        } else {
            settings.maleRule
        }
        return actionRule?.rewardPollfish
    }

    /**
     * The survey (Pollfish) reward rule, under the name User.isSurveyRewardAvailable reads it by.
     */
    fun getSurveyConfig(): RewardPollfish? = getRewardPollfish()

    fun getRewardDelayMillis(): Int {
        val currentUser = user ?: return 0
        val settings = currentUser.channelSettings?.creditRules ?: return 0
        val actionRule = if (currentUser.isFemaleSeekingMaleOrBoth) {
            settings.femaleRule
        } else {
            settings.maleRule
        }
        // Uses the Pollfish delay in minutes, converted to milliseconds: 5 minutes gives 300,000.
        return actionRule?.rewardPollfish?.delayMinutes?.let { it * 60 * 1000 } ?: 0
    }

    /**
     * The maxima are 10, 10, 10, 25, 25 and 20, which add up to 100. Example: two questions
     * answered, aboutMe and iAmHereFor filled, five profile fields, no lifestyle fields and two
     * visible photos give missing parts of 0+0+0+0+25+10 = 35, so the result is 65.
     */
    fun getCompletionPercent(): Int {
        // Each score is the part of the profile that is still missing
        val score = if (currentUser != null) {
            photoCompletionScore + aboutScore + interestsScore + profileScore + photoScore + getMediaScore()
        } else {
            0
        }
        return 100 - score
    }

    /**
     * Only photos and videos whose status is approved or unapproved count, at 5 points each, so
     * four visible items clear the 20. More items are clamped at 0 instead of going negative.
     */
    fun getMediaScore(): Int {
        val currentUser = currentUser
        val mediaScoreMax = 20
        var mediaScore = mediaScoreMax
        if (currentUser != null) {
            val totalVisiblePhotos = currentUser.photos.filter {
                it.status == "approved" || it.status == "unapproved"
            }
            val totalVisibleVideos = currentUser.videos.filter {
                it.status == "approved" || it.status == "unapproved"
            }
            mediaScore -= 5 * totalVisiblePhotos.size
            mediaScore -= 5 * totalVisibleVideos.size
        }
        return if (mediaScore > 0) mediaScore else 0
    }

    /**
     * Counts questionsAndAnswers entries at 5 points each, so two entries clear the 10.
     */
    val photoCompletionScore: Int
        get() {
            val currentUser = currentUser
            val photoScoreMax = 10
            var photoScore = photoScoreMax
            if (currentUser != null) {
                val questionsCount = currentUser.questionsAndAnswers.size
                photoScore -= 5 * questionsCount
            }
            return if (photoScore > 0) photoScore else 0
        }

    /**
     * All or nothing: a non-empty aboutMe clears the 10, while a null or empty one leaves it at
     * 10.
     */
    val aboutScore: Int
        get() {
            val currentUser = currentUser
            val aboutScoreMax = 10
            var aboutScore = aboutScoreMax
            currentUser?.aboutMe?.let {
                if (it.isNotEmpty()) {
                    aboutScore = 0
                }
            }
            return if (aboutScore > 0) aboutScore else 0
        }

    /**
     * All or nothing: a non-empty iAmHereFor clears the 10.
     */
    val interestsScore: Int
        get() {
            val currentUser = currentUser
            val interestsScoreMax = 10
            var interestsScore = interestsScoreMax
            currentUser?.let {
                if (it.iAmHereFor?.isNotEmpty() == true) {
                    interestsScore = 0
                }
            }
            return if (interestsScore > 0) interestsScore else 0
        }

    /**
     * Fourteen checks at 5 points each could remove up to 70, but the clamp stops at 0, so any
     * five filled fields clear the 25. Height counts when either the centimetre or the inch value
     * is positive.
     */
    val profileScore: Int
        get() {
            val currentUser = currentUser
            val profileScoreMax = 25
            var profileScore = profileScoreMax
            if (currentUser != null) {
                val partiallyCompletedScore = 5
                if (currentUser.heightCm > 0 || currentUser.heightInches > 0) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.bodyType?.value?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.ethnicitiesInfo?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.religion?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.maritalStatus?.value?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.haveChildren?.value?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.wantChildren?.value?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.profession?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.interests?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.educationDegree?.value?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.languagesIKnow?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.zodiac?.value?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.personalityType?.value?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
                if (currentUser.loveLanguages?.isNotEmpty() == true) {
                    profileScore -= partiallyCompletedScore
                }
            }
            return if (profileScore > 0) profileScore else 0
        }

    /**
     * Six lifestyle checks at 5 points each; any five filled fields clear the 25.
     */
    val photoScore: Int
        get() {
            val currentUser = currentUser
            val photoScoreMax = 25
            var photoScore = photoScoreMax
            if (currentUser != null) {
                val partiallyCompletedPhotoScore = 5
                if (currentUser.drink?.value?.isNotEmpty() == true) {
                    photoScore -= partiallyCompletedPhotoScore
                }
                if (currentUser.smoke?.value?.isNotEmpty() == true) {
                    photoScore -= partiallyCompletedPhotoScore
                }
                if (currentUser.favoritePets?.isNotEmpty() == true) {
                    photoScore -= partiallyCompletedPhotoScore
                }
                if (currentUser.exercise?.value?.isNotEmpty() == true) {
                    photoScore -= partiallyCompletedPhotoScore
                }
                if (currentUser.dietaryPreference?.value?.isNotEmpty() == true) {
                    photoScore -= partiallyCompletedPhotoScore
                }
                if (currentUser.sleepingHabit?.value?.isNotEmpty() == true) {
                    photoScore -= partiallyCompletedPhotoScore
                }
            }
            return if (photoScore > 0) photoScore else 0
        }

    /**
     * Null is ignored, so this never empties the cache; clearCurrentUser does that.
     */
    fun setCurrentUser(user: User?) {
        user?.let {
            cachedUser = it
        }
    }

    /**
     * Changes the cached object in place and saves it, then posts MyFansCountUpdatedEvent only
     * after the save. Nothing happens when there is no user.
     */
    private fun updateFansCount(fansCount: Int) {
        val currentUser = user
        if (currentUser != null) {
            currentUser.setMyFansCount(fansCount)
            saveUser(currentUser)
            EventBus.getDefault().post(MyFansCountUpdatedEvent())
        }
    }

    /**
     * Posting to the main looper makes the update and its event run on the main thread, whichever
     * thread calls this.
     */
    fun postFansCountUpdate(fansCount: Int) {
        val handler = Handler(Looper.getMainLooper())
        handler.post { updateFansCount(fansCount) }
    }

    /**
     * Adds coins to the user's credits (negative coins subtract), saves the user, then posts
     * UserCreditsUpdatedEvent. Nothing happens when there is no user.
     */
    fun addRewardCoins(coins: Int) {
        val currentUser = user
        if (currentUser != null) {
            currentUser.setCredits(currentUser.credits + coins)
            saveUser(currentUser)
            EventBus.getDefault().post(UserCreditsUpdatedEvent())
        }
    }

    /**
     * Drops only the in-memory copy; the next currentUser read loads the user again from the
     * database.
     */
    fun clearCurrentUser() {
        cachedUser = null
    }

    /**
     * The added id is what isFeedUserBlocked and isUserBlocked later find through hasFlagId.
     */
    fun recordFeedUser(feedUserId: Int) {
        val currentUser = user
        if (currentUser != null) {
            currentUser.addFlagId(feedUserId)
            saveUser(currentUser)
        }
    }

    /**
     * Any Crashlytics failure is logged and swallowed, so reporting does not break the caller.
     */
    fun reportUserToCrashlytics(user: User?) {
        if (user != null) {
            try {
                val language = LanguageUtil.getLanguage(TwineApplication.getInstance())
                FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("user_name", user.name)
                FirebaseCrashlytics.getInstance().setCustomKey("user_email", user.email)
                FirebaseCrashlytics.getInstance().setCustomKey("device_id", user.deviceId)
                FirebaseCrashlytics.getInstance().setCustomKey("country_code", user.countryCode)
                FirebaseCrashlytics.getInstance().setCustomKey("language", language)
            } catch (ignored: Throwable) {
                Log.logException(ignored)
            }
        }
    }

    /**
     * Reads straight from the DAO without touching the cache; both getUserFromDatabase and the
     * lazy load in currentUser go through here.
     */
    private fun readUserFromDatabase(): User? {
        return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().getUser()
    }

    /**
     * A null user is ignored; otherwise the write goes through RoomDataBaseHelper.updateUser.
     */
    fun saveUser(user: User?) {
        if (user == null) {
            return
        }
        RoomDataBaseHelper.updateUser(user)
    }

    /**
     * Sends the base params plus push_token for the current user's id, and does nothing when there
     * is no user.
     */
    fun updatePushToken(regId: String) {
        if (currentUser != null) {
            val baseParams = Base(TwineApplication.getInstance())
            val updatePushTokenParams = baseParams.toParams()!!
            updatePushTokenParams["push_token"] = regId
            AppRepository.getInstance().updateUserInfo(currentUser!!.id, updatePushTokenParams)
        }
    }

    /**
     * Returns true unless the id is in blockedUserIds. With no user, every id counts as not in the
     * list.
     */
    fun isUserNotInList(userId: Int): Boolean {
        val currentUser = user
        if (currentUser != null) {
            val blockedUserIds = currentUser.blockedUserIds
            val len = blockedUserIds.size
            for (i in 0 until len) {
                val isBlocked = ArrayUtil.contains(blockedUserIds, userId)
                if (isBlocked) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * The notification service asks the same question as isUserNotInList under this name.
     */
    fun isUserAllowed(userId: Int): Boolean = isUserNotInList(userId)

    /**
     * Keeps a user fresh from the server as the current one, in memory and in the database, with
     * the local-only fields of the stored copy merged in (see RoomDataBaseHelper.saveUser).
     */
    fun cacheUser(user: User) {
        setCurrentUser(RoomDataBaseHelper.saveUser(user))
    }

    /**
     * Keeps the device's push token and sends it to the server for the current user.
     */
    fun setFcmToken(token: String) {
        AppSharedPrefs.getInstance().setDeviceToken(TwineApplication.getInstance(), token)
        updatePushToken(token)
    }

    /**
     * Compares the per-id say-hi count with a fixed limit of 10: a count of 9 passes and 10 does
     * not. This needs a current user, because currentUser!! throws when there is none.
     */
    fun isBelowDailyLimit(id: Int): Boolean {
        val dailySayHiCount = 10
        return currentUser!!.getSayHiCount(id) < dailySayHiCount
    }
}
