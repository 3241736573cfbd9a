/*
 * Holds typed references to the views of the profile edit fragment layout, so callers can reach
 * those views without looking them up by id. The static inflate methods give the layout resource
 * to the data binding library, which builds the view tree and returns the binding cast to this
 * abstract type. The object returned must therefore be a concrete subclass, and that subclass
 * hands every view to the protected constructor, which stores each one in a public final field.
 * The two inflate overloads differ only in the binding component: the shorter one reads the
 * library default and delegates to the longer one. After construction no field changes, so each
 * reference stays tied to the view it was given for the life of the binding.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.views.customviews.LockableScrollView;

/**
 * Abstract, so it can only be created through the protected constructor from a subclass, and
 * outside code reaches it only through the two static inflate methods. Fields are declared in
 * lexicographic order by name, while the constructor takes them in a different order. In that
 * sorting constraintLayout10 comes right after constraintLayout1 and before constraintLayout2,
 * because names are compared character by character, not by number. The declaration order
 * therefore says nothing about where a view sits in the layout.
 */
public abstract class FragmentProfileEditBinding extends ViewDataBinding {

  /**
   * The single button in the binding; like every field here it is assigned exactly once, in the
   * constructor, and it is public, so callers read it directly instead of through a getter.
   */
  public final AppCompatButton button;

  /**
   * First of 30 ConstraintLayout references, constraintLayout1 through constraintLayout30. In the
   * constructor constraintLayout1 is the first view argument, ahead of the linear layouts, button
   * and edit text, while constraintLayout2 to constraintLayout30 arrive as one consecutive run.
   */
  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout10;

  public final ConstraintLayout constraintLayout11;

  public final ConstraintLayout constraintLayout12;

  public final ConstraintLayout constraintLayout13;

  public final ConstraintLayout constraintLayout14;

  public final ConstraintLayout constraintLayout15;

  public final ConstraintLayout constraintLayout16;

  public final ConstraintLayout constraintLayout17;

  public final ConstraintLayout constraintLayout18;

  public final ConstraintLayout constraintLayout19;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout20;

  public final ConstraintLayout constraintLayout21;

  public final ConstraintLayout constraintLayout22;

  public final ConstraintLayout constraintLayout23;

  public final ConstraintLayout constraintLayout24;

  public final ConstraintLayout constraintLayout25;

  public final ConstraintLayout constraintLayout26;

  public final ConstraintLayout constraintLayout27;

  public final ConstraintLayout constraintLayout28;

  public final ConstraintLayout constraintLayout29;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout30;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  public final ConstraintLayout constraintLayout6;

  public final ConstraintLayout constraintLayout7;

  public final ConstraintLayout constraintLayout8;

  public final ConstraintLayout constraintLayout9;

  /**
   * The only editable text view among the bound views; because it is typed as AppCompatEditText,
   * callers can read or set its text without a cast.
   */
  public final AppCompatEditText editText;

  /**
   * First of 56 image view references, imageView1 through imageView56. All share the type
   * AppCompatImageView, so the compiler cannot tell them apart, and only the position of each
   * argument in the constructor call keeps it matched to the right field.
   */
  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView10;

  public final AppCompatImageView imageView11;

  public final AppCompatImageView imageView12;

  public final AppCompatImageView imageView13;

  public final AppCompatImageView imageView14;

  public final AppCompatImageView imageView15;

  public final AppCompatImageView imageView16;

  public final AppCompatImageView imageView17;

  public final AppCompatImageView imageView18;

  public final AppCompatImageView imageView19;

  public final AppCompatImageView imageView2;

  public final AppCompatImageView imageView20;

  public final AppCompatImageView imageView21;

  public final AppCompatImageView imageView22;

  public final AppCompatImageView imageView23;

  public final AppCompatImageView imageView24;

  public final AppCompatImageView imageView25;

  public final AppCompatImageView imageView26;

  public final AppCompatImageView imageView27;

  public final AppCompatImageView imageView28;

  public final AppCompatImageView imageView29;

  public final AppCompatImageView imageView3;

  public final AppCompatImageView imageView30;

  public final AppCompatImageView imageView31;

  public final AppCompatImageView imageView32;

  public final AppCompatImageView imageView33;

  public final AppCompatImageView imageView34;

  public final AppCompatImageView imageView35;

  public final AppCompatImageView imageView36;

  public final AppCompatImageView imageView37;

  public final AppCompatImageView imageView38;

  public final AppCompatImageView imageView39;

  public final AppCompatImageView imageView4;

  public final AppCompatImageView imageView40;

  public final AppCompatImageView imageView41;

  public final AppCompatImageView imageView42;

  public final AppCompatImageView imageView43;

  public final AppCompatImageView imageView44;

  public final AppCompatImageView imageView45;

  public final AppCompatImageView imageView46;

  public final AppCompatImageView imageView47;

  public final AppCompatImageView imageView48;

  public final AppCompatImageView imageView49;

  public final AppCompatImageView imageView5;

  public final AppCompatImageView imageView50;

  public final AppCompatImageView imageView51;

  public final AppCompatImageView imageView52;

  public final AppCompatImageView imageView53;

  public final AppCompatImageView imageView54;

  public final AppCompatImageView imageView55;

  public final AppCompatImageView imageView56;

  public final AppCompatImageView imageView6;

  public final AppCompatImageView imageView7;

  public final AppCompatImageView imageView8;

  public final AppCompatImageView imageView9;

  /**
   * The one plain LinearLayout, a different type from the seven LinearLayoutCompat fields that
   * follow; in the constructor it sits between imageView56 and linearLayoutCompat4.
   */
  public final LinearLayout linearLayout;

  /**
   * First of 7 LinearLayoutCompat references. The constructor takes them out of sequence: 1 and 2
   * come right after constraintLayout1, 3 follows the edit text, and 4 to 7 come after the image
   * views, with the scroll view placed between 4 and 5.
   */
  public final LinearLayoutCompat linearLayoutCompat1;

  public final LinearLayoutCompat linearLayoutCompat2;

  public final LinearLayoutCompat linearLayoutCompat3;

  public final LinearLayoutCompat linearLayoutCompat4;

  public final LinearLayoutCompat linearLayoutCompat5;

  public final LinearLayoutCompat linearLayoutCompat6;

  public final LinearLayoutCompat linearLayoutCompat7;

  /**
   * Typed as the app's own LockableScrollView rather than a platform scroll view, so callers get
   * that class's own members without a cast.
   */
  public final LockableScrollView lockableScrollView;

  /**
   * First of 7 references typed as plain TextView rather than AppCompatTextView. Because the types
   * differ, swapping one of these with a textView argument in the constructor call would fail to
   * compile, unlike a swap between two AppCompatTextView arguments, which compiles silently.
   */
  public final TextView plainTextView1;

  public final TextView plainTextView2;

  public final TextView plainTextView3;

  public final TextView plainTextView4;

  public final TextView plainTextView5;

  public final TextView plainTextView6;

  public final TextView plainTextView7;

  /**
   * Two RecyclerView references; nothing in this class sets an adapter or layout manager on them,
   * so whatever code uses the binding has to do that.
   */
  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  /**
   * First of 57 AppCompatTextView references, textView1 through textView57. In the constructor the
   * plain TextView arguments are mixed in among them: for example, plainTextView1 comes right
   * after textView1, and plainTextView6 and plainTextView7 sit together between textView45 and
   * textView46.
   */
  public final AppCompatTextView textView1;

  public final AppCompatTextView textView10;

  public final AppCompatTextView textView11;

  public final AppCompatTextView textView12;

  public final AppCompatTextView textView13;

  public final AppCompatTextView textView14;

  public final AppCompatTextView textView15;

  public final AppCompatTextView textView16;

  public final AppCompatTextView textView17;

  public final AppCompatTextView textView18;

  public final AppCompatTextView textView19;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView20;

  public final AppCompatTextView textView21;

  public final AppCompatTextView textView22;

  public final AppCompatTextView textView23;

  public final AppCompatTextView textView24;

  public final AppCompatTextView textView25;

  public final AppCompatTextView textView26;

  public final AppCompatTextView textView27;

  public final AppCompatTextView textView28;

  public final AppCompatTextView textView29;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView30;

  public final AppCompatTextView textView31;

  public final AppCompatTextView textView32;

  public final AppCompatTextView textView33;

  public final AppCompatTextView textView34;

  public final AppCompatTextView textView35;

  public final AppCompatTextView textView36;

  public final AppCompatTextView textView37;

  public final AppCompatTextView textView38;

  public final AppCompatTextView textView39;

  public final AppCompatTextView textView4;

  public final AppCompatTextView textView40;

  public final AppCompatTextView textView41;

  public final AppCompatTextView textView42;

  public final AppCompatTextView textView43;

  public final AppCompatTextView textView44;

  public final AppCompatTextView textView45;

  public final AppCompatTextView textView46;

  public final AppCompatTextView textView47;

  public final AppCompatTextView textView48;

  public final AppCompatTextView textView49;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView50;

  public final AppCompatTextView textView51;

  public final AppCompatTextView textView52;

  public final AppCompatTextView textView53;

  public final AppCompatTextView textView54;

  public final AppCompatTextView textView55;

  public final AppCompatTextView textView56;

  public final AppCompatTextView textView57;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatTextView textView8;

  public final AppCompatTextView textView9;

  /**
   * Stores every view passed in by a subclass. The first three arguments go to the base class, and
   * each of the remaining 163 is assigned to the field with the same name. Many arguments share
   * one type, so a caller that passes them in the wrong order still compiles but binds the wrong
   * view, for example giving imageView3 the view meant for imageView4; the argument order must
   * match this signature exactly. The order differs from the field order and begins with
   * constraintLayout1, linearLayoutCompat1, linearLayoutCompat2, button and editText.
   */
  protected FragmentProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout1, LinearLayoutCompat linearLayoutCompat1,
      LinearLayoutCompat linearLayoutCompat2, AppCompatButton button,
      AppCompatEditText editText, LinearLayoutCompat linearLayoutCompat3,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7,
      ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9,
      ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11,
      ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13,
      ConstraintLayout constraintLayout14, ConstraintLayout constraintLayout15,
      ConstraintLayout constraintLayout16, ConstraintLayout constraintLayout17,
      ConstraintLayout constraintLayout18, ConstraintLayout constraintLayout19,
      ConstraintLayout constraintLayout20, ConstraintLayout constraintLayout21,
      ConstraintLayout constraintLayout22, ConstraintLayout constraintLayout23,
      ConstraintLayout constraintLayout24, ConstraintLayout constraintLayout25,
      ConstraintLayout constraintLayout26, ConstraintLayout constraintLayout27,
      ConstraintLayout constraintLayout28, ConstraintLayout constraintLayout29,
      ConstraintLayout constraintLayout30, AppCompatImageView imageView1,
      AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4,
      AppCompatImageView imageView5, AppCompatImageView imageView6, AppCompatImageView imageView7,
      AppCompatImageView imageView8, AppCompatImageView imageView9, AppCompatImageView imageView10,
      AppCompatImageView imageView11, AppCompatImageView imageView12, AppCompatImageView imageView13,
      AppCompatImageView imageView14, AppCompatImageView imageView15, AppCompatImageView imageView16,
      AppCompatImageView imageView17, AppCompatImageView imageView18, AppCompatImageView imageView19,
      AppCompatImageView imageView20, AppCompatImageView imageView21, AppCompatImageView imageView22,
      AppCompatImageView imageView23, AppCompatImageView imageView24, AppCompatImageView imageView25,
      AppCompatImageView imageView26, AppCompatImageView imageView27, AppCompatImageView imageView28,
      AppCompatImageView imageView29, AppCompatImageView imageView30, AppCompatImageView imageView31,
      AppCompatImageView imageView32, AppCompatImageView imageView33, AppCompatImageView imageView34,
      AppCompatImageView imageView35, AppCompatImageView imageView36, AppCompatImageView imageView37,
      AppCompatImageView imageView38, AppCompatImageView imageView39, AppCompatImageView imageView40,
      AppCompatImageView imageView41, AppCompatImageView imageView42, AppCompatImageView imageView43,
      AppCompatImageView imageView44, AppCompatImageView imageView45, AppCompatImageView imageView46,
      AppCompatImageView imageView47, AppCompatImageView imageView48, AppCompatImageView imageView49,
      AppCompatImageView imageView50, AppCompatImageView imageView51, AppCompatImageView imageView52,
      AppCompatImageView imageView53, AppCompatImageView imageView54, AppCompatImageView imageView55,
      AppCompatImageView imageView56, LinearLayout linearLayout,
      LinearLayoutCompat linearLayoutCompat4, LockableScrollView lockableScrollView,
      LinearLayoutCompat linearLayoutCompat5, LinearLayoutCompat linearLayoutCompat6,
      LinearLayoutCompat linearLayoutCompat7, RecyclerView recyclerView1,
      RecyclerView recyclerView2, AppCompatTextView textView1, TextView plainTextView1,
      AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4,
      TextView plainTextView2, AppCompatTextView textView5, AppCompatTextView textView6,
      AppCompatTextView textView7, AppCompatTextView textView8, AppCompatTextView textView9,
      AppCompatTextView textView10, AppCompatTextView textView11, AppCompatTextView textView12,
      AppCompatTextView textView13, AppCompatTextView textView14, AppCompatTextView textView15,
      AppCompatTextView textView16, AppCompatTextView textView17, AppCompatTextView textView18,
      AppCompatTextView textView19, AppCompatTextView textView20, AppCompatTextView textView21,
      AppCompatTextView textView22, AppCompatTextView textView23, TextView plainTextView3,
      AppCompatTextView textView24, AppCompatTextView textView25, AppCompatTextView textView26,
      AppCompatTextView textView27, AppCompatTextView textView28, AppCompatTextView textView29,
      AppCompatTextView textView30, AppCompatTextView textView31, TextView plainTextView4,
      AppCompatTextView textView32, AppCompatTextView textView33, AppCompatTextView textView34,
      AppCompatTextView textView35, AppCompatTextView textView36, AppCompatTextView textView37,
      AppCompatTextView textView38, AppCompatTextView textView39, TextView plainTextView5,
      AppCompatTextView textView40, AppCompatTextView textView41, AppCompatTextView textView42,
      AppCompatTextView textView43, AppCompatTextView textView44, AppCompatTextView textView45,
      TextView plainTextView6, TextView plainTextView7,
      AppCompatTextView textView46, AppCompatTextView textView47, AppCompatTextView textView48,
      AppCompatTextView textView49, AppCompatTextView textView50, AppCompatTextView textView51,
      AppCompatTextView textView52, AppCompatTextView textView53, AppCompatTextView textView54,
      AppCompatTextView textView55, AppCompatTextView textView56, AppCompatTextView textView57) {
    // Must come first, as Java requires for a super call. The binding component, root view and
    // local field count are passed on unchanged, and the base class keeps the root so getRoot()
    // can return it later.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments follow the parameter order rather than the field order, so each line can be
    // checked against the signature above. Every field is final, so each must be assigned exactly
    // once in this constructor or the class will not compile.
    this.constraintLayout1 = constraintLayout1;
    this.linearLayoutCompat1 = linearLayoutCompat1;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.button = button;
    this.editText = editText;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout12 = constraintLayout12;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout16 = constraintLayout16;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout18 = constraintLayout18;
    this.constraintLayout19 = constraintLayout19;
    this.constraintLayout20 = constraintLayout20;
    this.constraintLayout21 = constraintLayout21;
    this.constraintLayout22 = constraintLayout22;
    this.constraintLayout23 = constraintLayout23;
    this.constraintLayout24 = constraintLayout24;
    this.constraintLayout25 = constraintLayout25;
    this.constraintLayout26 = constraintLayout26;
    this.constraintLayout27 = constraintLayout27;
    this.constraintLayout28 = constraintLayout28;
    this.constraintLayout29 = constraintLayout29;
    this.constraintLayout30 = constraintLayout30;
    // The 56 image views are assigned in one run in numeric order, matching their consecutive
    // place in the parameter list.
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView30 = imageView30;
    this.imageView31 = imageView31;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    this.imageView35 = imageView35;
    this.imageView36 = imageView36;
    this.imageView37 = imageView37;
    this.imageView38 = imageView38;
    this.imageView39 = imageView39;
    this.imageView40 = imageView40;
    this.imageView41 = imageView41;
    this.imageView42 = imageView42;
    this.imageView43 = imageView43;
    this.imageView44 = imageView44;
    this.imageView45 = imageView45;
    this.imageView46 = imageView46;
    this.imageView47 = imageView47;
    this.imageView48 = imageView48;
    this.imageView49 = imageView49;
    this.imageView50 = imageView50;
    this.imageView51 = imageView51;
    this.imageView52 = imageView52;
    this.imageView53 = imageView53;
    this.imageView54 = imageView54;
    this.imageView55 = imageView55;
    this.imageView56 = imageView56;
    // From here the assignments follow the mixed order of the parameter list: the plain linear
    // layout, the remaining compat layouts with the scroll view among them, then both recycler
    // views, and only then the text views.
    this.linearLayout = linearLayout;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.lockableScrollView = lockableScrollView;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.linearLayoutCompat6 = linearLayoutCompat6;
    this.linearLayoutCompat7 = linearLayoutCompat7;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView1 = textView1;
    // plainTextView1 is assigned between textView1 and textView2 because that is where its
    // parameter sits; the numbering of the two text view types runs independently.
    this.plainTextView1 = plainTextView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.plainTextView2 = plainTextView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.plainTextView3 = plainTextView3;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.plainTextView4 = plainTextView4;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.plainTextView5 = plainTextView5;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.plainTextView6 = plainTextView6;
    this.plainTextView7 = plainTextView7;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    // textView57 is the last parameter and the last assignment. Once it runs, every field holds
    // the view passed for it, and none is changed afterwards.
    this.textView57 = textView57;
  }

  /**
   * Inflates with the library's default binding component and otherwise behaves like the
   * four-argument overload it delegates to. With a null root, attachToRoot has no effect and the
   * tree comes back unattached. With a root and attachToRoot false, the root only supplies layout
   * parameters for the inflated tree's top view. With a root and attachToRoot true, the tree is
   * also added to root.
   */
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so a default set later applies to later
    // inflations. It may be null, which the @Nullable component parameter of the overload accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component, and null is accepted, as the annotation shows.
   * This class never reads the component itself; it is passed unchanged to the library, which
   * gives it to the binding it creates.
   */
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the base ViewDataBinding type, so the result is cast here, and the
    // object it builds must be a subclass of this abstract class. If the layout resource were tied
    // to a different binding class, the cast would throw ClassCastException at this line rather
    // than at a later use of a field.
    return (FragmentProfileEditBinding)ViewDataBinding.inflateInternal(inflater, com.innovate.KoreaSocial.R.layout.fragment_profile_edit, root, attachToRoot, component);
  }
}
