/*
 * Holds the server addresses, bucket name and keys that the networking code reads, each fixed once
 * when the class is first used. Each value is chosen between staging and production by
 * BuildConfig.IS_STAGING. URLs come from LocalServers, named keys from Native.getValue, and the
 * last two fields from NativeCryptHelper.decrypt of stored literals. An exception from any of
 * these lookups would fail class initialization.
 */
package com.mingle.twine.net.credentials;

import com.mingle.ndk.Native;
import com.mingle.ndk.NativeCryptHelper;
import com.mingle.twine.BuildConfig;

public class TwineCredentials {
    public static final String BASE_URL = LocalServers.get("api.url");
    public static final String ACTION_TOKEN_SECRET = (BuildConfig.IS_STAGING) ? Native.getInstance().getValue("SALT_STAGING") : Native.getInstance().getValue("SALT_PRODUCTION");
    public static final String s3BucketName = (BuildConfig.IS_STAGING) ? "media-bucket-test" : "media-bucket-main";

    public static final String cdnBaseUrl = LocalServers.get("cdn.url");

    /**
     * Null outside staging builds, as is the password on the next line, so any use of this pair
     * has to allow for null.
     */
    public static final String stagingAuthorizationUser = BuildConfig.IS_STAGING ? Native.getInstance().getValue("STAGING_AUTHORIZATION_USER") : null;
    public static final String stagingAuthorizationPassword = BuildConfig.IS_STAGING ? Native.getInstance().getValue("STAGING_AUTHORIZATION_PASSWORD") : null;

    public static final String inboxServerAddress = LocalServers.get("inbox.url");
    public static final String inboxServerToken = BuildConfig.IS_STAGING ? Native.getInstance().getValue("INBOX_STAGING_SERVER_TOKEN") : Native.getInstance().getValue("INBOX_SERVER_TOKEN");
    public static final String inboxServerSalt = BuildConfig.IS_STAGING ? Native.getInstance().getValue("INBOX_SALT_STAGING") : Native.getInstance().getValue("INBOX_SALT_PRODUCTION");

    public static final String PUSHER_KEY = (BuildConfig.IS_STAGING) ? Native.getInstance().getValue("STAGING_PUSHER_API_KEY") : Native.getInstance().getValue("PUSHER_API_KEY");

    /**
     * Decrypted during class initialization; the stored literal is only ever passed to decrypt.
     */
    public static final String stickerApiKey = NativeCryptHelper.decrypt("UyRaB6UXO3FUJutVFrxnL52oSeOWsLFIXG2gRFLIMGl=");
    public static final String decryptedSecret = NativeCryptHelper.decrypt("XQEAAFcBUFcYAQEFUU5WAgBQT1oAAgEeAAIDXQJWUFMKUg8B");
}
