/*
 * Stands in for androidx.emoji's FontRequestEmojiCompatConfig (not served here), handing on to androidx.emoji2's.
 */
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

/**
 * Extends emoji2's config, not androidx.emoji's EmojiCompat.Config as the real class does.
 */
public class FontRequestEmojiCompatConfig extends androidx.emoji2.text.FontRequestEmojiCompatConfig {
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super(context, request);
    }

}
