/*
 * Sets up process-wide services when the app starts and keeps the handles other screens use. These
 * include the HTTP client, a bound inbox service, a realtime channel listener, event-bus
 * subscriptions, the emoji font, the security provider, and crash reporting for ANRs and stray Rx
 * errors. Most startup work runs as Completables on background schedulers, tied by AutoDispose to
 * the process lifecycle. Once bound, the inbox service gets this object as its callback, so its
 * profile requests go through AppRepository and the results come back into the service. Match
 * notifications wait in a queue until an inbox message from the matched user arrives; they are
 * then stored and posted on the event bus. onUserLoggedIn starts the signed-in services, and
 * resetAppData tears down channels, databases, prefs and files.
 */
package com.mingle.twine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.innovate.KoreaSocial.R;
import com.mingle.global.model.eventbus.ActionTokenInvalidEvent;
import com.mingle.global.model.eventbus.OutOfMemoryEvent;
import com.mingle.global.model.eventbus.UnderMaintenanceEvent;
import com.mingle.global.room.GlobalDataBaseHelper;
import com.mingle.global.utils.Log;
import com.mingle.inbox.interfaces.InboxServiceCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.InboxLocalConversationsLoaded;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.ndk.Native;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.ProcessPhoenix;
import com.mingle.twine.activities.mymedia.AbstractCameraActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fcm.NotificationHelper;
import com.mingle.twine.fragments.dialog.RequireUserInfoDialog;
import com.mingle.twine.injection.component.AppComponent;
import com.mingle.twine.injection.component.DaggerAppComponent;
import com.mingle.twine.injection.module.AppModule;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.ThemeType;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.ConsumeAfterPurchaseEvent;
import com.mingle.twine.models.eventbus.NewMatchEvent;
import com.mingle.twine.models.eventbus.NewMatchedNotificationEvent;
import com.mingle.twine.models.eventbus.UnreadCharmsCountChangedEvent;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GetInboxUsersProfile;
import com.mingle.twine.models.response.charm.CharmUnViewedCount;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.net.jobs.MediaUploadJob;
import com.mingle.twine.net.pusher.PusherEventListener;
import com.mingle.twine.net.pusher.PusherManagement;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.DevicesHelper;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.SingleLiveEvent;
import com.mingle.twine.utils.ToroExoPlayerCacheHelper;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.WebUtil;
import com.mingle.twine.utils.rx.BaseSingleObserver;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.branch.referral.Branch;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements InboxServiceCallback so the bound inbox service can ask this object to load inbox
 * user profiles; the answers come back through the service's onUsersLoaded and
 * onUsersWithListLoaded.
 */
public class TwineApplication extends MultiDexApplication implements InboxServiceCallback {

    /**
     * Static and created at most once by createServiceConnection, so bindService and unbindService
     * receive the same connection object, which the platform needs to pair a bind with its unbind.
     */
    private static ServiceConnection inboxServiceConnection = null;
    /**
     * Assigned in onCreate; it stays null in a ProcessPhoenix restart process, because onCreate
     * returns there before reaching the assignment.
     */
    public static TwineApplication instance = null;
    private AppComponent appComponent;
    private InboxService inboxService;
    private PusherManagement pusherManagement;
    private RetrofitHelper retrofitHelper;
    /**
     * A weak reference, so the application object does not keep a finished activity in memory; it
     * only ever holds the last resumed BaseTwineActivity or AbstractCameraActivity.
     */
    private WeakReference currentActivity;
    private RequireUserInfoDialog requireUserInfoDialog = null;
    private final InboxHelper inboxHelper = new InboxHelper();
    /**
     * started follows the process lifecycle through lifecycleObserver. serviceBound is set by
     * startInboxService and cleared by unbindInboxService, and it decides whether InboxHelper.init
     * binds again and whether an unbind is attempted.
     */
    private boolean inboxLoaded, started, serviceBound = false;
    private long memoryThreshold;
    private boolean lowMemoryDevice;
    /**
     * FIFO queue of NewMatchedNotificationEvent objects, filled by enqueueMatch and drained one
     * match at a time by onEvent(InboxMessageCreatedEvent).
     */
    private final Queue pendingMatches = new LinkedList<>();
    /**
     * Becomes true once the inbox service reports its locally stored conversations; as a
     * SingleLiveEvent it is meant to reach observers once per value.
     */
    private final SingleLiveEvent conversationsLoaded = new SingleLiveEvent<>();
    /**
     * Holds the bound service, or null after a disconnect. Binding finishes asynchronously, so
     * screens observe this instead of reading inboxService right away.
     */
    private final MutableLiveData<InboxService> inboxServiceLiveData = new MutableLiveData<>();
    /**
     * Observes ProcessLifecycleOwner. ON_START fires when the first activity of the process
     * starts, and ON_STOP fires (with the library's short delay) after the last one stops, so
     * started means "app in the foreground".
     */
    private final LifecycleEventObserver lifecycleObserver = (owner, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            started = false;
        }
    };

    /**
     * Only onActivityResumed does any work; the other callbacks are empty.
     */
    private final ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Other activity types are never recorded, so getCurrentActivity keeps returning the
            // last resumed activity of these two kinds.
            if (activity instanceof BaseTwineActivity || activity instanceof AbstractCameraActivity) {
                currentActivity = new WeakReference<>(activity);
                // A require-info dialog that still has dialogs to show moves to the newly resumed
                // activity so it can be shown there. The cast assumes both accepted activity types
                // are FragmentActivity subclasses.
                if (requireUserInfoDialog != null && requireUserInfoDialog.hasPendingDialogs()) {
                    requireUserInfoDialog.setActivity((FragmentActivity) activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * The inbox events of the user's realtime channel go to the inbox service as their raw data;
     * a hi, like, match or encounter of an inbox user has the conversation with them loaded again.
     * Events are dropped silently while the inbox service is not bound, and an inbox user id of 0
     * or less is dropped too.
     */
    private final PusherEventListener pusherListener = new PusherEventListener() {
        @Override
        public void onInboxMessageCreated(String eventName, String event, String data) {
            sendInboxPayload(data);
        }

        @Override
        public void onInboxMessageDeleted(String eventName, String event, String data) {
            sendInboxPayload(data);
        }

        @Override
        public void onInboxConversationSeen(String eventName, String event, String data) {
            sendInboxPayload(data);
        }

        @Override
        public void onRewindEncounterLike(String eventName, String event, String data) {
            sendInboxPayload(data);
        }

        @Override
        public void onInboxUserNotified(int inboxUserId) {
            // The hi is handed to the service as the id in decimal text, for example 42 becomes
            // "42".
            if (inboxService != null && inboxUserId > 0) {
                inboxService.handleHi(String.valueOf(inboxUserId));
            }
        }
    };

    /**
     * The requestId goes back unchanged with the loaded profiles so the service can pair the
     * answer with its request. If the service was unbound while the fetch ran, the result is
     * dropped.
     */
    private void requestInboxUsers(GetInboxUsersProfile request, int requestId, boolean isRefresh) {
        AppRepository.getInstance().fetchInboxUsers(request).subscribe(new BaseSingleObserver<ArrayList<InboxUser>>() {
            @Override
            public void onSuccess(ArrayList<InboxUser> inboxUserList) {
                if (inboxService != null) {
                    inboxService.onUsersLoaded(requestId, inboxUserList, isRefresh);
                }
            }
        });
    }

    /**
     * Like requestInboxUsers, but the profiles come back together with the conversation list they
     * were requested for, through onUsersWithListLoaded.
     */
    private void loadInboxUsersWithList(GetInboxUsersProfile request, ArrayList conversationList) {
        AppRepository.getInstance().fetchInboxUsers(request).subscribe(new BaseSingleObserver<ArrayList<InboxUser>>() {
            @Override
            public void onSuccess(ArrayList<InboxUser> inboxUserList) {
                if (inboxService != null) {
                    inboxService.onUsersWithListLoaded(conversationList, inboxUserList);
                }
            }
        });
    }

    /**
     * Both getInstance and instance() return the same static field set in onCreate.
     */
    public static TwineApplication getInstance() {
        return instance;
    }

    public static TwineApplication instance() {
        return instance;
    }

    /**
     * Called by the inbox service once this object is its callback. When TwineUtils reports the id
     * list as empty, no request is made and the service gets no answer for that requestId.
     */
    @Override
    public void loadInboxUsers(int requestId, ArrayList inboxUserIds, boolean isRefresh) {
        if (!TwineUtils.isCollectionEmpty(inboxUserIds)) {
            requestInboxUsers(new GetInboxUsersProfile(getApplicationContext(), inboxUserIds), requestId, isRefresh);
        }
    }

    @Override
    public void loadInboxUsersForConversations(ArrayList conversationList, ArrayList inboxUserIds) {
        // A null or empty conversation list, or an id list TwineUtils reports empty, skips the
        // fetch entirely.
        if (conversationList != null && conversationList.size() > 0 && !TwineUtils.isCollectionEmpty(inboxUserIds)) {
            loadInboxUsersWithList(new GetInboxUsersProfile(getApplicationContext(), inboxUserIds), conversationList);
        }
    }

    @Override
    public void onCreate() {
        // The restart helper runs in its own process, which needs none of the setup below;
        // returning here also skips super.onCreate and leaves instance null in that process.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return;
        }
        super.onCreate();
        // Set before any other setup, so code reached from the calls below through getInstance
        // finds the application.
        instance = TwineApplication.this;
        Native.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The theme chosen in the settings (light, dark or the system's) holds from the start.
        AppCompatDelegate.setDefaultNightMode(ThemeType.valueOf(UserSharedPrefs.getInstance().getThemeType(this)).getNightMode());
        // Registered before any activity can start, so started is correct from the first ON_START.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        registerActivityLifecycleCallbacks(activityCallbacks);
        Log.getInstance().setLogLevel(7);
        // Notification channels exist only from API 26 (O); older versions post without one.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
            notificationHelper.createChannel();
        }
        WebUtil.setWebViewDataDirectorySuffix(this);
        // initRetrofit hands the repository its APIs before anything can request through it.
        // createServiceConnection must run before startInboxServiceAsync, because the background
        // bind passes inboxServiceConnection to bindService.
        initRetrofit();
        createServiceConnection();
        startInboxServiceAsync();
        installSecurityProviderAsync();
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBranchAsync();
        initEmojiAsync();
        releaseVideoCache();
        memoryThreshold = DevicesHelper.getTotalMemory(TwineApplication.this, 2097152000L);
        lowMemoryDevice = DevicesHelper.isLowMemoryDevice(this);
        TwineSessionManager.getInstance().saveLastCheckTimeAsync(this);
        FirebaseApp.initializeApp(this);
        prepareStartup();
        // Watches the main thread for hangs and reports them through reportAnr.
        startAnrWatchDog();
        prepareShutdown();
        // The handler is set last; Rx errors that reach it with no subscriber to take them are
        // logged instead of going to RxJava's default handling.
        initRxErrorHandler();
    }

    /**
     * Runs on the main thread. An invalid event, or an empty match queue, ends the handler at
     * once. For example, with the queue [match with user 5, match with user 9] and a message in
     * the conversation with user 9, the second match is removed and stored, and the first one
     * waits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        if (event.isValid() && !pendingMatches.isEmpty()) {
            // The conversation and its user come from the data the service already holds; if
            // either is unknown, the queue is left as it is.
            InboxConversation conversation = inboxService.findConversation(event.getConversationId());
            if (conversation != null) {
                InboxUser inboxUser = inboxService.findInboxUser(conversation);
                // Matches are scanned in FIFO order until one involves this conversation's user.
                // Non-matching events stay queued for later messages. At most
                // one match is handled per message.
                for (Iterator iterator = pendingMatches.iterator(); inboxUser != null && iterator.hasNext(); ) {
                    NewMatchedNotificationEvent matchEvent = (NewMatchedNotificationEvent) iterator.next();
                    // A match counts when this conversation's user is on either side of it,
                    // compared by user id and by inbox user id.
                    if (matchEvent != null && (matchEvent.getUserId() == inboxUser.getId() || matchEvent.getMatchedUserId() == inboxUser.getId() ||
                            matchEvent.getInboxUserId() == inboxUser.getInboxUserId() ||
                            matchEvent.getMatchedInboxUserId() == inboxUser.getInboxUserId())) {
                        iterator.remove();
                        // createdAt and updatedAt record when the notification was built here,
                        // while matchedAt keeps the time carried by the match event.
                        long now = System.currentTimeMillis();
                        Notification notification = new Notification();
                        notification.setCreatedAt(now);
                        notification.setUpdatedAt(now);
                        notification.setMatchedAt(matchEvent.getMatchedAt());
                        Notification.MatchedInfo matchedInfo = new Notification.MatchedInfo(matchEvent.getUserId(), matchEvent.getMatchedUserId(),
                                matchEvent.getInboxUserId(), matchEvent.getMatchedInboxUserId(), matchEvent.getName());
                        notification.setMatchedInfo(matchedInfo);
                        // The insert runs on the io scheduler and is disposed at process
                        // ON_DESTROY. The row id it returns reaches handleNewMatch, which uses it
                        // as the notification id; insert errors are only logged.
                        RoomDataBaseHelper.insertNotification(notification)
                                .compose(SchedulerUtils.getIoScheduler())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                                .subscribe(id -> handleNewMatch(matchEvent, matchedInfo, id), Timber::d);
                        // Returning after the first hit handles at most one match per message; the
                        // rest of the queue waits for later messages.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        // The platform calls onTerminate only in emulated processes, never on production devices.
        // It undoes startPusher's three subscriptions and connection, then unbinds the inbox
        // service and leaves the event bus.
        if (pusherManagement != null) {
            pusherManagement.unsubscribeSettingsChannel();
            pusherManagement.unsubscribeUserChannels();
            pusherManagement.unsubscribeInboxChannels();
            pusherManagement.disconnect();
        }
        unbindInboxServiceAsync();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onTerminate();
    }

    /**
     * Nothing is cleared until the Completable is subscribed, and resetAppData then runs on the
     * subscriber's scheduler.
     */
    public Completable createResetCompletable() {
        return Completable.fromAction(this::resetAppData);
    }

    public AppComponent getAppComponent() {
        // The Dagger component is built on first use and reused afterwards.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
        }
        return appComponent;
    }

    /**
     * Returns null when no activity was recorded, when clearActivityReference ran, or when the
     * activity has been garbage collected.
     */
    public Activity getCurrentActivity() {
        if (currentActivity != null) {
            return (Activity) currentActivity.get();
        }
        return null;
    }

    public InboxService getInboxService() {
        // When the service is unbound, a new bind starts and TwineUtils.restartAppAndTrack is
        // called. The method still returns null in that case, because binding completes later, so
        // callers must handle null.
        if (inboxService == null) {
            createServiceConnection();
            startInboxServiceAsync();
            TwineUtils.restartAppAndTrack();
        }
        return inboxService;
    }

    public LiveData<InboxService> getInboxServiceLiveData() {
        return inboxServiceLiveData;
    }

    public LiveData<Boolean> getConversationsLoadedLiveData() {
        return conversationsLoaded;
    }

    public PusherManagement getPusherManagement() {
        return pusherManagement;
    }

    public RequireUserInfoDialog getRequireUserInfoDialog() {
        return requireUserInfoDialog;
    }

    public RetrofitHelper getRetrofitHelper() {
        return retrofitHelper;
    }

    /**
     * The request parameters come from Base built on the application context;
     * CharmUnViewedCountBaseSingleObserver at the end of this class applies the answer.
     */
    public void fetchUnviewedCharmCount() {
        Base base = new Base(getApplicationContext());
        AppRepository.getInstance().fetchUnviewedCharmCount(base.toParams()).subscribe(new CharmUnViewedCountBaseSingleObserver());
    }

    public void setRequireUserInfoDialog(RequireUserInfoDialog requireUserInfoDialog) {
        this.requireUserInfoDialog = requireUserInfoDialog;
    }

    public void setInboxLoaded(boolean inboxLoaded) {
        // Cleared again by resetAppData.
        this.inboxLoaded = inboxLoaded;
    }

    public void startPusher() {
        // pusherManagement is replaced by whatever PusherManagement.getInstance returns, built
        // with pusherListener so channel events reach this class.
        pusherManagement = PusherManagement.getInstance(TwineApplication.this, pusherListener);
        pusherManagement.connect();
        // After connect, reconnect runs whenever a client object already exists.
        if (pusherManagement.getPusher() != null) {
            pusherManagement.reconnect();
        }
        // These three subscriptions are undone in the same order, followed by a disconnect, in
        // onTerminate and resetAppData.
        pusherManagement.subscribeSettingsChannel();
        pusherManagement.subscribeUserChannels();
        pusherManagement.subscribeInboxChannels();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isInboxLoaded() {
        return inboxLoaded;
    }

    /**
     * Payloads that arrive while the service is unbound are dropped, not queued.
     */
    public void sendInboxPayload(String payload) {
        if (inboxService != null) {
            inboxService.sendPayload(payload);
        }
    }

    /**
     * The language stored in the user's preferences becomes the app's.
     */
    public void applyLanguage() {
        updateLanguage(LanguageUtil.getLanguageCode(getApplicationContext()));
    }

    /**
     * The app's resources and every request (its User-Agent is set up in initRetrofit) take the
     * language.
     */
    public void updateLanguage(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // The current configuration is copied so the locale change is made on the copy before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // initRetrofit builds a fresh RetrofitHelper with the new language code and hands its APIs
        // to AppRepository, so later requests carry the new language.
        initRetrofit();
    }

    /**
     * The counts the main screen shows from the start of a session.
     */
    public void initGlobalNotification() {
        fetchUnviewedCharmCount();
    }

    /**
     * The realtime connection of the signed-in user.
     */
    public void startServices() {
        startPusher();
    }

    /**
     * What a log-in leaves to the app: its services, the inbox and the session's counts (a
     * sign-up goes through here; the other log-ins through BaseLogOnActivity).
     */
    public void onUserLoggedIn() {
        // The realtime channels start first, then the inbox service is bound if needed. connect
        // signs in at once only if the service is already bound; otherwise onServiceConnected does
        // it. The session counts are fetched last.
        startServices();
        inboxHelper.init();
        inboxHelper.connect();
        initGlobalNotification();
    }

    public InboxHelper getInboxHelper() {
        return inboxHelper;
    }

    /**
     * Reads the server's error answers (parseError, getErrorMessage).
     */
    public RetrofitHelper getErrorHandler() {
        return retrofitHelper;
    }

    /**
     * The profiles of these inbox users are loaded again for the inbox (see loadInboxUsers).
     */
    public void refreshInboxUsers(int requestId, ArrayList inboxUserIds, boolean isRefresh) {
        loadInboxUsers(requestId, inboxUserIds, isRefresh);
    }

    /**
     * The signed-in user's side of the inbox service: binds the service, signs the user in to the
     * inbox server, and forgets the conversations of the user before.
     */
    public class InboxHelper {
        public void init() {
            // A log-out unbinds the service; the next log-in binds it again.
            if (!serviceBound) {
                startInboxServiceAsync();
            }
        }

        /**
         * A service still binding signs the user in itself once connected.
         */
        public void connect() {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            // An inbox user id of 0 means the user has no inbox account yet. In that case nothing
            // is sent here, and onServiceConnected asks TwineSessionManager to create one.
            if (inboxService != null && currentUser != null && currentUser.getInboxUserId() != 0) {
                inboxService.connect(currentUser.getInboxUserId(), currentUser.getMainDeviceId(),
                        currentUser.getMainAuthToken(), LanguageUtil.getLanguageCode(TwineApplication.this), Long.parseLong("000000000000"));
            }
        }

        public void reset() {
            // Unbound means nothing to clear; the call then does nothing.
            if (inboxService != null) {
                inboxService.clearData();
            }
        }
    }

    /**
     * Synchronized on the application object, so two refreshes cannot interleave their device-id
     * update and request setup.
     */
    public synchronized void refreshUserData() {
        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            // The device id stored in prefs is copied onto the user before the user is sent to the
            // server.
            currentUser.setDeviceId(UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()));
            // The update is turned into a Flowable that keeps only the latest item under
            // backpressure, then bound to process ON_DESTROY. Its result goes to onUserRefreshed,
            // which does nothing, and errors are only logged.
            AppRepository.getInstance().updateUser(currentUser.getId(), currentUser)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(TwineApplication::onUserRefreshed, Timber::d);
        }
    }

    public void uploadPhoto(UserPhoto userPhoto, String actionToken, ArrayList conversationList) {
        // A short toast tells the user the upload has started; MediaUploadJob then does the upload
        // with the photo's id and file path.
        Toast.makeText(getApplicationContext(), R.string.tw_setting_upload_photo_waiting, Toast.LENGTH_SHORT).show();
        MediaUploadJob.startPhotoUpload(userPhoto.getId(), userPhoto.getFilePath(), actionToken, conversationList);
    }

    public void uploadPhotoWithType(UserPhoto userPhoto, String actionToken, ArrayList conversationList, String uploadUrl) {
        // Unlike uploadPhoto, this version shows no toast and passes the upload URL on to the job.
        MediaUploadJob.startPhotoUploadWithType(userPhoto.getId(), userPhoto.getFilePath(), actionToken, conversationList, uploadUrl);
    }

    public void clearActivityReference() {
        if (currentActivity != null) {
            // The reference is cleared and the field dropped, so getCurrentActivity returns null
            // until the next qualifying resume.
            currentActivity.clear();
            currentActivity = null;
        }
    }

    public void uploadVideo(UserVideo userVideo, String actionToken, ArrayList conversationList) {
        Toast.makeText(getApplicationContext(),
                R.string.tw_setting_upload_video_waiting, Toast.LENGTH_SHORT).show();
        // Same flow as uploadPhoto, using the video's id and path.
        MediaUploadJob.startVideoUpload(userVideo.getId(), userVideo.getFilePath(), actionToken, conversationList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutOfMemoryEvent event) {
        // An out-of-memory report from anywhere in the app restarts the app through TwineUtils.
        TwineUtils.restartAppAndTrack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionTokenInvalidEvent event) {
        // Only recorded in Crashlytics, with the event's message in the exception text; no other
        // action is taken.
        FirebaseCrashlytics.getInstance().recordException(new Exception("Action Token Invalid: " + event.getMessage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnderMaintenanceEvent event) {
        TwineDialogHelper.showMaintenanceDialog(event.getTitle(), event.getMessage(), event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConsumeAfterPurchaseEvent event) {
        // A null event is ignored.
        if (event != null) {
            TwineSessionManager.getInstance().consumePurchase(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxLocalConversationsLoaded event) {
        // ThreadMode.MAIN is needed here because LiveData.setValue may only be called on the main
        // thread.
        conversationsLoaded.setValue(Boolean.TRUE);
    }

    public void enqueueMatch(NewMatchedNotificationEvent event) {
        // On a LinkedList, offer always succeeds; the event waits until
        // onEvent(InboxMessageCreatedEvent) finds a message from the matched user.
        pendingMatches.offer(event);
    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // The base context is wrapped by LanguageUtil so the saved language applies from the
            // first resource lookup; any Throwable from attaching is logged.
            super.attachBaseContext(LanguageUtil.wrapContext(base));
        } catch (Throwable t) {
            Log.d(t);
        }
    }

    public void unbindInboxServiceAsync() {
        // unbindService runs on an io thread, and the work is disposed if the process lifecycle
        // reaches ON_DESTROY.
        Completable
                .fromAction(TwineApplication.this::unbindInboxService)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(TwineApplication::onUnbindDone, Timber::d);
    }

    public void startInboxServiceAsync() {
        // The bind runs on an io thread, but ServiceConnection callbacks arrive on the main thread
        // later. Until then, inboxService and inboxServiceLiveData keep their old values.
        Completable
                .fromAction(TwineApplication.this::startInboxService)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(TwineApplication::onInboxServiceBound, Timber::d);
    }

    private void startAnrWatchDog() {
        (new ANRWatchDog()).setANRListener(TwineApplication::reportAnr).setReportMainThreadOnly().start();
    }

    private void initBranchAsync() {
        TwineApplication application = TwineApplication.this;
        // Creates Branch's automatic instance on an io thread; completion goes to the empty
        // onBranchInitDone, and errors are only logged.
        Completable.fromAction(application::initBranch)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(TwineApplication::onBranchInitDone, Timber::d);
    }

    private void initEmojiAsync() {
        TwineApplication application = TwineApplication.this;
        // The emoji font request is started off the main thread; EmojiCompat reports the outcome
        // itself through the callback in initEmojiCompat.
        Completable.fromAction(application::initEmojiCompat)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(TwineApplication::onEmojiInitDone, Timber::d);
    }

    private void releaseVideoCache() {
        // Releases the video player cache at start, before any screen can play video.
        ToroExoPlayerCacheHelper.release();
    }

    private void createServiceConnection() {
        // The null check keeps repeat calls, such as from getInboxService, from replacing the
        // connection object an existing bind uses.
        if (inboxServiceConnection == null) {
            inboxServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Binders of any other type are ignored, and inboxServiceLiveData keeps its
                    // value.
                    if (service instanceof InboxService.InboxBinder) {
                        inboxService = ((InboxService.InboxBinder) service).getService();
                        // From here on, the service's requests for profiles arrive at
                        // loadInboxUsers and loadInboxUsersForConversations.
                        inboxService.setCallback(TwineApplication.this);
                        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
                        // With no signed-in user, the service stays bound but not signed in, and
                        // it is still published below.
                        if (currentUser != null) {
                            if (currentUser.getInboxUserId() == 0) {
                                TwineSessionManager.getInstance().createInboxUser(0);
                            } else {
                                inboxService.connect(currentUser.getInboxUserId(), currentUser.getMainDeviceId(),
                                        currentUser.getMainAuthToken(), LanguageUtil.getLanguageCode(TwineApplication.this), Long.parseLong("000000000000"));
                            }
                        }
                        // Called on the main thread, so setValue can be used.
                        inboxServiceLiveData.setValue(inboxService);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // The reference is dropped so later calls see the service as unbound;
                    // observers receive null.
                    if (inboxService != null) {
                        inboxService.disconnect();
                        inboxService = null;
                    }
                    inboxServiceLiveData.setValue(null);
                }
            };
        }
    }

    private void initRetrofit() {
        retrofitHelper = new RetrofitHelper();
        String clientApp;
        // The isTablet resource picks the client name sent with requests.
        if (getResources().getBoolean(R.bool.isTablet)) {
            clientApp = "AndroidTablet";
        } else {
            clientApp = "AndroidPhone";
        }

        String langCode = LanguageUtil.getLanguageCode(getApplicationContext());
        retrofitHelper.init(getApplicationContext(), "koreacupid",
                clientApp, getString(R.string.screen_size), langCode, Long.parseLong("000000000000"));
        // The repository receives the APIs of this new helper, so its later requests go through
        // the rebuilt client.
        AppRepository.getInstance().setS3Api(retrofitHelper.getS3Api());
        AppRepository.getInstance().setTwineApi(retrofitHelper.getTwineApi());
    }

    private void prepareStartup() {

    }

    private void prepareShutdown() {

    }

    private void installSecurityProviderAsync() {
        TwineApplication application = TwineApplication.this;
        // Installing the provider can block, so it runs on the computation scheduler; failures are
        // handled inside installSecurityProvider.
        Completable.fromAction(application::installSecurityProvider)
                .subscribeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(TwineApplication::onSecurityProviderInstalled, Timber::d);
    }

    private void startInboxService() {
        Intent inboxService = new Intent(getApplicationContext(), InboxService.class);
        // The service takes its environment flag and server settings from these extras.
        inboxService.putExtra("IS_STAGING", BuildConfig.IS_STAGING);
        inboxService.putExtra("STAGING_AUTHORIZATION_USER", TwineCredentials.stagingAuthorizationUser);
        inboxService.putExtra("STAGING_AUTHORIZATION_PASSWORD", TwineCredentials.stagingAuthorizationPassword);
        inboxService.putExtra("INBOX_SERVER_ADDRESS", TwineCredentials.inboxServerAddress);
        inboxService.putExtra("INBOX_SERVER_TOKEN", TwineCredentials.inboxServerToken);
        inboxService.putExtra("INBOX_SERVER_SALT", TwineCredentials.inboxServerSalt);
        // BIND_AUTO_CREATE creates the service if it is not running; the answer arrives in
        // inboxServiceConnection.
        bindService(inboxService, inboxServiceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }


    private static void onInboxServiceBound() {

    }

    private static void reportAnr(ANRError anrError) {
        // A failure while reporting is caught and printed, so the watchdog's listener never
        // throws.
        try {
            FirebaseCrashlytics.getInstance().recordException(anrError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBranch() {
        Branch.getAutoInstance(getApplicationContext());
    }

    private static void onBranchInitDone() {

    }

    private void initEmojiCompat() {
        // Requests the emoji font from the Google Play services font provider; the certificate
        // array lets the platform check who the provider is.
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms", "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);
        // setReplaceAll makes EmojiCompat draw every emoji it knows with this font, including
        // those the system font could show. The callback only logs whether the font loaded.
        EmojiCompat.init(new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest).setReplaceAll(true).registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                Timber.d("EmojiCompat is ready");
            }

            @Override
            public void onFailed(@Nullable Throwable throwable) {
                Timber.d(throwable);
            }
        }));
    }

    private static void onEmojiInitDone() {

    }

    private void installSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            // Notify the user that Google Play services needs to be repaired.
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.getConnectionStatusCode());

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void onSecurityProviderInstalled() {

    }

    private void handleNewMatch(NewMatchedNotificationEvent event, Notification.MatchedInfo info, Long id) {
        // The stored notification count goes up before anyone is told about the match.
        TwineSessionManager.getInstance().incrementNotificationCount(this);
        event.setNotificationId(id);
        // The same event is posted again with its new notification id. This class does not
        // subscribe to that event type, so the post does not come back into the match queue.
        EventBus.getDefault().post(event);
        // A separate NewMatchEvent carries just the two user ids of the match.
        EventBus.getDefault().post(new NewMatchEvent(info.getUserId(), info.getMatchedUserId()));
    }

    private static void clearAppBadge() {
        try {
            // A count of 0 removes the launcher badge; errors, such as from launchers without
            // badge support, go to Crashlytics.
            ShortcutBadger.applyCount(TwineApplication.getInstance(), 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void onBadgeCleared() {

    }

    private void resetAppData() {
        try {
            // The realtime channels are closed first, so no events arrive while the local data is
            // being cleared.
            if (pusherManagement != null) {
                pusherManagement.unsubscribeSettingsChannel();
                pusherManagement.unsubscribeUserChannels();
                pusherManagement.unsubscribeInboxChannels();
                pusherManagement.disconnect();
            }
            RoomDataBaseHelper.clearDatabase();
            GlobalDataBaseHelper.clearDatabase(getApplicationContext());
            UserSharedPrefs.getInstance().clearPrefsAsync(getApplicationContext());
            TwineUtils.clearCache(getApplicationContext());
            TwineFileUtil.clearAppFiles(getApplicationContext());
            TwineSessionManager.getInstance().clearAllUserLists();
            UserDataManager.INSTANCE.clearCurrentUser();
            // Has its own try, so a failure to clear inbox data (including an unbound service)
            // still lets the dialog release, the badge clear and the inboxLoaded reset run.
            try {
                inboxService.clearData();
            } catch (Throwable e) {
                Timber.tag("resetData").e(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (requireUserInfoDialog != null) {
                // The dialog lets go of its activity before the application drops it.
                requireUserInfoDialog.setActivity(null);
                requireUserInfoDialog = null;
            }
            // The reset runs on its caller's scheduler (io, from the settings); the badge's lifecycle is bound on the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(this::scheduleBadgeClear);
            inboxLoaded = false;
        } catch (Throwable t) {
            Timber.tag("resetData").e(t);
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    private static void onUnbindDone() {

    }

    private void unbindInboxService() {
        // Guarded by serviceBound, so a second call does nothing.
        if (serviceBound) {
            unbindService(inboxServiceConnection);
            serviceBound = false;
        }
    }

    private static void onUserRefreshed(User user) {
    }

    private void scheduleBadgeClear() {
        // Started on the main thread by resetAppData; the badge is cleared on the computation
        // scheduler, and errors are printed.
        Completable.fromAction(TwineApplication::clearAppBadge)
                .subscribeOn(Schedulers.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(TwineApplication::onBadgeCleared, Throwable::printStackTrace);
    }

    private void initRxErrorHandler() {
        // Replacing RxJava's global handler means errors no subscriber can take are logged rather
        // than handed to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(error -> {
            Timber.d(error);
        });
    }

    /**
     * Stores the server's unviewed charm count on the current user, if there is one. It posts
     * UnreadCharmsCountChangedEvent either way, so listeners re-read the count even with no user
     * signed in.
     */
    private static class CharmUnViewedCountBaseSingleObserver extends BaseSingleObserver<CharmUnViewedCount> {
        @Override
        public void onSuccess(@NonNull CharmUnViewedCount charmUnViewedCount) {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                currentUser.setUnreadCharmsCount(charmUnViewedCount.getCount());
            }
            EventBus.getDefault().post(new UnreadCharmsCountChangedEvent());
        }
    }
}
