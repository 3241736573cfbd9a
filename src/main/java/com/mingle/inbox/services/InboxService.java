/*
 * Wraps an inbox manager in an Android service that activities in the same process can reach
 * through InboxBinder.getService. onBind builds the manager once from intent extras, and almost
 * every public method then forwards straight to it, so those calls need a bind that carried extras
 * to have happened first. The manager's requests for user profiles come back into this class as an
 * InboxManagementCallback and are passed on to the client callback set by setCallback. The client
 * answers through onUsersLoaded and onUsersWithListLoaded. The Async methods run their manager
 * call on the RxJava io scheduler, with each subscription tied by AutoDispose to the service's
 * ON_DESTROY event.
 */
package com.mingle.inbox.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleService;

import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.interfaces.InboxManagementCallback;
import com.mingle.inbox.interfaces.InboxServiceCallback;
import com.mingle.inbox.management.InboxManagement;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Extends LifecycleService so the service is itself a LifecycleOwner, which the
 * AndroidLifecycleScopeProvider.from(this, ...) call in each async pipeline needs.
 */
public class InboxService extends LifecycleService implements InboxManagementCallback {

	/**
	 * Null until the first onBind whose intent has extras, and never set back to null here, so
	 * shutdown and disconnect leave it in place and a later connect reuses the same instance.
	 */
	private InboxManagement manager;
	/**
	 * One binder per service instance, returned by every onBind.
	 */
	private final IBinder binder = new InboxBinder();
	/**
	 * Null until setCallback is called; while it is null, profile requests from the manager are
	 * dropped rather than queued.
	 */
	private InboxServiceCallback callback;

	// Binder for providing this service to clients
	public class InboxBinder extends Binder {
		/**
		 * Hands out the service object itself, so a client that casts the IBinder it receives to
		 * InboxBinder calls the service's methods directly on the same object, with no IPC layer.
		 */
		public InboxService getService() {
			return InboxService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// super.onBind is needed so that LifecycleService can advance its lifecycle when a client
		// binds; the AutoDispose scopes below depend on that lifecycle.
		super.onBind(intent);

		// Only the first bind that carries extras builds the manager; extras on later binds are
		// ignored even if they differ, e.g. a second bind with IS_STAGING true after a first with
		// false keeps the first manager.
		if (manager == null) {
			// With no extras the binder is still returned but manager stays null, and any method
			// below that uses manager without a null check would then throw a
			// NullPointerException.
			if (intent.getExtras() != null) {
				// getBoolean yields false when the key is absent, and the getString calls yield
				// null for absent keys; those nulls are passed on to getInstance as they are.
				boolean isStaging = intent.getExtras().getBoolean("IS_STAGING");
				String staging_authorization_user = intent.getExtras().getString("STAGING_AUTHORIZATION_USER");
				String staging_authorization_password = intent.getExtras().getString("STAGING_AUTHORIZATION_PASSWORD");
				String inbox_server_address = intent.getExtras().getString("INBOX_SERVER_ADDRESS");
				String inbox_server_token = intent.getExtras().getString("INBOX_SERVER_TOKEN");
				String inbox_server_salt = intent.getExtras().getString("INBOX_SERVER_SALT");

				// This service is passed as the InboxManagementCallback, so manager requests arrive
				// at loadInboxUsers and loadInboxUsersForConversations below. Those then forward them
				// to the client callback.
				manager = InboxManagement.getInstance(this.getApplicationContext(), isStaging, staging_authorization_user, staging_authorization_password, inbox_server_address, inbox_server_token, inbox_server_salt, this);
			}
		}

		return binder;
	}


	@Override
	public void onDestroy() {
		// Runs before super.onDestroy, which is where LifecycleService dispatches ON_DESTROY and
		// so where the AutoDispose scopes of the async pipelines end.
		shutdown();

		super.onDestroy();
	}

	@Override
	public void loadInboxUsers(int requestId, ArrayList<Integer> inboxUserIds, boolean isRefresh) {
		// The requestId is passed through unchanged; the client is expected to return it with the
		// loaded profiles through onUsersLoaded, which hands it back to the manager.
		if (callback != null) callback.loadInboxUsers(requestId, inboxUserIds, isRefresh);
	}

	@Override
	public void loadInboxUsersForConversations(ArrayList<InboxConversation> conversations, ArrayList<Integer> inboxUserIds) {
		// The same conversations list is forwarded here and later handed back through
		// onUsersWithListLoaded.
		if (callback != null) callback.loadInboxUsersForConversations(conversations, inboxUserIds);
	}

	/**
	 * This setter and most of the methods below dereference manager without a check. Only
	 * setAuthToken, shutdown and pauseSyncing guard against a null manager.
	 */
	public void setPassword(String password) {
		manager.setPassword(password);
	}

	public void setUserName(String userName) {
		manager.setUserName(userName);
	}

	public void setAccountName(String accountName) {
		manager.setAccountName(accountName);
	}

	public void setLanguage(String language) {
		manager.setLanguage(language);
	}

	public void setTimestamp(long timestamp) {
		manager.setTimestamp(timestamp);
	}

	public void setAuthToken(String AuthToken) {
		// When there is no manager yet, the token is not stored anywhere, so a later bind does not
		// pick it up.
		if (manager != null) {
			manager.setAuthToken(AuthToken);
		}
	}

	public void setDisplayLimit(int displayLimit) {
		manager.setDisplayLimit(displayLimit);
	}

	public void shutdown() {
		// The guard turns shutdown into a no-op when onBind never built a manager, e.g. when
		// onDestroy follows a bind without extras.
		if (manager != null) manager.shutdown();
	}

	public void pauseSyncing() {
		if (manager != null) manager.pauseSyncing();
	}

	public boolean hasConversations() {
		// A count of 0 gives false, and any positive count gives true.
		return manager.getConversationCount() > 0;
	}

	public ArrayList<InboxConversation> getConversations() {
		return manager.getConversations();
	}

	/**
	 * getConversation and getConversationById reach two different manager lookups;
	 * findConversation and getCachedConversation below are the same call as this one.
	 */
	public InboxConversation getConversation(int column_id) {
		return manager.getConversation(column_id);
	}

	public InboxConversation getConversationById(int column_id) {
		return manager.getConversationById(column_id);
	}

	public InboxUser getRemoteUser(InboxConversation conversation) {
		return manager.getRemoteUser(conversation);
	}

	public InboxUser getUser(InboxConversation conversation) {
		// Calls manager.getUser, whereas getCurrentInboxUser calls manager.getCurrentUser.
		return manager.getUser(conversation);
	}

	public int getUnreadCount() {
		return manager.getUnreadCount();
	}

	public ArrayList<InboxMessage> getMessages(int conversationID) {
		return manager.getMessages(conversationID);
	}

	public void refresh() {
		// Runs on the caller's thread, as every non-Async method here does.
		manager.refresh();
	}

	public Completable createConversation(long remoteUserId, String channelName, String displayName, String photoUrl, String originUrl) {
		// The manager's Completable is returned without being subscribed here, so its scheduling
		// and disposal are left to the caller, unlike the Async methods, which bind to this
		// service's lifecycle.
		return manager.createConversation(remoteUserId, channelName, displayName ,photoUrl, originUrl);
	}

	public void setCallback(InboxServiceCallback callback) {
		// Replaces any earlier callback, so only the most recently set client receives the
		// manager's profile requests; passing null detaches it.
		this.callback = callback;
	}

	/**
	 * Signs in to the inbox server with the user's main auth token and loads the conversations.
	 */
	public void connect(int inboxUserId, String deviceId, String authToken, String language, long cloudProjectNumber) {
		manager.connect(inboxUserId, deviceId, authToken, language, cloudProjectNumber);
	}

	/**
	 * The same after log-in, signed in with the user's inbox token.
	 */
	public void register(int inboxUserId, String inboxToken, String inboxSecret, String language, long cloudProjectNumber) {
		// Goes through the same manager.connect as connect, with the inbox token in the auth token
		// position and a null device id.
		manager.connect(inboxUserId, null, inboxToken, language, cloudProjectNumber);
	}

	public void disconnect() {
		// Only stops the manager; its data and the manager object remain, whereas clearData also
		// clears the data.
		shutdown();
	}

	/**
	 * Forgets the signed-out user's conversations.
	 */
	public void clearData() {
		// Stops the manager before clearing, on the caller's thread. clearAllAsync, by contrast,
		// only clears and does so on an io thread.
		manager.shutdown();
		manager.clearAll();
	}

	public void reloadActionTokenSetting() {
		manager.reloadActionTokenSetting();
	}

	/**
	 * The data of an event on the user's realtime channel (inbox_message_created,
	 * inbox_message_deleted, inbox_conversation_seen, rewind_encounter_like).
	 */
	public void sendPayload(String payload) {
		// The raw string is handed over as it is; all parsing happens inside the manager.
		manager.handlePayload(payload);
	}

	/**
	 * A hi, like or charm of the given inbox user, or a rejected media of theirs, changed the
	 * conversation with them; it is loaded again.
	 */
	public void handleHi(String inboxUserId) {
		// The id arrives as text and is parsed here, e.g. "42" becomes 42. A null or non-numeric
		// string throws NumberFormatException on the caller's thread before the manager is
		// reached. The next three handlers do exactly the same.
		manager.refreshConversationWithUser(Integer.parseInt(inboxUserId));
	}

	public void handleLike(String inboxUserId) {
		manager.refreshConversationWithUser(Integer.parseInt(inboxUserId));
	}

	public void handleCharm(String inboxUserId) {
		manager.refreshConversationWithUser(Integer.parseInt(inboxUserId));
	}

	public void handleMediaRejected(String inboxUserId) {
		manager.refreshConversationWithUser(Integer.parseInt(inboxUserId));
	}

	public void updateUnreadCount(int conversationId) {
		// Takes only a conversation id and computes nothing here; compare setUnreadCountAsync,
		// which passes an explicit count.
		manager.updateUnreadCount(conversationId);
	}

	/**
	 * The profiles that the client callback loaded for loadInboxUsers.
	 */
	public void onUsersLoaded(int requestId, ArrayList<InboxUser> users, boolean isRefresh) {
		// Completes the round trip that began at loadInboxUsers; requestId lets the manager match
		// these users to its request.
		manager.onUsersLoaded(requestId, users, isRefresh);
	}

	/**
	 * The profiles that the client callback loaded for loadInboxUsersForConversations.
	 */
	public void onUsersWithListLoaded(ArrayList<InboxConversation> conversations, ArrayList<InboxUser> users) {
		// Completes the round trip that began at loadInboxUsersForConversations.
		manager.onUsersWithListLoaded(conversations, users);
	}

	public InboxConversation findConversation(int conversationId) {
		return manager.getConversation(conversationId);
	}

	public InboxConversation getCachedConversation(int conversationId) {
		return manager.getConversation(conversationId);
	}

	/**
	 * The cached conversation with the given inbox user.
	 */
	public InboxConversation getConversationByUserId(int inboxUserId) {
		// Passes the inbox user id into manager.getConversationById, so this method and
		// getConversationById(int) make the same call.
		return manager.getConversationById(inboxUserId);
	}

	public InboxUser findInboxUser(InboxConversation conversation) {
		// This method and the next three are identical calls to manager.getRemoteUser.
		return manager.getRemoteUser(conversation);
	}

	public InboxUser getOtherUser(InboxConversation conversation) {
		return manager.getRemoteUser(conversation);
	}

	public InboxUser getConversationUser(InboxConversation conversation) {
		return manager.getRemoteUser(conversation);
	}

	public InboxUser getTargetInboxUser(InboxConversation conversation) {
		return manager.getRemoteUser(conversation);
	}

	public InboxUser getCurrentInboxUser(InboxConversation conversation) {
		return manager.getCurrentUser(conversation);
	}

	/**
	 * The inbox user ids of the conversation's members.
	 */
	public ArrayList<Integer> getConversationUsers(int conversationId) {
		// Synchronous on the caller's thread.
		return manager.getConversationUsers(conversationId);
	}

	public void setActiveConversation(InboxConversation conversation) {
		manager.setActiveConversation(conversation);
	}

	public void loadNewConversations() {
		manager.loadNewConversations();
	}

	public void loadOlderConversations() {
		manager.loadOlderConversations();
	}

	public void deleteConversation(int conversationId) {
		manager.deleteConversation(conversationId);
	}

	/**
	 * Sends a message that the conversation already shows.
	 */
	public void sendMessage(InboxConversation conversation, InboxMessage message) {
		manager.sendMessage(conversation, message);
	}

	/**
	 * The first message to a user, which starts the conversation with them.
	 */
	public void sendFirstMessage(InboxMessage message, int targetInboxUserId, String myName, boolean isDirectChatByAd) {
		// The account name is set on the manager before sending and stays set afterwards, exactly
		// as if setAccountName(myName) had been called.
		manager.setAccountName(myName);
		manager.sendFirstMessage(message, targetInboxUserId, isDirectChatByAd);
	}

	public void deleteMessage(int conversationId, InboxMessage message) {
		manager.deleteMessage(conversationId, message);
	}

	public void markFlashMessageViewed(InboxMessage message) {
		manager.markFlashMessageViewed(message);
	}

	public void getLatestMessages(int conversationId) {
		manager.getLatestMessages(conversationId);
	}

	public void getMoreMessages(int conversationId) {
		manager.getMoreMessages(conversationId);
	}

	public void sendSeen(InboxConversation conversation) {
		manager.sendSeen(conversation);
	}

	public void clearUnreadCount(InboxConversation conversation) {
		// Sets the count to 0 synchronously; updateConversationCountAsync(conversation, 0) reaches
		// the same manager call on an io thread.
		manager.updateConversationCount(conversation, 0);
	}

	public void syncConversationSeen(InboxConversation conversation) {
		manager.syncConversationSeen(conversation);
	}

	public void saveConversationAsync(final InboxConversation conversation) {

		// fromAction defers the work until subscribe, and subscribeOn moves it onto an io thread.
		// observeOn only moves the completion or error signal onto a computation thread.
		// as(autoDisposable) disposes the subscription at ON_DESTROY. The remaining Async methods
		// all use this same pipeline around one private helper.
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				saveConversation(conversation);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();

	}

	public void sendConversationAsync(final InboxConversation conversation) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				sendConversation(conversation);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();

	}

	/**
	 * The lambda captures the caller's own ArrayList object, not a copy, so changes the caller
	 * makes after this method returns can be seen when addMessages runs on the io thread.
	 */
	public void addMessagesAsync(final int conversation_id, final ArrayList<InboxMessage> messages, final boolean shouldNotify) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				addMessages(conversation_id, messages, shouldNotify);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void addUsersAsync(final ArrayList<InboxUser> users, final ArrayList<InboxUser> remoteUsers) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				addUsers(users, remoteUsers);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void updateMessageStatusAsync(final InboxMessage update, final int receivedStatus, final String uniqueID, final boolean hasImages) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				updateMessageStatus(update, receivedStatus, uniqueID, hasImages);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();

	}

	/**
	 * The asynchronous form of updateConversationCount; clearUnreadCount is the synchronous case
	 * with count 0.
	 */
	public void updateConversationCountAsync(final InboxConversation conversation, final int count) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				updateConversationCount(conversation, count);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();

	}

	public void pinConversationAsync(final InboxConversation conversation) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				pinConversation(conversation);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void archiveConversationAsync(final InboxConversation conversation) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				archiveConversation(conversation);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * Goes through deleteConversationById to the same manager.deleteConversation that the public
	 * deleteConversation calls synchronously.
	 */
	public void deleteConversationAsync(final int conversation_id) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				deleteConversationById(conversation_id);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();

	}

	public void addMessageToConversationAsync(final InboxConversation conversation, final InboxMessage newMsg) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				addMessageToConversation(conversation, newMsg);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void updateMessageAsync(final int messageID, final InboxMessage update) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				updateMessage(messageID,update);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void saveMessageAsync(final InboxMessage message) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				saveMessage(message);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void renameConversationAsync(final InboxConversation conversation, final String newTitle) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				renameConversation(conversation, newTitle);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void createMessageAsync(final int conversationID, final String nonceID, final String userID, final String message, final long timestamp) {
		// isBusy is checked once, on the caller's thread, when this is called. If the manager is
		// busy, the message is not created and there is no retry and no signal to the caller. If
		// it is not busy, the state may still change before the io thread runs.
		if (!manager.isBusy()) {

			Completable.fromAction(new Action() {

				@Override
				public void run() throws Exception {
					createMessage(conversationID, nonceID, userID, message, timestamp);
				}
			})
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.computation())
					.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
					.subscribe();
		}
	}

	public void syncConversationsAsync() {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				syncConversations();
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * The only pipeline here with explicit handlers, so a failure inside loadConversation reaches
	 * the caller's callback instead of going unhandled.
	 */
	public void loadConversationAsync(final int conversation_id, final InboxGetConversationCallback callback) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				loadConversation(conversation_id, callback);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe(
						new Action() {
							@Override
							public void run() {
								// Completion needs no action here.
								noOp();
							}
						},
						new Consumer<Throwable>() {
							@Override
							public void accept(final Throwable error) {
								// Runs on a computation thread because of observeOn. With a null
								// callback, reportError drops the error.
								reportError(callback, error);
							}
						}
				);

	}

	/**
	 * Unlike loadConversationAsync, a failure here is not routed to the callback.
	 * Fetches the conversation with the inbox user conversation_id; the callback gets an
	 * HttpException 404 when there is none yet.
	 */
	public void fetchConversationAsync(final int conversation_id, final InboxGetConversationCallback callback) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				// Calls manager.fetchConversationWithUser, which is a different manager method
				// from the manager.fetchConversation that the public fetchConversation calls.
				manager.fetchConversationWithUser(conversation_id, callback);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void refreshConversationAsync(final int conversation_id) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				refreshConversation(conversation_id);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * Hands the whole conversation object to the manager, where deleteConversationAsync takes only
	 * an id.
	 */
	public void removeConversationAsync(final InboxConversation tileData) {
		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				removeConversation(tileData);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * Reaches manager.loadMessages through the private helper, which adds fixed arguments.
	 */
	public void loadMessagesAsync(final int conversation_id) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				loadMessages(conversation_id);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * Clears without first calling manager.shutdown, unlike clearData.
	 */
	public void clearAllAsync() {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				clearAll();
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	public void setMutedAsync(final int conversation_id, final boolean muted) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				setMuted(conversation_id, muted);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * Resolves to the private deleteMessage(int) overload, not the public deleteMessage(int,
	 * InboxMessage).
	 */
	public void deleteMessageAsync(final int messageID) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				deleteMessage(messageID);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}


	/**
	 * The status is an int passed through unchanged; this class gives its values no meaning.
	 */
	public void setMessageStatusAsync(final int messageID, final int status) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				setMessageStatus(messageID, status);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();

	}

	/**
	 * Sets an explicit count, e.g. setUnreadCountAsync(7, 0) passes 7 and 0 straight to
	 * manager.setUnreadCount.
	 */
	public void setUnreadCountAsync(final int conversation_id, final int count) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				setUnreadCount(conversation_id, count);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * Passes the conversation id and the int status unchanged to manager.markConversationRead.
	 */
	public void markConversationReadAsync(final int conversation_id, final int status) {

		Completable.fromAction(new Action() {

			@Override
			public void run() throws Exception {
				markConversationRead(conversation_id, status);
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe();
	}

	/**
	 * This helper and those below it are the bodies run by the async pipelines, so they reach the
	 * manager from io threads, while the public synchronous methods reach it from the caller's
	 * thread.
	 */
	private void saveConversation(InboxConversation conversation) {
		manager.saveConversation(conversation);
	}

	private void sendConversation(InboxConversation conversation) {
		manager.sendConversation(conversation);
	}

	private void addMessages(int conversationId, ArrayList<InboxMessage> messages, boolean shouldNotify) {
		manager.addMessages(conversationId, messages, shouldNotify);
	}

	private void addUsers(ArrayList<InboxUser> users, ArrayList<InboxUser> remoteUsers) {
		manager.addUsers(users, remoteUsers);
	}

	private void updateMessageStatus(InboxMessage update, int receivedStatus, String uniqueID, boolean hasImages) {
		manager.updateMessageStatus(update, receivedStatus, uniqueID, hasImages);
	}

	private void updateConversationCount(InboxConversation conversation, int count) {
		manager.updateConversationCount(conversation, count);
	}

	private void pinConversation(InboxConversation conversation) {
		manager.pinConversation(conversation);
	}

	private void archiveConversation(InboxConversation conversation) {
		manager.archiveConversation(conversation);
	}

	private void deleteConversationById(int conversationId) {
		manager.deleteConversation(conversationId);
	}

	private void addMessageToConversation(InboxConversation conversation, InboxMessage newMsg) {
		manager.addMessageToConversation(conversation, newMsg);
	}

	private void updateMessage(int messageID, InboxMessage update) {
		manager.updateMessage(messageID, update);
	}

	private void saveMessage(InboxMessage message) {
		manager.saveMessage(message);
	}

	private void renameConversation(InboxConversation conversation, String newTitle) {
		manager.renameConversation(conversation, newTitle);
	}

	private void createMessage(int conversationID, String nonceID, String userID, String message, long timestamp) {
		manager.createMessage(conversationID, nonceID, userID, message, timestamp);
	}

	private void syncConversations() {
		manager.syncConversations();
	}

	private void loadConversation(int conversationId, InboxGetConversationCallback callback) {
		manager.loadConversation(conversationId, callback);
	}

	/**
	 * Public and synchronous, unlike the private helpers around it.
	 */
	public void fetchConversation(int conversationId, InboxGetConversationCallback callback) {
		manager.fetchConversation(conversationId, callback);
	}

	private void refreshConversation(int conversationId) {
		manager.refreshConversation(conversationId);
	}

	private void removeConversation(InboxConversation conversation) {
		manager.removeConversation(conversation);
	}

	private void loadMessages(int conversationId) {
		// Always passes 0 and 0L as the last two arguments, so loadMessagesAsync offers no way to
		// choose them.
		manager.loadMessages(conversationId, 0, 0L);
	}

	private void clearAll() {
		manager.clearAll();
	}

	private void setMuted(int conversationId, boolean muted) {
		manager.setMuted(conversationId, muted);
	}

	private void deleteMessage(int messageID) {
		manager.deleteMessage(messageID);
	}

	private void setMessageStatus(int messageID, int status) {
		manager.setMessageStatus(messageID, status);
	}

	private void setUnreadCount(int conversationId, int count) {
		manager.setUnreadCount(conversationId, count);
	}

	private void markConversationRead(int conversationId, int status) {
		manager.markConversationRead(conversationId, status);
	}

	/**
	 * Completion handler for loadConversationAsync.
	 */
	private static void noOp() {
		// Intentionally empty
	}

	private static void reportError(InboxGetConversationCallback callback, Throwable error) {
		// A null callback drops the error silently.
		if (callback != null) callback.onError(error);
	}

}
