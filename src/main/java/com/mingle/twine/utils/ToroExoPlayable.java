/*
 * A thin subclass of Toro's ExoPlayable that adds nothing; the creator, URI and file extension go
 * straight to the superclass.
 */
package com.mingle.twine.utils;

import android.net.Uri;

import im.ene.toro.exoplayer.ExoCreator;
import im.ene.toro.exoplayer.ExoPlayable;

/**
 * The app's playable for feed videos: the video at the URI, played through the creator's player
 * and media source (and so through its cache).
 */
public class ToroExoPlayable extends ExoPlayable {

    public ToroExoPlayable(ExoCreator creator, Uri uri, String fileExt) {
        super(creator, uri, fileExt);
    }
}
