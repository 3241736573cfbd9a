/*
 * Shows a bottom sheet with a video button and a photo button, reports a tap to an optional
 * Listener, then dismisses itself. In onStart it looks up the BottomSheetBehavior on the content
 * view's parent and installs a callback, so dragging the sheet down to the hidden state also
 * dismisses the dialog. Both paths dismiss while allowing state loss.
 */
package com.mingle.twine.fragments.myprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mingle.twine.databinding.FragmentProfileMediasActionBinding;
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment;

public class ProfileMediasBottomSheetFragment extends BaseBottomSheetAllowStateLossDialogFragment
    implements View.OnClickListener {
  /**
   * Kept as a field so the same instance is installed on every onStart. Only the hidden state has
   * an effect; slide offsets are ignored.
   */
  private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            ProfileMediasBottomSheetFragment.this.dismissAllowingStateLoss();
          }
        }
      };
  private FragmentProfileMediasActionBinding binding;
  /**
   * May stay null, in which case a tap still dismisses the sheet without notifying anyone.
   */
  private Listener listener;

  @Override
  public View createContentView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentProfileMediasActionBinding.inflate(inflater, container, false);
    binding.videoButton.setOnClickListener(this);
    binding.photoButton.setOnClickListener(this);

    return binding.getRoot();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    // The video button maps to onPrimaryAction and the photo button to onSecondaryAction; clicks
    // from any other view do nothing.
    if (v == binding.videoButton) {
      if (listener != null) {
        listener.onPrimaryAction();
      }
      this.dismissAllowingStateLoss();
    } else if (v == binding.photoButton) {
      if (listener != null) {
        listener.onSecondaryAction();
      }
      this.dismissAllowingStateLoss();
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    View view = getView();
    if (view != null) {
      // The content's parent is the sheet container whose CoordinatorLayout params carry the
      // behavior; if the view is gone, or the params or behavior are of another type, no callback
      // is installed.
      ViewGroup.LayoutParams params = ((View) view.getParent()).getLayoutParams();
      if (params instanceof CoordinatorLayout.LayoutParams) {
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior behavior = coordinatorParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
          ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
      }
    }
  }

  public interface Listener {
    void onPrimaryAction();

    void onSecondaryAction();
  }
}
