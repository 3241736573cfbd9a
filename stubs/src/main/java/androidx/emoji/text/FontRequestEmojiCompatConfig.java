/*
 * Stands in for androidx.emoji's FontRequestEmojiCompatConfig (not served here), handing on to androidx.emoji2's. The
 * obfuscated names a and b are the ones the callers use.
 */
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends androidx.emoji2.text.FontRequestEmojiCompatConfig {
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super(context, request);
    }

    /**
     * Whether every emoji is drawn by EmojiCompat, not only those the system lacks.
     */
    public FontRequestEmojiCompatConfig b(boolean replaceAll) {
        setReplaceAll(replaceAll);
        return this;
    }

    /**
     * Adds a callback told when the emoji font has loaded or failed.
     */
    public FontRequestEmojiCompatConfig a(EmojiCompat.InitCallback callback) {
        registerInitCallback(callback);
        return this;
    }
}
