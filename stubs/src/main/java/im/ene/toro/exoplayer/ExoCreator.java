/*
 * Stands in for Toro's ExoCreator (im.ene.toro.exoplayer, not served here): makes ExoPlayer (2.19.1) players and the
 * media sources they play, read through the config's cache when it has one.
 */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

/**
 * A concrete class in this stub, whereas Toro's ExoCreator is an interface.
 */
public final class ExoCreator {
    private final Context context;
    private final Config config;

    ExoCreator(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    ExoPlayer createPlayer() {
        return new ExoPlayer.Builder(context).build();
    }

    /**
     * Takes no file extension here, unlike Toro's createMediaSource, which accepts one as a format
     * hint.
     */
    MediaSource createMediaSource(Uri uri) {
        DataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
        if (config.getCache() != null) {
            dataSourceFactory = new CacheDataSource.Factory()
                    .setCache(config.getCache())
                    .setUpstreamDataSourceFactory(dataSourceFactory);
        }
        return new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
    }
}
