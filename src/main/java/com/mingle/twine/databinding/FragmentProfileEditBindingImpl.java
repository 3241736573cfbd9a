/*
 * Maps the views of an inflated layout into typed references for FragmentProfileEditBinding, and
 * turns the ViewDataBinding rebinding hooks into near no-ops. The static viewIndexById table gives
 * each of 162 view ids a fixed slot. The public constructor has mapBindings fill a 163-slot array
 * from the view tree, with the root in slot 0. The private constructor casts each slot to its
 * widget type and passes it to the superclass in that constructor's parameter order. It then
 * attaches this binding to the root and marks it dirty. With no variables and no observed fields,
 * executeBindings only clears dirtyFlags, so hasPendingBindings is true only between an
 * invalidateAll and the next executeBindings.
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
public class FragmentProfileEditBindingImpl extends FragmentProfileEditBinding {

    /**
     * Always null after class initialization. No included layouts are registered, so mapBindings
     * resolves only the ids listed in viewIndexById.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is the root and is never listed
     * here. The largest value stored is 162, which is why the constructor asks mapBindings for 163
     * slots. It is filled once in the static block and then only read, so every instance shares
     * it.
     */
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        // Passing null here, and through the constructor into mapBindings, is what tells it there
        // are no include sub-bindings to create.
        includedLayouts = null;
        // Every key must be unique. SparseIntArray.put overwrites an existing key, so a repeated
        // id would silently leave an earlier slot empty and its constructor argument null.
        viewIndexById = new SparseIntArray();
        // Slots 1 to 7 are single views ahead of the repeating groups below. For example,
        // R.id.button maps to 7, so the private constructor reads bindings[7] and casts it to
        // AppCompatButton.
        viewIndexById.put(R.id.lockable_scroll_view, 1);
        viewIndexById.put(R.id.text_view1, 2);
        viewIndexById.put(R.id.linear_layout_compat1, 3);
        viewIndexById.put(R.id.plain_text_view1, 4);
        viewIndexById.put(R.id.recycler_view1, 5);
        viewIndexById.put(R.id.edit_text, 6);
        viewIndexById.put(R.id.button, 7);
        // From here the ids run in five-slot groups: a constraint_layout, then an image view, two
        // text views and another image view. For example, constraint_layout1 is 8, image_view1 is
        // 9, text_view2 is 10, text_view3 is 11 and image_view2 is 12, so constraint_layout2
        // starts at 13.
        viewIndexById.put(R.id.constraint_layout1, 8);
        viewIndexById.put(R.id.image_view1, 9);
        viewIndexById.put(R.id.text_view2, 10);
        viewIndexById.put(R.id.text_view3, 11);
        viewIndexById.put(R.id.image_view2, 12);
        viewIndexById.put(R.id.constraint_layout2, 13);
        viewIndexById.put(R.id.image_view3, 14);
        viewIndexById.put(R.id.text_view4, 15);
        viewIndexById.put(R.id.text_view5, 16);
        viewIndexById.put(R.id.image_view4, 17);
        viewIndexById.put(R.id.constraint_layout3, 18);
        viewIndexById.put(R.id.image_view5, 19);
        viewIndexById.put(R.id.text_view6, 20);
        viewIndexById.put(R.id.text_view7, 21);
        viewIndexById.put(R.id.image_view6, 22);
        viewIndexById.put(R.id.constraint_layout4, 23);
        viewIndexById.put(R.id.image_view7, 24);
        viewIndexById.put(R.id.text_view8, 25);
        viewIndexById.put(R.id.text_view9, 26);
        viewIndexById.put(R.id.image_view8, 27);
        // A linear_layout_compat and plain_text_view pair takes two slots (28 and 29) between the
        // groups. The five-slot run then resumes at 30 with constraint_layout5. The same pair
        // pattern recurs at 55, 77, 104, 126 and 149.
        viewIndexById.put(R.id.linear_layout_compat2, 28);
        viewIndexById.put(R.id.plain_text_view2, 29);
        viewIndexById.put(R.id.constraint_layout5, 30);
        viewIndexById.put(R.id.image_view9, 31);
        viewIndexById.put(R.id.text_view10, 32);
        viewIndexById.put(R.id.text_view11, 33);
        viewIndexById.put(R.id.image_view10, 34);
        viewIndexById.put(R.id.constraint_layout6, 35);
        viewIndexById.put(R.id.image_view11, 36);
        viewIndexById.put(R.id.text_view12, 37);
        viewIndexById.put(R.id.text_view13, 38);
        viewIndexById.put(R.id.image_view12, 39);
        viewIndexById.put(R.id.constraint_layout7, 40);
        viewIndexById.put(R.id.image_view13, 41);
        viewIndexById.put(R.id.text_view14, 42);
        viewIndexById.put(R.id.text_view15, 43);
        viewIndexById.put(R.id.image_view14, 44);
        viewIndexById.put(R.id.constraint_layout8, 45);
        viewIndexById.put(R.id.image_view15, 46);
        viewIndexById.put(R.id.text_view16, 47);
        viewIndexById.put(R.id.text_view17, 48);
        viewIndexById.put(R.id.image_view16, 49);
        viewIndexById.put(R.id.constraint_layout9, 50);
        viewIndexById.put(R.id.image_view17, 51);
        viewIndexById.put(R.id.text_view18, 52);
        viewIndexById.put(R.id.text_view19, 53);
        viewIndexById.put(R.id.image_view18, 54);
        viewIndexById.put(R.id.linear_layout_compat3, 55);
        viewIndexById.put(R.id.plain_text_view3, 56);
        viewIndexById.put(R.id.constraint_layout10, 57);
        viewIndexById.put(R.id.image_view19, 58);
        viewIndexById.put(R.id.text_view20, 59);
        viewIndexById.put(R.id.text_view21, 60);
        viewIndexById.put(R.id.image_view20, 61);
        viewIndexById.put(R.id.constraint_layout11, 62);
        viewIndexById.put(R.id.image_view21, 63);
        viewIndexById.put(R.id.text_view22, 64);
        viewIndexById.put(R.id.text_view23, 65);
        viewIndexById.put(R.id.image_view22, 66);
        viewIndexById.put(R.id.constraint_layout12, 67);
        viewIndexById.put(R.id.image_view23, 68);
        viewIndexById.put(R.id.text_view24, 69);
        viewIndexById.put(R.id.text_view25, 70);
        viewIndexById.put(R.id.image_view24, 71);
        viewIndexById.put(R.id.constraint_layout13, 72);
        viewIndexById.put(R.id.image_view25, 73);
        viewIndexById.put(R.id.text_view26, 74);
        viewIndexById.put(R.id.text_view27, 75);
        viewIndexById.put(R.id.image_view26, 76);
        viewIndexById.put(R.id.linear_layout_compat4, 77);
        viewIndexById.put(R.id.plain_text_view4, 78);
        viewIndexById.put(R.id.constraint_layout14, 79);
        viewIndexById.put(R.id.image_view27, 80);
        viewIndexById.put(R.id.text_view28, 81);
        viewIndexById.put(R.id.text_view29, 82);
        viewIndexById.put(R.id.image_view28, 83);
        viewIndexById.put(R.id.constraint_layout15, 84);
        viewIndexById.put(R.id.image_view29, 85);
        viewIndexById.put(R.id.text_view30, 86);
        viewIndexById.put(R.id.text_view31, 87);
        viewIndexById.put(R.id.image_view30, 88);
        viewIndexById.put(R.id.constraint_layout16, 89);
        viewIndexById.put(R.id.image_view31, 90);
        viewIndexById.put(R.id.text_view32, 91);
        viewIndexById.put(R.id.text_view33, 92);
        viewIndexById.put(R.id.image_view32, 93);
        viewIndexById.put(R.id.constraint_layout17, 94);
        viewIndexById.put(R.id.image_view33, 95);
        viewIndexById.put(R.id.text_view34, 96);
        viewIndexById.put(R.id.text_view35, 97);
        viewIndexById.put(R.id.image_view34, 98);
        viewIndexById.put(R.id.constraint_layout18, 99);
        viewIndexById.put(R.id.image_view35, 100);
        viewIndexById.put(R.id.text_view36, 101);
        viewIndexById.put(R.id.text_view37, 102);
        viewIndexById.put(R.id.image_view36, 103);
        viewIndexById.put(R.id.linear_layout_compat5, 104);
        viewIndexById.put(R.id.plain_text_view5, 105);
        viewIndexById.put(R.id.constraint_layout19, 106);
        viewIndexById.put(R.id.image_view37, 107);
        viewIndexById.put(R.id.text_view38, 108);
        viewIndexById.put(R.id.text_view39, 109);
        viewIndexById.put(R.id.image_view38, 110);
        viewIndexById.put(R.id.constraint_layout20, 111);
        viewIndexById.put(R.id.image_view39, 112);
        viewIndexById.put(R.id.text_view40, 113);
        viewIndexById.put(R.id.text_view41, 114);
        viewIndexById.put(R.id.image_view40, 115);
        viewIndexById.put(R.id.constraint_layout21, 116);
        viewIndexById.put(R.id.image_view41, 117);
        viewIndexById.put(R.id.text_view42, 118);
        viewIndexById.put(R.id.text_view43, 119);
        viewIndexById.put(R.id.image_view42, 120);
        viewIndexById.put(R.id.constraint_layout22, 121);
        viewIndexById.put(R.id.image_view43, 122);
        viewIndexById.put(R.id.text_view44, 123);
        viewIndexById.put(R.id.text_view45, 124);
        viewIndexById.put(R.id.image_view44, 125);
        viewIndexById.put(R.id.linear_layout_compat6, 126);
        viewIndexById.put(R.id.plain_text_view6, 127);
        viewIndexById.put(R.id.constraint_layout23, 128);
        viewIndexById.put(R.id.image_view45, 129);
        viewIndexById.put(R.id.text_view46, 130);
        viewIndexById.put(R.id.text_view47, 131);
        viewIndexById.put(R.id.image_view46, 132);
        viewIndexById.put(R.id.constraint_layout24, 133);
        viewIndexById.put(R.id.image_view47, 134);
        viewIndexById.put(R.id.text_view48, 135);
        viewIndexById.put(R.id.text_view49, 136);
        viewIndexById.put(R.id.image_view48, 137);
        // recycler_view2 takes slot 138 on its own between two groups, which shifts
        // constraint_layout25 to 139 instead of 138.
        viewIndexById.put(R.id.recycler_view2, 138);
        viewIndexById.put(R.id.constraint_layout25, 139);
        viewIndexById.put(R.id.image_view49, 140);
        viewIndexById.put(R.id.text_view50, 141);
        viewIndexById.put(R.id.text_view51, 142);
        viewIndexById.put(R.id.image_view50, 143);
        viewIndexById.put(R.id.constraint_layout26, 144);
        viewIndexById.put(R.id.image_view51, 145);
        viewIndexById.put(R.id.text_view52, 146);
        viewIndexById.put(R.id.text_view53, 147);
        viewIndexById.put(R.id.image_view52, 148);
        viewIndexById.put(R.id.linear_layout_compat7, 149);
        viewIndexById.put(R.id.plain_text_view7, 150);
        viewIndexById.put(R.id.constraint_layout27, 151);
        viewIndexById.put(R.id.image_view53, 152);
        viewIndexById.put(R.id.text_view54, 153);
        viewIndexById.put(R.id.text_view55, 154);
        viewIndexById.put(R.id.image_view54, 155);
        viewIndexById.put(R.id.constraint_layout28, 156);
        viewIndexById.put(R.id.image_view55, 157);
        viewIndexById.put(R.id.text_view56, 158);
        viewIndexById.put(R.id.text_view57, 159);
        viewIndexById.put(R.id.image_view56, 160);
        // constraint_layout29 and constraint_layout30 take 161 and 162 with no image or text slots
        // after them. 162 is the highest index, so any id added to this table needs the next free
        // slot and a larger array size in the constructor.
        viewIndexById.put(R.id.constraint_layout29, 161);
        viewIndexById.put(R.id.constraint_layout30, 162);
    }


    /**
     * This is the public entry point. mapBindings walks the root's view tree once and stores each
     * view whose id appears in viewIndexById at its slot. Any listed id not found in the tree
     * leaves its slot null.
     */
    public FragmentProfileEditBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The size 163 is the highest index, 162, plus one. It must stay above every value in
        // viewIndexById for every slot to fit in the array.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 163, includedLayouts, viewIndexById));
    }

    /**
     * Receives the array filled by mapBindings. It is private, so the array always has the layout
     * given by viewIndexById.
     */
    private FragmentProfileEditBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // The 0 is the number of locally observed fields, which matches onFieldChange never
        // reacting. The arguments follow the superclass parameter order, not slot order: the first
        // is bindings[8] (constraint_layout1), and the root, bindings[0], appears partway through.
        // Each cast throws ClassCastException at construction if the inflated view has a different
        // type. A null slot casts without error and reaches the superclass as null.
        super(dataBinding, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8] // #id.constraint_layout1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3] // #id.linear_layout_compat1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28] // #id.linear_layout_compat2
            , (androidx.appcompat.widget.AppCompatButton) bindings[7] // #id.button
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6] // #id.edit_text
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[55] // #id.linear_layout_compat3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13] // #id.constraint_layout2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18] // #id.constraint_layout3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23] // #id.constraint_layout4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30] // #id.constraint_layout5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35] // #id.constraint_layout6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40] // #id.constraint_layout7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45] // #id.constraint_layout8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50] // #id.constraint_layout9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57] // #id.constraint_layout10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62] // #id.constraint_layout11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67] // #id.constraint_layout12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72] // #id.constraint_layout13
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79] // #id.constraint_layout14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84] // #id.constraint_layout15
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89] // #id.constraint_layout16
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94] // #id.constraint_layout17
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[99] // #id.constraint_layout18
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106] // #id.constraint_layout19
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[111] // #id.constraint_layout20
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[116] // #id.constraint_layout21
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121] // #id.constraint_layout22
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[128] // #id.constraint_layout23
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133] // #id.constraint_layout24
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[139] // #id.constraint_layout25
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[144] // #id.constraint_layout26
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[151] // #id.constraint_layout27
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[156] // #id.constraint_layout28
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[161] // #id.constraint_layout29
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[162] // #id.constraint_layout30
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9] // #id.image_view1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12] // #id.image_view2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14] // #id.image_view3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17] // #id.image_view4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19] // #id.image_view5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22] // #id.image_view6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24] // #id.image_view7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27] // #id.image_view8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31] // #id.image_view9
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34] // #id.image_view10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36] // #id.image_view11
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39] // #id.image_view12
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41] // #id.image_view13
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44] // #id.image_view14
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46] // #id.image_view15
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49] // #id.image_view16
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51] // #id.image_view17
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54] // #id.image_view18
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58] // #id.image_view19
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61] // #id.image_view20
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63] // #id.image_view21
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66] // #id.image_view22
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68] // #id.image_view23
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71] // #id.image_view24
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73] // #id.image_view25
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76] // #id.image_view26
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80] // #id.image_view27
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83] // #id.image_view28
            , (androidx.appcompat.widget.AppCompatImageView) bindings[85] // #id.image_view29
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88] // #id.image_view30
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90] // #id.image_view31
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93] // #id.image_view32
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95] // #id.image_view33
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98] // #id.image_view34
            , (androidx.appcompat.widget.AppCompatImageView) bindings[100] // #id.image_view35
            , (androidx.appcompat.widget.AppCompatImageView) bindings[103] // #id.image_view36
            , (androidx.appcompat.widget.AppCompatImageView) bindings[107] // #id.image_view37
            , (androidx.appcompat.widget.AppCompatImageView) bindings[110] // #id.image_view38
            , (androidx.appcompat.widget.AppCompatImageView) bindings[112] // #id.image_view39
            , (androidx.appcompat.widget.AppCompatImageView) bindings[115] // #id.image_view40
            , (androidx.appcompat.widget.AppCompatImageView) bindings[117] // #id.image_view41
            , (androidx.appcompat.widget.AppCompatImageView) bindings[120] // #id.image_view42
            , (androidx.appcompat.widget.AppCompatImageView) bindings[122] // #id.image_view43
            , (androidx.appcompat.widget.AppCompatImageView) bindings[125] // #id.image_view44
            , (androidx.appcompat.widget.AppCompatImageView) bindings[129] // #id.image_view45
            , (androidx.appcompat.widget.AppCompatImageView) bindings[132] // #id.image_view46
            , (androidx.appcompat.widget.AppCompatImageView) bindings[134] // #id.image_view47
            , (androidx.appcompat.widget.AppCompatImageView) bindings[137] // #id.image_view48
            , (androidx.appcompat.widget.AppCompatImageView) bindings[140] // #id.image_view49
            , (androidx.appcompat.widget.AppCompatImageView) bindings[143] // #id.image_view50
            , (androidx.appcompat.widget.AppCompatImageView) bindings[145] // #id.image_view51
            , (androidx.appcompat.widget.AppCompatImageView) bindings[148] // #id.image_view52
            , (androidx.appcompat.widget.AppCompatImageView) bindings[152] // #id.image_view53
            , (androidx.appcompat.widget.AppCompatImageView) bindings[155] // #id.image_view54
            , (androidx.appcompat.widget.AppCompatImageView) bindings[157] // #id.image_view55
            , (androidx.appcompat.widget.AppCompatImageView) bindings[160] // #id.image_view56
            , (android.widget.LinearLayout) bindings[0] // root
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[77] // #id.linear_layout_compat4
            , (com.mingle.twine.views.customviews.LockableScrollView) bindings[1] // #id.lockable_scroll_view
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[104] // #id.linear_layout_compat5
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[126] // #id.linear_layout_compat6
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[149] // #id.linear_layout_compat7
            , (androidx.recyclerview.widget.RecyclerView) bindings[5] // #id.recycler_view1
            , (androidx.recyclerview.widget.RecyclerView) bindings[138] // #id.recycler_view2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2] // #id.text_view1
            , (android.widget.TextView) bindings[4] // #id.plain_text_view1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10] // #id.text_view2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11] // #id.text_view3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15] // #id.text_view4
            , (android.widget.TextView) bindings[29] // #id.plain_text_view2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16] // #id.text_view5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20] // #id.text_view6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21] // #id.text_view7
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25] // #id.text_view8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26] // #id.text_view9
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32] // #id.text_view10
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33] // #id.text_view11
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37] // #id.text_view12
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38] // #id.text_view13
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42] // #id.text_view14
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43] // #id.text_view15
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47] // #id.text_view16
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48] // #id.text_view17
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52] // #id.text_view18
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53] // #id.text_view19
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59] // #id.text_view20
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60] // #id.text_view21
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64] // #id.text_view22
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65] // #id.text_view23
            , (android.widget.TextView) bindings[56] // #id.plain_text_view3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69] // #id.text_view24
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70] // #id.text_view25
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74] // #id.text_view26
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75] // #id.text_view27
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81] // #id.text_view28
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82] // #id.text_view29
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86] // #id.text_view30
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87] // #id.text_view31
            , (android.widget.TextView) bindings[78] // #id.plain_text_view4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91] // #id.text_view32
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92] // #id.text_view33
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96] // #id.text_view34
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97] // #id.text_view35
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101] // #id.text_view36
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102] // #id.text_view37
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108] // #id.text_view38
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109] // #id.text_view39
            , (android.widget.TextView) bindings[105] // #id.plain_text_view5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113] // #id.text_view40
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114] // #id.text_view41
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118] // #id.text_view42
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119] // #id.text_view43
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123] // #id.text_view44
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124] // #id.text_view45
            , (android.widget.TextView) bindings[127] // #id.plain_text_view6
            , (android.widget.TextView) bindings[150] // #id.plain_text_view7
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130] // #id.text_view46
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131] // #id.text_view47
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135] // #id.text_view48
            , (androidx.appcompat.widget.AppCompatTextView) bindings[136] // #id.text_view49
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141] // #id.text_view50
            , (androidx.appcompat.widget.AppCompatTextView) bindings[142] // #id.text_view51
            , (androidx.appcompat.widget.AppCompatTextView) bindings[146] // #id.text_view52
            , (androidx.appcompat.widget.AppCompatTextView) bindings[147] // #id.text_view53
            , (androidx.appcompat.widget.AppCompatTextView) bindings[153] // #id.text_view54
            , (androidx.appcompat.widget.AppCompatTextView) bindings[154] // #id.text_view55
            , (androidx.appcompat.widget.AppCompatTextView) bindings[158] // #id.text_view56
            , (androidx.appcompat.widget.AppCompatTextView) bindings[159] // #id.text_view57
            );

        // Clears the tag on the view held in the inherited linearLayout field once the view array
        // has been built.
        this.linearLayout.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the root view alone.
        setRootTag(root);
        // By this point Java has already run the dirtyFlags initializer (-1), because field
        // initializers run right after super(...) returns. invalidateAll replaces it with 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Reports pending work whenever dirtyFlags is nonzero. This is true from construction, or from
     * any invalidateAll, until executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is a 64-bit long that invalidateAll, executeBindings and this method share
        // and may touch from different threads. Without the lock, a plain long read or write is
        // not guaranteed to be atomic.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    /**
     * Uses a single flag value, 1, because this binding has nothing separate to track; any nonzero
     * value counts as pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole field instead of OR-ing bits, since there is only one state to
            // mark.
            dirtyFlags = 1;
        }
       // Called after the lock is released, so the lock is not held while the library schedules
       // executeBindings.
       requestRebind();
    }

    /**
     * The constructor registers zero observed fields, so no field id can arrive here. Returning
     * false tells the library nothing changed, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing, so no call to it changes dirtyFlags or
     * any view.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears dirtyFlags under the same lock and writes nothing to any view, because the binding
     * has no expressions. After it runs, hasPendingBindings returns false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
