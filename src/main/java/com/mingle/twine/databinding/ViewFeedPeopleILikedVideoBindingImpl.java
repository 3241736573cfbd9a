/*
 * Wires the inflated liked-video feed card to its base binding. It finds each view that has an id
 * and passes it, cast to its type, to the superclass constructor. The public constructor first
 * gathers the views into an array whose slots come from the static id table, and the private
 * constructor then reads those slots. There are no variables, so the dirty flag only records
 * whether a rebind is pending: construction sets it, and executeBindings clears it without
 * touching any view.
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
public class ViewFeedPeopleILikedVideoBindingImpl extends ViewFeedPeopleILikedVideoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is always the root, so the table
     * starts at 1.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Each id here must keep the slot that the matching cast in the private constructor reads.
        // Moving an entry means changing the table, the cast and possibly the array size together.
        viewIndexById.put(R.id.video_card, 1);
        viewIndexById.put(R.id.videoPlayer, 2);
        viewIndexById.put(R.id.thumbnail, 3);
        viewIndexById.put(R.id.tvMeetScore, 4);
        viewIndexById.put(R.id.imgPlay, 5);
        viewIndexById.put(R.id.tvName, 6);
        viewIndexById.put(R.id.imgVerified, 7);
        viewIndexById.put(R.id.tvLocation, 8);
        viewIndexById.put(R.id.btnRemind, 9);
        viewIndexById.put(R.id.imgRemind, 10);
        viewIndexById.put(R.id.tvRemindStatus, 11);
        viewIndexById.put(R.id.matched_animation_parent, 12);
        viewIndexById.put(R.id.ic_matched_animation, 13);
    }


    public ViewFeedPeopleILikedVideoBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 14 is the array size: the root in slot 0 plus the 13 ids in the table gives slots 0 to
        // 13. includedLayouts is null because this layout maps no included layouts.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 14, includedLayouts, viewIndexById));
    }

    private ViewFeedPeopleILikedVideoBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The 0 says there are no observable local fields to track, which is why onFieldChange can
        // always return false.
        super(dataBinding, root, 0
            , (androidx.cardview.widget.CardView) bindings[9] // #id.btnRemind
            , (androidx.cardview.widget.CardView) bindings[0] // root
            , (android.widget.ImageView) bindings[13] // #id.ic_matched_animation
            , (android.widget.ImageView) bindings[5] // #id.imgPlay
            , (android.widget.ImageView) bindings[10] // #id.imgRemind
            , (android.widget.ImageView) bindings[7] // #id.imgVerified
            , (android.widget.FrameLayout) bindings[12] // #id.matched_animation_parent
            , (android.widget.ImageView) bindings[3] // #id.thumbnail
            , (android.widget.TextView) bindings[8] // #id.tvLocation
            , (android.widget.TextView) bindings[4] // #id.tvMeetScore
            , (android.widget.TextView) bindings[6] // #id.tvName
            , (android.widget.TextView) bindings[11] // #id.tvRemindStatus
            , (androidx.cardview.widget.CardView) bindings[1] // #id.video_card
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2] // #id.videoPlayer
            );

        // Clears the tag that the layout left on this view, so only the tag set by setRootTag
        // stays on the root.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the flag, because both
            // -1 and 1 differ from 0.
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
       // Runs after the lock is released. The base class then schedules executeBindings, which
       // clears the flag.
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
            // Only resets the flag. With no variables, there is no value to push to any view.
            this.dirtyFlags = 0;
        }
        return;
    }
}
