/*
 * Inflates the progress layout, or wraps an existing view of it, and holds typed references to its
 * root and five child views so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind resolves each child by ID in a fixed order and only then builds the instance
 * through the private constructor. The first child that is not found stops the sequence and raises
 * a NullPointerException naming that ID, so a returned instance has no null fields.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundButton;
import com.roundview.RoundLinearLayout;

public final class ActivityProgressUtilBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ProgressBar activityProgressUtilProgressBar;

  @NonNull
  public final RoundButton dissmissProgress;

  @NonNull
  public final RelativeLayout parentToProgressBtn;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final TextView progressTips;

  private ActivityProgressUtilBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ProgressBar activityProgressUtilProgressBar,
      @NonNull RoundButton dissmissProgress, @NonNull RelativeLayout parentToProgressBtn,
      @NonNull TextView progressNumber, @NonNull TextView progressTips) {
    this.rootView = rootView;
    this.activityProgressUtilProgressBar = activityProgressUtilProgressBar;
    this.dissmissProgress = dissmissProgress;
    this.parentToProgressBtn = parentToProgressBtn;
    this.progressNumber = progressNumber;
    this.progressTips = progressTips;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressUtilBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params derived from a container, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it. Adding is left to the explicit step below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_progress_util, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressUtilBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the labeled block
    // knows which view was missing.
    int id;
    missingId: {
      id = R.id.activity_progress_util_progress_bar;
      ProgressBar activityProgressUtilProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressUtilProgressBar == null) {
        break missingId;
      }

      id = R.id.dissmiss_progress;
      RoundButton dissmissProgress = ViewBindings.findChildViewById(rootView, id);
      if (dissmissProgress == null) {
        break missingId;
      }

      id = R.id.parent_to_progress_btn;
      RelativeLayout parentToProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (parentToProgressBtn == null) {
        break missingId;
      }

      id = R.id.progress_number;
      TextView progressNumber = ViewBindings.findChildViewById(rootView, id);
      if (progressNumber == null) {
        break missingId;
      }

      id = R.id.progress_tips;
      TextView progressTips = ViewBindings.findChildViewById(rootView, id);
      if (progressTips == null) {
        break missingId;
      }

      // The root is cast only after all five children were found, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new ActivityProgressUtilBinding((RoundLinearLayout) rootView,
          activityProgressUtilProgressBar, dissmissProgress, parentToProgressBtn, progressNumber,
          progressTips);
    }
    // getResourceName turns the numeric ID into its full resource name; a missing progress_tips,
    // for example, yields a name ending in id/progress_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
