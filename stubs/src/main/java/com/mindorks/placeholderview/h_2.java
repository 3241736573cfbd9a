/*
 * Stands in for the PlaceHolderView fork's directional swipe view binder base, under its obfuscated name h_2 (not
 * served here).
 */
package com.mindorks.placeholderview;

public abstract class h_2<T, V extends SwipePlaceHolderView.b, P extends g_2, Q extends e_2> extends i_2<T, V, P, Q> {

    public h_2(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    public abstract void bindSwipeInDirectional(f_2 direction);

    public abstract void bindSwipeOutDirectional(f_2 direction);

    public abstract void bindSwipingDirection(f_2 direction);

    public abstract void bindSwipeTouch(float rawX, float rawY, float percentX, float percentY);
}
