/*
 * Concrete binding for the profile basics editing layout that maps a LinearLayout root and
 * fifty-two id-tagged views. These cover header texts, a scroll container, eleven sections each
 * with an icon, a bio input with count, error and hint labels, an age seek bar with value, min,
 * max and unit labels, nine lists, and several trailing labels. mapBindings fills a
 * fifty-three-slot array from the static id table. The private constructor casts every child slot
 * to its widget class and hands them to the base constructor, while the root stays in a private
 * field. No data is bound: executeBindings only clears the dirty flag that construction and
 * invalidateAll set.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class FragmentProfileEditBasicsBindingImpl extends FragmentProfileEditBasicsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Ids take indices 1 through 52 with no gaps, and slot 0 is the root. A new id needs the
        // next free index, a matching constructor argument and a larger array size.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.cancel_text, 1);
        viewIndexById.put(R.id.title_text, 2);
        viewIndexById.put(R.id.save_text, 3);
        viewIndexById.put(R.id.scroll_container, 4);
        viewIndexById.put(R.id.content_layout, 5);
        viewIndexById.put(R.id.section_one, 6);
        viewIndexById.put(R.id.first_icon, 7);
        viewIndexById.put(R.id.subtitle_text, 8);
        viewIndexById.put(R.id.bio_input, 9);
        viewIndexById.put(R.id.count_text, 10);
        viewIndexById.put(R.id.error_text, 11);
        viewIndexById.put(R.id.hint_text, 12);
        // In the table each section id is followed by its icon and its content: section_two is 13,
        // second_icon 14, then value_label 15 through age_seek_bar 19.
        viewIndexById.put(R.id.section_two, 13);
        viewIndexById.put(R.id.second_icon, 14);
        viewIndexById.put(R.id.value_label, 15);
        viewIndexById.put(R.id.min_label, 16);
        viewIndexById.put(R.id.max_label, 17);
        viewIndexById.put(R.id.unit_text, 18);
        viewIndexById.put(R.id.age_seek_bar, 19);
        viewIndexById.put(R.id.section_three, 20);
        viewIndexById.put(R.id.third_icon, 21);
        viewIndexById.put(R.id.photos_list, 22);
        viewIndexById.put(R.id.section_four, 23);
        viewIndexById.put(R.id.fourth_icon, 24);
        viewIndexById.put(R.id.languages_list, 25);
        viewIndexById.put(R.id.section_five, 26);
        viewIndexById.put(R.id.fifth_icon, 27);
        viewIndexById.put(R.id.religions_list, 28);
        viewIndexById.put(R.id.section_six, 29);
        viewIndexById.put(R.id.sixth_icon, 30);
        viewIndexById.put(R.id.hobbies_list, 31);
        viewIndexById.put(R.id.section_seven, 32);
        viewIndexById.put(R.id.seventh_icon, 33);
        viewIndexById.put(R.id.occupations_list, 34);
        viewIndexById.put(R.id.section_eight, 35);
        viewIndexById.put(R.id.eighth_icon, 36);
        viewIndexById.put(R.id.interests_list, 37);
        viewIndexById.put(R.id.section_nine, 38);
        viewIndexById.put(R.id.ninth_icon, 39);
        viewIndexById.put(R.id.ethnicities_list, 40);
        viewIndexById.put(R.id.section_ten, 41);
        viewIndexById.put(R.id.tenth_icon, 42);
        viewIndexById.put(R.id.education_list, 43);
        viewIndexById.put(R.id.section_eleven, 44);
        viewIndexById.put(R.id.eleventh_icon, 45);
        viewIndexById.put(R.id.pets_list, 46);
        // Indices 47 to 52 are all passed on as AppCompatTextView.
        viewIndexById.put(R.id.status_label, 47);
        viewIndexById.put(R.id.help_text, 48);
        viewIndexById.put(R.id.reset_text, 49);
        viewIndexById.put(R.id.done_text, 50);
        viewIndexById.put(R.id.footer_label, 51);
        viewIndexById.put(R.id.tip_label, 52);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentProfileEditBasicsBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 53 is 52 mapped ids plus the root; an index at or beyond this size would not fit in the
        // array.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 53, includedLayouts, viewIndexById));
    }

    private FragmentProfileEditBasicsBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, grouped by type and not by
        // index: eleven section Views, the bio input, the content ConstraintLayout, eleven icons,
        // nine RecyclerViews, the seek bar, the NestedScrollView and seventeen text views. For
        // example, interests_list (index 37) is passed before languages_list (index 25), and
        // age_seek_bar at 19 is cast to AppCompatSeekBar. Section slots are cast only to View, but
        // a view of the wrong class at any other index throws ClassCastException during
        // construction.
        super(dataBinding, root, 0
            , (android.view.View) bindings[6] // #id.section_one
            , (android.view.View) bindings[13] // #id.section_two
            , (android.view.View) bindings[20] // #id.section_three
            , (android.view.View) bindings[23] // #id.section_four
            , (android.view.View) bindings[26] // #id.section_five
            , (android.view.View) bindings[29] // #id.section_six
            , (android.view.View) bindings[32] // #id.section_seven
            , (android.view.View) bindings[35] // #id.section_eight
            , (android.view.View) bindings[38] // #id.section_nine
            , (android.view.View) bindings[41] // #id.section_ten
            , (android.view.View) bindings[44] // #id.section_eleven
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9] // #id.bio_input
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5] // #id.content_layout
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7] // #id.first_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14] // #id.second_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21] // #id.third_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24] // #id.fourth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27] // #id.fifth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30] // #id.sixth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33] // #id.seventh_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36] // #id.eighth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39] // #id.ninth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42] // #id.tenth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45] // #id.eleventh_icon
            , (androidx.recyclerview.widget.RecyclerView) bindings[22] // #id.photos_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[37] // #id.interests_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[25] // #id.languages_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[31] // #id.hobbies_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[46] // #id.pets_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[28] // #id.religions_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[43] // #id.education_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[34] // #id.occupations_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[40] // #id.ethnicities_list
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[19] // #id.age_seek_bar
            , (androidx.core.widget.NestedScrollView) bindings[4] // #id.scroll_container
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2] // #id.title_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8] // #id.subtitle_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48] // #id.help_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3] // #id.save_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1] // #id.cancel_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17] // #id.max_label
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16] // #id.min_label
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15] // #id.value_label
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12] // #id.hint_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11] // #id.error_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10] // #id.count_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18] // #id.unit_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49] // #id.reset_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50] // #id.done_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47] // #id.status_label
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51] // #id.footer_label
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52] // #id.tip_label
            );
        // Slot 0 is the root; it is kept here and is not passed to the base class.
        rootLayout = (LinearLayout) bindings[0];

        // Clears the tag that marked this view as the root during mapping.
        rootLayout.setTag(null);
        // Attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind, which with no variables only resets
        // the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so this reports pending work from construction until
            // executeBindings first runs.
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending; 1 is the only value set, since no variables need
            // their own bits.
            dirtyFlags = 1;
        }
       // Called after the lock is released; it asks for executeBindings to run on a later pass.
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is ever registered and this never reports a
        // change.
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
            // Resetting under the lock means a concurrent invalidateAll lands either before the
            // reset or after it, setting the flag again.
            this.dirtyFlags = 0;
        }
        return;
    }
}
