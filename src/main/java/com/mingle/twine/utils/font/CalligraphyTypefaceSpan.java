/*
 * Swaps the paint's typeface both when text is measured and when it is drawn, so the measured
 * widths match the drawn glyphs.
 */
package com.mingle.twine.utils.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws its text in the given typeface, keeping the paint's other settings.
 */
public class CalligraphyTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CalligraphyTypefaceSpan(final Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(final TextPaint drawState) {
        apply(drawState);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        apply(paint);
    }

    private void apply(final Paint paint) {
        final Typeface oldTypeface = paint.getTypeface();
        // A paint with no typeface counts as the normal style 0, so nothing is faked.
        final int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
        // A style the new typeface lacks (bold or italic) is faked on the paint.
        final int fakeStyle = oldStyle & ~typeface.getStyle();

        // A bold-italic old style (3) over a bold-only typeface (1) gives 3 & ~1 = 2, so there is
        // no fake bold, only the italic skew.
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
