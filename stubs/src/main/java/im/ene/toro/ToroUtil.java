/*
 * Stands in for Toro's ToroUtil (im.ene.toro, not served here).
 */
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ToroUtil {
    private ToroUtil() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * The share (0 to 1) of the player's view that lies inside the parent's bounds.
     */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        if (!(parent instanceof ViewGroup) || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return 0f;
        }
        ViewGroup container = (ViewGroup) parent;
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        try {
            container.offsetDescendantRectToMyCoords(view, rect);
        } catch (IllegalArgumentException notInside) {
            return 0f;
        }
        if (!rect.intersect(0, 0, container.getWidth(), container.getHeight())) {
            return 0f;
        }
        return (float) (rect.width() * rect.height()) / (view.getWidth() * view.getHeight());
    }
}
