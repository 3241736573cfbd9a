/*
 * Stands in for SuperNova-Emoji's EmojioneHelper (hani.momanii.supernova_emoji_library, not served here), which turns
 * emoji short names in a message into the emoji themselves. No short name table is at hand here: text passes through
 * as it is, and emoji sent as characters show as they are.
 */
package hani.momanii.supernova_emoji_library.Helper;

public final class EmojioneHelper {
    private EmojioneHelper() {
    }

    public static String a(String text, boolean removeUnknown) {
        return text;
    }
}
