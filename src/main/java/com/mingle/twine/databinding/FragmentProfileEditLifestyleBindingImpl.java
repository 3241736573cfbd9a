/*
 * Connects the lifestyle-editing layout to its base binding. It maps thirty views from an inflated
 * root: the root LinearLayout, four header views, six repeated sections, and a footer text.
 * mapBindings places each view in the slot given by viewIndexById, and the private constructor
 * casts every slot and hands them to the base class, grouped by widget type. The layout has no
 * variables or observables, so the rebind cycle only sets and clears dirtyFlags.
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
public class FragmentProfileEditLifestyleBindingImpl extends FragmentProfileEditLifestyleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots 1 to 4 hold the title, subtitle, help text and scroll container. Each of the six
     * sections then takes four consecutive slots for its section view, icon, text and list. For
     * example, section_two is 9, second_icon 10, value_text 11 and living_list 12. footer_text
     * closes the map at 29.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.title_text, 1);
        viewIndexById.put(R.id.subtitle_text, 2);
        viewIndexById.put(R.id.help_text, 3);
        viewIndexById.put(R.id.scroll_container, 4);
        viewIndexById.put(R.id.section_one, 5);
        viewIndexById.put(R.id.first_icon, 6);
        viewIndexById.put(R.id.label_text, 7);
        viewIndexById.put(R.id.drinking_list, 8);
        viewIndexById.put(R.id.section_two, 9);
        viewIndexById.put(R.id.second_icon, 10);
        viewIndexById.put(R.id.value_text, 11);
        viewIndexById.put(R.id.living_list, 12);
        viewIndexById.put(R.id.section_three, 13);
        viewIndexById.put(R.id.third_icon, 14);
        viewIndexById.put(R.id.max_text, 15);
        viewIndexById.put(R.id.hobbies_list, 16);
        viewIndexById.put(R.id.section_four, 17);
        viewIndexById.put(R.id.fourth_icon, 18);
        viewIndexById.put(R.id.min_text, 19);
        viewIndexById.put(R.id.smoking_list, 20);
        viewIndexById.put(R.id.section_five, 21);
        viewIndexById.put(R.id.fifth_icon, 22);
        viewIndexById.put(R.id.hint_text, 23);
        viewIndexById.put(R.id.diet_list, 24);
        viewIndexById.put(R.id.section_six, 25);
        viewIndexById.put(R.id.sixth_icon, 26);
        viewIndexById.put(R.id.error_text, 27);
        viewIndexById.put(R.id.children_list, 28);
        viewIndexById.put(R.id.footer_text, 29);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentProfileEditLifestyleBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 30 must be one more than the highest slot in viewIndexById, which is 29, because slot 0
        // holds the root.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 30, includedLayouts, viewIndexById));
    }

    private FragmentProfileEditLifestyleBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The arguments are grouped by type, not by slot: six section Views, six icons, six lists,
        // the scroll container, then eleven text views. The lists go smoking, drinking, hobbies,
        // diet, children, living, so smoking_list comes from slot 20 even though it is the first
        // list argument. Swapping two arguments of the same type still compiles but attaches the
        // wrong view to a field.
        super(dataBinding, root, 0
            , (android.view.View) bindings[5] // #id.section_one
            , (android.view.View) bindings[9] // #id.section_two
            , (android.view.View) bindings[13] // #id.section_three
            , (android.view.View) bindings[17] // #id.section_four
            , (android.view.View) bindings[21] // #id.section_five
            , (android.view.View) bindings[25] // #id.section_six
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6] // #id.first_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10] // #id.second_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14] // #id.third_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18] // #id.fourth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22] // #id.fifth_icon
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26] // #id.sixth_icon
            , (androidx.recyclerview.widget.RecyclerView) bindings[20] // #id.smoking_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[8] // #id.drinking_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[16] // #id.hobbies_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[24] // #id.diet_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[28] // #id.children_list
            , (androidx.recyclerview.widget.RecyclerView) bindings[12] // #id.living_list
            , (androidx.core.widget.NestedScrollView) bindings[4] // #id.scroll_container
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1] // #id.title_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2] // #id.subtitle_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3] // #id.help_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7] // #id.label_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11] // #id.value_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15] // #id.max_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19] // #id.min_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23] // #id.hint_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27] // #id.error_text
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29] // #id.footer_text
            );
        // Slot 0 holds the layout's root view. If that root is not a LinearLayout, this cast
        // throws.
        rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags already holds -1 from its initializer, which ran after super returned.
        // invalidateAll sets it to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true after each invalidateAll and false once executeBindings has run. It is
            // read under the same lock that writes the flags.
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
        // The local field count passed up is 0, so no observable field is ever registered and no
        // change is ever reported.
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
            // Clearing the flags is the only work done. With no variables or expressions, no view
            // is written to.
            this.dirtyFlags = 0;
        }
        return;
    }
}
