/*
 * Stands in for Toro's ToroExo (im.ene.toro.exoplayer, not served here): hands out the creators of ExoPlayer
 * (2.19.1) players and media sources.
 */
package im.ene.toro.exoplayer;

import android.content.Context;

public final class ToroExo {
    private final Context context;

    private ToroExo(Context context) {
        this.context = context;
    }

    /**
     * Builds a new instance on every call, whereas Toro's ToroExo keeps one shared instance.
     */
    public static ToroExo with(Context context) {
        return new ToroExo(context.getApplicationContext());
    }

    public ExoCreator getCreator(Config config) {
        return new ExoCreator(context, config);
    }
}
