/*
 * Stands in for the PlaceHolderView fork's swipe view binder base, under its obfuscated name i_2 (not served here):
 * SwipePlaceHolderView calls it as its card is shown, dragged and swiped.
 */
package com.mindorks.placeholderview;

public abstract class i_2<T, V extends SwipePlaceHolderView.b, P extends SwipePlaceHolderView.c_2, Q extends e_2>
        extends l_2<T, V> {

    public i_2(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    public abstract void bindSwipeView(V view);

    public abstract void bindSwipeIn(T resolver, boolean isSwipeIn);

    public abstract void bindSwipeOut(T resolver, boolean isSwipeOut);

    public abstract void bindSwipeInState();

    public abstract void bindSwipeOutState();

    public abstract void bindSwipeCancelState();

    public abstract void bindSwipeHead(T resolver);
}
