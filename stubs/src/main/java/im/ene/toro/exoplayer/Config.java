/*
 * Stands in for Toro's ExoPlayer config (im.ene.toro.exoplayer, not served here): the cache that media is read
 * through, if any.
 */
package im.ene.toro.exoplayer;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * Holds only a cache, unlike Toro's Config, which has more settings.
 */
public class Config {
    @Nullable
    private final Cache cache;

    public Config(@Nullable Cache cache) {
        this.cache = cache;
    }

    @Nullable
    public Cache getCache() {
        return cache;
    }
}
