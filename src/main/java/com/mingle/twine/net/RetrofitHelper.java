/*
 * Builds and holds the HTTP stack for the backend: one Retrofit client for the JSON API and a
 * second one for multipart uploads to S3 upload URLs, both on OkHttp and both adapted to RxJava 2
 * types. init must run first, because it assigns the Retrofit instance, both API proxies and the
 * action-token interceptor; before that the getters return null. Every main-API request runs
 * through addRequestHeaders, which adds the current user id and an auth token looked up from
 * shared prefs, the user data manager or a stored user JSON file. Failed calls arrive as
 * HttpException, which parseError turns into a BaseError with the same Gson setup that createGson
 * gives the main client.
 */
package com.mingle.twine.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.mingle.global.interceptor.ActionTokenInterceptor;
import com.mingle.global.interceptor.PlayIntegrityTokenExecutor;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.net.MaintenanceInterceptor;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.BuildConfig;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.IceBreakMessage;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserProfileProperty;
import com.mingle.twine.models.UserTag;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.ReportUser;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.models.requests.UpdateFeedSearchHidden;
import com.mingle.twine.models.requests.UpdateUserSetting;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.requests.ValidateEmail;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.models.response.EncounterResponse;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.models.response.GenerateAboutMeResponse;
import com.mingle.twine.models.response.GenerateIcebreakerResponse;
import com.mingle.twine.models.response.GetInboxUserIdResponse;
import com.mingle.twine.models.response.MyFansCountResponse;
import com.mingle.twine.models.response.NewsFromLastLogin;
import com.mingle.twine.models.response.PlaceResponse;
import com.mingle.twine.models.response.RewindResponse;
import com.mingle.twine.models.response.SetPasswordRespone;
import com.mingle.twine.models.response.UnlockExpired;
import com.mingle.twine.models.response.UnlockFan;
import com.mingle.twine.models.response.UnlockViewedMe;
import com.mingle.twine.models.response.VideoFeedResponse;
import com.mingle.twine.models.response.ValidateAttribute;
import com.mingle.twine.models.response.VerifyAccount;
import com.mingle.twine.models.response.WhoOnlineResponse;
import com.mingle.twine.models.response.amazons3.S3PhotoResponse;
import com.mingle.twine.models.response.amazons3.S3PhotoVerificationResponse;
import com.mingle.twine.models.response.amazons3.S3VideoResponse;
import com.mingle.twine.models.response.charm.CharmSendResponse;
import com.mingle.twine.models.response.charm.CharmUnViewedCount;
import com.mingle.twine.models.response.charm.CharmsResponse;
import com.mingle.twine.net.adapters.ArrayListUserProfilePropertyTypeSerializer;
import com.mingle.twine.net.adapters.ArrayListUserTagTypeSerializer;
import com.mingle.twine.net.adapters.UserProfilePropertyTypeSerializer;
import com.mingle.twine.net.adapters.UserTagTypeSerializer;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.utils.TwineFileUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import timber.log.Timber;

public class RetrofitHelper {
    /**
     * Main-API Retrofit; parseError borrows its response converter, so error bodies are decoded
     * with the same Gson naming rules as normal responses.
     */
    private Retrofit retrofit;
    private RetrofitHelper.TwineApi twineApi;
    private S3Api s3Api;
    /**
     * Built in init and added only to the main client; the getter returns this same instance, and
     * it is null before init.
     */
    private ActionTokenInterceptor actionTokenInterceptor;

    public ActionTokenInterceptor getActionTokenInterceptor() { return this.actionTokenInterceptor; }

    // Forces TLS 1.2 on devices below API 22, where it is not enabled by default
    public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
        // On API 22 and above nothing changes and the builder comes back exactly as passed in.
        if (Build.VERSION.SDK_INT < 22) {
            try {
                // Passing a null KeyStore to init loads the platform's default trust anchors.
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // OkHttp's sslSocketFactory overload needs exactly one X509TrustManager to pair
                // with the factory; any other setup throws here, the catch below logs it, and the
                // builder keeps its defaults.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException(
                            "Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, null);

                // Initialising with three nulls takes the default key managers, trust managers and
                // random source for a TLSv1.2 context; its factory, wrapped in Tls12SocketFactory
                // and paired with the default trust manager, becomes the client's socket factory.
                SSLContext sslContext12 = SSLContext.getInstance("TLSv1.2");
                sslContext12.init(null, null, null);
                client.sslSocketFactory(new Tls12SocketFactory(sslContext12.getSocketFactory()), trustManager);

                // The order makes the TLS 1.2-only modern spec the first choice, keeps
                // COMPATIBLE_TLS as a fallback, and adds CLEARTEXT because OkHttp refuses plain
                // http URLs when that spec is absent from the list.
                ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                              .tlsVersions(TlsVersion.TLS_1_2)
                                              .build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(spec);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                client.connectionSpecs(specs);
            } catch (Exception exc) {
                // Any failure is only logged; settings applied before it stay on the builder and
                // the builder is still returned, so client creation never fails at this step.
                Timber.e(exc, "Error while setting TLS 1.2");
            }
        }
        return client;
    }

    /**
     * Each call builds new clients and replaces retrofit, twineApi, s3Api and
     * actionTokenInterceptor; the four user-agent strings end up in every main-API User-Agent
     * header, and cloudProjectNumber goes to the Play Integrity token executor.
     */
    public void init(Context context, String userAgentApp, String userAgentAppVersion, String userAgentAppStore,
                         String userAgentAppStoreVersion, long cloudProjectNumber) {

        // The lambda captures the user-agent parts, so addRequestHeaders runs on every request
        // with the values given to this call.
        Interceptor httpHeaders = chain
                -> addRequestHeaders(userAgentApp, userAgentAppVersion, userAgentAppStore, userAgentAppStoreVersion,
                        chain);

        // The standard integrity manager feeds a PlayIntegrityTokenExecutor, which the
        // ActionTokenInterceptor receives along with the base URL and the action-token secret.
        StandardIntegrityManager standardIntegrityManager = IntegrityManagerFactory.createStandard(context);
        PlayIntegrityTokenExecutor executor = new PlayIntegrityTokenExecutor(standardIntegrityManager, cloudProjectNumber);
        actionTokenInterceptor = new ActionTokenInterceptor(context, TwineCredentials.BASE_URL,
                TwineCredentials.ACTION_TOKEN_SECRET, executor);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // With Level.NONE the logging interceptor writes nothing; the same level is reused for the
        // upload client below.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        loggingInterceptor.setLevel(level);

        // One Chucker interceptor is shared by both clients; its collector shows a notification
        // and keeps entries for one hour, at most 250000 bytes of each body are stored, and
        // response bodies are read even when the caller does not consume them.
        ChuckerInterceptor chuckerInterceptor = new ChuckerInterceptor.Builder(context)
                                                        .collector(new ChuckerCollector(context,
                                                                true, RetentionManager.Period.ONE_HOUR))
                                                        .maxContentLength(Long.valueOf(250000))
                                                        .alwaysReadResponseBody(true)
                                                        .build();

        // Application interceptors run in the order added, so the header interceptor rewrites the
        // request before the action-token, maintenance, logging and Chucker interceptors see it,
        // and Chucker, added last, records the request with all earlier changes. Only connect and
        // read timeouts are set, so writes keep OkHttp's default timeout.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                                                     .connectTimeout(60, TimeUnit.SECONDS)
                                                     .readTimeout(60, TimeUnit.SECONDS)
                                                     .addInterceptor(httpHeaders)
                                                     .addInterceptor(actionTokenInterceptor)
                                                     .addInterceptor(new MaintenanceInterceptor())
                                                     .addInterceptor(loggingInterceptor)
                                                     .addInterceptor(chuckerInterceptor);
        // enableTls12 returns the same builder it was given, altered only on older API levels.
        clientBuilder = enableTls12(clientBuilder);
        OkHttpClient client = clientBuilder.build();

        // The Gson converter handles request and response bodies, and the RxJava 2 adapter lets
        // TwineApi methods return Single, Completable, Observable or Flowable. Paths that begin
        // with "/" replace the base URL's path, while paths without it are appended to it: with a
        // base path of /api/, "/v5/users" resolves to /v5/users but
        // "v5/authentication/reset_password" to /api/v5/authentication/reset_password.
        retrofit = new Retrofit.Builder()
                           .client(client)
                           .addConverterFactory(GsonConverterFactory.create(createGson()))
                           .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                           .baseUrl(TwineCredentials.BASE_URL)
                           .build();
        // Retrofit generates the TwineApi implementation from its annotations here; callers reach
        // it only through getTwineApi after this point.
        twineApi = retrofit.create(TwineApi.class);

        // The upload client gets its own logging interceptor at the same level; only the Chucker
        // instance is shared between the two clients.
        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);

        // The upload client has no header, action-token or maintenance interceptor, so uploads
        // carry no Auth-Token, x-uid or custom User-Agent; its six-minute write timeout is far
        // above the main client's default, while connect and read stay at 60 seconds.
        OkHttpClient.Builder s3ApiClientBuilder = new OkHttpClient.Builder()
                                                          .connectTimeout(60, TimeUnit.SECONDS)
                                                          .readTimeout(60, TimeUnit.SECONDS)
                                                          .writeTimeout(6, TimeUnit.MINUTES)
                                                          .addInterceptor(loggingInterceptor)
                                                          .addInterceptor(chuckerInterceptor);
        s3ApiClientBuilder = enableTls12(s3ApiClientBuilder);
        OkHttpClient s3ApiClient = s3ApiClientBuilder.build();

        // No converter factory is added, so S3Api can use only Retrofit's built-in types, which is
        // why it takes RequestBody parts and returns a Completable; Retrofit still requires a base
        // URL even though the upload target comes from the path value.
        Retrofit s3Retrofit = new Retrofit.Builder()
                                      .client(s3ApiClient)
                                      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                      .baseUrl(TwineCredentials.BASE_URL)
                                      .build();

        // The upload proxy is generated from S3Api and is reachable only through getS3Api.
        s3Api = s3Retrofit.create(S3Api.class);
    }

    /**
     * Field names map to snake case, so a field authToken is written and read as auth_token. The
     * exclusion strategy applies to serialization only: anything marked SkipSerialisation is left
     * out of request bodies but still filled from responses. registerTypeAdapter matches the exact
     * type, so the ArrayList adapters registered through TypeToken apply only to values declared
     * as ArrayList<UserTag> or ArrayList<UserProfileProperty>, not to other List types.
     */
    protected Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips any field that itself carries the annotation.
                        return f.getAnnotation(SkipSerialisation.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // Skips every field whose declared class carries the annotation, wherever
                        // that class appears.
                        return clazz.getAnnotation(SkipSerialisation.class) != null;
                    }
                })
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(UserTag.class, new UserTagTypeSerializer())
                .registerTypeAdapter(UserProfileProperty.class, new UserProfilePropertyTypeSerializer())
                .registerTypeAdapter(new TypeToken<ArrayList<UserTag>>() {
                }.getType(), new ArrayListUserTagTypeSerializer())
                .registerTypeAdapter(new TypeToken<ArrayList<UserProfileProperty>>() {
                }.getType(), new ArrayListUserProfilePropertyTypeSerializer())
                .create();
    }

    /**
     * Same as parseErrorMessage with no default, so an HttpException whose body cannot be parsed
     * falls back to the exception's own message.
     */
    public String getErrorMessage(Throwable e) {
        return parseErrorMessage(e, null);
    }

    /**
     * Worked cases: an HttpException with a parseable error body returns BaseError's message, even
     * if that is null; an unparseable body with a non-empty default returns the default; an
     * unparseable body with a null or empty default, or any non-HTTP error such as a timeout,
     * returns e.getMessage() and ignores the default.
     */
    public String parseErrorMessage(Throwable e, String defaultMessage) {
        if (e instanceof HttpException) {
            BaseError baseError = parseError(e);
            if (baseError != null) return baseError.getErrorMessage();
            else if (!TextUtils.isEmpty(defaultMessage)) return defaultMessage;
        }
        return e.getMessage();
    }

    /**
     * The error body is decoded with the main Retrofit's converter, so BaseError is read with the
     * same Gson rules as normal responses. A missing response or error body, which requireNonNull
     * turns into an exception, malformed JSON, or a call before init while retrofit is still null
     * all land in the catch, are logged, and give null; non-HTTP throwables give null without
     * logging.
     */
    public BaseError parseError(Throwable e) {
        if (e instanceof HttpException) {
            try {
                retrofit2.Response response = ((HttpException) e).response();
                Converter<ResponseBody, BaseError> errorConverter =
                        retrofit.<BaseError>responseBodyConverter(BaseError.class, new Annotation[0]);
                Objects.requireNonNull(response);
                ResponseBody errorBody = response.errorBody();
                Objects.requireNonNull(errorBody);
                return errorConverter.convert(errorBody);
            } catch (Exception ex) {
                Log.d(ex);
            }
        }

        return null;
    }

    /**
     * Null until init has run.
     */
    public S3Api getS3Api() {
        return s3Api;
    }

    /**
     * Null until init has run; every call on the returned proxy passes through the main client's
     * interceptor chain.
     */
    public TwineApi getTwineApi() {
        return twineApi;
    }

    /**
     * Checks three places and stops at the first hit: a non-empty value in UserSharedPrefs, then
     * the in-memory current user, then the stored user JSON file. A current user with no token
     * returns that user's value without reading the file. A token found in the file is written
     * back to prefs, so later calls stop at the first step: with prefs empty, no current user and
     * a file holding auth_token "abc", the result is "abc" and it is cached. A file without the
     * key gives null; malformed JSON is logged and the earlier prefs value, null or empty, is
     * returned.
     */
    private static String getAuthToken() {
        String authToken = UserSharedPrefs.getInstance().getAuthToken(TwineApplication.getInstance());
        if (!TextUtils.isEmpty(authToken)) return authToken;

        User currentUserInfo = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUserInfo != null) return currentUserInfo.getAuthToken();

        String userJson = TwineFileUtil.readUserJson(TwineApplication.getInstance());
        if (userJson != null && !"".equals(userJson)) {
            try {
                JSONObject userObject = new JSONObject(userJson);
                if (userObject.has("auth_token")) {
                    authToken = userObject.getString("auth_token");
                    UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), authToken);
                } else {
                    authToken = null;
                }
            } catch (JSONException ex) {
                Log.logError(ex);
            }
        }

        return authToken;
    }

    /**
     * Adds the identification and auth headers to every main-API request, then passes the rebuilt
     * request down the chain.
     */
    private static Response addRequestHeaders(String userAgentApp, String userAgentAppVersion,
            String userAgentAppStore, String userAgentAppStoreVersion, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Fields fill in order: app name, a fixed version string, app version, "Android" with the
        // OS release, brand, model, store and store version. With app "Foo", app version "2.3",
        // release "14", brand "acme", model "X1", store "S" and store version "5", the result is
        // Foo/7.19.0(2.3; Android 14; acme; X1; S; 5).
        String userAgent = String.format(Locale.US, "%s/%s(%s; %s %s; %s; %s; %s; %s)", userAgentApp,
                "7.19.0", userAgentAppVersion, "Android", Build.VERSION.RELEASE, Build.BRAND,
                Build.MODEL, userAgentAppStore, userAgentAppStoreVersion);
        // OkHttp rejects header values containing non-ASCII characters, and brand or model strings
        // can contain them, so every character above 0x7F is dropped; a model "Xé" becomes "X".
        userAgent = userAgent.replaceAll("[^\\x00-\\x7F]", "");

        User currentUserInfo = UserDataManager.INSTANCE.getCurrentUser();
        // No current user means no x-uid header; an id of 0 still becomes "0" and is sent.
        String currentUserId = currentUserInfo == null ? null : String.valueOf(currentUserInfo.getId());
        String authToken = getAuthToken();

        Request.Builder requestWithHeaders = request.newBuilder();
        // When the build flag is set, each request carries a Basic Authorization header built from
        // the staging user and password in TwineCredentials.
        if (BuildConfig.USE_BASIC_AUTH)
            requestWithHeaders.header("Authorization", Credentials.basic(TwineCredentials.stagingAuthorizationUser,
                    TwineCredentials.stagingAuthorizationPassword));

        if (!TextUtils.isEmpty(currentUserId)) requestWithHeaders.header("x-uid", currentUserId);

        // The header is skipped when the lookup yields null or an empty string, so calls made
        // before any token exists go out without it.
        if (!TextUtils.isEmpty(authToken)) requestWithHeaders.header("Auth-Token", authToken);

        // header() replaces any User-Agent already present, and OkHttp only adds its own default
        // when none is set, so this value is the one sent.
        requestWithHeaders.header("User-Agent", userAgent);

        return chain.proceed(requestWithHeaders.build());
    }

    public interface TwineApi {
        /**
         * Params go into the JSON body, unlike loginWithEmail, which sends its map as query
         * parameters.
         */
        @Headers({"Content-type: application/json"})
        @POST("/v5/authentication")
        Single<User> login(@Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/authentication/login_with_email")
        Single<User> loginWithEmail(@QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/authentication/login_with_google")
        Single<User> loginWithGoogle(@Body GoogleAuthentication request);

        /**
         * No leading slash, so this path resolves under the base URL's path instead of replacing
         * it, as in the example in init.
         */
        @Headers({"Content-type: application/json"})
        @POST("v5/authentication/reset_password")
        Completable resetPassword(@QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("v5/authentication/forgot_password")
        Completable forgotPassword(@QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/authentication/logout")
        Completable logout(@QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users")
        Single<User> register(@Body Register request);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users/register_with_google")
        Single<User> registerWithGoogle(@Body Register request);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users/disconnect_google_account")
        Single<User> disconnectGoogleAccount(@Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users/validate_attribute")
        Single<ValidateAttribute> validateAttribute(@Body ValidateEmail request);

        /**
         * userId fills {user_id}; an empty options map adds nothing to the URL, and this GET has
         * no body.
         */
        @GET("/v5/users/{user_id}/current_user_info")
        @Headers({"Content-type: application/json"})
        Single<User> getCurrentUserInfo(@Path("user_id") int userId, @QueryMap Map<String, Object> options);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users/{user_id}/verify_google")
        Single<VerifyAccount> verifyGoogleAccount(@Path("user_id") int userId, @Body GoogleAuthentication request);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users/{user_id}/reset_unread_my_fans_count")
        Completable resetUnreadMyFansCount(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v6/users/{user_id}/reset_unread_viewed_me_count")
        Completable resetUnreadViewedMeCount(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @PUT("/v5/users/{id}/change_email_password")
        Single<SetPasswordRespone> changeEmailPassword(@Path("id") int id, @QueryMap Map<String, Object> params);

        /**
         * The whole User is serialized with createGson's rules, so any field or type marked
         * SkipSerialisation is left out of the PUT body.
         */
        @PUT("/v5/users/{user_id}")
        @Headers({"Content-type: application/json"})
        Observable<User> updateUser(@Path("user_id") int userId, @Body User currentUser);

        @Headers({"Content-type: application/json"})
        @PUT("/v5/users/{user_id}/update_location")
        Completable updateLocation(@Path("user_id") int userId, @Body TwineLocation twineLocation);

        @Headers({"Content-type: application/json"})
        @PUT("/v5/users/{user_id}/update_push_token")
        Completable updatePushToken(@Path("user_id") int userId, @Body Map<String, Object> params);

        /**
         * With Object as the result type, Gson decodes the response into generic maps, lists or
         * primitives instead of a model class.
         */
        @Headers({"Content-type: application/json"})
        @PUT("/v5/users/{user_id}/update_feed_search_hidden")
        Observable<Object> updateFeedSearchHidden(@Path("user_id") int userId,
                                                  @Body UpdateFeedSearchHidden request);

        @Headers({"Content-type: application/json"})
        @PUT("/v5/users/{user_id}/update_user_setting")
        Observable<Object> updateUserSetting(@Path("user_id") int userId,
                                             @Body UpdateUserSetting request);

        @DELETE("/v5/users/{user_id}")
        @Headers({"Content-type: application/json"})
        Completable deleteUser(@Path("user_id") int userId, @QueryMap Map<String, Object> params);

        @GET("/v5/users/{user_id}/viewed_by_users")
        @Headers({"Content-type: application/json"})
        Single<FeedUserResponse> getViewedByUsers(@Path("user_id") int userId, @QueryMap Map<String, Object> params);

        @GET("/v5/users/{user_id}/my_fans")
        @Headers({"Content-type: application/json"})
        Single<FeedUserResponse> getMyFans(@Path("user_id") int userId, @QueryMap Map<String, Object> params);

        @GET("/v5/users/{user_id}/my_favorite_people")
        Single<FeedUserResponse> getMyFavoritePeople(@Path("user_id") int userId, @QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v6/public_users/{report_user_id}/flag")
        Completable flagUser(@Path("report_user_id") int reportUserId, @Body ReportUser reportUser);

        @Headers({"Content-type: application/json"})
        @POST("/v5/public_users/{target_user_id}/vote")
        Completable voteUser(@Path("target_user_id") int targetUserId, @Body Map<String, Object> params);

        /**
         * Returns the raw JsonObject, so the caller reads fields by their JSON names rather than
         * through a model.
         */
        @Headers({"Content-type: application/json"})
        @POST("/v5/daily_set_of_likes/like_users")
        Flowable<JsonObject> likeUsers(@Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v6/public_users/{target_user_id}/rewind")
        Single<RewindResponse> rewindUser(@Path("target_user_id") int targetUserId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/public_users/{target_user_id}/remind")
        Completable remindUser(@Path("target_user_id") int targetUserId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users/{user_id}/branchio_invited")
        Completable markBranchioInvited(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v6/users/{user_id}/track_info_before_offline")
        Completable trackInfoBeforeOffline(@Path("user_id") int userId, @Body Map<String, Object> params);

        @POST("/v5/users/{user_id}/track_power_account_screen_view")
        Completable trackPowerAccountScreenView(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/transactions/verify")
        Completable verifyTransaction(@Body Map<String, Object> params);

        /**
         * The id is a String here, while the user-id endpoints above take an int; either way it
         * becomes the {id} segment, and the path has no leading slash, so it resolves under the
         * base path.
         */
        @Headers({"Content-type: application/json"})
        @POST("v5/users/{id}/check_recurring_subscription")
        Completable checkRecurringSubscription(@Path("id") String userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/charmed_by/{id}/viewed")
        Completable markCharmViewed(@Path("id") int id, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/charmed_by/seen_all")
        Completable markAllCharmsSeen(@Body Map<String, Object> params);

        @POST("/v5/public_users/{view_user_id}/viewed_profile_details")
        Completable trackViewedProfileDetails(@Path("view_user_id") int viewUserId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @PUT("/v5/charmed_by/{id}/reward")
        Single<Charm> rewardCharm(@Path("id") int id, @Body Map<String, Object> params);

        @GET("/v5/charmed_by/history")
        @Headers({"Content-type: application/json"})
        Single<CharmsResponse> getCharmHistory(@QueryMap Map<String, Object> params);

        @GET("/v5/charmed_by/charm_unviewed_count")
        @Headers({"Content-type: application/json"})
        Single<CharmUnViewedCount> getCharmUnviewedCount(@QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @PUT("/v5/charmed_by/{charm_id}/hide")
        Single<Charm> hideCharm(@Path("charm_id") int charmId, @QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/charms")
        Single<CharmSendResponse> sendCharm(@Body Map<String, Object> params);

        @GET("/v5/channels/{app_name}")
        @Headers({"Content-type: application/json"})
        Single<ChannelSettings> getChannelSettings(@Path("app_name") String appName, @QueryMap Map<String, Object> options);

        @Headers({"Content-type: application/json"})
        @POST("/v7/photos")
        Observable<S3PhotoResponse> createPhotoUpload(@Body UploadMedia file);

        @Headers({"Content-type: application/json"})
        @POST("/v7/verification_photos")
        Observable<S3PhotoVerificationResponse> createPhotoVerificationUpload(@Body UploadMedia file);

        /**
         * The prefix name travels as the "name" query parameter while Base is serialized into the
         * JSON body.
         */
        @Headers({"Content-type: application/json"})
        @POST("/v6/photos/{photo_id}/uploaded_photo")
        Completable markPhotoUploaded(@Path("photo_id") int photoId, @Query("name") String prefixName, @Body Base file);

        @DELETE("/v5/photos/{photo_id}")
        @Headers({"Content-type: application/json"})
        Completable deletePhoto(@Path("photo_id") int photoId, @QueryMap Map<String, Object> options);

        @Headers({"Content-type: application/json"})
        @POST("/v7/videos")
        Observable<S3VideoResponse> createVideoUpload(@Body UploadMedia file);

        @Headers({"Content-type: application/json"})
        @POST("/v6/videos/{video_id}/uploaded_video")
        Completable markVideoUploaded(@Path("video_id") int videoId, @Query("name") String prefixName, @Body Base video);

        @DELETE("/v5/videos/{video_id}")
        @Headers({"Content-type: application/json"})
        Completable deleteVideo(@Path("video_id") int videoId, @QueryMap Map<String, Object> options);

        @Headers({"Content-type: application/json"})
        @POST("/v5/photos/{photo_id}/make_primary")
        Completable makePrimaryPhoto(@Path("photo_id") int photoId, @Body Base file);

        @Headers({"Content-type: application/json"})
        @POST("/v5/videos/{video_id}/make_primary")
        Completable makePrimaryVideo(@Path("video_id") int videoId, @Body Base video);

        /**
         * Relative path, so it resolves under the base URL's path; the Flowable emits the decoded
         * response.
         */
        @Headers({"Content-type: application/json"})
        @POST("v6/users/{user_id}/generate_about_me")
        Flowable<GenerateAboutMeResponse> generateAboutMe(
                @Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("v6/users/{user_id}/generate_icebreaker")
        Flowable<GenerateIcebreakerResponse> generateIcebreaker(
                @Path("user_id") int userId, @Body Map<String, Object> params);

        @GET("/v5/onboarding")
        @Headers({"Content-type: application/json"})
        Single<OnBoarding> getOnboarding(@QueryMap Map<String, Object> params);

        /**
         * Relative, unversioned path: with a base path of /api/ it resolves to
         * /api/action_token_settings.
         */
        @GET("action_token_settings")
        @Headers({"Content-type: application/json"})
        Single<ActionTokenSettingResponse> getActionTokenSettings(@QueryMap Map<String, Object> params);

        @GET("/v5/users/users_by_ids")
        @Headers({"Content-type: application/json"})
        Single<ArrayList<FeedUser>> getUsersByIds(
                @Query("ids[]") List<String> userIds,
                @QueryMap Map<String, Object> options);

        /**
         * Same repetition for integer inbox ids, one inbox_user_ids[] pair per element.
         */
        @GET("/v5/users/users_by_inbox_ids")
        @Headers({"Content-type: application/json"})
        Single<ArrayList<InboxUser>> getUsersByInboxIds(
                @Query("inbox_user_ids[]") List<Integer> userIds,
                @QueryMap Map<String, Object> params);

        /**
         * The generic return type reaches Gson intact, so the JSON array is read straight into
         * IceBreakMessage objects.
         */
        @GET("/v5/prewritten_messages")
        @Headers({"Content-type: application/json"})
        Single<List<IceBreakMessage>> getPrewrittenMessages(@QueryMap Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v6/public_users/{target_user_id}/unlock_fan")
        Single<UnlockFan> unlockFan(@Path("target_user_id") int targetUserId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v6/public_users/{target_user_id}/unlock_who_viewed_me")
        Single<UnlockViewedMe> unlockWhoViewedMe(
                @Path("target_user_id") int targetUserId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/users/{user_id}/buy_unlock_fan")
        Single<UnlockExpired> buyUnlockFan(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/random_rewards")
        Single<ArrayList<DiscountReward>> getRandomRewards(@Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/public_users/{user_id}/block")
        Completable blockUser(@Path("user_id") int userId, @Body Map<String, Object> params);

        @Headers({"Content-type: application/json"})
        @POST("/v5/public_users/{user_id}/unblock")
        Completable unblockUser(@Path("user_id") int userId, @Body Map<String, Object> params);

        /**
         * Each excluded id adds one excluded_user_ids[] pair; a null or empty list adds none, and
         * the request then carries only the params map.
         */
        @GET("/v5/feeds")
        @Headers({"Content-type: application/json"})
        Single<ArrayList<FeedUser>> getFeeds(
                @Query("excluded_user_ids[]") List<String> excludedUserIds,
                @QueryMap Map<String, Object> params);

        @GET("/v5/daily_set_of_likes")
        @Headers({"Content-type: application/json"})
        Single<ArrayList<FeedUser>> getDailySetOfLikes(@QueryMap Map<String, Object> params);

        /**
         * One page of the videos feed.
         */
        @GET("/v5/video_feeds")
        @Headers({"Content-type: application/json"})
        Single<VideoFeedResponse> getVideoFeed(@QueryMap Map<String, Object> params);

        @GET("/v5/whos_online")
        @Headers({"Content-type: application/json"})
        Single<WhoOnlineResponse> getWhoOnline(@QueryMap Map<String, Object> options);

        @GET("/v5/users/{user_id}/news_from_last_login")
        @Headers({"Content-type: application/json"})
        Single<NewsFromLastLogin> getNewsFromLastLogin(@Path("user_id") int userId, @QueryMap Map<String, Object> options);

        @GET("/v5/new_members")
        @Headers({"Content-type: application/json"})
        Single<ArrayList<FeedUser>> getNewMembers(@QueryMap Map<String, Object> options);

        @GET("/v5/cities")
        @Headers({"Content-type: application/json"})
        Single<PlaceResponse> getCities(@QueryMap Map<String, Object> options);

        /**
         * appName is URL-encoded as a single path segment, so a slash inside it is escaped and
         * cannot add path levels.
         */
        @GET("/v5/channels/{app_name}/rich_packages")
        @Headers({"Content-type: application/json"})
        Single<List<CreditProduct>> getRichPackages(@Path("app_name") String appName, @QueryMap Map<String, Object> options);

        @GET("/v5/users/{user_id}/inbox_user_info")
        Single<GetInboxUserIdResponse> getInboxUserInfo(@Path("user_id") int userId, @QueryMap Map<String, Object> options);

        /**
         * Both encounter endpoints decode into the same EncounterResponse type and differ only in
         * path.
         */
        @GET("/v6/users/{user_id}/encounter_personality")
        @Headers({"Content-type: application/json"})
        Single<EncounterResponse> getEncounterPersonality(
                @Path("user_id") int userId, @QueryMap Map<String, Object> params);

        @GET("/v6/users/{user_id}/encounter_zodiac")
        @Headers({"Content-type: application/json"})
        Single<EncounterResponse> getEncounterZodiac(
                @Path("user_id") int userId, @QueryMap Map<String, Object> params);

        @GET("/v5/users/{user_id}/my_fans_count")
        @Headers({"Content-type: application/json"})
        Single<MyFansCountResponse> getMyFansCount(@Path("user_id") int userId, @QueryMap Map<String, Object> params);
    }

    /**
     * Uploads go through the second client, so none of the main client's header, action-token or
     * maintenance interceptors apply.
     */
    public interface S3Api {
        /**
         * encoded=true inserts the URL without escaping its slashes or existing percent-escapes,
         * and when the value is a full absolute URL, Retrofit's resolution against the base URL
         * yields that URL itself. Each PartMap entry becomes one part named by its key with the
         * given RequestBody, and the Completable reports only success or failure.
         */
        @POST("{s3UploadURL}")
        @Multipart
        Completable uploadToS3(
                @Path(value = "s3UploadURL", encoded = true) String url, @PartMap Map<String, RequestBody> body);
    }
}
