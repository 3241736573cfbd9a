/*
 * Supplies the concrete binding for the feed profile layout by finding 94 id-bearing views in the
 * inflated tree and passing them to FragmentFeedProfileBinding. The public constructor has
 * mapBindings fill a 95-slot array keyed by viewIndexById. The private constructor casts each slot
 * to its declared type, keeps slot 0 as the LinearLayout root and then requests one rebind. No
 * variables or observable fields exist, so the dirty flag only records whether that rebind has
 * run, and executeBindings sets no view properties.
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
public class FragmentFeedProfileBindingImpl extends FragmentFeedProfileBinding {

    /**
     * Null tells mapBindings the layout has no included sub-layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        // Every id gets a unique slot from 1 to 94. Slot 0 is left free for the root, which
        // mapBindings stores there.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.sv_profile, 1);
        viewIndexById.put(R.id.user_photos, 2);
        viewIndexById.put(R.id.user_photo_dots, 3);
        viewIndexById.put(R.id.prev_media, 4);
        viewIndexById.put(R.id.next_media, 5);
        viewIndexById.put(R.id.user_name, 6);
        viewIndexById.put(R.id.user_name_verified_symbol, 7);
        viewIndexById.put(R.id.user_status, 8);
        viewIndexById.put(R.id.user_status_verified_symbol, 9);
        viewIndexById.put(R.id.user_location_label, 10);
        viewIndexById.put(R.id.user_location, 11);
        // prompts_text_view at 12 and tags_text_view at 15 are cast to RecyclerView below, so
        // changing either to another view type in the layout fails at construction.
        viewIndexById.put(R.id.prompts_text_view, 12);
        viewIndexById.put(R.id.label_instagram, 13);
        viewIndexById.put(R.id.line_middle, 14);
        viewIndexById.put(R.id.tags_text_view, 15);
        viewIndexById.put(R.id.about_me_card, 16);
        viewIndexById.put(R.id.label_about_me, 17);
        viewIndexById.put(R.id.about_me_text_view, 18);
        viewIndexById.put(R.id.tv_love_block_title, 19);
        viewIndexById.put(R.id.looking_for_card, 20);
        viewIndexById.put(R.id.label_looking_for, 21);
        viewIndexById.put(R.id.looking_for_text_view, 22);
        // Slot numbers don't follow the names' numeric suffixes: divider2 gets 23, ahead of
        // divider1 at 31 and divider3 at 41. The argument list below must therefore look up each
        // slot rather than assume a pattern.
        viewIndexById.put(R.id.divider2, 23);
        viewIndexById.put(R.id.here_for_card, 24);
        viewIndexById.put(R.id.label_here_for, 25);
        viewIndexById.put(R.id.here_for_text_view, 26);
        viewIndexById.put(R.id.tv_physical_block_title, 27);
        viewIndexById.put(R.id.height_card, 28);
        viewIndexById.put(R.id.label_height_unit, 29);
        viewIndexById.put(R.id.height_text_view, 30);
        viewIndexById.put(R.id.divider1, 31);
        viewIndexById.put(R.id.body_type_card, 32);
        viewIndexById.put(R.id.label_body_type, 33);
        viewIndexById.put(R.id.body_type_text_view, 34);
        viewIndexById.put(R.id.ethnicity_card, 35);
        viewIndexById.put(R.id.label_ethnicity, 36);
        viewIndexById.put(R.id.ethnicity_text_view, 37);
        viewIndexById.put(R.id.religion_card, 38);
        viewIndexById.put(R.id.label_religion, 39);
        viewIndexById.put(R.id.religion_text_view, 40);
        viewIndexById.put(R.id.divider3, 41);
        viewIndexById.put(R.id.marital_status_card, 42);
        viewIndexById.put(R.id.label_marital_status, 43);
        viewIndexById.put(R.id.marital_status_text_view, 44);
        viewIndexById.put(R.id.have_children_card, 45);
        viewIndexById.put(R.id.label_have_children, 46);
        viewIndexById.put(R.id.have_children_text_view, 47);
        viewIndexById.put(R.id.want_children_card, 48);
        viewIndexById.put(R.id.label_want_children, 49);
        viewIndexById.put(R.id.want_children_text_view, 50);
        viewIndexById.put(R.id.profession_card, 51);
        viewIndexById.put(R.id.label_profession, 52);
        viewIndexById.put(R.id.profession_text_view, 53);
        viewIndexById.put(R.id.interested_in_card, 54);
        viewIndexById.put(R.id.label_interested_in, 55);
        viewIndexById.put(R.id.interested_in_text_view, 56);
        viewIndexById.put(R.id.education_card, 57);
        viewIndexById.put(R.id.label_education, 58);
        viewIndexById.put(R.id.education_text_view, 59);
        viewIndexById.put(R.id.languages_i_know_card, 60);
        viewIndexById.put(R.id.label_languages_i_know, 61);
        // language_text_view at 62 follows the languages_i_know card and label at 60 and 61, and
        // it feeds the base field languageTextView.
        viewIndexById.put(R.id.language_text_view, 62);
        viewIndexById.put(R.id.zodiac_card, 63);
        viewIndexById.put(R.id.label_zodiac, 64);
        viewIndexById.put(R.id.zodiac_text_view, 65);
        viewIndexById.put(R.id.personality_type_card, 66);
        viewIndexById.put(R.id.label_personality_type, 67);
        viewIndexById.put(R.id.personality_type_text_view, 68);
        viewIndexById.put(R.id.love_languages_card, 69);
        viewIndexById.put(R.id.label_love_languages, 70);
        viewIndexById.put(R.id.love_languages_text_view, 71);
        viewIndexById.put(R.id.tv_lifestyle_block_title, 72);
        viewIndexById.put(R.id.drink_card, 73);
        viewIndexById.put(R.id.label_drink, 74);
        viewIndexById.put(R.id.drink_text_view, 75);
        viewIndexById.put(R.id.smoke_card, 76);
        viewIndexById.put(R.id.label_smoke, 77);
        viewIndexById.put(R.id.smoke_text_view, 78);
        viewIndexById.put(R.id.pet_type_card, 79);
        viewIndexById.put(R.id.label_pet_type, 80);
        viewIndexById.put(R.id.pet_type_text_view, 81);
        viewIndexById.put(R.id.exercise_card, 82);
        viewIndexById.put(R.id.label_exercise, 83);
        viewIndexById.put(R.id.exercise_text_view, 84);
        viewIndexById.put(R.id.dietary_preference_card, 85);
        viewIndexById.put(R.id.label_dietary_preference, 86);
        viewIndexById.put(R.id.dietary_preference_text_view, 87);
        viewIndexById.put(R.id.sleeping_habits_card, 88);
        viewIndexById.put(R.id.label_sleeping_habits, 89);
        viewIndexById.put(R.id.sleeping_habits_text_view, 90);
        // scroll_bar sits at 91, far from sv_profile at 1; the base class only holds the two side
        // by side.
        viewIndexById.put(R.id.scroll_bar, 91);
        viewIndexById.put(R.id.close_button, 92);
        viewIndexById.put(R.id.btn_flag, 93);
        // hi_profile holds the highest slot, 94. Any new id must take 95 or above and raise the
        // array size passed to mapBindings to match.
        viewIndexById.put(R.id.hi_profile, 94);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public FragmentFeedProfileBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 95 is the highest slot, 94, plus one, so the array has room for every entry in
        // viewIndexById as well as the root at slot 0.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 95, includedLayouts, viewIndexById));
    }

    private FragmentFeedProfileBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, so slot numbers
        // jump around: the first argument, about_me_card, comes from slot 16, and the fifth,
        // btn_flag, comes from slot 93. Each cast throws ClassCastException during construction if
        // the view at that id has another type. The leading 0 is the count of observed local
        // fields.
        super(dataBinding, root, 0
            , (androidx.cardview.widget.CardView) bindings[16] // #id.about_me_card
            , (android.widget.TextView) bindings[18] // #id.about_me_text_view
            , (androidx.cardview.widget.CardView) bindings[32] // #id.body_type_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[34] // #id.body_type_text_view
            , (android.widget.ImageView) bindings[93] // #id.btn_flag
            , (android.widget.ImageView) bindings[92] // #id.close_button
            , (androidx.cardview.widget.CardView) bindings[85] // #id.dietary_preference_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[87] // #id.dietary_preference_text_view
            , (android.view.View) bindings[31] // #id.divider1
            , (android.view.View) bindings[23] // #id.divider2
            , (android.view.View) bindings[41] // #id.divider3
            , (androidx.cardview.widget.CardView) bindings[73] // #id.drink_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[75] // #id.drink_text_view
            , (androidx.cardview.widget.CardView) bindings[57] // #id.education_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[59] // #id.education_text_view
            , (androidx.cardview.widget.CardView) bindings[35] // #id.ethnicity_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[37] // #id.ethnicity_text_view
            , (androidx.cardview.widget.CardView) bindings[82] // #id.exercise_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[84] // #id.exercise_text_view
            , (androidx.cardview.widget.CardView) bindings[45] // #id.have_children_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[47] // #id.have_children_text_view
            , (androidx.cardview.widget.CardView) bindings[28] // #id.height_card
            , (android.widget.TextView) bindings[30] // #id.height_text_view
            , (androidx.cardview.widget.CardView) bindings[24] // #id.here_for_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[26] // #id.here_for_text_view
            , (android.widget.ImageView) bindings[94] // #id.hi_profile
            , (androidx.cardview.widget.CardView) bindings[54] // #id.interested_in_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[56] // #id.interested_in_text_view
            , (android.widget.TextView) bindings[17] // #id.label_about_me
            , (android.widget.TextView) bindings[33] // #id.label_body_type
            , (android.widget.TextView) bindings[86] // #id.label_dietary_preference
            , (android.widget.TextView) bindings[74] // #id.label_drink
            , (android.widget.TextView) bindings[58] // #id.label_education
            , (android.widget.TextView) bindings[36] // #id.label_ethnicity
            , (android.widget.TextView) bindings[83] // #id.label_exercise
            , (android.widget.TextView) bindings[46] // #id.label_have_children
            , (android.widget.TextView) bindings[29] // #id.label_height_unit
            , (android.widget.TextView) bindings[25] // #id.label_here_for
            , (android.widget.TextView) bindings[13] // #id.label_instagram
            , (android.widget.TextView) bindings[55] // #id.label_interested_in
            , (android.widget.TextView) bindings[61] // #id.label_languages_i_know
            , (android.widget.TextView) bindings[21] // #id.label_looking_for
            , (android.widget.TextView) bindings[70] // #id.label_love_languages
            , (android.widget.TextView) bindings[43] // #id.label_marital_status
            , (android.widget.TextView) bindings[67] // #id.label_personality_type
            , (android.widget.TextView) bindings[80] // #id.label_pet_type
            , (android.widget.TextView) bindings[52] // #id.label_profession
            , (android.widget.TextView) bindings[39] // #id.label_religion
            , (android.widget.TextView) bindings[89] // #id.label_sleeping_habits
            , (android.widget.TextView) bindings[77] // #id.label_smoke
            , (android.widget.TextView) bindings[49] // #id.label_want_children
            , (android.widget.TextView) bindings[64] // #id.label_zodiac
            , (androidx.recyclerview.widget.RecyclerView) bindings[62] // #id.language_text_view
            , (androidx.cardview.widget.CardView) bindings[60] // #id.languages_i_know_card
            , (android.view.View) bindings[14] // #id.line_middle
            , (androidx.cardview.widget.CardView) bindings[20] // #id.looking_for_card
            , (android.widget.TextView) bindings[22] // #id.looking_for_text_view
            , (androidx.cardview.widget.CardView) bindings[69] // #id.love_languages_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[71] // #id.love_languages_text_view
            , (androidx.cardview.widget.CardView) bindings[42] // #id.marital_status_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[44] // #id.marital_status_text_view
            , (android.widget.ImageView) bindings[5] // #id.next_media
            , (androidx.cardview.widget.CardView) bindings[66] // #id.personality_type_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[68] // #id.personality_type_text_view
            , (androidx.cardview.widget.CardView) bindings[79] // #id.pet_type_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[81] // #id.pet_type_text_view
            , (android.widget.ImageView) bindings[4] // #id.prev_media
            , (androidx.cardview.widget.CardView) bindings[51] // #id.profession_card
            , (android.widget.TextView) bindings[53] // #id.profession_text_view
            , (androidx.recyclerview.widget.RecyclerView) bindings[12] // #id.prompts_text_view
            , (androidx.cardview.widget.CardView) bindings[38] // #id.religion_card
            , (android.widget.TextView) bindings[40] // #id.religion_text_view
            , (com.mingle.twine.views.standalonescrollbar.StandaloneScrollBar) bindings[91] // #id.scroll_bar
            , (androidx.cardview.widget.CardView) bindings[88] // #id.sleeping_habits_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[90] // #id.sleeping_habits_text_view
            , (androidx.cardview.widget.CardView) bindings[76] // #id.smoke_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[78] // #id.smoke_text_view
            , (com.mingle.twine.views.standalonescrollbar.view.ScrollView2) bindings[1] // #id.sv_profile
            , (androidx.recyclerview.widget.RecyclerView) bindings[15] // #id.tags_text_view
            , (android.widget.TextView) bindings[72] // #id.tv_lifestyle_block_title
            , (android.widget.TextView) bindings[19] // #id.tv_love_block_title
            , (android.widget.TextView) bindings[27] // #id.tv_physical_block_title
            , (android.widget.TextView) bindings[11] // #id.user_location
            , (android.widget.TextView) bindings[10] // #id.user_location_label
            , (android.widget.TextView) bindings[6] // #id.user_name
            , (android.widget.ImageView) bindings[7] // #id.user_name_verified_symbol
            , (com.mingle.twine.views.customviews.DotsIndicator) bindings[3] // #id.user_photo_dots
            , (androidx.viewpager2.widget.ViewPager2) bindings[2] // #id.user_photos
            , (android.widget.TextView) bindings[8] // #id.user_status
            , (android.widget.ImageView) bindings[9] // #id.user_status_verified_symbol
            , (androidx.cardview.widget.CardView) bindings[48] // #id.want_children_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[50] // #id.want_children_text_view
            , (androidx.cardview.widget.CardView) bindings[63] // #id.zodiac_card
            , (androidx.recyclerview.widget.RecyclerView) bindings[65] // #id.zodiac_text_view
            );
        // Slot 0 is the root view given to mapBindings. Casting it to LinearLayout means the
        // layout's top element must be a LinearLayout, and it is a different view from svProfile
        // in slot 1.
        rootLayout = (LinearLayout) bindings[0];

        // Clearing the root's own tag and then calling setRootTag associates this binding with
        // root, so DataBindingUtil can find it again from that view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends by marking the binding dirty, so it reports pending work until the
        // rebind requested here reaches executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use; any nonzero value counts as pending.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    /**
     * dirtyFlags starts at -1 from its initializer, which Java runs after the superclass
     * constructor returns and before the rest of the private constructor. invalidateAll there then
     * replaces it with 1. Either value reports pending work until executeBindings writes 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
       // requestRebind is called after the synchronized block ends, so the lock is not held while
       // the rebind is scheduled.
       requestRebind();
    }

    /**
     * Always false: no observable fields are registered here, so no change ever sets a dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variableId as set and ignores value. The class holds no variable fields to
     * store it in, so these calls never affect the views.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock and changes no view. Afterwards hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
