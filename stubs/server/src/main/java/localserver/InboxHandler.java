/*
 * Stand-in of the app's inbox (messaging) server, written from what the callers of InboxService / InboxManagement
 * ask of it. Messages go from one user to the other and are pushed over the realtime channel.
 *
 * The inbox API served here, under inbox.url (the paths below follow it):
 *   Every call is signed in as an inbox user: header x-inbox-user-id (or parameter inbox_user_id) and header
 *   Auth-Token (or parameter auth_token) holding that user's main auth token (User.main_auth_token, which
 *   InboxService.connect is given) or inbox token (User.inbox_token, which InboxService.register is given).
 *   Parameters may be in the query or in a JSON body. Answers are JSON; errors are {"error", "error_type", "message"}
 *   with a 4xx status. InboxConversation, InboxMessage and InboxUser use the keys of com.mingle.inbox.model.
 *
 *   POST   v1/users                                 signed in with the API's Auth-Token and x-uid instead; body {user_id}
 *                                                   -> {"inbox_user_id", "user_id"} (CreateUserResponse), and pushes
 *                                                   inbox_user_created {"inbox_user_id"} on user_{user_id}
 *   GET    v1/conversations?limit=&before=&after=  -> {"conversations": [InboxConversation], "unread_count"}, newest
 *                                                   first; before / after = a last_message_created_at (older / newer)
 *   GET    v1/conversations/{id}                    -> InboxConversation with its latest 20 messages
 *                                                   (404 conversation_not_found: no such conversation of the caller)
 *   GET    v1/conversations/with/{inboxUserId}      -> the caller's conversation with that user, or 404 as above
 *   PUT    v1/conversations/{id}                    body {name} -> InboxConversation
 *   DELETE v1/conversations/{id}                    hides it from the caller until a new message comes -> {}
 *   GET    v1/conversations/{id}/messages?before_id=&after_id=&limit=   -> {"messages": [InboxMessage]}, oldest first
 *   POST   v1/conversations/{id}/messages           body {message_type: text|photos|video|audio|sticker|giphy, content,
 *                                                   sticker_url, giphy_content {id, mobile_url, desktop_url},
 *                                                   flash_duration, content_type (of a media file)}
 *                                                   -> SendMessageResponse {"message", "presigned_post"}. Text, sticker and
 *                                                   giphy are delivered at once. A media message waits in status
 *                                                   "uploading" until its file is uploaded with presigned_post (a video:
 *                                                   [thumbnail, video]) and POST v1/messages/{id}/uploaded is called.
 *                                                   422 with the first can_send error when it may not be sent.
 *   POST   v1/messages                              the first message to a user: the same body + receiver_inbox_user_id
 *                                                   (+ sent_via_direct_chat) -> {"message", "presigned_post",
 *                                                   "conversation"}; an existing conversation with that user is reused
 *   POST   v1/messages/{id}/uploaded                -> {"message"}; delivers the media message
 *   POST   v1/messages/{id}/viewed                  the receiver opened a flash message -> {"message"}
 *   POST   v1/messages/{id}/report                  body as ReportMessage (category, layer1_reason ...) -> {}
 *   DELETE v1/conversations/{id}/messages/{messageId}   the sender's own messages only -> {}
 *   POST   v1/conversations/{id}/seen               body {last_seen_message_id} (default: the latest) -> InboxConversation
 *   GET    v1/conversations/{id}/can_send           -> CanSendMessageResponse {"can_send", "errors": [account_is_not_found,
 *                                                   user_is_blocked, require_verified_partner]}
 *   POST   v1/conversations/{id}/encounter_like     -> InboxConversation; DELETE takes the like back
 *   GET    v1/unread_count                          -> {"unread_count"}
 *
 * Pushed on each member's channel inbox_user_{inboxUserId}:
 *   inbox_message_created   {"conversation_id", "message_id", "message": InboxMessage}
 *   inbox_message_deleted   {"conversation_id", "message_id"}
 *   inbox_conversation_seen {"conversation_id", "user_id" (inbox id of the reader), "seen_at", "last_seen_message_id"}
 *   rewind_encounter_like   {"conversation_id", "user_id" (inbox id of who took the like back)}
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class InboxHandler {
    private static final List<String> TYPES = List.of("text", "photos", "video", "audio", "sticker", "giphy");

    private final Store store;

    InboxHandler(Store store) {
        this.store = store;
    }

    Router routes() {
        return new Router()
                .add("POST /v1/users", (c, a) -> createUser(c))
                .add("GET /v1/conversations", (c, a) -> conversations(c))
                .add("GET /v1/conversations/with/*", (c, a) -> conversationWith(c, a[0]))
                .add("GET /v1/conversations/*", (c, a) -> render(c, conversation(c, a[0]), 20))
                .add("PUT /v1/conversations/*", (c, a) -> rename(c, conversation(c, a[0])))
                .add("DELETE /v1/conversations/*", (c, a) -> hide(c, conversation(c, a[0])))
                .add("GET /v1/conversations/*/messages", (c, a) -> messages(c, conversation(c, a[0])))
                .add("POST /v1/conversations/*/messages", (c, a) -> send(c, conversation(c, a[0]), false))
                .add("POST /v1/messages", (c, a) -> sendFirst(c))
                .add("POST /v1/messages/*/uploaded", (c, a) -> uploaded(c, a[0]))
                .add("POST /v1/messages/*/viewed", (c, a) -> viewed(c, a[0]))
                .add("POST /v1/messages/*/report", (c, a) -> report(c, a[0]))
                .add("DELETE /v1/conversations/*/messages/*", (c, a) -> deleteMessage(c, conversation(c, a[0]), a[1]))
                .add("POST /v1/conversations/*/seen", (c, a) -> seen(c, conversation(c, a[0])))
                .add("GET /v1/conversations/*/can_send", (c, a) -> canSend(caller(c), conversation(c, a[0])))
                .add("POST /v1/conversations/*/encounter_like", (c, a) -> encounterLike(c, conversation(c, a[0]), true))
                .add("DELETE /v1/conversations/*/encounter_like", (c, a) -> encounterLike(c, conversation(c, a[0]), false))
                .add("GET /v1/unread_count", (c, a) -> unreadCount(caller(c)));
    }

    // region Helpers

    private Store.Account caller(Call call) {
        String id = call.header("x-inbox-user-id");
        if (id == null) id = call.param("inbox_user_id");
        String token = call.header("Auth-Token");
        if (token == null) token = call.param("auth_token");
        Store.Account account = null;
        try {
            if (id != null) account = store.byInboxId(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // answered below
        }
        if (account == null || account.deleted) throw new ApiError(401, "account_is_not_found", "No inbox user " + id);
        if (token == null || !(token.equals(account.authToken) || token.equals(account.inboxToken))) {
            throw new ApiError(401, "invalid_auth_token", "The token does not belong to inbox user " + id);
        }
        account.lastActiveAt = System.currentTimeMillis();
        return account;
    }

    private Store.Conversation conversation(Call call, String id) {
        Store.Account account = caller(call);
        Store.Conversation conversation = null;
        try {
            conversation = store.conversations.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // answered below
        }
        if (conversation == null || !conversation.has(account.id)) {
            throw new ApiError(404, "conversation_not_found", "No conversation " + id);
        }
        return conversation;
    }

    private Store.Message message(Call call, String id) {
        Store.Account account = caller(call);
        Store.Message message = null;
        try {
            message = store.messages.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // answered below
        }
        if (message == null || !store.conversations.get(message.conversationId).has(account.id)) {
            throw new ApiError(404, "message_not_found", "No message " + id);
        }
        return message;
    }

    private JsonObject render(Call call, Store.Conversation conversation, int messages) {
        return store.renderConversation(caller(call), conversation, messages);
    }

    // endregion

    private Object createUser(Call call) {
        Store.Account account = store.signedIn(call);
        String userId = call.param("user_id");
        if (userId != null && !userId.equals(String.valueOf(account.id))) {
            throw new ApiError(403, "forbidden", "User " + userId + " is not the signed-in user");
        }
        store.pushUser(account, "inbox_user_created", Json.object("inbox_user_id", account.inboxId));
        return Json.object("inbox_user_id", account.inboxId, "user_id", account.id);
    }

    private Object conversations(Call call) {
        Store.Account account = caller(call);
        String before = call.param("before");
        String after = call.param("after");
        List<Store.Conversation> list = new ArrayList<>();
        for (Store.Conversation conversation : store.conversations.values()) {
            if (!conversation.has(account.id) || conversation.hiddenFor.contains(account.id)) continue;
            long time = conversation.lastMessageAt / 1000;
            if (before != null && time >= LocalServers.parseTime(before) / 1000) continue;
            if (after != null && time <= LocalServers.parseTime(after) / 1000) continue;
            list.add(conversation);
        }
        list.sort(Comparator.comparing((Store.Conversation conversation) -> conversation.lastMessageAt).reversed());
        JsonArray result = new JsonArray();
        for (Store.Conversation conversation : list.subList(0, Math.min(list.size(), call.intParam("limit", 20)))) {
            result.add(store.renderConversation(account, conversation, 1));
        }
        return Json.object("conversations", result, "unread_count", unreadCount(account).get("unread_count"));
    }

    private Object conversationWith(Call call, String inboxUserId) {
        Store.Account account = caller(call);
        Store.Account partner = null;
        try {
            partner = store.byInboxId(Integer.parseInt(inboxUserId));
        } catch (NumberFormatException ignored) {
            // answered below
        }
        Store.Conversation conversation = partner == null ? null : store.conversationBetween(account, partner);
        if (conversation == null) throw new ApiError(404, "conversation_not_found", "No conversation with " + inboxUserId);
        return store.renderConversation(account, conversation, 20);
    }

    private Object rename(Call call, Store.Conversation conversation) {
        conversation.name = call.required("name");
        return render(call, conversation, 1);
    }

    private Object hide(Call call, Store.Conversation conversation) {
        conversation.hiddenFor.add(caller(call).id);
        return null;
    }

    private Object messages(Call call, Store.Conversation conversation) {
        long before = call.intParam("before_id", Integer.MAX_VALUE);
        long after = call.intParam("after_id", 0);
        List<Store.Message> shown = new ArrayList<>();
        for (Store.Message message : conversation.messages) {
            if ("successful".equals(message.status) && message.id < before && message.id > after) shown.add(message);
        }
        int limit = call.intParam("limit", 20);
        JsonArray result = new JsonArray();
        List<Store.Message> page = after > 0 ? shown.subList(0, Math.min(limit, shown.size()))
                : shown.subList(Math.max(0, shown.size() - limit), shown.size());
        for (Store.Message message : page) result.add(store.renderMessage(message));
        return Json.object("messages", result);
    }

    private JsonObject canSend(Store.Account account, Store.Conversation conversation) {
        Store.Account partner = store.accounts.get(conversation.partnerOf(account.id));
        List<String> errors = new ArrayList<>();
        if (partner.deleted) errors.add("account_is_not_found");
        if (account.blocked.contains(partner.id) || partner.blocked.contains(account.id)) errors.add("user_is_blocked");
        JsonElement requireVerified = partner.userSetting.get("require_verified_partner");
        if (requireVerified != null && requireVerified.getAsBoolean() && !account.verified) errors.add("require_verified_partner");
        return Json.object("can_send", errors.isEmpty(), "errors", errors);
    }

    private Object send(Call call, Store.Conversation conversation, boolean first) {
        Store.Account account = caller(call);
        JsonObject check = canSend(account, conversation);
        if (!check.get("can_send").getAsBoolean()) {
            String error = check.getAsJsonArray("errors").get(0).getAsString();
            throw new ApiError(422, error, "This message cannot be sent: " + error.replace('_', ' '));
        }
        String type = call.param("message_type");
        if (type == null) type = "text";
        if (!TYPES.contains(type)) throw new ApiError(422, "invalid_message_type", "Unknown message type " + type);
        Store.Message message = store.newMessage(conversation, account, type);
        message.content = call.param("content");
        message.stickerUrl = call.param("sticker_url");
        message.flashDuration = call.intParam("flash_duration", 0);
        JsonElement giphy = call.body().get("giphy_content");
        message.giphy = giphy != null && giphy.isJsonObject() ? giphy.getAsJsonObject() : null;
        String missing = "text".equals(type) && (message.content == null || message.content.trim().isEmpty()) ? "content"
                : "sticker".equals(type) && message.stickerUrl == null ? "sticker_url"
                : "giphy".equals(type) && message.giphy == null ? "giphy_content" : null;
        if (missing != null) {
            conversation.messages.remove(message);
            store.messages.remove(message.id);
            throw new ApiError(422, "missing_parameter", missing + " is required for a " + type + " message");
        }
        List<JsonObject> posts = new ArrayList<>();
        if (List.of("photos", "video", "audio").contains(type)) {
            String contentType = call.param("content_type");
            String kind = "photos".equals(type) ? "image" : type;
            if (contentType == null || !contentType.startsWith(kind + "/")) {
                contentType = "photos".equals(type) ? "image/jpeg" : "video".equals(type) ? "video/mp4" : "audio/mp4";
            }
            String base = "inbox/" + conversation.id + "/" + message.id + "-" + store.token().substring(0, 12);
            message.mediaKey = base + ("photos".equals(type) ? ".jpg" : "video".equals(type) ? ".mp4" : ".m4a");
            if ("video".equals(type)) {
                message.thumbnailKey = base + "-thumbnail.jpg";
                posts.add(store.servers.storage.presign(message.thumbnailKey, "image/jpeg"));
            }
            posts.add(store.servers.storage.presign(message.mediaKey, contentType));
            message.status = "uploading";
        } else {
            store.deliver(conversation, message);
        }
        return Json.object("message", store.renderMessage(message), "presigned_post", posts.isEmpty() ? null : posts,
                "conversation", first ? store.renderConversation(account, conversation, 20) : null);
    }

    private Object sendFirst(Call call) {
        Store.Account account = caller(call);
        String receiver = call.required("receiver_inbox_user_id");
        Store.Account partner;
        try {
            partner = store.byInboxId(Integer.parseInt(receiver));
        } catch (NumberFormatException e) {
            partner = null;
        }
        if (partner == null || partner.deleted) throw new ApiError(422, "account_is_not_found", "No inbox user " + receiver);
        if (partner == account) throw new ApiError(422, "invalid_user", "You cannot write to yourself");
        Store.Conversation conversation = store.conversationBetween(account, partner);
        if (conversation == null) {
            String source = store.matched(account, partner) ? "matched" : store.charmed(partner, account) || store.charmed(account, partner) ? "hi"
                    : partner.liked.containsKey(account.id) || account.liked.containsKey(partner.id) ? "like" : "direct_chat";
            conversation = store.newConversation(account, partner, source);
        }
        return send(call, conversation, true);
    }

    private Object uploaded(Call call, String id) {
        Store.Message message = message(call, id);
        if (message.senderId != caller(call).id || !"uploading".equals(message.status)) {
            throw new ApiError(422, "invalid_message", "This message is not waiting for an upload");
        }
        if (!store.servers.storage.has(message.mediaKey)) throw new ApiError(422, "file_not_uploaded", "The file has not been uploaded");
        store.deliver(store.conversations.get(message.conversationId), message);
        return Json.object("message", store.renderMessage(message));
    }

    private Object viewed(Call call, String id) {
        Store.Message message = message(call, id);
        if (message.senderId == caller(call).id) throw new ApiError(422, "invalid_message", "Your own message");
        if (message.viewedAt == 0) message.viewedAt = System.currentTimeMillis();
        return Json.object("message", store.renderMessage(message));
    }

    private Object report(Call call, String id) {
        Store.Message message = message(call, id);
        if (message.senderId == caller(call).id) throw new ApiError(422, "invalid_message", "Your own message");
        message.reported = true;
        System.out.println("Local servers: message " + id + " reported: " + call.body());
        return null;
    }

    private Object deleteMessage(Call call, Store.Conversation conversation, String id) {
        Store.Message message = message(call, id);
        if (message.conversationId != conversation.id || message.senderId != caller(call).id) {
            throw new ApiError(422, "invalid_message", "Only your own messages can be deleted");
        }
        conversation.messages.remove(message);
        store.messages.remove(message.id);
        store.servers.storage.delete(message.mediaKey);
        store.servers.storage.delete(message.thumbnailKey);
        for (int member : conversation.members) {
            store.pushInbox(store.accounts.get(member), "inbox_message_deleted",
                    Json.object("conversation_id", conversation.id, "message_id", message.id));
        }
        return null;
    }

    private Object seen(Call call, Store.Conversation conversation) {
        Store.Account account = caller(call);
        long latest = 0;
        for (Store.Message message : conversation.messages) if ("successful".equals(message.status)) latest = message.id;
        long last = Math.min(call.intParam("last_seen_message_id", (int) latest), latest);
        long now = System.currentTimeMillis();
        conversation.seen.put(account.id, new long[]{now, last});
        conversation.unread.put(account.id, 0);
        for (Store.Message message : conversation.messages) if (message.id <= last) message.seenBy.add(account.inboxId);
        for (int member : conversation.members) {
            store.pushInbox(store.accounts.get(member), "inbox_conversation_seen", Json.object("conversation_id", conversation.id,
                    "user_id", account.inboxId, "seen_at", LocalServers.time(now), "last_seen_message_id", last));
        }
        return store.renderConversation(account, conversation, 20);
    }

    private Object encounterLike(Call call, Store.Conversation conversation, boolean like) {
        Store.Account account = caller(call);
        if (like) {
            conversation.encounterLikes.add(account.inboxId);
        } else if (conversation.encounterLikes.remove(account.inboxId)) {
            store.pushInbox(store.accounts.get(conversation.partnerOf(account.id)), "rewind_encounter_like",
                    Json.object("conversation_id", conversation.id, "user_id", account.inboxId));
        }
        return store.renderConversation(account, conversation, 20);
    }

    private JsonObject unreadCount(Store.Account account) {
        int unread = 0;
        for (Store.Conversation conversation : store.conversations.values()) {
            if (conversation.has(account.id) && !conversation.hiddenFor.contains(account.id)) {
                unread += conversation.unread.getOrDefault(account.id, 0);
            }
        }
        return Json.object("unread_count", unread);
    }
}
