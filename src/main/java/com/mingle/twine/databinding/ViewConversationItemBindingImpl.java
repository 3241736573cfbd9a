/*
 * Wires view_conversation_item to its binding. A static table maps ten child view ids to slots 1
 * to 10, and mapBindings fills an eleven-slot array with the root in slot 0. The private
 * constructor then casts each slot to its view type and hands the views to the base class. With no
 * variables or observed fields, the dirty flag is the only state and executeBindings just clears
 * it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class ViewConversationItemBindingImpl extends ViewConversationItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Gives each id its slot; the root is not listed because it takes slot 0. For example,
        // R.id.menu_delete is 10, so bindings[10] becomes menuDelete.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.swipeLayoutContent, 1);
        viewIndexById.put(R.id.avatarView, 2);
        viewIndexById.put(R.id.imgVerified, 3);
        viewIndexById.put(R.id.tv_friend_user_name, 4);
        viewIndexById.put(R.id.tv_time_description, 5);
        viewIndexById.put(R.id.iv_message_type, 6);
        viewIndexById.put(R.id.tv_message, 7);
        viewIndexById.put(R.id.tv_new_message_count, 8);
        viewIndexById.put(R.id.menu_unmatch, 9);
        viewIndexById.put(R.id.menu_delete, 10);
    }


    public ViewConversationItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 11 is the root plus the ten ids in viewIndexById. An id given a larger index
        // would need a larger array.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 11, includedLayouts, viewIndexById));
    }

    private ViewConversationItemBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // therefore use the slot the table gives its id, or the wrong view is passed or the cast
        // throws ClassCastException.
        super(dataBinding, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2] // #id.avatarView
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3] // #id.imgVerified
            , (android.widget.ImageView) bindings[6] // #id.iv_message_type
            , (android.widget.TextView) bindings[10] // #id.menu_delete
            , (android.widget.TextView) bindings[9] // #id.menu_unmatch
            , (com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout) bindings[0] // root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1] // #id.swipeLayoutContent
            , (android.widget.TextView) bindings[4] // #id.tv_friend_user_name
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[7] // #id.tv_message
            , (android.widget.TextView) bindings[8] // #id.tv_new_message_count
            , (android.widget.TextView) bindings[5] // #id.tv_time_description
            );

        // swipeLayout is the root in slot 0. Its plain tag is cleared after mapping, and
        // setRootTag then links this binding to the root view.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
