/*
 * A request with one fixed flag: the constructor sets it once and there is no setter. It is sent
 * as feed_search_hidden.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Hides the user's profile from other users' feeds, or shows it again.
 */
public class UpdateFeedSearchHidden extends Base {
    @SerializedName("feed_search_hidden")
    private final boolean feedSearchHidden;

    public UpdateFeedSearchHidden(Context context, boolean feedSearchHidden) {
        super(context);
        this.feedSearchHidden = feedSearchHidden;
    }
}
