/*
 * Binds the fragment_me layout, which has no variables, by resolving 49 id-tagged views plus the
 * root into typed fields once at construction. The public constructor has mapBindings fill a
 * 50-slot array using the static id-to-index table. The private constructor casts each slot to its
 * widget type, hands the views to the superclass, then marks the binding dirty. After that the
 * only live state is dirtyFlags: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without writing to any view.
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
public class FragmentMeBindingImpl extends FragmentMeBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        // A null IncludedLayouts means mapBindings has no include tags to expand into separate
        // bindings.
        includedLayouts = null;
        // Every index from 1 to 49 is used once and every id appears once, so no two views share a
        // slot. Adding a view means giving it index 50 and raising the 50 passed to mapBindings.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.lockable_scroll_view, 1);
        viewIndexById.put(R.id.scroll_content_layout, 2);
        viewIndexById.put(R.id.linear_layout, 3);
        viewIndexById.put(R.id.top_layout, 4);
        // Ids are looked up only in this class's table, so avatar_image is slot 5 here even if
        // another layout's binding gives the same id a different slot.
        viewIndexById.put(R.id.avatar_image, 5);
        viewIndexById.put(R.id.progress_bar, 6);
        viewIndexById.put(R.id.badge_icon, 7);
        viewIndexById.put(R.id.verified_text, 8);
        viewIndexById.put(R.id.age_text, 9);
        viewIndexById.put(R.id.height_text, 10);
        viewIndexById.put(R.id.premium_badge_text, 11);
        viewIndexById.put(R.id.rank_text, 12);
        viewIndexById.put(R.id.followers_text, 13);
        viewIndexById.put(R.id.following_text, 14);
        viewIndexById.put(R.id.content_layout, 15);
        viewIndexById.put(R.id.name_text, 16);
        viewIndexById.put(R.id.body_type_text, 17);
        viewIndexById.put(R.id.ethnicity_text, 18);
        viewIndexById.put(R.id.religion_text, 19);
        viewIndexById.put(R.id.education_text, 20);
        viewIndexById.put(R.id.occupation_text, 21);
        viewIndexById.put(R.id.language_text, 22);
        viewIndexById.put(R.id.location_text, 23);
        viewIndexById.put(R.id.status_text, 24);
        viewIndexById.put(R.id.about_text, 25);
        viewIndexById.put(R.id.interests_text, 26);
        viewIndexById.put(R.id.goal_text, 27);
        viewIndexById.put(R.id.card_view, 28);
        viewIndexById.put(R.id.first_icon, 29);
        viewIndexById.put(R.id.profile_layout, 30);
        viewIndexById.put(R.id.second_icon, 31);
        viewIndexById.put(R.id.tv_get_coins_badge, 32);
        viewIndexById.put(R.id.photos_layout, 33);
        viewIndexById.put(R.id.third_icon, 34);
        viewIndexById.put(R.id.verify_layout, 35);
        viewIndexById.put(R.id.fourth_icon, 36);
        viewIndexById.put(R.id.premium_layout, 37);
        viewIndexById.put(R.id.fifth_icon, 38);
        viewIndexById.put(R.id.sw_public_profile, 39);
        viewIndexById.put(R.id.sw_limit_message, 40);
        viewIndexById.put(R.id.divider, 41);
        viewIndexById.put(R.id.settings_layout, 42);
        viewIndexById.put(R.id.sixth_icon, 43);
        viewIndexById.put(R.id.logout_layout, 44);
        viewIndexById.put(R.id.seventh_icon, 45);
        viewIndexById.put(R.id.eighth_icon, 46);
        viewIndexById.put(R.id.ninth_icon, 47);
        viewIndexById.put(R.id.tenth_icon, 48);
        // floating_action_button holds the highest index, 49, and the private constructor reads it
        // from bindings[49].
        viewIndexById.put(R.id.floating_action_button, 49);
    }


    public FragmentMeBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Array length 50 is the root slot 0 plus indices 1 to 49. A smaller value would put index
        // 49 out of range when the views are mapped.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 50, includedLayouts, viewIndexById));
    }

    private FragmentMeBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Casts are listed in the superclass constructor's parameter order, not by slot.
        // bindings[6] (progress_bar) comes first, and bindings[0], the FrameLayout root, sits in
        // the middle. Each cast must match the class of the view inflated for that id, or
        // construction throws ClassCastException; for example, slot 5 must be a CircleImageView
        // and slots 39 and 40 SwitchCompat.
        super(dataBinding, root, 0
            , (com.mingle.twine.views.customviews.CircularProgressBar) bindings[6] // #id.progress_bar
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[49] // #id.floating_action_button
            , (android.widget.LinearLayout) bindings[3] // #id.linear_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4] // #id.top_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30] // #id.profile_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33] // #id.photos_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35] // #id.verify_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42] // #id.settings_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37] // #id.premium_layout
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44] // #id.logout_layout
            , (androidx.cardview.widget.CardView) bindings[28] // #id.card_view
            , (android.widget.ImageView) bindings[29] // #id.first_icon
            , (android.widget.ImageView) bindings[31] // #id.second_icon
            , (android.widget.ImageView) bindings[34] // #id.third_icon
            , (android.widget.ImageView) bindings[36] // #id.fourth_icon
            , (android.widget.ImageView) bindings[38] // #id.fifth_icon
            , (android.widget.ImageView) bindings[43] // #id.sixth_icon
            , (android.widget.ImageView) bindings[45] // #id.seventh_icon
            , (android.widget.ImageView) bindings[46] // #id.eighth_icon
            , (android.widget.ImageView) bindings[47] // #id.ninth_icon
            , (android.widget.ImageView) bindings[48] // #id.tenth_icon
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5] // #id.avatar_image
            , (android.widget.ImageView) bindings[7] // #id.badge_icon
            , (android.widget.FrameLayout) bindings[0] // root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15] // #id.content_layout
            , (android.view.View) bindings[41] // #id.divider
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2] // #id.scroll_content_layout
            , (com.mingle.twine.views.customviews.LockableScrollView) bindings[1] // #id.lockable_scroll_view
            , (androidx.appcompat.widget.SwitchCompat) bindings[40] // #id.sw_limit_message
            , (androidx.appcompat.widget.SwitchCompat) bindings[39] // #id.sw_public_profile
            , (android.widget.TextView) bindings[16] // #id.name_text
            , (android.widget.TextView) bindings[9] // #id.age_text
            , (android.widget.TextView) bindings[10] // #id.height_text
            , (android.widget.TextView) bindings[17] // #id.body_type_text
            , (android.widget.TextView) bindings[18] // #id.ethnicity_text
            , (android.widget.TextView) bindings[19] // #id.religion_text
            , (android.widget.TextView) bindings[20] // #id.education_text
            , (android.widget.TextView) bindings[21] // #id.occupation_text
            , (android.widget.TextView) bindings[22] // #id.language_text
            , (android.widget.TextView) bindings[23] // #id.location_text
            , (android.widget.TextView) bindings[24] // #id.status_text
            , (android.widget.TextView) bindings[25] // #id.about_text
            , (android.widget.TextView) bindings[26] // #id.interests_text
            , (android.widget.TextView) bindings[27] // #id.goal_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11] // #id.premium_badge_text
            , (android.widget.TextView) bindings[12] // #id.rank_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8] // #id.verified_text
            , (android.widget.TextView) bindings[13] // #id.followers_text
            , (android.widget.TextView) bindings[14] // #id.following_text
            , (android.widget.TextView) bindings[32] // #id.tv_get_coins_badge
            );

        // Clears the tag on frameContainer after mapping has read the layout tags. setRootTag then
        // attaches this binding to the root view so it can be recovered from that view.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set dirtyFlags to -1, and replaces it with 1.
        // Either non-zero value keeps hasPendingBindings true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only 0 means nothing is pending, and only executeBindings writes 0.
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the flag write is under the lock; requestRebind is called after the lock is
            // released.
            dirtyFlags = 1;
        }
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and no change can call
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id and stores nothing, since the layout has no variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole rebind: no view is written, so the visible effect is
            // that hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
        return;
    }
}
