/*
 * Checks utility rules directly with a plain Application and no servers. The rules covered are the
 * language choice, server date parsing and UTC formatting, and the billing account hash. Also
 * covered are the id array helpers, the permission result check, the click debounce driven by
 * Robolectric's clock, video id extraction, and the token file on disk. Each test calls the
 * utilities and asserts their outputs.
 */
package com.mingle.twine.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;


import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.date.DateTimeUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** Rules of the utilities that sign-up, billing, chat and media rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void languageIsTheChosenOneElseTheDevicesLanguage() {
        // Sets the JVM default locale, which is what getLanguageCode gives before any language is
        // chosen.
        Locale.setDefault(Locale.KOREAN);
        assertEquals("ko", LanguageUtil.getLanguageCode(context));

        // Once a language is chosen, it wins over the default locale and is stored as the
        // preference.
        LanguageUtil.setLanguage(context, "ja");

        assertEquals("ja", LanguageUtil.getLanguageCode(context));
        assertEquals("ja", LanguageUtil.getLanguagePreference(context));
    }

    @Test
    public void serverDateWithOffsetRoundTripsThroughUtc() {
        // An offset of +09:00 is nine hours ahead of UTC, so 10:00 there is 01:00 UTC.
        Date date = TwineDateTimeUtil.parseServerDate("2024-05-01T10:00:00+09:00");

        assertEquals(Instant.parse("2024-05-01T01:00:00Z").toEpochMilli(), date.getTime());
        assertEquals("2024-05-01T01:00:00Z", TwineDateTimeUtil.formatUtc(date));
        // Parsing the formatted UTC text gives the same instant back.
        assertEquals(date, TwineDateTimeUtil.parseUtcDate(TwineDateTimeUtil.formatUtc(date)));
    }

    @Test
    public void unreadableDateHasNoTime() {
        // Unparseable text gives 0 milliseconds rather than an exception, and an empty server date
        // gives null.
        assertEquals(0, DateTimeUtil.getTimeInMillis("yesterday", "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        assertNull(TwineDateTimeUtil.parseServerDate(""));
    }

    @Test
    public void billingAccountIdIsTheSha256OfTheUserId() {
        // Compared against a fixed lowercase hex string of 64 characters; any change to the
        // hashing or its encoding breaks the match.
        assertEquals("73475cb40a568e8da8a045ced110137e159f890ac4da883b6b17dc651b3a8049", TwineUtils.hashAccountId("42"));
    }

    @Test
    public void idArraysGrowFromNothingAndLoseEveryCopy() {
        // Adding to a null array gives a one-element array.
        int[] ids = ArrayUtil.add(null, 5);
        assertArrayEquals(new int[]{5}, ids);
        // remove drops every copy, not just the first: {5, 3, 5} without 5 leaves {3}.
        assertArrayEquals(new int[]{3}, ArrayUtil.remove(new int[]{5, 3, 5}, 5));
        assertFalse(ArrayUtil.contains(null, 5));
        assertTrue(ArrayUtil.contains(ids, 5));
    }

    @Test
    public void permissionResultCountsOnlyWhenNonEmptyAndAllGranted() {
        // An empty result counts as not granted; one denial among grants is also not granted.
        assertFalse(AppPermissionUtils.isAllGranted(new int[0]));
        assertFalse(AppPermissionUtils.isAllGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertTrue(AppPermissionUtils.isAllGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void debouncedListenerDropsARepeatClickWithinTheInterval() {
        AtomicInteger clicks = new AtomicInteger();
        // Sets an interval of 500 ms.
        DebouncedOnClickListener listener = new DebouncedOnClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                clicks.incrementAndGet();
            }
        };
        View view = new View(context);

        // The second click comes at the same clock time, inside the interval, and is dropped;
        // after 501 ms more the third passes, giving 2.
        listener.onClick(view);
        listener.onClick(view);
        ShadowSystemClock.advanceBy(Duration.ofMillis(501));
        listener.onClick(view);

        assertEquals(2, clicks.get());
    }

    @Test
    public void videoLinkInATextGivesItsId() {
        // The id is taken from short links and watch links alike, with trailing punctuation and
        // extra query parameters left off.
        assertEquals("dQw4w9WgXcQ", UrlHelper.extractVideoId("look https://youtu.be/dQw4w9WgXcQ!"));
        assertEquals("dQw4w9WgXcQ", UrlHelper.extractVideoId("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=3"));
        assertNull(UrlHelper.extractVideoId("no video here"));
    }

    @Test
    public void tokenFileKeepsDeviceIdAndTokenUntilAppFilesAreCleared() throws Exception {
        // The data file read back is JSON holding the device id under device_id and the token
        // under auth_token.
        TwineFileUtil.writeTokenFile(context, "device-1", "token-1");

        JSONObject data = new JSONObject(TwineFileUtil.readDataFile(context));
        assertEquals("device-1", data.getString("device_id"));
        assertEquals("token-1", data.getString("auth_token"));

        // After clearing, reading gives an empty string rather than an exception.
        TwineFileUtil.clearAppFiles(context);
        assertEquals("", TwineFileUtil.readDataFile(context));
    }
}
