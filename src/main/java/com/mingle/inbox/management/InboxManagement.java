package com.mingle.inbox.management;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mingle.global.interceptor.ActionTokenInterceptor;
import com.mingle.global.interceptor.PlayIntegrityTokenExecutor;
import com.mingle.global.model.response.S3PreSignedPost;
import com.mingle.global.net.MaintenanceInterceptor;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.interfaces.InboxManagementCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxSeenTime;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.InboxLocalConversationsLoaded;
import com.mingle.inbox.model.eventbus.net.InboxCanSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetLatestMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetMoreMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetNewConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetOlderConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendReadFlashMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateConversationStatusEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadAudioEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadPhotosEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadVideoEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxConversationSeenEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageDeletedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxRewindEncounterLikeEvent;
import com.mingle.inbox.model.request.BaseRequest;
import com.mingle.inbox.model.request.message.BroadcastMessage;
import com.mingle.inbox.model.response.CanSendMessageResponse;
import com.mingle.inbox.model.response.SendMessageResponse;
import com.mingle.inbox.net.deserializer.InboxUserDeserializer;
import com.mingle.inbox.room.InboxDatabase;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import timber.log.Timber;

/**
 * Client of the inbox (messaging) server. It keeps the user's conversations in memory, one object
 * per conversation that the screens share, and in the inbox database. Server results are applied
 * on the main thread and reported as EventBus events or through the callback given with the
 * request. Payloads of the user's realtime channel inbox_user_{inboxUserId} come in through
 * handlePayload.
 */
public class InboxManagement {
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILED = "failed";
    /**
     * The int statuses of the message-status setters.
     */
    public static final int MESSAGE_STATUS_FAILED = 0;
    public static final int MESSAGE_STATUS_SUCCESSFUL = 1;
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    private static InboxManagement instance;

    private final Context context;
    private final boolean isStaging;
    private final String serverAddress;
    private final String salt;
    private final Gson gson = new GsonBuilder().registerTypeAdapter(InboxUser.class, new InboxUserDeserializer()).create();
    private final OkHttpClient uploadClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(6, TimeUnit.MINUTES)
            .build();
    /**
     * Newest first. Every change happens while holding this list.
     */
    private final ArrayList<InboxConversation> conversations = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Set<Integer> loadingMessages = new HashSet<>();
    private final Set<Integer> mutedConversationIds = new HashSet<>();
    private InboxManagementCallback callback;
    private InboxApi api;
    private ActionTokenInterceptor actionTokenInterceptor;
    private Disposable syncDisposable;
    private Disposable olderDisposable;
    private int inboxUserId;
    private int activeConversationId;
    private String deviceId = "";
    private String authToken;
    private String language = "";
    private String accountName;
    private String userName;
    private String password;
    private long timestamp;
    private long syncingAt;
    private int displayLimit = 20;

    private InboxManagement(Context context, boolean isStaging, String serverAddress, String salt) {
        this.context = context.getApplicationContext();
        this.isStaging = isStaging;
        this.serverAddress = serverAddress;
        this.salt = salt;
        createApi(0L);
    }

    /**
     * One client per process. The staging credentials and the callback of the latest caller are
     * kept; the server token is not asked for by the inbox server.
     */
    public static synchronized InboxManagement getInstance(Context context, boolean isStaging, String stagingAuthorizationUser,
                                                           String stagingAuthorizationPassword, String serverAddress,
                                                           String serverToken, String salt, InboxManagementCallback callback) {
        if (instance == null) {
            instance = new InboxManagement(context, isStaging, serverAddress, salt);
        }
        instance.setUserName(stagingAuthorizationUser);
        instance.setPassword(stagingAuthorizationPassword);
        instance.callback = callback;
        return instance;
    }

    // region Account

    /**
     * Signs in as the given inbox user (another user's cached conversations are dropped first),
     * shows the cached conversations and loads the first page from the server.
     */
    public void connect(int inboxUserId, String deviceId, String authToken, String language, long cloudProjectNumber) {
        boolean otherUser = this.inboxUserId != 0 && this.inboxUserId != inboxUserId;
        if (otherUser) {
            shutdown();
            synchronized (conversations) {
                conversations.clear();
                activeConversationId = 0;
            }
        }
        this.inboxUserId = inboxUserId;
        if (deviceId != null) {
            this.deviceId = deviceId;
        }
        setAuthToken(authToken);
        setLanguage(language);
        createApi(cloudProjectNumber);
        disposables.add((otherUser ? clearTables() : Completable.complete())
                .andThen(InboxDatabase.getInstance(context).dao().getAllConversations())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocalConversationsLoaded, Timber::d));
        loadConversations(null, null, false);
    }

    /**
     * Requests are signed as the action token settings ask, with Play Integrity of the given
     * cloud project.
     */
    private void createApi(long cloudProjectNumber) {
        actionTokenInterceptor = new ActionTokenInterceptor(context, serverAddress, salt,
                new PlayIntegrityTokenExecutor(IntegrityManagerFactory.createStandard(context), cloudProjectNumber));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(addHeaders(chain.request())))
                .addInterceptor(actionTokenInterceptor)
                .addInterceptor(new MaintenanceInterceptor())
                .build();
        api = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(serverAddress)
                .build()
                .create(InboxApi.class);
    }

    private Request addHeaders(Request request) {
        Request.Builder builder = request.newBuilder();
        if (!TextUtils.isEmpty(authToken)) {
            builder.header("Auth-Token", authToken);
        }
        if (isStaging && userName != null && password != null) {
            builder.header("Authorization", Credentials.basic(userName, password));
        }
        return builder.build();
    }

    private void onLocalConversationsLoaded(List<InboxConversation> cached) {
        synchronized (conversations) {
            for (InboxConversation conversation : cached) {
                if (!conversations.contains(conversation)) {
                    conversations.add(conversation);
                }
            }
            sortConversations();
        }
        EventBus.getDefault().post(new InboxLocalConversationsLoaded());
    }

    /**
     * Reads the action token settings again after new ones were saved; must run off the main
     * thread.
     */
    public void reloadActionTokenSetting() {
        if (actionTokenInterceptor != null) {
            actionTokenInterceptor.reload();
        }
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The user's own name, given to the messages written on this device.
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setLanguage(String language) {
        this.language = language == null ? "" : language;
    }

    /**
     * Conversations changed after this time (ms) are what syncConversations loads.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * How many conversations or messages one page holds.
     */
    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    /**
     * Drops every request in flight; the cached conversations stay.
     */
    public void shutdown() {
        disposables.clear();
        pauseSyncing();
        synchronized (conversations) {
            loadingMessages.clear();
        }
    }

    public void pauseSyncing() {
        if (syncDisposable != null) {
            syncDisposable.dispose();
        }
        if (olderDisposable != null) {
            olderDisposable.dispose();
        }
    }

    public boolean isBusy() {
        return syncDisposable != null && !syncDisposable.isDisposed();
    }

    /**
     * Forgets every conversation, in memory and in the inbox database.
     */
    public void clearAll() {
        synchronized (conversations) {
            conversations.clear();
            activeConversationId = 0;
        }
        clearTables().subscribeOn(Schedulers.io()).subscribe(() -> { }, Timber::d);
    }

    private Completable clearTables() {
        return Completable.fromAction(() -> InboxDatabase.getInstance(context).clearAllTables());
    }

    // endregion

    // region Cached conversations

    public int getConversationCount() {
        synchronized (conversations) {
            return conversations.size();
        }
    }

    /**
     * The live list, newest first; the inbox list shows it as it is.
     */
    public ArrayList<InboxConversation> getConversations() {
        return conversations;
    }

    public InboxConversation getConversation(int conversationId) {
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                if (conversation.getId() == conversationId) {
                    return conversation;
                }
            }
        }
        return null;
    }

    /**
     * The cached conversation with the given inbox user.
     */
    public InboxConversation getConversationById(int inboxUserId) {
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                InboxUser user = getRemoteUser(conversation);
                if (user != null && user.getInboxUserId() == inboxUserId) {
                    return conversation;
                }
            }
        }
        return null;
    }

    /**
     * The other member of the conversation.
     */
    public InboxUser getRemoteUser(InboxConversation conversation) {
        if (conversation != null && conversation.getUsers() != null) {
            for (InboxUser user : conversation.getUsers()) {
                if (user != null && user.getInboxUserId() != inboxUserId) {
                    return user;
                }
            }
        }
        return null;
    }

    public InboxUser getUser(InboxConversation conversation) {
        return getRemoteUser(conversation);
    }

    /**
     * This user as a member of the conversation.
     */
    public InboxUser getCurrentUser(InboxConversation conversation) {
        if (conversation != null && conversation.getUsers() != null) {
            for (InboxUser user : conversation.getUsers()) {
                if (user != null && user.getInboxUserId() == inboxUserId) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * The inbox user ids of the conversation's members.
     */
    public ArrayList<Integer> getConversationUsers(int conversationId) {
        ArrayList<Integer> inboxUserIds = new ArrayList<>();
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null && conversation.getUsers() != null) {
            for (InboxUser user : conversation.getUsers()) {
                inboxUserIds.add(user.getInboxUserId());
            }
        }
        return inboxUserIds;
    }

    public int getUnreadCount() {
        int unreadCount = 0;
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                unreadCount += conversation.getNewMessagesCount();
            }
        }
        return unreadCount;
    }

    public ArrayList<InboxMessage> getMessages(int conversationId) {
        InboxConversation conversation = getConversation(conversationId);
        return conversation != null ? conversation.getMessages() : new ArrayList<>();
    }

    /**
     * The conversation on screen. The cache takes this very object, so the updates reach the
     * screen, and a newly shown conversation gets its can-send check.
     */
    public void setActiveConversation(InboxConversation conversation) {
        if (conversation == null || conversation.getId() == 0) {
            return;
        }
        boolean changed;
        synchronized (conversations) {
            int index = conversations.indexOf(conversation);
            if (index >= 0) {
                conversations.set(index, conversation);
            } else {
                conversations.add(conversation);
                sortConversations();
            }
            changed = activeConversationId != conversation.getId();
            activeConversationId = conversation.getId();
        }
        if (changed) {
            checkCanSend(conversation.getId());
        }
    }

    public void saveConversation(InboxConversation conversation) {
        if (conversation == null) {
            return;
        }
        // Serialised on the calling thread, so later changes of the shared object don't race
        // the write.
        String json = gson.toJson(conversation);
        Completable.fromAction(() -> InboxDatabase.getInstance(context).dao().insertConversation(gson.fromJson(json, InboxConversation.class)))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::d);
    }

    public void saveMessage(InboxMessage message) {
        saveConversation(getConversation(message.getConversationId()));
    }

    /**
     * Takes the conversation off this device only.
     */
    public void removeConversation(InboxConversation conversation) {
        synchronized (conversations) {
            conversations.remove(conversation);
        }
        Completable.fromAction(() -> InboxDatabase.getInstance(context).dao().deleteConversation(conversation.getId()))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::d);
    }

    public void pinConversation(InboxConversation conversation) {
        synchronized (conversations) {
            if (conversations.remove(conversation)) {
                conversations.add(0, conversation);
            }
        }
        EventBus.getDefault().post(new InboxUpdateConversationStatusEvent(STATUS_SUCCESS));
    }

    /**
     * Messages of a muted conversation arrive without raising its unread count.
     */
    public void setMuted(int conversationId, boolean muted) {
        synchronized (conversations) {
            if (muted) {
                mutedConversationIds.add(conversationId);
            } else {
                mutedConversationIds.remove(conversationId);
            }
        }
    }

    public void updateConversationCount(InboxConversation conversation, int count) {
        if (conversation == null) {
            return;
        }
        conversation.setNewMessagesCount(count);
        saveConversation(conversation);
        EventBus.getDefault().post(new InboxUpdateConversationStatusEvent(STATUS_SUCCESS));
    }

    public void setUnreadCount(int conversationId, int count) {
        updateConversationCount(getConversation(conversationId), count);
    }

    public void addMessageToConversation(InboxConversation conversation, InboxMessage message) {
        synchronized (conversations) {
            mergeMessages(conversation, Collections.singletonList(message));
        }
        saveConversation(conversation);
    }

    /**
     * Adds messages to a cached conversation; with shouldNotify the screens hear of them.
     */
    public void addMessages(int conversationId, ArrayList<InboxMessage> messages, boolean shouldNotify) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        synchronized (conversations) {
            mergeMessages(conversation, messages);
        }
        saveConversation(conversation);
        if (shouldNotify) {
            EventBus.getDefault().post(new InboxMessageCreatedEvent(conversationId, true));
        }
    }

    public void updateMessage(int messageId, InboxMessage update) {
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                ArrayList<InboxMessage> messages = conversation.getMessages();
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getId() == messageId) {
                        messages.set(i, update);
                        saveConversation(conversation);
                        return;
                    }
                }
            }
        }
    }

    public void updateMessageStatus(InboxMessage update, int receivedStatus, String uniqueId, boolean hasImages) {
        update.setStatus(receivedStatus == MESSAGE_STATUS_SUCCESSFUL ? InboxMessage.SUCCESSFUL_MESSAGE : InboxMessage.FAILED_MESSAGE);
        updateMessage((int) update.getId(), update);
    }

    public void setMessageStatus(int messageId, int status) {
        InboxMessage message = findMessage(messageId);
        if (message != null) {
            updateMessageStatus(message, status, null, false);
        }
    }

    private InboxMessage findMessage(long messageId) {
        synchronized (conversations) {
            for (InboxConversation conversation : conversations) {
                for (InboxMessage message : conversation.getMessages()) {
                    if (message.getId() == messageId) {
                        return message;
                    }
                }
            }
        }
        return null;
    }

    // endregion

    // region Conversations on the server

    /**
     * The first page again when nothing is cached, else the conversations changed after the
     * newest one.
     */
    public void loadNewConversations() {
        String after = null;
        synchronized (conversations) {
            if (!conversations.isEmpty()) {
                after = conversations.get(0).getLastMessageCreatedAt();
            }
        }
        loadConversations(null, after, false);
    }

    public void refresh() {
        loadNewConversations();
    }

    /**
     * The conversations changed after the time set with setTimestamp.
     */
    public void syncConversations() {
        syncingAt = System.currentTimeMillis();
        loadConversations(null, timestamp > 0 ? String.valueOf(timestamp) : null, false);
    }

    public void loadOlderConversations() {
        if (olderDisposable != null && !olderDisposable.isDisposed()) {
            return;
        }
        String before = null;
        synchronized (conversations) {
            if (!conversations.isEmpty()) {
                before = conversations.get(conversations.size() - 1).getLastMessageCreatedAt();
            }
        }
        loadConversations(before, null, true);
    }

    private void loadConversations(String before, String after, boolean older) {
        Map<String, Object> params = params();
        params.put("limit", displayLimit);
        if (before != null) {
            params.put("before", before);
        }
        if (after != null) {
            params.put("after", after);
        }
        long syncedAt = syncingAt;
        syncingAt = 0;
        Disposable disposable = api.getConversations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    onConversationsLoaded(json, older);
                    if (syncedAt > 0) {
                        timestamp = syncedAt;
                    }
                }, e -> {
                    Timber.d(e);
                    EventBus.getDefault().post(older ? new InboxGetOlderConversationsEvent(STATUS_FAILED) : new InboxGetNewConversationsEvent(STATUS_FAILED));
                });
        if (older) {
            olderDisposable = disposable;
        } else {
            syncDisposable = disposable;
        }
    }

    private void onConversationsLoaded(JsonObject json, boolean older) {
        ArrayList<InboxConversation> page = gson.fromJson(json.get("conversations"), new TypeToken<ArrayList<InboxConversation>>() {
        }.getType());
        ArrayList<InboxConversation> loaded = new ArrayList<>();
        ArrayList<Integer> inboxUserIds = new ArrayList<>();
        for (InboxConversation conversation : page) {
            InboxConversation cached = mergeConversation(conversation);
            loaded.add(cached);
            InboxUser user = getRemoteUser(cached);
            if (user != null && !inboxUserIds.contains(user.getInboxUserId())) {
                inboxUserIds.add(user.getInboxUserId());
            }
        }
        String snapshot = gson.toJson(loaded);
        Completable.fromAction(() -> InboxDatabase.getInstance(context).dao().insertConversations(gson.fromJson(snapshot, new TypeToken<ArrayList<InboxConversation>>() {
                }.getType())))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::d);
        EventBus.getDefault().post(older ? new InboxGetOlderConversationsEvent(STATUS_SUCCESS) : new InboxGetNewConversationsEvent(STATUS_SUCCESS));
        if (callback != null && !loaded.isEmpty()) {
            callback.loadInboxUsersForConversations(loaded, inboxUserIds);
        }
    }

    /**
     * Puts the server's copy of a conversation into the cache: a cached conversation takes its
     * fields and new messages and stays the same object. Returns the cached object.
     */
    private InboxConversation mergeConversation(InboxConversation fresh) {
        synchronized (conversations) {
            InboxConversation cached = getConversation(fresh.getId());
            if (cached == null) {
                conversations.add(fresh);
                sortConversations();
                return fresh;
            }
            cached.setName(fresh.getName());
            cached.setStatus(fresh.getStatus());
            cached.setUsers(fresh.getUsers());
            cached.setSeenTimestamp(fresh.getSeenTimestamp());
            cached.setNewMessagesCount(fresh.getNewMessagesCount());
            cached.setLastMessageCreatedAt(fresh.getLastMessageCreatedAt());
            cached.setConversationSource(fresh.getConversationSource());
            cached.setCompatibilityDescription(fresh.getCompatibilityDescription());
            cached.setEncounterLikeByUserIds(fresh.getEncounterLikeByUserIds());
            mergeMessages(cached, fresh.getMessages());
            sortConversations();
            return cached;
        }
    }

    private void sortConversations() {
        Collections.sort(conversations, (first, second) -> Long.compare(timeOf(second.getLastMessageCreatedAt()), timeOf(first.getLastMessageCreatedAt())));
    }

    private static long timeOf(String date) {
        return TextUtils.isEmpty(date) ? 0 : DateTimeUtil.getTimeInMillis(date, DATE_PATTERN);
    }

    /**
     * A message of the same id is replaced, others are added; the sent messages stay in id order,
     * the ones not sent yet after them.
     */
    private static void mergeMessages(InboxConversation conversation, List<InboxMessage> page) {
        if (page == null) {
            return;
        }
        ArrayList<InboxMessage> messages = conversation.getMessages();
        if (messages == null) {
            messages = new ArrayList<>();
            conversation.setMessages(messages);
        }
        for (InboxMessage message : page) {
            if (message == null) {
                continue;
            }
            int index = message.getId() > 0 ? indexOfId(messages, message.getId()) : messages.indexOf(message);
            if (index < 0) {
                messages.add(message);
            } else if (message.getId() > 0) {
                messages.set(index, message);
            }
        }
        Collections.sort(messages, (first, second) -> first.getId() <= 0 || second.getId() <= 0
                ? Boolean.compare(first.getId() <= 0, second.getId() <= 0) : Long.compare(first.getId(), second.getId()));
    }

    private static int indexOfId(List<InboxMessage> messages, long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * From the server, then from this device when the server can't be reached.
     */
    public void loadConversation(int conversationId, InboxGetConversationCallback callback) {
        disposables.add(api.getConversation(conversationId, params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mergeConversation)
                .onErrorResumeNext(e -> e instanceof HttpException ? Single.error(e) : Single.fromCallable(() -> loadCachedConversation(conversationId, e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(this::mergeConversation))
                .subscribe(callback::onSuccess, callback::onError));
    }

    private InboxConversation loadCachedConversation(int conversationId, Throwable error) throws Exception {
        InboxConversation conversation = InboxDatabase.getInstance(context).dao().getConversationById(conversationId);
        if (conversation == null) {
            throw error instanceof Exception ? (Exception) error : new Exception(error);
        }
        return conversation;
    }

    /**
     * From the server; the screen that asks for it also gets the can-send check.
     */
    public void fetchConversation(int conversationId, InboxGetConversationCallback callback) {
        disposables.add(api.getConversation(conversationId, params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mergeConversation)
                .subscribe(conversation -> {
                    callback.onSuccess(conversation);
                    checkCanSend(conversationId);
                }, callback::onError));
    }

    /**
     * The conversation with the given inbox user; an HttpException 404 when there is none yet.
     */
    public void fetchConversationWithUser(int inboxUserId, InboxGetConversationCallback callback) {
        disposables.add(api.getConversationWith(inboxUserId, params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mergeConversation)
                .subscribe(callback::onSuccess, callback::onError));
    }

    /**
     * Loads the conversation with the given inbox user again, as a hi, like or charm changed it.
     */
    public void refreshConversationWithUser(int inboxUserId) {
        fetchConversationWithUser(inboxUserId, new InboxGetConversationCallback() {
            @Override
            public void onSuccess(InboxConversation conversation) {
                EventBus.getDefault().post(new InboxGetConversationEvent(STATUS_SUCCESS, conversation, inboxUserId));
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new InboxGetConversationEvent(STATUS_FAILED, null, inboxUserId));
            }
        });
    }

    public void refreshConversation(int conversationId) {
        disposables.add(api.getConversation(conversationId, params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mergeConversation)
                .subscribe(conversation -> {
                    InboxUser user = getRemoteUser(conversation);
                    EventBus.getDefault().post(new InboxGetConversationEvent(STATUS_SUCCESS, conversation, user != null ? user.getInboxUserId() : 0));
                    EventBus.getDefault().post(new InboxUpdateConversationStatusEvent(STATUS_SUCCESS));
                }, Timber::d));
    }

    /**
     * Finds the conversation with the given inbox user, named displayName when given; the server
     * starts a conversation only with its first message.
     */
    public Completable createConversation(long remoteUserId, String channelName, String displayName, String photoUrl, String originUrl) {
        return api.getConversationWith((int) remoteUserId, params())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mergeConversation)
                .flatMapCompletable(conversation -> TextUtils.isEmpty(displayName) ? Completable.complete()
                        : Completable.fromAction(() -> renameConversation(conversation, displayName)));
    }

    public void renameConversation(InboxConversation conversation, String name) {
        Map<String, Object> body = params();
        body.put("name", name);
        disposables.add(api.renameConversation(conversation.getId(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mergeConversation)
                .subscribe(renamed -> {
                    saveConversation(renamed);
                    EventBus.getDefault().post(new InboxUpdateConversationStatusEvent(STATUS_SUCCESS));
                }, Timber::d));
    }

    /**
     * Gives the server the conversation's name as it is here.
     */
    public void sendConversation(InboxConversation conversation) {
        renameConversation(conversation, conversation.getName());
    }

    public void deleteConversation(int conversationId) {
        disposables.add(api.deleteConversation(conversationId, params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    InboxConversation conversation = getConversation(conversationId);
                    if (conversation != null) {
                        removeConversation(conversation);
                    }
                    EventBus.getDefault().post(new InboxDeleteConversationEvent(STATUS_SUCCESS, conversationId, conversation));
                }, e -> EventBus.getDefault().post(new InboxDeleteConversationEvent(STATUS_FAILED, conversationId, getConversation(conversationId)))));
    }

    /**
     * The server hides an archived conversation until a new message comes.
     */
    public void archiveConversation(InboxConversation conversation) {
        deleteConversation(conversation.getId());
    }

    /**
     * Loads the conversation again to learn its unread count.
     */
    public void updateUnreadCount(int conversationId) {
        refreshConversation(conversationId);
    }

    private void checkCanSend(int conversationId) {
        disposables.add(api.canSendMessage(conversationId, params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> EventBus.getDefault().post(new InboxCanSendMessageEvent(STATUS_SUCCESS, conversationId, response, null)),
                        e -> EventBus.getDefault().post(new InboxCanSendMessageEvent(STATUS_FAILED, conversationId, null, e))));
    }

    // endregion

    // region Messages

    /**
     * A page of messages: the latest ones when beforeId is 0, else the ones older than beforeId.
     * limit 0 takes the display limit.
     */
    public void loadMessages(int conversationId, int limit, long beforeId) {
        synchronized (conversations) {
            if (!loadingMessages.add(conversationId)) {
                return;
            }
        }
        Map<String, Object> params = params();
        params.put("limit", limit > 0 ? limit : displayLimit);
        if (beforeId > 0) {
            params.put("before_id", beforeId);
        }
        disposables.add(api.getMessages(conversationId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    ArrayList<InboxMessage> page = gson.fromJson(json.get("messages"), new TypeToken<ArrayList<InboxMessage>>() {
                    }.getType());
                    InboxConversation conversation = getConversation(conversationId);
                    synchronized (conversations) {
                        loadingMessages.remove(conversationId);
                        if (conversation != null) {
                            mergeMessages(conversation, page);
                        }
                    }
                    saveConversation(conversation);
                    EventBus.getDefault().post(beforeId > 0 ? new InboxGetMoreMessageEvent(STATUS_SUCCESS, conversationId, false, page)
                            : new InboxGetLatestMessageEvent(STATUS_SUCCESS, conversationId, false));
                }, e -> {
                    synchronized (conversations) {
                        loadingMessages.remove(conversationId);
                    }
                    EventBus.getDefault().post(beforeId > 0 ? new InboxGetMoreMessageEvent(STATUS_FAILED, conversationId, false, null)
                            : new InboxGetLatestMessageEvent(STATUS_FAILED, conversationId, false));
                }));
    }

    public void getLatestMessages(int conversationId) {
        loadMessages(conversationId, 0, 0L);
    }

    public void getMoreMessages(int conversationId) {
        long oldestId = 0;
        for (InboxMessage message : getMessages(conversationId)) {
            if (message.getId() > 0 && (oldestId == 0 || message.getId() < oldestId)) {
                oldestId = message.getId();
            }
        }
        if (oldestId > 0) {
            loadMessages(conversationId, 0, oldestId);
        }
    }

    /**
     * Writes and sends a text message; the conversation shows it at once.
     */
    public void createMessage(int conversationId, String nonceId, String userId, String text, long timestamp) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        InboxMessage message = new InboxMessage();
        message.setConversationId(conversationId);
        message.setUserId(inboxUserId);
        message.setUser(getCurrentUser(conversation));
        message.setMessageType(InboxMessage.MESSAGE_TYPE_TEXT);
        message.setContent(text);
        message.setLocal(true);
        message.setCreatedAt(new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(timestamp > 0 ? timestamp : System.currentTimeMillis())));
        addMessageToConversation(conversation, message);
        sendMessage(conversation, message);
    }

    /**
     * Sends a message that the conversation already shows; media is uploaded first. The result
     * comes as InboxSendMessageEvent, or as an upload event when the file could not go up.
     */
    public void sendMessage(InboxConversation conversation, InboxMessage message) {
        int conversationId = conversation.getId();
        prepare(message, conversationId, getCurrentUser(conversation));
        disposables.add(api.sendMessage(conversationId, messageBody(message, params()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> deliver(conversationId, message, response, false),
                        e -> onSendFailed(conversationId, message, e, false)));
    }

    /**
     * The first message to a user, which starts the conversation. On success the cached
     * conversation is announced with InboxSendMessageEvent and NewConversationEvent.
     */
    public void sendFirstMessage(InboxMessage message, int targetInboxUserId, boolean isDirectChatByAd) {
        InboxUser me = new InboxUser();
        me.setInboxUserId(inboxUserId);
        me.setName(accountName);
        prepare(message, 0, me);
        BroadcastMessage request = new BroadcastMessage(inboxUserId, deviceId, language);
        if (isDirectChatByAd) {
            request.setSentDirectChatByAd(true);
        }
        Map<String, Object> body = messageBody(message, request.buildParams());
        body.put("receiver_inbox_user_id", targetInboxUserId);
        disposables.add(api.sendFirstMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    InboxConversation conversation = mergeConversation(gson.fromJson(json.get("conversation"), InboxConversation.class));
                    saveConversation(conversation);
                    deliver(conversation.getId(), message, gson.fromJson(json, SendMessageResponse.class), true);
                }, e -> onSendFailed(0, message, e, true)));
    }

    private void prepare(InboxMessage message, int conversationId, InboxUser sender) {
        message.setConversationId(conversationId);
        message.setUserId(inboxUserId);
        if (message.getUser() == null) {
            message.setUser(sender);
        }
        message.setMessageType(typeOf(message));
        message.setStatus(null);
        if (TextUtils.isEmpty(message.getCreatedAt())) {
            message.setCreatedAt(new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date()));
        }
    }

    private static String typeOf(InboxMessage message) {
        if (!TextUtils.isEmpty(message.getMessageType())) {
            return message.getMessageType();
        } else if (!TextUtils.isEmpty(message.getPhotoPath())) {
            return InboxMessage.MESSAGE_TYPE_PHOTO;
        } else if (!TextUtils.isEmpty(message.getVideoPath())) {
            return InboxMessage.MESSAGE_TYPE_VIDEO;
        } else if (!TextUtils.isEmpty(message.getAudioPath())) {
            return InboxMessage.MESSAGE_TYPE_AUDIO;
        } else if (message.getGiphyContent() != null) {
            return InboxMessage.MESSAGE_TYPE_GIPHY;
        } else if (!TextUtils.isEmpty(message.getStickerUrl())) {
            return InboxMessage.MESSAGE_TYPE_STICKER;
        }
        return InboxMessage.MESSAGE_TYPE_TEXT;
    }

    private static Map<String, Object> messageBody(InboxMessage message, Map<String, Object> body) {
        body.put("message_type", message.getMessageType());
        body.put("content", message.getContent());
        body.put("sticker_url", message.getStickerUrl());
        body.put("giphy_content", message.getGiphyContent());
        if (message.getFlashDuration() > 0) {
            body.put("flash_duration", message.getFlashDuration());
        }
        File file = mediaFile(message);
        if (file != null) {
            body.put("content_type", FileUtil.getMimeType(file));
        }
        return body;
    }

    private static File mediaFile(InboxMessage message) {
        String path = InboxMessage.MESSAGE_TYPE_PHOTO.equals(message.getMessageType()) ? message.getPhotoPath()
                : InboxMessage.MESSAGE_TYPE_VIDEO.equals(message.getMessageType()) ? message.getVideoPath()
                : InboxMessage.MESSAGE_TYPE_AUDIO.equals(message.getMessageType()) ? message.getAudioPath() : null;
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * Uploads the media of a sent message when the server asks for it, then puts the delivered
     * message in place of the local one.
     */
    private void deliver(int conversationId, InboxMessage local, SendMessageResponse response, boolean newConversation) {
        ArrayList<S3PreSignedPost> posts = response.getPreSignedPost();
        if (posts == null || posts.isEmpty() || response.getMessage() == null) {
            onDelivered(conversationId, local, response.getMessage(), newConversation);
            return;
        }
        File file = mediaFile(local);
        Completable uploads = Completable.complete();
        if (InboxMessage.MESSAGE_TYPE_VIDEO.equals(local.getMessageType()) && posts.size() > 1) {
            uploads = Completable.fromAction(() -> upload(posts.get(0), videoThumbnail(file))).andThen(Completable.fromAction(() -> upload(posts.get(1), file)));
        } else {
            uploads = uploads.andThen(Completable.fromAction(() -> upload(posts.get(0), file)));
        }
        long messageId = response.getMessage().getId();
        disposables.add(uploads.andThen(Single.defer(() -> api.markUploaded(messageId, params())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> onDelivered(conversationId, local, uploaded.getMessage(), newConversation), e -> {
                    Timber.d(e);
                    local.setStatus(InboxMessage.FAILED_MESSAGE);
                    if (newConversation) {
                        EventBus.getDefault().post(new InboxSendMessageEvent(STATUS_FAILED, conversationId, true, e, null));
                    } else if (InboxMessage.MESSAGE_TYPE_VIDEO.equals(local.getMessageType())) {
                        EventBus.getDefault().post(new InboxUploadVideoEvent(STATUS_FAILED, conversationId, local));
                    } else if (InboxMessage.MESSAGE_TYPE_AUDIO.equals(local.getMessageType())) {
                        EventBus.getDefault().post(new InboxUploadAudioEvent(STATUS_FAILED, conversationId, local));
                    } else {
                        EventBus.getDefault().post(new InboxUploadPhotosEvent(STATUS_FAILED, conversationId, local));
                    }
                }));
    }

    private void upload(S3PreSignedPost post, File file) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String contentType = null;
        if (post.getFields() != null) {
            for (Map.Entry<String, String> field : post.getFields().toMap().entrySet()) {
                if (field.getValue() != null) {
                    body.addFormDataPart(field.getKey(), field.getValue());
                }
            }
            contentType = post.getFields().getContentType();
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(contentType != null ? contentType : "application/octet-stream")));
        try (Response response = uploadClient.newCall(new Request.Builder().url(post.getUrl()).post(body.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Upload of " + file.getName() + " failed: HTTP " + response.code());
            }
        }
    }

    private File videoThumbnail(File video) throws IOException {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            throw new IOException("No thumbnail for " + video.getName());
        }
        File thumbnail = new File(context.getCacheDir(), video.getName() + "-thumbnail.jpg");
        FileUtil.saveBitmap(bitmap, thumbnail.getPath());
        return thumbnail;
    }

    private void onDelivered(int conversationId, InboxMessage local, InboxMessage sent, boolean newConversation) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null && sent != null) {
            synchronized (conversations) {
                ArrayList<InboxMessage> messages = conversation.getMessages();
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i) == local) {
                        // The realtime copy may have come first.
                        if (indexOfId(messages, sent.getId()) >= 0) {
                            messages.remove(i);
                        } else {
                            messages.set(i, sent);
                        }
                        break;
                    }
                }
                mergeMessages(conversation, Collections.singletonList(sent));
                conversation.setLastMessageCreatedAt(sent.getCreatedAt());
                sortConversations();
            }
            saveConversation(conversation);
        } else {
            local.setStatus(InboxMessage.SUCCESSFUL_MESSAGE);
        }
        EventBus.getDefault().post(new InboxSendMessageEvent(STATUS_SUCCESS, conversationId, newConversation, null, null));
        if (newConversation) {
            EventBus.getDefault().post(new NewConversationEvent(STATUS_SUCCESS, conversationId));
        }
    }

    private void onSendFailed(int conversationId, InboxMessage local, Throwable e, boolean newConversation) {
        Timber.d(e);
        local.setStatus(InboxMessage.FAILED_MESSAGE);
        EventBus.getDefault().post(new InboxSendMessageEvent(STATUS_FAILED, conversationId, newConversation, e, errorType(e)));
    }

    /**
     * The error_type of the server's error body, read without using the body up.
     */
    private static String errorType(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            ResponseBody errorBody = ((HttpException) e).response().errorBody();
            if (errorBody != null) {
                try {
                    BufferedSource source = errorBody.source();
                    source.request(Long.MAX_VALUE);
                    JsonObject error = JsonParser.parseString(source.getBuffer().clone().readUtf8()).getAsJsonObject();
                    return error.has("error_type") ? error.get("error_type").getAsString() : null;
                } catch (Exception ignored) {
                    // no error type
                }
            }
        }
        return null;
    }

    public void markFlashMessageViewed(InboxMessage message) {
        disposables.add(api.markViewed(message.getId(), params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getMessage() != null) {
                        message.setViewedAt(response.getMessage().getViewedAt());
                    }
                    saveMessage(message);
                    EventBus.getDefault().post(new InboxSendReadFlashMessageEvent(STATUS_SUCCESS));
                }, e -> EventBus.getDefault().post(new InboxSendReadFlashMessageEvent(STATUS_FAILED))));
    }

    /**
     * Deletes one of this user's messages; a message not sent yet only leaves this device.
     */
    public void deleteMessage(int conversationId, InboxMessage message) {
        if (message.getId() <= 0) {
            removeMessage(conversationId, message);
            EventBus.getDefault().post(new InboxDeleteMessageEvent(STATUS_SUCCESS, conversationId));
            return;
        }
        disposables.add(api.deleteMessage(conversationId, message.getId(), params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    removeMessage(conversationId, message);
                    EventBus.getDefault().post(new InboxDeleteMessageEvent(STATUS_SUCCESS, conversationId));
                }, e -> EventBus.getDefault().post(new InboxDeleteMessageEvent(STATUS_FAILED, conversationId))));
    }

    public void deleteMessage(int messageId) {
        InboxMessage message = findMessage(messageId);
        if (message != null) {
            deleteMessage(message.getConversationId(), message);
        }
    }

    private void removeMessage(int conversationId, InboxMessage message) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            synchronized (conversations) {
                Iterator<InboxMessage> iterator = conversation.getMessages().iterator();
                while (iterator.hasNext()) {
                    InboxMessage item = iterator.next();
                    if (item == message || (message.getId() > 0 && item.getId() == message.getId())) {
                        iterator.remove();
                    }
                }
            }
            saveConversation(conversation);
        }
    }

    /**
     * Tells the server that this user saw the conversation up to its latest message.
     */
    public void sendSeen(InboxConversation conversation) {
        long lastMessageId = 0;
        for (InboxMessage message : conversation.getMessages()) {
            lastMessageId = Math.max(lastMessageId, message.getId());
        }
        markConversationRead(conversation.getId(), (int) lastMessageId);
    }

    /**
     * Marks the conversation seen on the server up to the given message (the latest when 0).
     */
    public void markConversationRead(int conversationId, int lastSeenMessageId) {
        Map<String, Object> body = params();
        if (lastSeenMessageId > 0) {
            body.put("last_seen_message_id", lastSeenMessageId);
        }
        disposables.add(api.sendSeen(conversationId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mergeConversation)
                .subscribe(this::saveConversation, Timber::d));
    }

    /**
     * Sends the seen state that the screen asked for while it was open.
     */
    public void syncConversationSeen(InboxConversation conversation) {
        if (conversation.isShouldMarkConversationAsSeen()) {
            conversation.setShouldMarkConversationAsSeen(false);
            sendSeen(conversation);
        }
    }

    // endregion

    // region Profiles from the app

    /**
     * Profiles the app loaded for the members of one conversation (requestId).
     */
    public void onUsersLoaded(int requestId, List<InboxUser> users, boolean isRefresh) {
        InboxConversation conversation = getConversation(requestId);
        if (conversation == null) {
            return;
        }
        refreshUsers(Collections.singletonList(conversation), users);
        EventBus.getDefault().post(new InboxUpdateProfileForConversationEvent(STATUS_SUCCESS, requestId, conversation));
        if (isRefresh) {
            EventBus.getDefault().post(new InboxUpdateProfileForConversationsEvent(STATUS_SUCCESS));
        }
    }

    public void onUsersWithListLoaded(List<InboxConversation> conversationList, List<InboxUser> users) {
        refreshUsers(conversationList, users);
        EventBus.getDefault().post(new InboxUpdateProfileForConversationsEvent(STATUS_SUCCESS));
    }

    /**
     * Profiles of users and remote users for every cached conversation.
     */
    public void addUsers(ArrayList<InboxUser> users, ArrayList<InboxUser> remoteUsers) {
        ArrayList<InboxUser> all = new ArrayList<>(users);
        all.addAll(remoteUsers);
        synchronized (conversations) {
            onUsersWithListLoaded(new ArrayList<>(conversations), all);
        }
    }

    private void refreshUsers(List<InboxConversation> list, List<InboxUser> users) {
        HashMap<String, InboxUser> userMap = new HashMap<>();
        for (InboxUser user : users) {
            userMap.put(String.valueOf(user.getUserId()), user);
        }
        for (InboxConversation conversation : list) {
            synchronized (conversations) {
                conversation.refreshUsers(userMap);
            }
            saveConversation(conversation);
        }
    }

    // endregion

    // region Realtime

    /**
     * The data of an event on the user's realtime channel: inbox_message_created carries the
     * message, inbox_conversation_seen a seen_at, inbox_message_deleted a message_id and
     * rewind_encounter_like the user_id that took the like back.
     */
    public void handlePayload(String payload) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> applyPayload(JsonParser.parseString(payload).getAsJsonObject()));
    }

    private void applyPayload(JsonObject data) {
        int conversationId = data.get("conversation_id").getAsInt();
        if (data.has("message")) {
            onMessageCreated(conversationId, gson.fromJson(data.get("message"), InboxMessage.class));
        } else if (data.has("seen_at")) {
            onConversationSeen(conversationId, gson.fromJson(data, InboxSeenTime.class));
        } else if (data.has("message_id")) {
            InboxConversation conversation = getConversation(conversationId);
            if (conversation != null) {
                InboxMessage message = new InboxMessage();
                message.setId(data.get("message_id").getAsLong());
                removeMessage(conversationId, message);
            }
            EventBus.getDefault().post(new InboxMessageDeletedEvent(conversationId));
        } else if (data.has("user_id")) {
            InboxConversation conversation = getConversation(conversationId);
            if (conversation != null) {
                synchronized (conversations) {
                    conversation.removeEncounterLikeByUserId(data.get("user_id").getAsInt());
                }
                saveConversation(conversation);
            }
            EventBus.getDefault().post(new InboxRewindEncounterLikeEvent(conversationId));
        }
    }

    private void onMessageCreated(int conversationId, InboxMessage message) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation == null) {
            // A conversation that is new here comes whole from the server.
            disposables.add(api.getConversation(conversationId, params())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::mergeConversation)
                    .subscribe(loaded -> {
                        saveConversation(loaded);
                        EventBus.getDefault().post(new InboxMessageCreatedEvent(conversationId, true));
                        if (callback != null) {
                            callback.loadInboxUsers(conversationId, getConversationUsers(conversationId), false);
                        }
                    }, e -> EventBus.getDefault().post(new InboxMessageCreatedEvent(conversationId, false))));
            return;
        }
        synchronized (conversations) {
            boolean isNew = indexOfId(conversation.getMessages(), message.getId()) < 0;
            mergeMessages(conversation, Collections.singletonList(message));
            conversation.setLastMessageCreatedAt(message.getCreatedAt());
            if (isNew && message.getUser() != null && message.getUser().getInboxUserId() != inboxUserId
                    && !mutedConversationIds.contains(conversationId)) {
                conversation.setNewMessagesCount(conversation.getNewMessagesCount() + 1);
            }
            sortConversations();
        }
        saveConversation(conversation);
        EventBus.getDefault().post(new InboxMessageCreatedEvent(conversationId, true));
    }

    private void onConversationSeen(int conversationId, InboxSeenTime seenTime) {
        InboxConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            synchronized (conversations) {
                ArrayList<InboxSeenTime> seenTimestamp = conversation.getSeenTimestamp() != null ? conversation.getSeenTimestamp() : new ArrayList<>();
                for (Iterator<InboxSeenTime> iterator = seenTimestamp.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().getUserId() == seenTime.getUserId()) {
                        iterator.remove();
                    }
                }
                seenTimestamp.add(seenTime);
                conversation.setSeenTimestamp(seenTimestamp);
                for (InboxMessage message : conversation.getMessages()) {
                    if (message.getId() > 0 && message.getId() <= seenTime.getLastSeenMessageId() && message.getSeenByUserIds() != null
                            && !message.getSeenByUserIds().contains(seenTime.getUserId())) {
                        message.getSeenByUserIds().add(seenTime.getUserId());
                    }
                }
                if (seenTime.getUserId() == inboxUserId) {
                    conversation.setNewMessagesCount(0);
                }
            }
            saveConversation(conversation);
        }
        EventBus.getDefault().post(new InboxConversationSeenEvent(conversationId));
    }

    // endregion

    /**
     * What every request carries: the inbox user, the device and the language.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new BaseRequest(inboxUserId, deviceId, language).buildParams();
        return params != null ? params : new HashMap<>();
    }

    /**
     * The inbox server's API (paths under the server address).
     */
    public interface InboxApi {
        @GET("v1/conversations")
        Single<JsonObject> getConversations(@QueryMap Map<String, Object> params);

        @GET("v1/conversations/{id}")
        Single<InboxConversation> getConversation(@Path("id") int conversationId, @QueryMap Map<String, Object> params);

        @GET("v1/conversations/with/{inboxUserId}")
        Single<InboxConversation> getConversationWith(@Path("inboxUserId") int inboxUserId, @QueryMap Map<String, Object> params);

        @PUT("v1/conversations/{id}")
        Single<InboxConversation> renameConversation(@Path("id") int conversationId, @Body Map<String, Object> body);

        @DELETE("v1/conversations/{id}")
        Completable deleteConversation(@Path("id") int conversationId, @QueryMap Map<String, Object> params);

        @GET("v1/conversations/{id}/messages")
        Single<JsonObject> getMessages(@Path("id") int conversationId, @QueryMap Map<String, Object> params);

        @POST("v1/conversations/{id}/messages")
        Single<SendMessageResponse> sendMessage(@Path("id") int conversationId, @Body Map<String, Object> body);

        @POST("v1/messages")
        Single<JsonObject> sendFirstMessage(@Body Map<String, Object> body);

        @POST("v1/messages/{id}/uploaded")
        Single<SendMessageResponse> markUploaded(@Path("id") long messageId, @Body Map<String, Object> body);

        @POST("v1/messages/{id}/viewed")
        Single<SendMessageResponse> markViewed(@Path("id") long messageId, @Body Map<String, Object> body);

        @DELETE("v1/conversations/{id}/messages/{messageId}")
        Completable deleteMessage(@Path("id") int conversationId, @Path("messageId") long messageId, @QueryMap Map<String, Object> params);

        @POST("v1/conversations/{id}/seen")
        Single<InboxConversation> sendSeen(@Path("id") int conversationId, @Body Map<String, Object> body);

        @GET("v1/conversations/{id}/can_send")
        Single<CanSendMessageResponse> canSendMessage(@Path("id") int conversationId, @QueryMap Map<String, Object> params);
    }
}
