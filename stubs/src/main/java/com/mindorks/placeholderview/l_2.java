/*
 * Stands in for the PlaceHolderView fork's view binder base, under its obfuscated name l_2 (not served here): a
 * generated binder ties one resolver (card) to the views of its layout.
 */
package com.mindorks.placeholderview;

import android.view.View;

public abstract class l_2<T, V extends View> {
    private T resolver;
    private Object animationResolver;
    final int layoutId;
    private final boolean nullable;

    public l_2(T resolver, int layoutId, boolean nullable) {
        this.resolver = resolver;
        this.layoutId = layoutId;
        this.nullable = nullable;
    }

    public abstract void resolveView(T resolver);

    public abstract void bindViews(T resolver, V view);

    public abstract void bindViewPosition(T resolver, int position);

    public abstract void bindClick(T resolver, V view);

    public abstract void bindLongClick(T resolver, V view);

    public abstract void unbind();

    public abstract void recycleView();

    public T getResolver() {
        return resolver;
    }

    public void setResolver(T resolver) {
        this.resolver = resolver;
    }

    public boolean isNullable() {
        return nullable;
    }

    public Object getAnimationResolver() {
        return animationResolver;
    }

    public void setAnimationResolver(Object animationResolver) {
        this.animationResolver = animationResolver;
    }
}
