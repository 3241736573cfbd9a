/*
 * Wraps the Retrofit TwineApi and S3Api behind one process-wide instance, turning app calls into
 * request parameter maps and returning RxJava streams. Most methods start from
 * newBaseRequest().toParams(), add endpoint-specific keys, and hand the map to a single TwineApi
 * call. That call is usually composed with SchedulerUtils.applySchedulers() or given
 * subscribeOn(Schedulers.io()). Both API fields start null and are set through setters after
 * construction, so they must be set before any request method runs. A few methods subscribe on
 * their own, either discarding the result or caching it for the caller.
 */
package com.mingle.twine.repository;

import android.text.TextUtils;

import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GetInboxUsersProfile;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.ReportUser;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.models.requests.UpdateFeedSearchHidden;
import com.mingle.twine.models.requests.UpdateUserSetting;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.requests.ValidateEmail;
import com.mingle.twine.models.response.EncounterResponse;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.models.response.GetInboxUserIdResponse;
import com.mingle.twine.models.response.ValidateAttribute;
import com.mingle.twine.models.response.VideoFeedResponse;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.utils.rx.BaseCompletableObserver;
import com.mingle.twine.utils.rx.BaseObservableObserver;
import com.mingle.twine.utils.scheduler.SchedulerUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppRepository {
    /**
     * Null until setTwineApi runs; every request method except uploadFile dereferences it.
     */
    private RetrofitHelper.TwineApi twineApi;
    /**
     * Used only by uploadFile; null until setS3Api runs.
     */
    private RetrofitHelper.S3Api s3Api;

    /**
     * Holder idiom: instance is created when Lazy is first initialized, which is the first
     * getInstance call, and JVM class initialization is thread-safe, so no locking is needed.
     */
    private static class Lazy {
        private static final AppRepository instance = new AppRepository();
    }

    public static AppRepository getInstance() {
        return Lazy.instance;
    }

    /**
     * Creates a new Base from the application instance on each call; most methods turn it into a
     * map with toParams and then put extra keys into that map.
     */
    private static Base newBaseRequest() {
        return new Base(TwineApplication.getInstance());
    }

    /**
     * Private, so getInstance is the only way to obtain the repository; the APIs are attached
     * later through the setters.
     */
    private AppRepository() {

    }

    public RetrofitHelper.TwineApi getTwineApi() {
        return twineApi;
    }

    public void setTwineApi(RetrofitHelper.TwineApi twineApi) {
        this.twineApi = twineApi;
    }

    public void setS3Api(RetrofitHelper.S3Api s3Api) {
        this.s3Api = s3Api;
    }

    /**
     * Applies only subscribeOn(Schedulers.io()) rather than applySchedulers, so the observing
     * thread is left to the caller; getFilteredUsers, getMyFans and getWhoViewedMePage do the
     * same.
     */
    public Single getUsersByPage(final int page) {
        Map map = new Base(TwineApplication.getInstance()).toParams();
        map.put("page", page);
        map.put("interaction_info", true);

        return twineApi.getWhoOnline(map)
                .subscribeOn(Schedulers.io());
    }

    public Single<User> loginWithEmail(String email, String password) {
        Map requestParams = newBaseRequest().toParams();
        requestParams.put("load_campaign", true);
        requestParams.put("load_my_fans_count", true);
        requestParams.put("load_who_viewed_me_count", true);
        requestParams.put("support_on_off_unlocked_fans_by_coin", true);
        requestParams.put("support_random_sample_photo", true);
        // fetchFullUserProfile sends these same five flags plus this id, while getUserFullProfile
        // sends the five flags without it.
        requestParams.put("root_device_id", AppSharedPrefs.getInstance().getAppSetId(TwineApplication.getInstance()));

        if (email != null)
            requestParams.put("email", email.toLowerCase(Locale.US));
        if (password != null)
            requestParams.put("password", password);

        return twineApi.loginWithEmail(requestParams)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Builds the base map inline and passes it to logout with no extra keys.
     */
    public Completable clearSession() {
        return twineApi.logout(newBaseRequest().toParams())
               .compose(SchedulerUtils.applySchedulers());
    }

    public Completable setPhotoAsPrimary(int userId, Base base) {
        return twineApi.makePrimaryPhoto(userId, base)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Uses the same null handling and lowercasing as loginWithEmail, but sends the map to
     * changeEmailPassword for the given user.
     */
    public Single verifyCredentials(int userId, String email, String password) {
        Map requestParams = newBaseRequest().toParams();

        if (email != null) {
            requestParams.put("email", email.toLowerCase(Locale.US));
        }

        if (password != null) {
            requestParams.put("password", password);
        }

        return twineApi.changeEmailPassword(userId, requestParams)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable setVideoAsPrimary(int userId, Base base) {
        return twineApi.makePrimaryVideo(userId, base)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single getUserProfile(int userId) {
        Map requestParams = newBaseRequest().toParams();
        return twineApi.getNewsFromLastLogin(userId, requestParams)
               .subscribeOn(Schedulers.io());
    }

    /**
     * A dateOption of 2 selects registerWithGoogle; any other value, such as 0, 1 or 3, sends the
     * same body to register.
     */
    public Single<User> register(Register registerParams, int dateOption) {
        // Option 2 goes to a separate registration endpoint
        if (dateOption == 2) {
            return twineApi.registerWithGoogle(registerParams)
                    .compose(SchedulerUtils.applySchedulers());
        } else {
            return twineApi.register(registerParams)
                    .compose(SchedulerUtils.applySchedulers());
        }
    }

    public Single<OnBoarding> getOnBoarding(Map params) {
        return twineApi.getOnboarding(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable updateUserLocation(int userId, TwineLocation twineLocation) {
        return twineApi.updateLocation(userId, twineLocation)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single<EncounterResponse> getEncounterPersonality(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.getEncounterPersonality(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * A null or empty token is skipped by TextUtils.isEmpty, so the request then carries only the
     * base params.
     */
    public Completable markViewedOnScreen(int userId, String token) {
        Map params = newBaseRequest().toParams();
        if (!TextUtils.isEmpty(token)) {
            params.put("viewed_on_screen", token);
        }
        return twineApi.trackViewedProfileDetails(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Writes the flags into the caller's map, so that map is modified and must not be null; a
     * reused map keeps these keys afterwards.
     */
    public Single<User> fetchFullUserProfile(Map params) {
        params.put("load_campaign", true);
        params.put("load_my_fans_count", true);
        params.put("load_who_viewed_me_count", true);
        params.put("support_on_off_unlocked_fans_by_coin", true);
        params.put("support_random_sample_photo", true);
        params.put("root_device_id", AppSharedPrefs.getInstance().getAppSetId(TwineApplication.getInstance()));
        return twineApi.login(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Returned with no scheduler applied, so threading is left to the caller. uploadVideoPending,
     * updateActionTokenSetting, uploadMediaRaw, processTransaction, getInteractionInfoForUsers,
     * getUserFullProfile, getMyProfile and the three Flowable methods work the same way.
     */
    public Completable uploadPhotoPending(int userId, String photoId, Base base) {
        return twineApi.markPhotoUploaded(userId, photoId, base);
    }

    public Completable uploadVideoPending(int userId, String photoId, Base base) {
        return twineApi.markVideoUploaded(userId, photoId, base);
    }

    /**
     * Only getLastChangedAt is read from the argument, which must therefore be non-null; when that
     * value is empty, no last_changed_at key is sent.
     */
    public Single<ActionTokenSettingResponse> updateActionTokenSetting(ActionTokenSettingResponse actionTokenSettingResponse) {
        Map params = newBaseRequest().toParams();
        if (!TextUtils.isEmpty(actionTokenSettingResponse.getLastChangedAt())) {
            params.put("last_changed_at", actionTokenSettingResponse.getLastChangedAt());
        }
        return twineApi.getActionTokenSettings(params);
    }

    public Single getIceBreakMessages() {
        Map params = newBaseRequest().toParams();
        return twineApi.getPrewrittenMessages(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Fire-and-forget: the method subscribes with BaseCompletableObserver and returns nothing, so
     * the caller cannot see success or failure. markNotificationRead, updateUserInfo and
     * syncUserSettings work the same way.
     */
    public void submitInboxUpdate(int userId, Map params) {
        twineApi.trackInfoBeforeOffline(userId, params)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new BaseCompletableObserver());
    }

    public void markNotificationRead(int userId) {
        Map params = newBaseRequest().toParams();
        twineApi.markCharmViewed(userId, params)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new BaseCompletableObserver());
    }

    public void updateUserInfo(int userId, Map params) {
        twineApi.updatePushToken(userId, params)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new BaseCompletableObserver());
    }

    public Completable acceptInvitation(int userId, Map params) {
        return twineApi.markBranchioInvited(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The params list goes to getFeeds as its own argument, apart from the base map that carries
     * page and the two flags.
     */
    public Single<ArrayList<FeedUser>> getFilteredUsers(int page, List params) {
        Map base = newBaseRequest().toParams();
        base.put("page", page);
        base.put("default_show_filter_country", true);
        base.put("interaction_info", true);
        return twineApi.getFeeds(params, base)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The only method that uses s3Api, so setS3Api must have run before this is called.
     */
    public Completable uploadFile(String url, Map mediaMap) {
        return s3Api.uploadToS3(url, mediaMap)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable requestPhotoUpload(UploadMedia uploadMediaRequest) {
        return twineApi.createPhotoUpload(uploadMediaRequest)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Same input as requestPhotoUpload but sent to createPhotoVerificationUpload, with no
     * scheduler applied.
     */
    public Observable uploadMediaRaw(UploadMedia uploadMediaRequest) {
        return twineApi.createPhotoVerificationUpload(uploadMediaRequest);
    }

    public Observable requestVideoUpload(UploadMedia uploadMediaRequest) {
        return twineApi.createVideoUpload(uploadMediaRequest)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single<User> loginWithGoogle(GoogleAuthentication params) {
        return twineApi.loginWithGoogle(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single googleAuthenticateById(int userId, GoogleAuthentication params) {
        return twineApi.verifyGoogleAccount(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The id list and the rest of the GetInboxUsersProfile params are passed to the API as
     * separate arguments.
     */
    public Single fetchInboxUsers(GetInboxUsersProfile params) {
        return twineApi.getUsersByInboxIds(params.getUserIds(), params.toParams())
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single<EncounterResponse> getEncounterZodiac(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.getEncounterZodiac(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single<GetInboxUserIdResponse> getInboxUserId(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.getInboxUserInfo(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable unblockUser(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.unblockUser(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable blockUser(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.blockUser(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable processRenewTransaction(int userId) {
        Map params = newBaseRequest().toParams();
        // The user id is converted to a string for this call, so 42 is sent as "42", whereas the
        // other calls take an int.
        return twineApi.checkRecurringSubscription(String.valueOf(userId), params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable cancelSubscription(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.deleteUser(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable muteUser(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.resetUnreadMyFansCount(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable unlikeUser(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.voteUser(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * A null token or password is omitted rather than put into the map.
     */
    public Completable resetPassword(String token, String password) {
        Map params = newBaseRequest().toParams();
        if (token != null) {
            params.put("reset_password_token", token);
        }

        if (password != null) {
            params.put("password", password);
        }

        return twineApi.resetPassword(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable getBlockedUsers() {
        Map params = newBaseRequest().toParams();
        return twineApi.markAllCharmsSeen(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable getLikedUsers(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.resetUnreadViewedMeCount(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * cache() followed by an immediate subscribe starts the request at once, even if the caller
     * never subscribes. The result is then replayed to the caller's later subscriptions without a
     * second request. updateUserSettingsObservable and updateUser use the same pattern.
     */
    public Observable updateFeedSearchHidden(int userId, UpdateFeedSearchHidden params) {
        Observable observable = twineApi.updateFeedSearchHidden(userId, params)
                .compose(SchedulerUtils.applySchedulers())
                .cache();
        observable.subscribe(new BaseObservableObserver<>());
        return observable;
    }

    /**
     * Adds only default_show_filter_country to the base map.
     */
    public Single<ArrayList<FeedUser>> getMatchedUsers() {
        Map params = newBaseRequest().toParams();
        params.put("default_show_filter_country", true);
        return twineApi.getNewMembers(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The token works as a paging cursor: with ascending true it is sent as oldest_charmed_at,
     * otherwise as newest_charmed_at. A null or empty token sends no cursor at all.
     */
    public Single getCharmedUsersPage(String token, boolean ascending) {
        Map params = newBaseRequest().toParams();
        if (!TextUtils.isEmpty(token)) {
            if (ascending) {
                params.put("oldest_charmed_at", token);
            } else {
                params.put("newest_charmed_at", token);
            }
        }

        return twineApi.getCharmHistory(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * page is passed as its own API argument and startingAfter, when non-empty, goes into the map,
     * so both paging inputs can be sent together.
     */
    public Single<FeedUserResponse> getMyFans(int page, String startingAfter) {
        Map params = newBaseRequest().toParams();
        if (!TextUtils.isEmpty(startingAfter)) {
            params.put("starting_after", startingAfter);
        }

        // Put after the cursor, so interaction_info is true even if the base map already held that
        // key.
        params.put("interaction_info", true);

        return twineApi.getMyFans(page, params)
                .subscribeOn(Schedulers.io());
    }

    public Completable deletePhoto(int userId, Map params) {
        return twineApi.deletePhoto(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single getUserActivity(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.getMyFansCount(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * receiver_id is put before putAll, so a receiver_id in params overrides the one derived from
     * userId; with null params, only the base map and receiver_id are sent.
     */
    public Single sendMessageWithParams(int userId, Map params) {
        Map base = newBaseRequest().toParams();
        base.put("receiver_id", userId);
        if (params != null) {
            base.putAll(params);
        }
        return twineApi.sendCharm(base)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Copies params into a new base map, unlike deletePhoto, which sends the caller's map
     * unchanged; any key in params replaces the base key of the same name.
     */
    public Completable deleteVideo(int userId, Map params) {
        Map base = newBaseRequest().toParams();
        if (params != null) {
            base.putAll(params);
        }

        return twineApi.deleteVideo(userId, base)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable checkEmailExists(String email) {
        Map params = newBaseRequest().toParams();
        if (email != null)
            params.put("email", email.toLowerCase(Locale.US));

        return twineApi.forgotPassword(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single getSuggestedUsers(int userId) {
        Map params = newBaseRequest().toParams();
        return twineApi.unlockWhoViewedMe(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The keywords list is stored as a single map value. searchByInterests builds the same map but
     * calls generateIcebreaker.
     */
    public Flowable searchByKeywords(int page, List keywords) {
        Map params = newBaseRequest().toParams();
        params.put("keywords", keywords);
        return twineApi.generateAboutMe(page, params);
    }

    public Flowable searchByInterests(int page, List keywords) {
        Map params = newBaseRequest().toParams();
        params.put("keywords", keywords);
        return twineApi.generateIcebreaker(page, params);
    }

    public Single fetchUnviewedCharmCount(Map params) {
        return twineApi.getCharmUnviewedCount(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Builds a ValidateEmail request instead of a base map, and the email is not lowercased here,
     * unlike in loginWithEmail.
     */
    public Single<ValidateAttribute> validateEmail(String email) {
        ValidateEmail requestParams = new ValidateEmail(TwineApplication.getInstance());
        requestParams.setEmail(email);
        return twineApi.validateAttribute(requestParams)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Uses the same cursor and interaction_info handling as getMyFans, but composes with
     * applySchedulers instead of only subscribeOn.
     */
    public Single getInteractionsPage(int page, String startingAfter) {
        Map params = newBaseRequest().toParams();
        if (!TextUtils.isEmpty(startingAfter)) {
            params.put("starting_after", startingAfter);
        }

        params.put("interaction_info", true);

        return twineApi.getMyFavoritePeople(page, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * userId is sent twice: as the path argument and as receiver_id in the map.
     */
    public Completable sendReceiverRequest(int userId) {
        Map params = newBaseRequest().toParams();
        params.put("receiver_id", userId);
        return twineApi.remindUser(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable reportUser(int userId, ReportUser report) {
        return twineApi.flagUser(userId, report)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Completable processTransaction(Map params) {
        return twineApi.verifyTransaction(params);
    }

    /**
     * The duration is converted to a string before sending, so 30 becomes "30".
     */
    public Single startBoost(int userId, int duration) {
        final Map params = newBaseRequest().toParams();
        params.put("duration", String.valueOf(duration));
        return twineApi.buyUnlockFan(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single<List<CreditProduct>> getLifetimePackages(String countryCode, String paymentType) {
        final Map params = newBaseRequest().toParams();

        if (!TextUtils.isEmpty(countryCode)) {
            // Uppercased with Locale.US, so "kr" becomes "KR" whatever the device locale; an empty
            // country code or payment type is left out of the map.
            params.put("country_code", countryCode.toUpperCase(Locale.US));
        }

        if (!TextUtils.isEmpty(paymentType)) {
            params.put("payment_type", paymentType);
        }

        params.put("support_lifetime_package", true);

        // The first argument is a fixed literal, and support_lifetime_package is always true for
        // this request.
        return twineApi.getRichPackages("koreacupid", params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Both flags are always sent and always match, true together for a search and false together
     * otherwise.
     */
    public Single<ArrayList<FeedUser>> getInteractionInfoForUsers(List userIds, boolean isSearch) {
        Map params = newBaseRequest().toParams();

        if (isSearch) {
            params.put("interaction_info", true);
            params.put("check_matched", true);
        } else {
            params.put("interaction_info", false);
            params.put("check_matched", false);
        }

        return twineApi.getUsersByIds(userIds, params);
    }

    public Single getWhoViewedMePage(int page, String startingAfter) {
        Map params = newBaseRequest().toParams();
        if (!TextUtils.isEmpty(startingAfter)) {
            params.put("starting_after", startingAfter);
        }

        params.put("interaction_info", true);
        // Adds two flags beyond the other paging methods: check_unlock_who_viewed_me_visible and
        // load_who_viewed_me_count.
        params.put("check_unlock_who_viewed_me_visible", true);
        params.put("load_who_viewed_me_count", true);

        return twineApi.getViewedByUsers(page, params)
                .subscribeOn(Schedulers.io());
    }

    public Observable updateUserSettingsObservable(int userId, UpdateUserSetting params) {
        Observable observable = twineApi.updateUserSetting(userId, params)
                .compose(SchedulerUtils.applySchedulers())
                .cache();
        observable.subscribe(new BaseObservableObserver<>());
        return observable;
    }

    public Single unlockUserOption(int userId, String unlockOptionText) {
        final Map params = newBaseRequest().toParams();
        params.put("unlock_option", unlockOptionText);
        return twineApi.unlockFan(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single getUserRelation(int userId) {
        final Map params = newBaseRequest().toParams();
        return twineApi.rewindUser(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * userId is sent twice: as the path argument and as id in the map.
     */
    public Single getUserById(int userId) {
        final Map params = newBaseRequest().toParams();
        params.put("id", userId);
        return twineApi.rewardCharm(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single getAccountSettings() {
        final Map params = newBaseRequest().toParams();
        return twineApi.getDailySetOfLikes(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Here page goes into the map, not into a separate API argument as in getMyFans.
     */
    public Single<VideoFeedResponse> getVideoFeed(int page) {
        final Map params = newBaseRequest().toParams();
        params.put("page", page);
        return twineApi.getVideoFeed(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single getMatchSuggestions(int userId, Map params) {
        return twineApi.hideCharm(userId, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Both values are sent as given, without the empty check and uppercasing that
     * getLifetimePackages applies.
     */
    public Single getUsersByLocation(String countryCode, String cityName) {
        final Map params = newBaseRequest().toParams();
        params.put("country_code", countryCode);
        params.put("city_name", cityName);
        return twineApi.getCities(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Single getCampaigns(Map params) {
        return twineApi.getRandomRewards(params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public void syncUserSettings(int userId, Map params) {
        twineApi.trackPowerAccountScreenView(userId, params)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new BaseCompletableObserver());
    }

    /**
     * Like fetchFullUserProfile, this writes into the caller's map, but it leaves out
     * root_device_id and applies no scheduler.
     */
    public Single getUserFullProfile(int userId, Map params) {
        params.put("load_campaign", true);
        params.put("load_my_fans_count", true);
        params.put("load_who_viewed_me_count", true);
        params.put("support_on_off_unlocked_fans_by_coin", true);
        params.put("support_random_sample_photo", true);
        return twineApi.getCurrentUserInfo(userId, params);
    }

    public Single getMyProfile() {
        final Map params = newBaseRequest().toParams();
        return twineApi.disconnectGoogleAccount(params);
    }

    public Observable<User> updateUser(int userId, User params) {
        Observable observable = twineApi.updateUser(userId, params)
                .compose(SchedulerUtils.applySchedulers())
                .cache();
        observable.subscribe(new BaseObservableObserver<>());
        return observable;
    }

    /**
     * The id list is sent as one ids value inside the map, not as a separate argument as in
     * getInteractionInfoForUsers.
     */
    public Flowable getUsersByIds(List userIds) {
        final Map params = newBaseRequest().toParams();
        params.put("ids", userIds);
        return twineApi.likeUsers(params);
    }

    /**
     * token is passed to getChannelSettings as its own argument, apart from the base params.
     */
    public Single<ChannelSettings> getChannelSettings(String token) {
        final Map params = newBaseRequest().toParams();
        return twineApi.getChannelSettings(token, params)
                .compose(SchedulerUtils.applySchedulers());
    }
}
