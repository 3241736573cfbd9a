/*
 * Stand-in of the app's API server: the paths, methods, parameters and answers of RetrofitHelper.TwineApi, doing the
 * work on the in-memory store. Calls other than sign-up, sign-in, password reset, onboarding, channel and action-token
 * settings need the Auth-Token (and x-uid) headers of a signed-in user; a path {user_id} must be the caller's own.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ApiHandler {
    private static final int PAGE_SIZE = 10;
    private static final String[] FIRE = {"aries", "leo", "sagittarius"};
    private static final String[] EARTH = {"taurus", "virgo", "capricorn"};
    private static final String[] AIR = {"gemini", "libra", "aquarius"};
    private static final String[] WATER = {"cancer", "scorpio", "pisces"};

    private final Store store;

    ApiHandler(Store store) {
        this.store = store;
    }

    Router routes() {
        return new Router()
                // Authentication and account
                .add("POST /v5/authentication", (c, a) -> session(c))
                .add("POST /v5/authentication/login_with_email", (c, a) -> loginWithEmail(c))
                .add("POST /v5/authentication/login_with_google", (c, a) -> noGoogle())
                .add("POST /v5/authentication/reset_password", (c, a) -> resetPassword(c))
                .add("POST /v5/authentication/forgot_password", (c, a) -> forgotPassword(c))
                .add("POST /v5/authentication/logout", (c, a) -> logout(c))
                .add("POST /v5/users", (c, a) -> register(c))
                .add("POST /v5/users/register_with_google", (c, a) -> noGoogle())
                .add("POST /v5/users/disconnect_google_account", (c, a) -> disconnectGoogle(c))
                .add("POST /v5/users/validate_attribute", (c, a) -> validateAttribute(c))
                .add("GET /v5/users/users_by_ids", (c, a) -> usersByIds(c))
                .add("GET /v5/users/users_by_inbox_ids", (c, a) -> usersByInboxIds(c))
                .add("GET /v5/users/*/current_user_info", (c, a) -> store.renderUser(self(c, a[0])))
                .add("POST /v5/users/*/verify_google", (c, a) -> noGoogle())
                .add("POST /v5/users/*/reset_unread_my_fans_count", (c, a) -> done(self(c, a[0]).fansSeenAt = System.currentTimeMillis()))
                .add("POST /v6/users/*/reset_unread_viewed_me_count", (c, a) -> done(self(c, a[0]).viewedMeSeenAt = System.currentTimeMillis()))
                .add("PUT /v5/users/*/change_email_password", (c, a) -> changeEmailPassword(c, self(c, a[0])))
                .add("PUT /v5/users/*", (c, a) -> updateUser(c, self(c, a[0])))
                .add("PUT /v5/users/*/update_location", (c, a) -> updateLocation(c, self(c, a[0])))
                .add("PUT /v5/users/*/update_push_token", (c, a) -> done(self(c, a[0]).pushToken = c.required("push_token")))
                // the push service's delivery: the device takes the messages queued for its push token
                .add("GET /fcm/*", (c, a) -> store.takePushes(a[0]))
                .add("PUT /v5/users/*/update_feed_search_hidden", (c, a) -> feedSearchHidden(c, self(c, a[0])))
                .add("PUT /v5/users/*/update_user_setting", (c, a) -> userSetting(c, self(c, a[0])))
                .add("DELETE /v5/users/*", (c, a) -> deleteUser(self(c, a[0])))
                .add("GET /v5/users/*/inbox_user_info", (c, a) -> Json.object("inbox_user_id", self(c, a[0]).inboxId))
                .add("POST /v5/users/*/branchio_invited", (c, a) -> invited(c, self(c, a[0])))
                .add("POST /v6/users/*/track_info_before_offline", (c, a) -> done(self(c, a[0]).lastActiveAt = 0))
                .add("POST /v5/users/*/track_power_account_screen_view", (c, a) -> done(self(c, a[0])))
                .add("POST /v6/users/*/generate_about_me", (c, a) -> generateAboutMe(c, self(c, a[0])))
                .add("POST /v6/users/*/generate_icebreaker", (c, a) -> generateIcebreaker(c, self(c, a[0])))
                // Configuration
                .add("GET /v5/onboarding", (c, a) -> Json.object("age_range", "18,99", "genders", List.of("male", "female"),
                        "seekings", List.of("male", "female", "both"), "login_methods", List.of("email", "google")))
                .add("GET /v5/channels/*", (c, a) -> store.channelSettings())
                .add("GET /action_token_settings", (c, a) -> Json.object("settings", new JsonArray(),
                        "google_integrity_verdict_enabled", false, "last_changed_at", "2024-01-01T00:00:00+0000"))
                .add("GET /v5/prewritten_messages", (c, a) -> prewrittenMessages(c))
                .add("GET /v5/cities", (c, a) -> cities(c))
                // Feeds and users
                .add("GET /v5/feeds", (c, a) -> feeds(c))
                .add("GET /v5/daily_set_of_likes", (c, a) -> dailySetOfLikes(c))
                .add("POST /v5/daily_set_of_likes/like_users", (c, a) -> likeUsers(c))
                .add("GET /v5/whos_online", (c, a) -> whosOnline(c))
                .add("GET /v5/new_members", (c, a) -> newMembers(c))
                .add("GET /v5/users/*/viewed_by_users", (c, a) -> viewedBy(c, self(c, a[0])))
                .add("GET /v5/users/*/my_fans", (c, a) -> myFans(c, self(c, a[0])))
                .add("GET /v5/users/*/my_favorite_people", (c, a) -> favoritePeople(c, self(c, a[0])))
                .add("GET /v5/users/*/my_fans_count", (c, a) -> myFansCount(self(c, a[0])))
                .add("GET /v5/users/*/news_from_last_login", (c, a) -> news(self(c, a[0])))
                .add("GET /v6/users/*/encounter_zodiac", (c, a) -> encounter(self(c, a[0]), "zodiac", "encounter_zodiac"))
                .add("GET /v6/users/*/encounter_personality", (c, a) -> encounter(self(c, a[0]), "personality_type", "encounter_personality"))
                // Interactions
                .add("POST /v5/public_users/*/vote", (c, a) -> vote(c, other(c, a[0])))
                .add("POST /v6/public_users/*/rewind", (c, a) -> rewind(c, other(c, a[0])))
                .add("POST /v5/public_users/*/remind", (c, a) -> remind(c, other(c, a[0])))
                .add("POST /v5/public_users/*/viewed_profile_details", (c, a) -> viewedProfile(c, other(c, a[0])))
                .add("POST /v5/public_users/*/block", (c, a) -> block(c, other(c, a[0]), true))
                .add("POST /v5/public_users/*/unblock", (c, a) -> block(c, other(c, a[0]), false))
                .add("POST /v6/public_users/*/flag", (c, a) -> flag(c, other(c, a[0])))
                .add("POST /v6/public_users/*/unlock_fan", (c, a) -> unlockFan(c, other(c, a[0])))
                .add("POST /v6/public_users/*/unlock_who_viewed_me", (c, a) -> unlockViewer(c, other(c, a[0])))
                .add("POST /v5/users/*/buy_unlock_fan", (c, a) -> buyUnlockFan(self(c, a[0])))
                // Charms
                .add("POST /v5/charms", (c, a) -> sendCharm(c))
                .add("GET /v5/charmed_by/history", (c, a) -> charmHistory(c))
                .add("GET /v5/charmed_by/charm_unviewed_count", (c, a) -> Json.object("count", store.unreadCharms(store.signedIn(c))))
                .add("POST /v5/charmed_by/seen_all", (c, a) -> seenAllCharms(c))
                .add("POST /v5/charmed_by/*/viewed", (c, a) -> done(ownCharm(c, a[0]).status = 1))
                .add("PUT /v5/charmed_by/*/reward", (c, a) -> rewardCharm(c, a[0]))
                .add("PUT /v5/charmed_by/*/hide", (c, a) -> hideCharm(c, a[0]))
                // Coins, packages and rewards
                .add("GET /v5/channels/*/rich_packages", (c, a) -> richPackages(c))
                .add("POST /v5/transactions/verify", (c, a) -> verifyTransaction(c))
                .add("POST /v5/users/*/check_recurring_subscription", (c, a) -> done(self(c, a[0])))
                .add("POST /v5/random_rewards", (c, a) -> randomRewards(c))
                // Media
                .add("POST /v7/photos", (c, a) -> requestUpload(c, "photo"))
                .add("POST /v7/videos", (c, a) -> requestUpload(c, "video"))
                .add("POST /v7/verification_photos", (c, a) -> requestUpload(c, "verification"))
                .add("POST /v6/photos/*/uploaded_photo", (c, a) -> uploaded(c, a[0], "photo"))
                .add("POST /v6/videos/*/uploaded_video", (c, a) -> uploaded(c, a[0], "video"))
                .add("DELETE /v5/photos/*", (c, a) -> deleteMedia(c, a[0], "photo"))
                .add("DELETE /v5/videos/*", (c, a) -> deleteMedia(c, a[0], "video"))
                .add("POST /v5/photos/*/make_primary", (c, a) -> makePrimary(c, a[0], "photo"))
                .add("POST /v5/videos/*/make_primary", (c, a) -> makePrimary(c, a[0], "video"));
    }

    // region Helpers

    /** For calls whose work is done by the argument's evaluation and that answer an empty object. */
    private static Object done(Object ignored) {
        return null;
    }

    private Store.Account self(Call call, String userId) {
        Store.Account account = store.signedIn(call);
        if (!String.valueOf(account.id).equals(userId)) {
            throw new ApiError(403, "forbidden", "User " + userId + " is not the signed-in user");
        }
        return account;
    }

    private Store.Account other(Call call, String userId) {
        Store.Account account = store.signedIn(call);
        Store.Account other = store.account(userId);
        if (other == account) throw new ApiError(422, "invalid_user", "This is your own profile");
        return other;
    }

    private static void remember(Call call, Store.Account account) {
        String device = call.param("device_id");
        if (device != null && !device.isEmpty()) account.deviceId = device;
        String language = call.param("language_preference");
        if (language != null && !language.isEmpty()) account.profile.addProperty("language_preference", language);
    }

    private static void spend(Store.Account account, int credits) {
        if (account.credits < credits) {
            throw new ApiError(422, "not_enough_credits", "This needs " + credits + " coins; you have " + account.credits);
        }
        account.credits -= credits;
    }

    private JsonArray feedUsers(Store.Account viewer, List<Store.Account> users, boolean interactionInfo) {
        JsonArray array = new JsonArray();
        for (Store.Account user : users) array.add(store.renderFeedUser(viewer, user, interactionInfo));
        return array;
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, page - 1) * size;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** A FeedUserResponse of the users, newest time first, paged by the starting_after cursor (a time in ms). */
    private JsonObject timedPage(Call call, Store.Account viewer, Map<Integer, Long> times, List<Store.Account> users) {
        users.sort(Comparator.comparing((Store.Account user) -> times.get(user.id)).reversed());
        String after = call.param("starting_after");
        List<Store.Account> rest = new ArrayList<>();
        for (Store.Account user : users) if (after == null || after.isEmpty() || times.get(user.id) < Long.parseLong(after)) rest.add(user);
        List<Store.Account> shown = page(rest, 1, PAGE_SIZE);
        String next = rest.size() > shown.size() ? String.valueOf(times.get(shown.get(shown.size() - 1).id)) : null;
        return Json.object("search_result", feedUsers(viewer, shown, true), "message", "",
                "meta", Json.object("starting_after", next, "total_pages", (users.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                        "page_size", PAGE_SIZE, "who_viewed_me_count", viewer.viewedBy.size()));
    }

    // endregion

    // region Authentication and account

    private Object session(Call call) {
        Store.Account account = store.signedIn(call);
        remember(call, account);
        store.startSession(account);
        return store.renderUser(account);
    }

    private Object loginWithEmail(Call call) {
        Store.Account account = store.byEmail(call.required("email"));
        if (account == null) throw new ApiError(404, "account_is_not_found", "No account has this e-mail address");
        if (!account.password.equals(call.param("password"))) {
            throw new ApiError(422, "wrong_password", "The password is wrong");
        }
        if (account.authToken == null) account.authToken = store.token();
        remember(call, account);
        store.startSession(account);
        return store.renderUser(account);
    }

    /**
     * Every Google route (sign-in, registration with Google and Google verification) lands here.
     * This stub always answers 422 cannot_verify_google_account and never signs anyone in. The
     * app's server can sign users in with a Google account, and onboarding still lists google as a
     * login method.
     */
    private static Object noGoogle() {
        throw new ApiError(422, "cannot_verify_google_account", "Google sign-in is not available on this local server");
    }

    private Object resetPassword(Call call) {
        String token = call.required("reset_password_token");
        for (Store.Account account : store.accounts.values()) {
            if (!account.deleted && token.equals(account.resetToken)) {
                account.password = checkedPassword(call.param("password"));
                account.resetToken = null;
                return null;
            }
        }
        throw new ApiError(422, "invalid_reset_password_token", "This password reset link is not valid");
    }

    /**
     * The reset token is only printed to standard output, and no e-mail is sent. To try
     * reset_password, take the token from the server console. It stays valid until one reset uses
     * it or a later forgot_password call replaces it.
     */
    private Object forgotPassword(Call call) {
        Store.Account account = store.byEmail(call.required("email"));
        if (account == null) throw new ApiError(404, "account_is_not_found", "No account has this e-mail address");
        account.resetToken = store.token();
        System.out.println("Local servers: password reset token for " + account.email + ": " + account.resetToken
                + " (no e-mail is sent from this machine)");
        return null;
    }

    private Object logout(Call call) {
        store.signedIn(call).authToken = null;
        return null;
    }

    private static String checkedPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiError(422, "invalid_password", "The password needs at least 6 characters");
        }
        return password;
    }

    /** The app's own rule (User.USERNAME_REGEX, 3 to 40 characters). */
    private static String checkedName(String name) {
        if (name == null || !name.trim().matches("[\\p{L} \\-']{3,40}")) {
            throw new ApiError(422, "invalid_name", "A name needs 3 to 40 letters, spaces, hyphens or apostrophes");
        }
        return name;
    }

    private static String checkedEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "invalid_email", "This is not an e-mail address");
        }
        return email;
    }

    private Object register(Call call) {
        String email = checkedEmail(call.param("email"));
        if (store.byEmail(email) != null) {
            throw new ApiError(422, "email_has_already_been_taken", "This e-mail address is already taken");
        }
        String password = checkedPassword(call.param("password"));
        JsonObject body = call.body().deepCopy();
        int year = call.intParam("year_of_birth", 0);
        int age = call.intParam("age", year == 0 ? 0 : Year.now().getValue() - year);
        if (age < 18 || age > 99) throw new ApiError(422, "invalid_age", "The age must be between 18 and 99");
        body.addProperty("year_of_birth", Year.now().getValue() - age);
        String gender = call.param("gender");
        if (gender == null || !gender.matches("(?i)male|female")) throw new ApiError(422, "invalid_gender", "Choose male or female");
        body.addProperty("gender", gender.toLowerCase(Locale.ROOT));
        String seeking = call.param("looking_for", "seeking");
        body.addProperty("looking_for", seeking != null ? seeking.toLowerCase(Locale.ROOT) : "male".equalsIgnoreCase(gender) ? "female" : "male");
        if (Json.string(body, "location") == null) {
            String place = String.join(", ", new LinkedHashSet<>(nonEmpty(call.param("city"), call.param("state"), call.param("country"))));
            if (!place.isEmpty()) body.addProperty("location", place);
        }
        checkedName(Json.string(body, "name"));
        Store.Account account = store.newAccount(email, password);
        try {
            store.setProfile(account, body);
        } catch (ApiError e) {
            store.accounts.remove(account.id);
            throw e;
        }
        for (String key : new String[]{"city", "state", "zip_code", "latitude", "longitude", "timezone"}) {
            if (call.param(key) != null) account.profile.addProperty(key, call.param(key));
        }
        account.credits = Store.REGISTER_CREDITS;
        remember(call, account);
        store.startSession(account);
        store.welcomeNewMember(account);
        return store.renderUser(account);
    }

    private static List<String> nonEmpty(String... values) {
        List<String> result = new ArrayList<>();
        for (String value : values) if (value != null && !value.trim().isEmpty()) result.add(value.trim());
        return result;
    }

    private Object disconnectGoogle(Call call) {
        Store.Account account = store.signedIn(call);
        account.googleUserId = null;
        return store.renderUser(account);
    }

    private Object validateAttribute(Call call) {
        String email = call.param("email");
        String error = email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "invalid_email"
                : store.byEmail(email) != null ? "email_has_already_been_taken" : null;
        return Json.object("valid", error == null, "error_type", error);
    }

    private Object changeEmailPassword(Call call, Store.Account account) {
        String current = call.param("current_password", "old_password");
        if (current != null && !current.equals(account.password)) throw new ApiError(422, "wrong_password", "The password is wrong");
        String email = call.param("email");
        if (email != null && !email.equalsIgnoreCase(account.email)) {
            if (store.byEmail(checkedEmail(email)) != null) {
                throw new ApiError(422, "email_has_already_been_taken", "This e-mail address is already taken");
            }
            account.email = email.trim().toLowerCase(Locale.ROOT);
        }
        String password = call.param("password", "new_password");
        if (password != null) account.password = checkedPassword(password);
        return Json.object("success", true, "email", account.email, "message", "Your sign-in details have been changed");
    }

    private Object updateUser(Call call, Store.Account account) {
        JsonObject body = call.body();
        if (body.has("name")) checkedName(Json.string(body, "name"));
        store.setProfile(account, body);
        return store.renderUser(account);
    }

    private Object updateLocation(Call call, Store.Account account) {
        String city = call.param("city");
        String latitude = call.param("latitude");
        String longitude = call.param("longitude");
        boolean hasPoint = latitude != null && longitude != null && !(Double.parseDouble(latitude) == 0 && Double.parseDouble(longitude) == 0);
        if ((city == null || city.isEmpty()) && !hasPoint) throw new ApiError(422, "invalid_location", "No city or position was given");
        String name = call.param("location_name", "location", "address");
        if (name == null || name.isEmpty()) name = String.join(", ", new LinkedHashSet<>(nonEmpty(city, call.param("state"), call.param("country"))));
        account.profile.addProperty("location", name);
        for (String key : new String[]{"city", "state", "latitude", "longitude"}) {
            if (call.param(key) != null) account.profile.addProperty(key, call.param(key));
        }
        String zip = call.param("postal_code", "zip_code");
        if (zip != null) account.profile.addProperty("zip_code", zip);
        String country = call.param("country_code");
        if (country != null) account.profile.addProperty("country_code", country.toUpperCase(Locale.ROOT));
        return null;
    }

    private Object feedSearchHidden(Call call, Store.Account account) {
        Boolean hidden = call.bool("feed_search_hidden", "hidden", "is_hidden");
        if (hidden == null) throw new ApiError(422, "missing_parameter", "feed_search_hidden is required");
        account.feedSearchHidden = hidden;
        return Json.object("feed_search_hidden", hidden);
    }

    private Object userSetting(Call call, Store.Account account) {
        for (String key : new ArrayList<>(account.userSetting.keySet())) {
            Boolean value = call.bool(key);
            if (value != null) account.userSetting.addProperty(key, value);
        }
        return account.userSetting;
    }

    private Object deleteUser(Store.Account account) {
        account.deleted = true;
        account.authToken = null;
        return null;
    }

    private Object invited(Call call, Store.Account account) {
        Store.Account inviter = store.account(call.required("invitee_id"));
        if (inviter == account) throw new ApiError(422, "invalid_user", "You cannot invite yourself");
        account.invitedBy = inviter.id;
        return null;
    }

    // endregion

    // region Generated texts (stand-in texts built from the user's own fields)

    private static String describe(Store.Account account) {
        List<String> parts = new ArrayList<>();
        if (account.age() > 0) parts.add(account.age() + " years old");
        if (account.string("location") != null) parts.add("living in " + account.string("location"));
        if (account.string("occupation") != null) parts.add("working as " + account.string("occupation"));
        if (account.string("education") != null) parts.add("studied " + account.string("education"));
        return String.join(", ", parts);
    }

    private static List<String> interests(Store.Account account, Call call) {
        List<String> interests = new ArrayList<>(call.list("keywords"));
        for (String key : new String[]{"interested_ins", "i_am_here_for", "love_languages"}) {
            if (account.profile.has(key)) for (JsonElement item : account.profile.getAsJsonArray(key)) interests.add(item.getAsString());
        }
        return interests;
    }

    private Object generateAboutMe(Call call, Store.Account account) {
        String description = describe(account);
        List<String> interests = interests(account, call);
        if (description.isEmpty() && interests.isEmpty()) {
            throw new ApiError(422, "no_keywords", "Fill in a few profile fields or keywords first");
        }
        String text = "[local stand-in text] I'm " + account.string("name") + (description.isEmpty() ? "" : ", " + description)
                + "." + (interests.isEmpty() ? "" : " I enjoy " + String.join(", ", interests).replace('_', ' ') + ".");
        JsonArray suggestions = new JsonArray();
        suggestions.add(text);
        account.aboutMeSuggestions = suggestions;
        return Json.object("about_me", text, "suggestions", suggestions, "about_me_suggestions", suggestions);
    }

    private Object generateIcebreaker(Call call, Store.Account account) {
        String targetId = call.param("target_user_id", "receiver_id", "partner_id", "user_id");
        String inboxId = call.param("target_inbox_user_id", "inbox_user_id");
        String conversationId = call.param("conversation_id");
        Store.Conversation conversation = conversationId != null ? store.conversations.get(Integer.parseInt(conversationId)) : null;
        Store.Account target = targetId != null ? store.account(targetId)
                : inboxId != null ? store.byInboxId(Integer.parseInt(inboxId))
                : conversation != null && conversation.has(account.id) ? store.account(conversation.partnerOf(account.id)) : null;
        if (target == null || target.deleted) throw new ApiError(422, "no_keywords", "Whom is the icebreaker for?");
        List<String> shared = interests(target, call);
        shared.retainAll(interests(account, call));
        String text = "[local stand-in text] Hi " + target.string("name") + "! "
                + (!shared.isEmpty() ? "We both like " + shared.get(0).replace('_', ' ') + ", what got you into it?"
                : target.string("location") != null ? "What do you like most about " + target.string("location") + "?"
                : "What made you smile today?");
        JsonArray suggestions = new JsonArray();
        suggestions.add(text);
        account.icebreakerSuggestions = suggestions;
        return Json.object("icebreaker", text, "icebreakers", suggestions, "icebreaker_suggestions", suggestions);
    }

    // endregion

    // region Configuration

    private Object prewrittenMessages(Call call) {
        store.signedIn(call);
        String[] texts = {"Hi! How is your day going?", "What do you like to do on weekends?",
                "What is the best place you have travelled to?", "Coffee or tea?", "What are you looking for here?"};
        JsonArray messages = new JsonArray();
        for (int i = 0; i < texts.length; i++) messages.add(Json.object("id", i + 1, "text", texts[i]));
        return messages;
    }

    private Object cities(Call call) {
        String query = call.param("keyword", "query", "q", "name", "term", "city_name");
        String country = call.param("country_code");
        JsonArray result = new JsonArray();
        for (JsonElement element : store.cities) {
            JsonObject city = element.getAsJsonObject();
            String text = (Json.string(city, "name") + " " + Json.string(city, "location")).toLowerCase(Locale.ROOT);
            if (query != null && !text.contains(query.toLowerCase(Locale.ROOT))) continue;
            if (country != null && !country.isEmpty() && !country.equalsIgnoreCase(Json.string(city, "country_code"))) continue;
            result.add(city);
        }
        return Json.object("cities", result);
    }

    // endregion

    // region Feeds and users

    private Object feeds(Call call) {
        Store.Account viewer = store.signedIn(call);
        List<Integer> excluded = call.ids("excluded_user_ids");
        List<Store.Account> users = new ArrayList<>();
        for (Store.Account user : store.candidates(viewer)) {
            if (!store.voted(viewer, user) && !excluded.contains(user.id)) users.add(user);
        }
        users.sort(Comparator.comparing((Store.Account user) -> !store.online(user)).thenComparing(user -> user.id));
        return feedUsers(viewer, page(users, call.intParam("page", 1), PAGE_SIZE), Boolean.TRUE.equals(call.bool("interaction_info")));
    }

    private Object dailySetOfLikes(Call call) {
        Store.Account viewer = store.signedIn(call);
        List<Store.Account> users = new ArrayList<>();
        for (Store.Account user : store.candidates(viewer)) if (!store.voted(viewer, user)) users.add(user);
        int day = LocalDate.now().getDayOfYear();
        users.sort(Comparator.comparing(user -> (user.id * 31 + day) % 97));
        return feedUsers(viewer, page(users, 1, 6), true);
    }

    private Object likeUsers(Call call) {
        Store.Account viewer = store.signedIn(call);
        List<Integer> ids = call.ids("user_ids");
        if (ids.isEmpty()) ids = call.ids("ids");
        if (ids.isEmpty()) throw new ApiError(422, "missing_parameter", "user_ids is required");
        List<Integer> liked = new ArrayList<>();
        List<Integer> matched = new ArrayList<>();
        for (int id : ids) {
            Store.Account user = store.accounts.get(id);
            if (!store.visible(viewer, user)) continue;
            liked.add(id);
            if (store.like(viewer, user, "hot_pick")) matched.add(id);
        }
        return Json.object("success", true, "liked_user_ids", liked, "matched_user_ids", matched);
    }

    private Object whosOnline(Call call) {
        Store.Account viewer = store.signedIn(call);
        List<Store.Account> users = new ArrayList<>();
        for (Store.Account user : store.candidates(viewer)) if (store.online(user)) users.add(user);
        int size = 20;
        return Json.object("search_result", feedUsers(viewer, page(users, call.intParam("page", 1), size), true),
                "meta", Json.object("total_pages", (users.size() + size - 1) / size, "page_size", size));
    }

    private Object newMembers(Call call) {
        Store.Account viewer = store.signedIn(call);
        List<Store.Account> users = new ArrayList<>();
        long since = System.currentTimeMillis() - 30L * 86_400_000L;
        for (Store.Account user : store.candidates(viewer)) if (user.createdAt > since) users.add(user);
        users.sort(Comparator.comparing((Store.Account user) -> user.createdAt).reversed());
        return feedUsers(viewer, page(users, 1, 20), true);
    }

    private Object usersByIds(Call call) {
        Store.Account viewer = store.signedIn(call);
        List<Store.Account> users = new ArrayList<>();
        for (int id : call.ids("ids")) if (store.accounts.containsKey(id)) users.add(store.accounts.get(id));
        return feedUsers(viewer, users, Boolean.TRUE.equals(call.bool("interaction_info")));
    }

    private Object usersByInboxIds(Call call) {
        Store.Account viewer = store.signedIn(call);
        JsonArray users = new JsonArray();
        for (int id : call.ids("inbox_user_ids")) {
            Store.Account user = store.byInboxId(id);
            if (user != null) users.add(store.renderInboxUser(viewer, user));
        }
        return users;
    }

    private Object viewedBy(Call call, Store.Account account) {
        List<Store.Account> viewers = new ArrayList<>();
        for (int id : account.viewedBy.keySet()) if (store.visible(account, store.accounts.get(id))) viewers.add(store.accounts.get(id));
        return timedPage(call, account, account.viewedBy, viewers);
    }

    private Object myFans(Call call, Store.Account account) {
        List<Store.Account> fans = store.fans(account);
        Map<Integer, Long> times = new HashMap<>();
        for (Store.Account fan : fans) times.put(fan.id, fan.liked.get(account.id));
        return timedPage(call, account, times, fans);
    }

    private Object favoritePeople(Call call, Store.Account account) {
        List<Store.Account> liked = new ArrayList<>();
        for (int id : account.liked.keySet()) if (store.visible(account, store.accounts.get(id))) liked.add(store.accounts.get(id));
        return timedPage(call, account, account.liked, liked);
    }

    private Object myFansCount(Store.Account account) {
        int unread = 0;
        List<Store.Account> fans = store.fans(account);
        for (Store.Account fan : fans) if (fan.liked.get(account.id) > account.fansSeenAt) unread++;
        return Json.object("count", fans.size(), "my_fans_count", fans.size(), "unread_count", unread);
    }

    private Object news(Store.Account account) {
        long since = account.previousLoginAt;
        int fans = 0;
        int matches = 0;
        for (Store.Account other : store.accounts.values()) {
            Long liked = other.liked.get(account.id);
            if (liked == null || liked <= since || !store.visible(account, other)) continue;
            if (store.matched(account, other)) matches++;
            else fans++;
        }
        int viewers = 0;
        for (long time : account.viewedBy.values()) if (time > since) viewers++;
        int charms = 0;
        for (Store.Charm charm : store.charms) if (charm.receiverId == account.id && charm.createdAt > since) charms++;
        return Json.object("since", LocalServers.time(since), "new_fans_count", fans, "new_matches_count", matches,
                "new_who_viewed_me_count", viewers, "new_charms_count", charms, "my_fans_count", store.fans(account).size(),
                "who_viewed_me_count", account.viewedBy.size());
    }

    private static String element(String sign) {
        for (String[] group : new String[][]{FIRE, EARTH, AIR, WATER}) {
            for (String member : group) {
                if (member.equalsIgnoreCase(sign)) return group == FIRE ? "fire" : group == EARTH ? "earth" : group == AIR ? "air" : "water";
            }
        }
        return null;
    }

    private static String compatibility(String field, String mine, String theirs) {
        if ("zodiac".equals(field)) {
            String one = element(mine);
            String other = element(theirs);
            if (one == null || other == null) return null;
            boolean fits = one.equals(other) || (one + other).matches("fireair|airfire|earthwater|waterearth");
            return fits ? capitalized(mine) + " (" + one + ") and " + capitalized(theirs) + " (" + other + ") are a good match." : null;
        }
        String a = mine.toLowerCase(Locale.ROOT);
        String b = theirs.toLowerCase(Locale.ROOT);
        boolean fits = a.length() == 4 && b.length() == 4 ? a.charAt(0) != b.charAt(0) && a.charAt(1) == b.charAt(1) : !a.equals(b);
        return fits ? mine.toUpperCase(Locale.ROOT) + " and " + theirs.toUpperCase(Locale.ROOT) + " complete each other." : null;
    }

    private static String capitalized(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase(Locale.ROOT);
    }

    /** Finds a compatible user by zodiac or personality type and opens an encounter conversation with them. */
    private Object encounter(Store.Account account, String field, String source) {
        String mine = account.string(field);
        if (mine == null) throw new ApiError(422, field + "_is_required", "Set your " + field.replace('_', ' ') + " first");
        for (Store.Account other : store.candidates(account)) {
            String theirs = other.string(field);
            JsonElement enabled = other.profile.get(source + "_enabled");
            if (theirs == null || (enabled != null && !enabled.getAsBoolean()) || store.conversationBetween(account, other) != null) continue;
            String description = compatibility(field, mine, theirs);
            if (description == null) continue;
            Store.Conversation conversation = store.newConversation(account, other, source);
            conversation.compatibility = description;
            store.notifyUser(other, source, "You have a new encounter: " + account.string("name"),
                    Json.object("encounter_user", Json.object("id", account.id, "inbox_user_id", account.inboxId)));
            Store.Message message = store.newMessage(conversation, null, "system");
            message.content = "You have found your \"Soul-match\"";
            store.deliver(conversation, message);
            return Json.object("potential_match_with_user_id", other.id, "compatibility_description", description);
        }
        return Json.object();
    }

    // endregion

    // region Interactions

    private Object vote(Call call, Store.Account target) {
        Store.Account account = store.signedIn(call);
        String vote = call.param("vote", "vote_type", "like", "is_like", "liked");
        boolean like = vote == null || vote.matches("(?i)like|true|1|yes");
        if (like) return Json.object("is_matched", store.like(account, target, call.param("like_source")));
        if (!store.visible(account, target)) throw new ApiError(422, "user_is_not_available", "This user is not available");
        if (!account.liked.containsKey(target.id)) account.passed.add(target.id);
        return Json.object("is_matched", false);
    }

    private Object rewind(Call call, Store.Account target) {
        Store.Account account = store.signedIn(call);
        if (account.liked.remove(target.id) != null) {
            account.likeSources.remove(target.id);
            store.pushUser(target, "rewind", Json.object("jsh_user_id", account.id));
        } else if (!account.passed.remove(target.id)) {
            throw new ApiError(422, "nothing_to_rewind", "You have not voted on this user");
        }
        return Json.object("success", true, "credits", account.credits, "user", store.renderFeedUser(account, target, true));
    }

    private Object remind(Call call, Store.Account target) {
        Store.Account account = store.signedIn(call);
        if (!store.visible(account, target)) throw new ApiError(422, "user_is_not_available", "This user is not available");
        if (!account.reminded.add(target.id)) {
            throw new ApiError(422, "already_sent_reminded_request", "You have already reminded this user");
        }
        store.notifyUser(target, "remind", account.string("name") + " is waiting for your answer", store.senderInfo(account, target));
        return null;
    }

    private Object viewedProfile(Call call, Store.Account target) {
        Store.Account account = store.signedIn(call);
        if (store.visible(account, target)) target.viewedBy.put(account.id, System.currentTimeMillis());
        return null;
    }

    private Object block(Call call, Store.Account target, boolean block) {
        Store.Account account = store.signedIn(call);
        if (block) account.blocked.add(target.id);
        else account.blocked.remove(target.id);
        return null;
    }

    private Object flag(Call call, Store.Account target) {
        Store.Account account = store.signedIn(call);
        if (!account.flagged.add(target.id)) throw new ApiError(422, "already_flagged_user", "You have already reported this user");
        System.out.println("Local servers: user " + account.id + " reported user " + target.id + ": " + call.body());
        return null;
    }

    private Object unlockFan(Call call, Store.Account target) {
        Store.Account account = store.signedIn(call);
        if (!store.fans(account).contains(target)) throw new ApiError(422, "not_a_fan", "This user is not one of your fans");
        if (!account.unlockedFans.contains(target.id)) spend(account, 10);
        account.unlockedFans.add(target.id);
        return Json.object("success", true, "credits", account.credits, "user", store.renderFeedUser(account, target, true));
    }

    private Object unlockViewer(Call call, Store.Account target) {
        Store.Account account = store.signedIn(call);
        if (!account.viewedBy.containsKey(target.id)) throw new ApiError(422, "not_a_viewer", "This user has not viewed you");
        if (!account.unlockedViewers.contains(target.id)) spend(account, 10);
        account.unlockedViewers.add(target.id);
        return Json.object("success", true, "credits", account.credits, "user", store.renderFeedUser(account, target, true));
    }

    private Object buyUnlockFan(Store.Account account) {
        spend(account, 50);
        account.unlockedFansUntil = Math.max(account.unlockedFansUntil, System.currentTimeMillis()) + 86_400_000L;
        return Json.object("success", true, "credits", account.credits,
                "unlocked_fans_until", LocalServers.timeMillis(account.unlockedFansUntil), "unlocked_fans_payment_type", "coin");
    }

    // endregion

    // region Charms

    private Object sendCharm(Call call) {
        Store.Account account = store.signedIn(call);
        String receiverId = call.param("receiver_id", "user_id", "target_user_id", "to_user_id", "charmed_user_id");
        if (receiverId == null) throw new ApiError(422, "missing_parameter", "receiver_id is required");
        Store.Account receiver = store.account(receiverId);
        if (!store.visible(account, receiver)) throw new ApiError(422, "user_is_not_available", "This user is not available");
        if (store.charmed(account, receiver)) throw new ApiError(422, "max_charm_per_receiver", "You have already said hi to this user");
        spend(account, Store.CHARM_COST);
        Store.Charm charm = new Store.Charm();
        charm.id = store.nextCharmId++;
        charm.senderId = account.id;
        charm.receiverId = receiver.id;
        charm.message = call.param("message", "content", "message_text", "hi_content");
        charm.createdAt = System.currentTimeMillis();
        charm.coinReward = 2;
        store.charms.add(charm);
        store.pushUser(receiver, "charm_received", store.renderCharm(charm));
        JsonObject extra = store.senderInfo(account, receiver);
        extra.addProperty("hi_content", charm.message);
        store.notifyUser(receiver, "hi", account.string("name") + " said hi to you", extra);
        return Json.object("success", true, "credits", account.credits, "charm", store.renderCharm(charm));
    }

    private Store.Charm ownCharm(Call call, String id) {
        Store.Account account = store.signedIn(call);
        for (Store.Charm charm : store.charms) {
            if (String.valueOf(charm.id).equals(id) && charm.receiverId == account.id) return charm;
        }
        throw new ApiError(404, "charm_not_found", "No charm " + id + " for you");
    }

    private Object charmHistory(Call call) {
        Store.Account account = store.signedIn(call);
        String older = call.param("oldest_charmed_at");
        String newer = call.param("newest_charmed_at");
        List<Store.Charm> charms = new ArrayList<>();
        for (Store.Charm charm : store.charms) {
            if (charm.receiverId != account.id || charm.hidden || !store.visible(account, store.accounts.get(charm.senderId))) continue;
            if (older != null && charm.createdAt / 1000 >= LocalServers.parseTime(older) / 1000) continue;
            if (newer != null && charm.createdAt / 1000 <= LocalServers.parseTime(newer) / 1000) continue;
            charms.add(charm);
        }
        charms.sort(Comparator.comparing((Store.Charm charm) -> charm.createdAt).reversed());
        JsonArray result = new JsonArray();
        for (Store.Charm charm : page(charms, 1, 20)) result.add(store.renderCharm(charm));
        return Json.object("charms", result, "unviewed_count", store.unreadCharms(account));
    }

    private Object seenAllCharms(Call call) {
        Store.Account account = store.signedIn(call);
        for (Store.Charm charm : store.charms) if (charm.receiverId == account.id) charm.status = 1;
        return null;
    }

    private Object rewardCharm(Call call, String id) {
        Store.Charm charm = ownCharm(call, id);
        if (!charm.rewarded) {
            store.accounts.get(charm.receiverId).credits += charm.coinReward;
            charm.rewarded = true;
        }
        charm.status = 1;
        return store.renderCharm(charm);
    }

    private Object hideCharm(Call call, String id) {
        Store.Charm charm = ownCharm(call, id);
        charm.hidden = true;
        return store.renderCharm(charm);
    }

    // endregion

    // region Coins, packages and rewards

    private Object richPackages(Call call) {
        store.signedIn(call);
        JsonArray packages = new JsonArray();
        if ("coin".equalsIgnoreCase(call.param("payment_type"))) {
            int[][] coins = {{100, 0}, {500, 50}, {1200, 200}};
            String[] prices = {"$0.99", "$3.99", "$7.99"};
            for (int i = 0; i < coins.length; i++) {
                packages.add(Json.object("product_id", "local.coins." + coins[i][0], "original_product_id", "local.coins." + coins[i][0],
                        "coin", coins[i][0], "extra_coin", coins[i][1], "label", coins[i][0] + " coins", "price", prices[i],
                        "visible", true, "duration", 0, "tiered_pricing_id", i + 1, "lifetime_package", false, "one_time_bonus", 0,
                        "bg_color", "#FFC107", "is_user_discount_package", false));
            }
        } else {
            int[] days = {30, 90};
            String[] prices = {"$9.99", "$19.99"};
            for (int i = 0; i < days.length; i++) {
                packages.add(Json.object("product_id", "local.power_account." + days[i], "original_product_id", "local.power_account." + days[i],
                        "coin", 0, "label", days[i] / 30 + " month Power Account", "price", prices[i], "visible", true,
                        "duration", days[i], "tiered_pricing_id", i + 1, "lifetime_package", false, "bg_color", "#3F51B5",
                        "is_user_discount_package", false));
            }
            if (Boolean.TRUE.equals(call.bool("support_lifetime_package"))) {
                packages.add(Json.object("product_id", "local.power_account.lifetime", "original_product_id", "local.power_account.lifetime",
                        "coin", 0, "label", "Lifetime Power Account", "price", "$49.99", "visible", true, "duration", 0,
                        "tiered_pricing_id", 3, "lifetime_package", true, "bg_color", "#3F51B5", "is_user_discount_package", false));
            }
        }
        return packages;
    }

    /**
     * This stub never checks a purchase with a store. Once product_id and product_token are
     * present, it logs the attempt and always answers 402 payment_not_verified. No coins, Power
     * Account or other purchase is ever granted, whereas the app's server grants a purchase once
     * the store confirms it.
     */
    private Object verifyTransaction(Call call) {
        Store.Account account = store.signedIn(call);
        call.required("product_id");
        call.required("product_token");
        System.out.println("Local servers: user " + account.id + " sent purchase " + call.param("product_id")
                + "; no store can verify it here, nothing was granted");
        throw new ApiError(402, "payment_not_verified", "No store can verify this purchase on this machine; nothing was granted");
    }

    private Object randomRewards(Call call) {
        Store.Account account = store.signedIn(call);
        String today = LocalDate.now().toString();
        if (!today.equals(account.lastRandomRewardDay)) {
            account.lastRandomRewardDay = today;
            account.discounts.add(Store.randomReward(10 * (1 + (int) (System.currentTimeMillis() % 3))));
        }
        JsonArray rewards = new JsonArray();
        for (JsonObject discount : account.discounts) {
            if (LocalServers.parseTime(Json.string(discount, "expired_at")) > System.currentTimeMillis()) rewards.add(discount);
        }
        return rewards;
    }

    // endregion

    // region Media

    private Object requestUpload(Call call, String kind) {
        Store.Account account = store.signedIn(call);
        String contentType = call.param("content_type", "contentType");
        if ("photo".equals(kind) || "verification".equals(kind)) {
            if (contentType == null || !contentType.startsWith("image/")) contentType = "image/jpeg";
            int count = 0;
            for (Store.Media photo : account.photos) if (!"deleted".equals(photo.status) && !"pending_upload".equals(photo.status)) count++;
            if ("photo".equals(kind) && count >= 9) throw new ApiError(422, "max_photos_reached", "You already have 9 photos");
            Store.Media item = store.newMedia(account, kind, store.mediaKey(account, kind, contentType.endsWith("png") ? ".png" : ".jpg"), null);
            if ("verification".equals(kind)) account.verification = item;
            JsonObject photo = store.renderMedia(item);
            photo.addProperty("status", "unapproved");
            return Json.object("presigned_post", List.of(store.servers.storage.presign(item.key, contentType)),
                    "verification".equals(kind) ? "verification_photo" : "photo", photo);
        }
        if (contentType == null || !contentType.startsWith("video/")) contentType = "video/mp4";
        Store.Media item = store.newMedia(account, kind, store.mediaKey(account, kind, ".mp4"), store.mediaKey(account, kind, ".jpg"));
        JsonObject video = store.renderMedia(item);
        video.addProperty("status", "unapproved");
        return Json.object("presigned_post", List.of(store.servers.storage.presign(item.thumbnailKey, "image/jpeg"),
                store.servers.storage.presign(item.key, contentType)), "video", video);
    }

    /** The file is in the upload storage: the stand-in approves it at once (no moderation here) and says so by push. */
    private Object uploaded(Call call, String id, String kind) {
        Store.Account account = store.signedIn(call);
        Store.Media item = store.ownMedia(account, id, kind);
        if (!store.servers.storage.has(item.key)) throw new ApiError(422, "file_not_uploaded", "The file has not been uploaded");
        item.status = "approved";
        if ("photo".equals(kind) && (store.primaryPhoto(account) == null || store.primaryPhoto(account) == item)) account.primaryPhotoId = item.id;
        if ("video".equals(kind) && (store.primaryVideo(account) == null || store.primaryVideo(account) == item)) account.primaryVideoId = item.id;
        JsonObject status = Json.object("id", item.id, "status", item.status);
        store.notifyUser(account, "media_approved", "Your " + kind + " has been approved", Json.object(
                "photos", "photo".equals(kind) ? List.of(status) : List.of(), "videos", "video".equals(kind) ? List.of(status) : List.of(),
                "primary_photo_id", store.primaryPhoto(account) == null ? 0 : store.primaryPhoto(account).id,
                "primary_video_id", store.primaryVideo(account) == null ? 0 : store.primaryVideo(account).id));
        return null;
    }

    private Object deleteMedia(Call call, String id, String kind) {
        Store.Account account = store.signedIn(call);
        Store.Media item = store.ownMedia(account, id, kind);
        item.status = "deleted";
        store.servers.storage.delete(item.key);
        store.servers.storage.delete(item.thumbnailKey);
        (("photo".equals(kind)) ? account.photos : account.videos).remove(item);
        return null;
    }

    private Object makePrimary(Call call, String id, String kind) {
        Store.Account account = store.signedIn(call);
        Store.Media item = store.ownMedia(account, id, kind);
        if (!"approved".equals(item.status)) throw new ApiError(422, "media_not_approved", "Only an approved " + kind + " can be the main one");
        if ("photo".equals(kind)) account.primaryPhotoId = item.id;
        else account.primaryVideoId = item.id;
        return null;
    }

    // endregion
}
