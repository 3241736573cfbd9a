/*
 * Stands in for the PlaceHolderView fork's expandable view binder base, under its obfuscated name d_2 (not served
 * here).
 */
package com.mindorks.placeholderview;

import android.view.View;

public abstract class d_2<T, V extends View> extends l_2<T, V> {
    private boolean expanded;

    /**
     * parent (whether the row heads an expandable group) is taken as generated code passes it; nothing here uses it.
     */
    public d_2(T resolver, int layoutId, boolean nullable, boolean expanded, boolean parent) {
        super(resolver, layoutId, nullable);
        this.expanded = expanded;
    }

    public abstract void bindAnimation(int deviceWidth, int deviceHeight, V view);

    public abstract void bindChildPosition(int childPosition);

    public abstract void bindParentPosition(int parentPosition);

    public abstract void bindExpand(T resolver);

    public abstract void bindCollapse(T resolver);

    public abstract void bindToggle(T resolver, V view);

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        bindExpand(getResolver());
    }

    public void collapse() {
        expanded = false;
        bindCollapse(getResolver());
    }
}
