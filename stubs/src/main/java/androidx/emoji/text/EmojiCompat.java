/*
 * Stands in for androidx.emoji's EmojiCompat (not served here), handing on to androidx.emoji2's.
 */
package androidx.emoji.text;

public final class EmojiCompat {
    private EmojiCompat() {
    }

    /**
     * Initialises emoji2's EmojiCompat with the config.
     */
    public static androidx.emoji2.text.EmojiCompat init(androidx.emoji2.text.EmojiCompat.Config config) {
        // Returns emoji2's instance, whereas androidx.emoji's init returns its own EmojiCompat.
        return androidx.emoji2.text.EmojiCompat.init(config);
    }

    public abstract static class InitCallback extends androidx.emoji2.text.EmojiCompat.InitCallback {
    }
}
