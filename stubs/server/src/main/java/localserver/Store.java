/*
 * Stand-in of the app's servers: the in-memory state that the API and inbox stand-ins share (accounts, likes,
 * blocks, media, charms, conversations and messages), how it is rendered in the JSON shapes the app reads (User,
 * FeedUser, InboxUser, UserPhoto, InboxConversation, InboxMessage, Charm), and the work that several calls share
 * (sign-in by token, likes and matches, messages, realtime pushes). Callers hold the store's lock.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String APP_NAME = "koreacupid";
    static final int REGISTER_CREDITS = 30;
    static final int CHARM_COST = 10;
    static final long ONLINE_WINDOW = 15 * 60_000L;
    /** Profile fields the app reads as a UserProfileProperty on User and as a plain string on FeedUser. */
    static final List<String> PROPERTY_KEYS = Arrays.asList("body_type", "drink", "smoke", "exercise", "zodiac",
            "personality_type", "marital_status", "have_children", "want_children", "dietary_preference", "sleeping_habit",
            "education_degree");
    /** Profile fields the app reads as [UserProfileProperty] on User and as [str] on FeedUser. */
    static final List<String> LIST_PROPERTY_KEYS = Arrays.asList("i_am_here_for", "interested_ins", "love_languages",
            "favorite_pets", "ethnicities_info");
    /** Profile fields kept and answered as they are sent. */
    static final List<String> PLAIN_KEYS = Arrays.asList("name", "gender", "year_of_birth", "location", "country_code",
            "language_preference", "about_you", "occupation", "education", "religion", "height", "height_cm",
            "height_inches", "units_of_height", "ethnicities", "ispeak_languages", "questions_and_answers", "looking_for",
            "looking_for_countries", "looking_for_distance", "looking_for_min_age", "looking_for_max_age",
            "looking_globally", "feed_ignore_limited_countries", "encounter_zodiac_enabled",
            "encounter_personality_enabled");

    static final class Account {
        int id;
        int inboxId;
        String email;
        String password;
        String authToken;
        String inboxToken;
        String inboxSecret;
        String deviceId;
        String pushToken;
        String resetToken;
        String googleUserId;
        JsonObject profile = new JsonObject();
        final List<String> labels = new ArrayList<>();
        JsonObject userSetting = Json.object("public_profile_show_age", true, "enter_to_send", false,
                "require_verified_partner", false, "push_notification_new_hi_enable", true,
                "push_notification_new_like_enable", true, "push_notification_new_message_enable", true,
                "push_notification_new_information_promotion_enable", true);
        final List<Media> photos = new ArrayList<>();
        final List<Media> videos = new ArrayList<>();
        int primaryPhotoId;
        int primaryVideoId;
        Media verification;
        boolean verified;
        final Map<Integer, Long> liked = new LinkedHashMap<>();
        final Map<Integer, String> likeSources = new HashMap<>();
        final Set<Integer> passed = new LinkedHashSet<>();
        final Set<Integer> blocked = new LinkedHashSet<>();
        final Set<Integer> flagged = new HashSet<>();
        final Set<Integer> reminded = new HashSet<>();
        final Set<Integer> unlockedFans = new HashSet<>();
        final Set<Integer> unlockedViewers = new HashSet<>();
        final Map<Integer, Long> viewedBy = new LinkedHashMap<>();
        final List<JsonObject> discounts = new ArrayList<>();
        JsonArray aboutMeSuggestions;
        JsonArray icebreakerSuggestions;
        int credits;
        long createdAt;
        long lastActiveAt;
        long lastLoginAt;
        long previousLoginAt;
        long fansSeenAt;
        long viewedMeSeenAt;
        long unlockedFansUntil;
        String lastRandomRewardDay;
        int invitedBy;
        boolean feedSearchHidden;
        boolean deleted;
        boolean sampleOnline;
        boolean likesNewMembers;

        String string(String key) {
            return Json.string(profile, key);
        }

        int age() {
            String year = string("year_of_birth");
            return year == null ? 0 : Year.now().getValue() - (int) Double.parseDouble(year);
        }
    }

    static final class Media {
        int id;
        int ownerId;
        String kind;
        String key;
        String thumbnailKey;
        String status;
        String reason;
        long createdAt;
    }

    static final class Charm {
        int id;
        int senderId;
        int receiverId;
        String message;
        long createdAt;
        int status;
        boolean hidden;
        int coinReward;
        boolean rewarded;
    }

    static final class Conversation {
        int id;
        int[] members;
        String name;
        String source;
        String compatibility;
        final Set<Integer> encounterLikes = new LinkedHashSet<>();
        final Set<Integer> hiddenFor = new HashSet<>();
        final Map<Integer, long[]> seen = new HashMap<>();
        final Map<Integer, Integer> unread = new HashMap<>();
        final List<Message> messages = new ArrayList<>();
        long lastMessageAt;

        int partnerOf(int accountId) {
            return members[0] == accountId ? members[1] : members[0];
        }

        boolean has(int accountId) {
            return members[0] == accountId || members[1] == accountId;
        }
    }

    static final class Message {
        long id;
        int conversationId;
        int senderId;
        String type;
        String content;
        String stickerUrl;
        JsonObject giphy;
        int flashDuration;
        long viewedAt;
        long createdAt;
        String status;
        String mediaKey;
        String thumbnailKey;
        final Set<Integer> seenBy = new LinkedHashSet<>();
        boolean reported;
    }

    final LocalServers servers;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Media> media = new HashMap<>();
    final List<Charm> charms = new ArrayList<>();
    final Map<Integer, Conversation> conversations = new LinkedHashMap<>();
    final Map<Long, Message> messages = new HashMap<>();
    /** The push service's queue: data messages per device push token, until the device takes them. */
    final Map<String, List<JsonObject>> pushes = new HashMap<>();
    JsonArray cities = new JsonArray();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextInboxId = 1001;
    private int nextMediaId = 1;
    int nextCharmId = 1;
    private int nextConversationId = 1;
    private long nextMessageId = 1;

    Store(LocalServers servers) {
        this.servers = servers;
    }

    // region Sample users

    /** Loads the made-up sample users and cities; their photo files go into the upload storage. */
    void loadSamples(File file) throws IOException {
        if (!file.isFile()) return;
        JsonObject data = JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (data.has("cities")) cities = data.getAsJsonArray("cities");
        String password = Json.string(data, "password");
        long now = System.currentTimeMillis();
        int index = 0;
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject sample = element.getAsJsonObject();
            Account account = newAccount(Json.string(sample, "email"), password);
            account.createdAt = now - (30L - index++) * 86_400_000L;
            setProfile(account, sample);
            account.verified = sample.has("is_verified") && sample.get("is_verified").getAsBoolean();
            account.sampleOnline = sample.has("online") && sample.get("online").getAsBoolean();
            account.likesNewMembers = sample.has("likes_new_members") && sample.get("likes_new_members").getAsBoolean();
            if (sample.has("random_reward")) {
                account.discounts.add(randomReward(sample.get("random_reward").getAsInt()));
                account.lastRandomRewardDay = LocalDate.now().toString();
            }
            String photo = Json.string(sample, "photo");
            if (photo != null) {
                Media media = newMedia(account, "photo", "samples/" + new File(photo).getName(), null);
                servers.storage.put(media.key, "image/png", Files.readAllBytes(new File(file.getParentFile(), photo).toPath()));
                media.status = "approved";
                account.primaryPhotoId = media.id;
            }
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject sample = element.getAsJsonObject();
            if (!sample.has("likes")) continue;
            for (JsonElement liked : sample.getAsJsonArray("likes")) {
                like(byEmail(Json.string(sample, "email")), byEmail(liked.getAsString()), "like");
            }
        }
    }

    /** A random reward as the server gives one (POST v5/random_rewards): a discount on coin packages for a day. */
    static JsonObject randomReward(int percentage) {
        long now = System.currentTimeMillis();
        return Json.object("type", "random_reward", "description", percentage + "% off coin packages",
                "discount_percentage", percentage, "created_at", LocalServers.time(now),
                "expired_at", LocalServers.time(now + 86_400_000L), "expired_in_hours", 24, "created_from_reward", "random_reward");
    }

    // endregion

    // region Accounts and sign-in

    String token() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }

    Account newAccount(String email, String password) {
        Account account = new Account();
        account.id = nextUserId++;
        account.inboxId = nextInboxId++;
        account.email = email == null ? null : email.trim().toLowerCase(Locale.ROOT);
        account.password = password;
        account.authToken = token();
        account.inboxToken = token();
        account.inboxSecret = token();
        account.createdAt = System.currentTimeMillis();
        account.profile.addProperty("encounter_zodiac_enabled", true);
        account.profile.addProperty("encounter_personality_enabled", true);
        accounts.put(account.id, account);
        return account;
    }

    Account byEmail(String email) {
        if (email == null) return null;
        String wanted = email.trim().toLowerCase(Locale.ROOT);
        for (Account account : accounts.values()) {
            if (!account.deleted && wanted.equals(account.email)) return account;
        }
        return null;
    }

    Account byInboxId(int inboxId) {
        for (Account account : accounts.values()) if (account.inboxId == inboxId) return account;
        return null;
    }

    Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account account : accounts.values()) {
            if (!account.deleted && (token.equals(account.authToken) || token.equals(account.inboxToken))) return account;
        }
        return null;
    }

    /** The caller named by the Auth-Token header (and x-uid when sent), as the app's RetrofitHelper sends them. */
    Account signedIn(Call call) {
        String token = call.header("Auth-Token");
        if (token == null || token.isEmpty()) throw new ApiError(401, "invalid_auth_token", "Sign in first: no Auth-Token");
        Account account = byToken(token);
        if (account == null || !token.equals(account.authToken)) {
            throw new ApiError(401, "account_is_not_found", "No account has this Auth-Token");
        }
        String uid = call.header("x-uid");
        if (uid != null && !uid.equals(String.valueOf(account.id))) {
            throw new ApiError(401, "invalid_auth_token", "The Auth-Token does not belong to user " + uid);
        }
        account.lastActiveAt = System.currentTimeMillis();
        return account;
    }

    Account account(int id) {
        Account account = accounts.get(id);
        if (account == null) throw new ApiError(404, "account_is_not_found", "No user " + id);
        return account;
    }

    Account account(String id) {
        try {
            return account(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "account_is_not_found", "No user " + id);
        }
    }

    void startSession(Account account) {
        account.previousLoginAt = account.lastLoginAt == 0 ? account.createdAt : account.lastLoginAt;
        account.lastLoginAt = System.currentTimeMillis();
        account.lastActiveAt = account.lastLoginAt;
    }

    /** Takes the profile fields the app sends (Register, a full User on PUT, the sample file). */
    void setProfile(Account account, JsonObject source) {
        for (String key : PLAIN_KEYS) {
            if (source.has(key) && !source.get(key).isJsonNull()) account.profile.add(key, source.get(key));
        }
        for (String key : PROPERTY_KEYS) {
            String value = Json.string(source, key);
            if (value != null) account.profile.addProperty(key, value);
        }
        for (String key : LIST_PROPERTY_KEYS) {
            JsonElement value = source.get(key);
            if (value != null && value.isJsonArray()) {
                JsonArray values = new JsonArray();
                for (JsonElement item : value.getAsJsonArray()) {
                    values.add(item.isJsonObject() ? Json.string(item.getAsJsonObject(), "value") : item.getAsString());
                }
                account.profile.add(key, values);
            }
        }
        JsonElement labels = source.get("labels");
        if (labels != null && labels.isJsonArray()) {
            account.labels.clear();
            for (JsonElement item : labels.getAsJsonArray()) {
                account.labels.add(item.isJsonObject() ? Json.string(item.getAsJsonObject(), "name") : item.getAsString());
            }
        }
        if (source.has("feed_search_hidden")) account.feedSearchHidden = source.get("feed_search_hidden").getAsBoolean();
        String name = account.string("name");
        if (name == null || name.trim().isEmpty()) throw new ApiError(422, "invalid_name", "A name is required");
    }

    // endregion

    // region Who sees whom

    boolean visible(Account viewer, Account other) {
        return other != null && other != viewer && !other.deleted && !viewer.blocked.contains(other.id)
                && !other.blocked.contains(viewer.id);
    }

    /** Other users that the viewer's search settings (seeking, age range) let through. */
    List<Account> candidates(Account viewer) {
        String seeking = viewer.string("looking_for");
        int minAge = viewer.profile.has("looking_for_min_age") ? viewer.profile.get("looking_for_min_age").getAsInt() : 0;
        int maxAge = viewer.profile.has("looking_for_max_age") ? viewer.profile.get("looking_for_max_age").getAsInt() : 0;
        List<Account> result = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (!visible(viewer, other) || other.feedSearchHidden) continue;
            if (seeking != null && !"both".equalsIgnoreCase(seeking) && !seeking.equalsIgnoreCase(other.string("gender"))) continue;
            int age = other.age();
            if (age > 0 && ((minAge > 0 && age < minAge) || (maxAge > 0 && age > maxAge))) continue;
            result.add(other);
        }
        return result;
    }

    boolean voted(Account viewer, Account other) {
        return viewer.liked.containsKey(other.id) || viewer.passed.contains(other.id);
    }

    boolean matched(Account one, Account other) {
        return one.liked.containsKey(other.id) && other.liked.containsKey(one.id);
    }

    boolean online(Account account) {
        return account.sampleOnline || servers.pusher.hasSubscriber("user_" + account.id)
                || System.currentTimeMillis() - account.lastActiveAt < ONLINE_WINDOW;
    }

    /** Users who liked the account and whom it has not answered yet. */
    List<Account> fans(Account account) {
        List<Account> fans = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (visible(account, other) && other.liked.containsKey(account.id) && !voted(account, other)) fans.add(other);
        }
        return fans;
    }

    List<Integer> matchIds(Account account) {
        List<Integer> ids = new ArrayList<>();
        for (Account other : accounts.values()) if (!other.deleted && matched(account, other)) ids.add(other.id);
        return ids;
    }

    int unreadCharms(Account account) {
        int count = 0;
        for (Charm charm : charms) if (charm.receiverId == account.id && charm.status == 0 && !charm.hidden) count++;
        return count;
    }

    // endregion

    // region Likes, matches and realtime

    void push(String channel, String event, JsonObject data) {
        servers.pusher.trigger(channel, event, data);
    }

    void pushUser(Account account, String event, JsonObject data) {
        push("user_" + account.id, event, data);
    }

    void pushInbox(Account account, String event, JsonObject data) {
        push("inbox_user_" + account.inboxId, event, data);
    }

    /** A system_user_notification as PusherManagement parses it (plain Gson, extra_info with its type), and its push message. */
    void notifyUser(Account account, String type, String message, JsonObject extraInfo) {
        extraInfo.addProperty("type", type);
        extraInfo.addProperty("n_type", type);
        pushUser(account, "system_user_notification", Json.object("extra_info", extraInfo, "message", message,
                "reload_user_info", false, "silent_notification", "false"));
        sendPush(account, message, type, null);
    }

    /**
     * A push message to the account's device (none before it sent its push token), with the data keys that
     * TwFcmListenerService reads; notification_count is the launcher badge.
     */
    void sendPush(Account account, String message, String type, Integer conversationId) {
        if (account.pushToken == null) return;
        JsonObject data = Json.object("message", message, "n_type", type,
                "notification_count", String.valueOf(badgeCount(account)));
        if (conversationId != null) data.addProperty("conversation_id", String.valueOf(conversationId));
        pushes.computeIfAbsent(account.pushToken, token -> new ArrayList<>()).add(data);
    }

    /** Unread messages and likes not answered yet. */
    int badgeCount(Account account) {
        int count = fans(account).size();
        for (Conversation conversation : conversations.values()) count += conversation.unread.getOrDefault(account.id, 0);
        return count;
    }

    /** The push messages queued for this device, taken off the queue. */
    List<JsonObject> takePushes(String pushToken) {
        List<JsonObject> taken = pushes.remove(pushToken);
        return taken == null ? new ArrayList<>() : taken;
    }

    JsonObject senderInfo(Account sender, Account receiver) {
        String photo = primaryPhotoUrl(sender);
        int fans = fans(receiver).size();
        return Json.object("sender_id", sender.id, "sender_name", sender.string("name"), "sender_inbox_user_id", sender.inboxId,
                "sender_inbox_id", sender.inboxId, "sender_photo_url", photo, "sender_avatar", photo, "fans_count", fans,
                "my_fans_count", fans);
    }

    /** A like; a like both ways makes a match, which both users are told of and which opens their conversation. */
    boolean like(Account liker, Account target, String source) {
        if (!visible(liker, target)) throw new ApiError(422, "user_is_not_available", "This user is not available");
        liker.passed.remove(target.id);
        if (liker.liked.containsKey(target.id)) return matched(liker, target);
        liker.liked.put(target.id, System.currentTimeMillis());
        liker.likeSources.put(target.id, source == null ? "like" : source);
        if (!target.liked.containsKey(liker.id)) {
            notifyUser(target, "like", liker.string("name") + " liked you", senderInfo(liker, target));
            return false;
        }
        for (Account[] pair : new Account[][]{{liker, target}, {target, liker}}) {
            String photo = primaryPhotoUrl(pair[1]);
            notifyUser(pair[0], "matched", "You and " + pair[1].string("name") + " have been matched!",
                    Json.object("is_matched", "true", "matched", "true", "matched_user_id", pair[1].id,
                            "matched_user_name", pair[1].string("name"), "matched_inbox_user_id", pair[1].inboxId,
                            "matched_user_photo_url", photo, "matched_partner_avatar", photo, "credits", pair[0].credits));
        }
        Conversation conversation = conversationBetween(liker, target);
        if (conversation == null) conversation = newConversation(liker, target, "matched");
        Message message = newMessage(conversation, null, "system");
        message.content = "You two have been matched!";
        deliver(conversation, message);
        return true;
    }

    void welcomeNewMember(Account account) {
        for (Account sample : new ArrayList<>(accounts.values())) {
            if (sample.likesNewMembers && sample != account && !sample.deleted) {
                String seeking = sample.string("looking_for");
                if (seeking == null || "both".equalsIgnoreCase(seeking) || seeking.equalsIgnoreCase(account.string("gender"))) {
                    like(sample, account, "like");
                }
            }
        }
    }

    // endregion

    // region Media

    Media newMedia(Account owner, String kind, String key, String thumbnailKey) {
        Media item = new Media();
        item.id = nextMediaId++;
        item.ownerId = owner.id;
        item.kind = kind;
        item.key = key;
        item.thumbnailKey = thumbnailKey;
        item.status = "pending_upload";
        item.createdAt = System.currentTimeMillis();
        media.put(item.id, item);
        if ("photo".equals(kind)) owner.photos.add(item);
        if ("video".equals(kind)) owner.videos.add(item);
        return item;
    }

    String mediaKey(Account owner, String kind, String extension) {
        return "users/" + owner.id + "/" + kind + "/" + token().substring(0, 16) + extension;
    }

    /** Called by the upload storage for every stored file: an uploaded verification photo is checked at once. */
    synchronized void fileUploaded(String key) {
        for (Media item : media.values()) {
            if ("verification".equals(item.kind) && key.equals(item.key) && "pending_upload".equals(item.status)) {
                Account owner = accounts.get(item.ownerId);
                item.status = "approved";
                owner.verified = true;
                String note = "Approved by the local stand-in server, which checks no faces";
                pushUser(owner, "verified_photo_approved", Json.object(
                        "verification_result", Json.object("status", "approved", "response_note", note, "url", servers.storage.cdnUrl(key)),
                        "user_status", "active", "is_verified", true, "message", "Your photo verification has been approved"));
            }
        }
    }

    Media ownMedia(Account owner, String id, String kind) {
        Media item;
        try {
            item = media.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            item = null;
        }
        if (item == null || item.ownerId != owner.id || !kind.equals(item.kind) || "deleted".equals(item.status)) {
            throw new ApiError(404, "media_not_found", "No " + kind + " " + id + " of yours");
        }
        return item;
    }

    Media primaryPhoto(Account account) {
        Media first = null;
        for (Media photo : account.photos) {
            if (!"approved".equals(photo.status)) continue;
            if (photo.id == account.primaryPhotoId) return photo;
            if (first == null) first = photo;
        }
        return first;
    }

    Media primaryVideo(Account account) {
        Media first = null;
        for (Media video : account.videos) {
            if (!"approved".equals(video.status)) continue;
            if (video.id == account.primaryVideoId) return video;
            if (first == null) first = video;
        }
        return first;
    }

    String primaryPhotoUrl(Account account) {
        Media photo = primaryPhoto(account);
        return photo == null ? null : servers.storage.cdnUrl(photo.key);
    }

    JsonObject renderMedia(Media item) {
        String url = servers.storage.cdnUrl(item.key);
        if ("video".equals(item.kind)) {
            String thumbnail = item.thumbnailKey == null ? null : servers.storage.cdnUrl(item.thumbnailKey);
            return Json.object("id", item.id, "status", item.status, "reason", item.reason, "url", url, "video_url", url,
                    "full_url", url, "thumbnail_url", thumbnail, "large_thumbnail_url", thumbnail, "preview_url", thumbnail,
                    "created_at", LocalServers.time(item.createdAt));
        }
        return Json.object("id", item.id, "status", item.status, "reason", item.reason, "url", url, "small_url", url,
                "medium_url", url, "large_url", url, "thumbnail_url", url, "preview_url", url,
                "created_at", LocalServers.time(item.createdAt));
    }

    private JsonArray renderMediaList(List<Media> items, boolean approvedOnly) {
        JsonArray array = new JsonArray();
        for (Media item : items) {
            if ("pending_upload".equals(item.status) || "deleted".equals(item.status)) continue;
            if (!approvedOnly || "approved".equals(item.status)) array.add(renderMedia(item));
        }
        return array;
    }

    // endregion

    // region Rendering the app's user shapes

    private static JsonObject property(String key, String value) {
        String text = value.isEmpty() ? value : Character.toUpperCase(value.charAt(0)) + value.substring(1).replace('_', ' ');
        return Json.object("value", value, "text", text, "title", key.replace('_', ' '));
    }

    private JsonArray renderLabels(Account account) {
        JsonArray labels = new JsonArray();
        for (int i = 0; i < account.labels.size(); i++) labels.add(Json.object("id", i + 1, "name", account.labels.get(i)));
        return labels;
    }

    /** The channel's settings under the keys com.mingle.twine.models.ChannelSettings reads. */
    JsonObject channelSettings() {
        JsonObject rule = Json.object("limit", 0, "register_credits", REGISTER_CREDITS, "invite_friend_credits", 10,
                "reward_ad", Json.object("amount", 0, "period_in_minute", 60, "max_credits", 0));
        return Json.object("age_range", "18,99", "available_for", "all_users", "countries", List.of("KR", "US", "JP"),
                "looking_for_countries", List.of("KR", "US", "JP"), "looking_for_distances", List.of(10, 50, 100),
                "credit_rules", Json.object("female", rule, "others", rule),
                "spend_credit_rules", Json.object("send_charm", CHARM_COST, "remind_user", 0, "unlock_who_viewed_me_cost", 10,
                        "unlock_feed", 10, "unlock_fan", List.of(Json.object("credits", 50, "duration", 24))),
                "looking_for_genders", options("looking_for", "male", "female", "both"),
                "i_am_here_for", options("i_am_here_for", "friendship", "dating", "relationship"),
                "religions", options("religion", "buddhist", "christian", "catholic", "none", "other"),
                "zodiacs", options("zodiac", "aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
                        "sagittarius", "capricorn", "aquarius", "pisces"),
                "personality_types", options("personality_type", "istj", "isfj", "infj", "intj", "istp", "isfp", "infp",
                        "intp", "estp", "esfp", "enfp", "entp", "estj", "esfj", "enfj", "entj"),
                "body_types", options("body_type", "slim", "athletic", "average", "curvy"),
                "marital_statuses", options("marital_status", "single", "divorced", "widowed"),
                "ethnicities", options("ethnicities_info", "asian", "black", "hispanic", "white", "mixed", "other"),
                "have_children", options("have_children", "no", "yes"),
                "want_children", options("want_children", "yes", "no", "not_sure"),
                "education_degrees", options("education_degree", "high_school", "college", "bachelors", "masters", "doctorate"),
                "love_languages", options("love_languages", "words_of_affirmation", "quality_time", "gifts", "acts_of_service",
                        "physical_touch"),
                "drinks", options("drink", "never", "socially", "often"),
                "smokes", options("smoke", "never", "socially", "often"),
                "exercises", options("exercise", "never", "sometimes", "often"),
                "dietary_preferences", options("dietary_preference", "omnivore", "vegetarian", "vegan"),
                "sleeping_habits", options("sleeping_habit", "early_bird", "night_owl"),
                "favorite_pets", options("favorite_pets", "dogs", "cats", "none"),
                "interested_ins", options("interested_ins", "board games", "cats", "coffee", "cooking", "cycling", "drawing", "food",
                        "hiking", "movies", "music", "photography", "reading", "surfing", "tea", "travel"),
                "questions", options("questions", "a_perfect_day", "my_favourite_food", "i_am_looking_for"),
                "min_height_cm", 140, "max_height_cm", 210, "min_height_inches", 55, "max_height_inches", 83,
                "special_card_after_hours", 24, "interstitial_after_hours", 24, "interstitial_swipe_count", 20,
                "interstitial_max_count", 0, "meet_ad_interval", 10, "user_list_ad_interval", 10,
                "inbox_message_ad_interval", 10, "inbox_hi_ad_interval", 10, "fan_ad_interval", 10,
                "messaging_enabled", true, "ad_free_enabled", true, "unlimited_likes_enabled", true,
                "support_display_country_info", true, "support_feed_suggestion_hide_profile", true,
                "support_use_emoji", true, "ad_settings", Json.object("banner_enabled", false, "banner_delay_hours", 0));
    }

    private static List<JsonObject> options(String key, String... values) {
        List<JsonObject> options = new ArrayList<>();
        for (String value : values) options.add(property(key, value));
        return options;
    }

    /** The signed-in user's own User object. */
    JsonObject renderUser(Account account) {
        JsonObject user = new JsonObject();
        for (String key : PLAIN_KEYS) if (account.profile.has(key)) user.add(key, account.profile.get(key));
        for (String key : PROPERTY_KEYS) {
            String value = account.string(key);
            if (value != null) user.add(key, property(key, value));
        }
        for (String key : LIST_PROPERTY_KEYS) {
            if (!account.profile.has(key)) continue;
            JsonArray values = new JsonArray();
            for (JsonElement item : account.profile.getAsJsonArray(key)) values.add(property(key, item.getAsString()));
            user.add(key, values);
        }
        if (account.string("gender") != null) user.add("gender_info", property("gender", account.string("gender")));
        if (account.string("looking_for") != null) user.add("looking_for_info", property("looking_for", account.string("looking_for")));
        List<Account> fans = fans(account);
        int unreadFans = 0;
        for (Account fan : fans) if (fan.liked.get(account.id) > account.fansSeenAt) unreadFans++;
        int unreadViewers = 0;
        for (long time : account.viewedBy.values()) if (time > account.viewedMeSeenAt) unreadViewers++;
        Media verification = account.verification;
        JsonObject merged = Json.object("id", account.id, "auth_token", account.authToken, "main_auth_token", account.authToken,
                "device_id", account.deviceId, "main_device_id", account.deviceId, "inbox_user_id", account.inboxId,
                "inbox_token", account.inboxToken, "inbox_secret", account.inboxSecret, "email", account.email,
                "google_user_id", account.googleUserId, "created_at", LocalServers.time(account.createdAt),
                "user_status", "active", "can_logout", true, "credits", account.credits, "labels", renderLabels(account),
                "my_fans_count", fans.size(), "unread_my_fans_count", unreadFans, "who_viewed_me_count", account.viewedBy.size(),
                "unread_who_viewed_me_count", unreadViewers, "unread_charms_count", unreadCharms(account),
                "number_of_remaining_fans_to_unlock_today", 3, "number_of_remaining_who_viewed_me_to_unlock_today", 3,
                "number_of_remaining_charm_by_watching_ads_today", 0,
                "unlocked_fans_payment_type", account.unlockedFansUntil > 0 ? "coin" : null,
                "unlocked_fans_until", account.unlockedFansUntil > 0 ? LocalServers.timeMillis(account.unlockedFansUntil) : null,
                "lifetime_power_account", false, "upload_video_bonus_claimed", false, "invite_friend_bonus_claimed", account.invitedBy != 0,
                "photos", renderMediaList(account.photos, false), "videos", renderMediaList(account.videos, false),
                "primary_photo_id", primaryPhoto(account) == null ? 0 : primaryPhoto(account).id,
                "primary_video_id", primaryVideo(account) == null ? 0 : primaryVideo(account).id,
                "photo_setting", Json.object("max_width", 1280, "max_height", 1280), "is_verified", account.verified,
                "verification_result", verification == null || "pending_upload".equals(verification.status) ? null
                        : Json.object("status", verification.status, "url", servers.storage.cdnUrl(verification.key)),
                "channel_setting", channelSettings(), "user_setting", account.userSetting,
                "blocked_user_ids", account.blocked, "match_ids", matchIds(account), "flag_ids", account.flagged,
                "discounts", account.discounts, "feed_search_hidden", account.feedSearchHidden,
                "about_me_suggestions", account.aboutMeSuggestions, "icebreaker_suggestions", account.icebreakerSuggestions);
        for (Map.Entry<String, JsonElement> entry : merged.entrySet()) user.add(entry.getKey(), entry.getValue());
        // a user with no prompts answered yet has an empty list, as the app reads it
        if (!user.has("questions_and_answers")) user.add("questions_and_answers", new JsonArray());
        // so are the option lists the profile editor reads unchecked
        for (String key : LIST_PROPERTY_KEYS) if (!user.has(key)) user.add(key, new JsonArray());
        return user;
    }

    /** Another user as FeedUser, seen by the viewer. */
    JsonObject renderFeedUser(Account viewer, Account other, boolean interactionInfo) {
        if (other.deleted) {
            return Json.object("id", other.id, "inbox_user_id", other.inboxId, "name", other.string("name"), "user_status", "deleted");
        }
        JsonObject user = new JsonObject();
        for (String key : Arrays.asList("name", "gender", "year_of_birth", "location", "about_you", "occupation", "education",
                "religion", "height_cm", "height_inches", "ispeak_languages", "questions_and_answers", "looking_for")) {
            if (other.profile.has(key)) user.add(key, other.profile.get(key));
        }
        for (String key : PROPERTY_KEYS) if (other.profile.has(key)) user.add(key, other.profile.get(key));
        for (String key : LIST_PROPERTY_KEYS) if (other.profile.has(key)) user.add(key, other.profile.get(key));
        // Lists the profile screen reads unchecked are always sent, empty when the user set none.
        for (String key : Arrays.asList("questions_and_answers", "i_am_here_for")) if (!user.has(key)) user.add(key, new JsonArray());
        Media photo = primaryPhoto(other);
        Media video = primaryVideo(other);
        JsonObject merged = Json.object("id", other.id, "inbox_user_id", other.inboxId, "user_status", "active",
                "is_verified", other.verified, "is_matched", matched(viewer, other), "reminded", other.reminded.contains(viewer.id),
                "like_source", other.liked.containsKey(viewer.id) ? other.likeSources.get(viewer.id) : null,
                "unview_feed", !voted(viewer, other), "labels", renderLabels(other),
                "primary_photo", photo == null ? null : renderMedia(photo), "photos", renderMediaList(other.photos, true),
                "primary_video", video == null ? null : renderMedia(video), "videos", renderMediaList(other.videos, true),
                "primary_photo_id", photo == null ? 0 : photo.id, "primary_video_id", video == null ? 0 : video.id,
                "unlock_fan_visible", viewer.unlockedFans.contains(other.id) || viewer.unlockedFansUntil > System.currentTimeMillis(),
                "unlock_who_viewed_me_visible", viewer.unlockedViewers.contains(other.id),
                "user_setting", other.userSetting,
                "interaction_info", interactionInfo ? Json.object("charmed", charmed(viewer, other),
                        "liked", viewer.liked.containsKey(other.id), "blocked", viewer.blocked.contains(other.id)) : null);
        for (Map.Entry<String, JsonElement> entry : merged.entrySet()) user.add(entry.getKey(), entry.getValue());
        return user;
    }

    boolean charmed(Account sender, Account receiver) {
        for (Charm charm : charms) if (charm.senderId == sender.id && charm.receiverId == receiver.id) return true;
        return false;
    }

    /** Another (or the same) user as InboxUser: id is the inbox user id, user_id the app's user id. */
    JsonObject renderInboxUser(Account viewer, Account other) {
        String photo = other.deleted ? null : primaryPhotoUrl(other);
        return Json.object("id", other.inboxId, "inbox_user_id", other.inboxId, "user_id", other.id, "twine_user_id", other.id,
                "name", other.string("name"), "avatar_url", photo, "photo_url", photo, "is_verified", other.verified,
                "verified", other.verified, "user_status", other.deleted ? "deleted" : "active",
                "liked_by_user_id", viewer != null && other.liked.containsKey(viewer.id) ? other.id : null,
                "blocked_user_ids", other.blocked);
    }

    JsonObject renderCharm(Charm charm) {
        Account sender = accounts.get(charm.senderId);
        String photo = primaryPhotoUrl(sender);
        return Json.object("id", charm.id, "status", charm.status, "created_at", LocalServers.time(charm.createdAt),
                "user_id", sender.id, "jsh_user_id", sender.id, "inbox_user_id", sender.inboxId, "name", sender.string("name"),
                "profile_photo_url", photo, "photo_url", photo, "message_text", charm.message, "summary", charm.message,
                "coin_reward", charm.rewarded ? 0 : charm.coinReward, "discount_count", 0, "is_new", charm.status == 0,
                "is_read", charm.status != 0);
    }

    // endregion

    // region Conversations and messages

    Conversation conversationBetween(Account one, Account other) {
        for (Conversation conversation : conversations.values()) {
            if (conversation.has(one.id) && conversation.has(other.id)) return conversation;
        }
        return null;
    }

    Conversation newConversation(Account starter, Account partner, String source) {
        Conversation conversation = new Conversation();
        conversation.id = nextConversationId++;
        conversation.members = new int[]{starter.id, partner.id};
        conversation.name = "";
        conversation.source = source;
        conversation.lastMessageAt = System.currentTimeMillis();
        conversations.put(conversation.id, conversation);
        return conversation;
    }

    /** A new message of the sender (null for a system line), not yet delivered. */
    Message newMessage(Conversation conversation, Account sender, String type) {
        Message message = new Message();
        message.id = nextMessageId++;
        message.conversationId = conversation.id;
        message.senderId = sender == null ? 0 : sender.id;
        message.type = type;
        message.createdAt = System.currentTimeMillis();
        message.status = "successful";
        if (sender != null) message.seenBy.add(sender.inboxId);
        messages.put(message.id, message);
        conversation.messages.add(message);
        return message;
    }

    /** Makes the message visible to both users and pushes inbox_message_created to both inbox channels. */
    void deliver(Conversation conversation, Message message) {
        message.status = "successful";
        conversation.lastMessageAt = message.createdAt;
        conversation.hiddenFor.clear();
        Account sender = accounts.get(message.senderId);
        for (int member : conversation.members) {
            Account account = accounts.get(member);
            if (member != message.senderId) conversation.unread.merge(member, 1, Integer::sum);
            pushInbox(account, "inbox_message_created", Json.object("conversation_id", conversation.id,
                    "message_id", message.id, "message", renderMessage(message)));
            if (sender != null && member != message.senderId) {
                sendPush(account, sender.string("name") + ": " + (message.content != null ? message.content : message.type),
                        "inbox_message_created", conversation.id);
            }
        }
    }

    JsonObject renderMessage(Message message) {
        Account sender = accounts.get(message.senderId);
        String media = message.mediaKey == null ? null : servers.storage.cdnUrl(message.mediaKey);
        String thumbnail = message.thumbnailKey == null ? null : servers.storage.cdnUrl(message.thumbnailKey);
        return Json.object("id", message.id, "conversation_id", message.conversationId,
                "user_id", sender == null ? 0 : sender.inboxId, "user", sender == null ? null : renderInboxUser(null, sender),
                "message_type", message.type, "content", message.content, "sticker_url", message.stickerUrl,
                "giphy_content", message.giphy, "created_at", LocalServers.time(message.createdAt),
                "attached_photo", "photos".equals(message.type) ? Json.object("photo_url", media) : null,
                "attached_video", "video".equals(message.type) ? Json.object("video_url", media, "thumbnail_url", thumbnail) : null,
                "attached_audio", "audio".equals(message.type) ? Json.object("audio_url", media) : null,
                "seen_by_user_ids", message.seenBy, "status", message.status,
                "flash_duration", message.flashDuration, "viewed_at", message.viewedAt);
    }

    JsonObject renderConversation(Account viewer, Conversation conversation, int messageCount) {
        JsonArray users = new JsonArray();
        for (int member : conversation.members) users.add(renderInboxUser(viewer, accounts.get(member)));
        List<Message> shown = new ArrayList<>();
        for (Message message : conversation.messages) if ("successful".equals(message.status)) shown.add(message);
        JsonArray latest = new JsonArray();
        for (Message message : shown.subList(Math.max(0, shown.size() - messageCount), shown.size())) latest.add(renderMessage(message));
        JsonArray seen = new JsonArray();
        for (Map.Entry<Integer, long[]> entry : conversation.seen.entrySet()) {
            seen.add(Json.object("user_id", accounts.get(entry.getKey()).inboxId, "seen_at", LocalServers.time(entry.getValue()[0]),
                    "last_seen_message_id", entry.getValue()[1]));
        }
        return Json.object("id", conversation.id, "name", conversation.name,
                "status", matched(viewer, accounts.get(conversation.partnerOf(viewer.id))) ? "matched" : "active",
                "users", users, "messages", latest, "seen_timestamp", seen,
                "new_messages_count", conversation.unread.getOrDefault(viewer.id, 0),
                "last_message_created_at", LocalServers.time(conversation.lastMessageAt),
                "conversation_source", conversation.source, "compatibility_description", conversation.compatibility,
                "encounter_like_by_user_ids", conversation.encounterLikes);
    }

    // endregion
}
