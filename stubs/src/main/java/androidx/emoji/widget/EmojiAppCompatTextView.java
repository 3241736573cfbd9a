/*
 * Stands in for androidx.emoji's EmojiAppCompatTextView (not served here): an AppCompatTextView that draws emoji
 * through androidx.emoji2 (emoji2-views-helper) once EmojiCompat has loaded.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * Unlike androidx.emoji's class, this stub does not override setAllCaps, so setting all caps does
 * not reach the emoji helper.
 */
public class EmojiAppCompatTextView extends AppCompatTextView {
    private EmojiTextViewHelper emojiHelper;

    public EmojiAppCompatTextView(Context context) {
        super(context);
        getEmojiHelper().updateTransformationMethod();
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getEmojiHelper().updateTransformationMethod();
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getEmojiHelper().updateTransformationMethod();
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(getEmojiHelper().getFilters(filters));
    }

    /**
     * Made on first use: TextView's constructor sets filters before this class's fields are set.
     */
    private EmojiTextViewHelper getEmojiHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiTextViewHelper(this);
        }
        return emojiHelper;
    }
}
