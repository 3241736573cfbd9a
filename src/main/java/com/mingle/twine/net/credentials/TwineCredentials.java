package com.mingle.twine.net.credentials;

import com.mingle.ndk.Native;
import com.mingle.ndk.NativeCryptHelper;
import com.mingle.twine.BuildConfig;

/**
 * Each field is resolved once, when the class is first loaded. BuildConfig.IS_STAGING picks
 * between the staging and production value, so changing environment needs a rebuild, not a
 * restart.
 */
public class TwineCredentials {
    public static final String apiBaseUrl = (BuildConfig.IS_STAGING) ? "https://api.app-staging.example" : "https://api.app.example";
    public static final String salt = (BuildConfig.IS_STAGING) ? Native.getInstance().getValue("SALT_STAGING") : Native.getInstance().getValue("SALT_PRODUCTION");
    public static final String s3BucketName = (BuildConfig.IS_STAGING) ? "media-bucket-test" : "media-bucket-main";

    public static final String cdnBaseUrl = (BuildConfig.IS_STAGING) ? "https://media-bucket-test.storage.example" : "https://cdn.app.example";

    /**
     * This is null outside staging builds, as is the password below, so callers must check it
     * before building a header.
     */
    public static final String stagingAuthorizationUser = BuildConfig.IS_STAGING ? Native.getInstance().getValue("STAGING_AUTHORIZATION_USER") : null;
    public static final String stagingAuthorizationPassword = BuildConfig.IS_STAGING ? Native.getInstance().getValue("STAGING_AUTHORIZATION_PASSWORD") : null;

    public static final String inboxBaseUrl = BuildConfig.IS_STAGING ? "https://inbox.app-staging.example" : "https://inbox.app.example";
    public static final String inboxServerToken = BuildConfig.IS_STAGING ? Native.getInstance().getValue("INBOX_STAGING_SERVER_TOKEN") : Native.getInstance().getValue("INBOX_SERVER_TOKEN");
    public static final String inboxSalt = BuildConfig.IS_STAGING ? Native.getInstance().getValue("INBOX_SALT_STAGING") : Native.getInstance().getValue("INBOX_SALT_PRODUCTION");

    public static final String pusherApiKey = (BuildConfig.IS_STAGING) ? Native.getInstance().getValue("STAGING_PUSHER_API_KEY") : Native.getInstance().getValue("PUSHER_API_KEY");

    /**
     * Both values go through NativeCryptHelper at class load, not on each read.
     */
    public static final String decryptedKey = NativeCryptHelper.decrypt("UyJrH0RVO3YGVmoHByslZ34nDxFXdHZEAV9qCUMMYVs=");
    public static final String decryptedSecret = NativeCryptHelper.decrypt("XQEAAFcBUFcYAQEFUU5WAgBQT1oAAgEeAAIDXQJWUFMKUg8B");
}
