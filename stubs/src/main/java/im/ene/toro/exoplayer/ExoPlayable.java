/*
 * Stands in for Toro's ExoPlayable (im.ene.toro.exoplayer, not served here): one video, and the creator that makes
 * its player and media source.
 */
package im.ene.toro.exoplayer;

import android.net.Uri;

/**
 * Only holds the creator and uri here; Toro's ExoPlayable drives playback itself.
 */
public class ExoPlayable {
    final ExoCreator creator;
    final Uri uri;

    /**
     * fileExt (a format hint) is not needed: ExoPlayer's default media source factory finds the format itself.
     */
    public ExoPlayable(ExoCreator creator, Uri uri, String fileExt) {
        this.creator = creator;
        this.uri = uri;
    }
}
