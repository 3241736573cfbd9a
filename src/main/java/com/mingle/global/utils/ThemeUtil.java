package com.mingle.global.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * Tints images and backgrounds with a theme colour.
 */
public class ThemeUtil {

    public static void setTint(ImageView imageView, int color) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    /**
     * Sets the drawable as the view's background, tinted with the colour resource.
     */
    public static void applyBackground(View view, int drawableRes, int colorRes) {
        view.setBackground(getTintedDrawable(view.getContext(), drawableRes, colorRes));
    }

    /**
     * A mutated copy of the drawable tinted with the colour resource, so other users of the same
     * drawable keep their colour.
     */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes));
        return wrapped;
    }
}
