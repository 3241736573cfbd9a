/*
 * Keeps one SimpleCache and one Toro Config in static fields, both created lazily under the class
 * lock. getConfig builds its Config on that cache, and buildCachedMediaSource reads through the
 * same cache. release drops both, so the next call creates them again.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.mingle.twine.TwineApplication;

import java.io.File;

import im.ene.toro.exoplayer.Config;

/**
 * One disk cache for the videos the app plays (feeds, profiles), so a video seen once is not
 * downloaded again. Created on first use, released when the app resets.
 */
public class ToroExoPlayerCacheHelper {

    /**
     * This is 100 MiB, or 104,857,600 bytes; beyond it the evictor removes the least recently used
     * data first.
     */
    private static final long MAX_CACHE_BYTES = 100L * 1024 * 1024;

    private static SimpleCache cache;
    private static Config config;

    /**
     * Keeping a single instance matters because ExoPlayer allows only one SimpleCache per folder
     * at a time and throws when a second is opened on it.
     */
    private static synchronized SimpleCache getCache() {
        if (cache == null) {
            // Uses the application context, so the cache holds no reference to a screen.
            final Context context = TwineApplication.getInstance();
            cache = new SimpleCache(new File(context.getCacheDir(), "video_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), new StandaloneDatabaseProvider(context));
        }
        return cache;
    }

    /**
     * The Toro player config that reads through the cache.
     */
    public static synchronized Config getConfig() {
        if (config == null) {
            config = new Config(getCache());
        }
        return config;
    }

    public static Config get() {
        return getConfig();
    }

    public static synchronized void release() {
        if (cache != null) {
            // The cache is released before being nulled, which frees the folder for the
            // SimpleCache that the next getCache opens.
            cache.release();
            cache = null;
        }
        // The Config holds the released cache, so it is dropped too and later rebuilt on the new
        // cache.
        config = null;
    }

    /**
     * A source for a local video file.
     */
    public static MediaSource buildFileMediaSource(Context context, Uri uri) {
        // Reads the file directly and does not go through the cache.
        return new ProgressiveMediaSource.Factory(new FileDataSource.Factory()).createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * A source for a remote video, read through the cache.
     */
    public static MediaSource buildCachedMediaSource(Uri uri) {
        final Context context = TwineApplication.getInstance();
        // Parts already cached are read from disk. The rest are fetched through DefaultDataSource,
        // which handles http, file and content URIs, and are written into the cache.
        final DataSource.Factory cached = new CacheDataSource.Factory()
                .setCache(getCache())
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context));
        return new ProgressiveMediaSource.Factory(cached).createMediaSource(MediaItem.fromUri(uri));
    }

    public static MediaSource buildMediaSource(Context context, Uri uri) {
        // Every URI, local or remote, goes through the cache here.
        return buildCachedMediaSource(uri);
    }
}
