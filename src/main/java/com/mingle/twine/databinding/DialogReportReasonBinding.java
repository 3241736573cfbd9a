/*
 * A view binding, not a data binding, for dialog_report_reason. It looks up the header buttons,
 * divider, progress bar, description text and ViewPager2 by id and holds them in public final
 * fields. inflate always inflates detached and adds the root to the parent only when asked. It
 * then calls bind, which casts the root to LinearLayout and runs findViewById once per field.
 * There is no dirty state and no rebind step.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.innovate.KoreaSocial.R;

/**
 * The view binding of dialog_report_reason, the report dialogs' frame: header buttons, the
 * description, the pager of reason layers and the submit button.
 */
public final class DialogReportReasonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnBack;

  public final Button btnClose;

  public final Button btnSubmit;

  public final View buttonDivider;

  public final ProgressBar progressBar;

  public final TextView tvDescription;

  /**
   * This field is set from the tvDescription argument, so it is the same TextView as
   * tvDescription.
   */
  public final TextView textWontTell;

  public final ViewPager2 viewPager;

  private DialogReportReasonBinding(LinearLayout rootView, Button btnBack, Button btnClose,
      Button btnSubmit, View buttonDivider, ProgressBar progressBar, TextView tvDescription,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.buttonDivider = buttonDivider;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.textWontTell = tvDescription;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogReportReasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means bind receives the
    // inflated root itself. With attach set to true, LayoutInflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReportReasonBinding bind(View rootView) {
    // findViewById returns null for an id that the layout lacks, and that null is stored without a
    // check.
    return new DialogReportReasonBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.btnClose),
        rootView.findViewById(R.id.btnSubmit), rootView.findViewById(R.id.buttonDivider),
        rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.tvDescription),
        rootView.findViewById(R.id.viewPager));
  }
}
