/*
 * Gives typed access to the activity_image_select layout: a grid, a progress bar, an error text,
 * the root itself, and a nested ToolbarBinding for the toolbar child. bind finds the children
 * under the root, wraps the toolbar view in its own binding, and constructs this binding only if
 * every lookup succeeded; otherwise it throws.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ActivityImageSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridViewImageSelect;

  @NonNull
  public final RelativeLayout layoutImageSelect;

  @NonNull
  public final ProgressBar progressBarImageSelect;

  @NonNull
  public final TextView textViewError;

  /**
   * A nested binding rather than a View, so the toolbar's own children are reached through its
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityImageSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridViewImageSelect, @NonNull RelativeLayout layoutImageSelect,
      @NonNull ProgressBar progressBarImageSelect, @NonNull TextView textViewError,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.gridViewImageSelect = gridViewImageSelect;
    this.layoutImageSelect = layoutImageSelect;
    this.progressBarImageSelect = progressBarImageSelect;
    this.textViewError = textViewError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.grid_view_image_select;
      GridView gridViewImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (gridViewImageSelect == null) {
        break missingId;
      }

      // Taken as the root itself instead of searched for, since findChildViewById never checks the
      // root; it is the same object getRoot returns and can never be reported missing.
      RelativeLayout layoutImageSelect = (RelativeLayout) rootView;

      id = R.id.progress_bar_image_select;
      ProgressBar progressBarImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImageSelect == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View since it is only handed to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown inside ToolbarBinding.bind is not caught here, so it leaves this
      // method directly instead of going through the missing-ID report below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityImageSelectBinding((RelativeLayout) rootView, gridViewImageSelect,
          layoutImageSelect, progressBarImageSelect, textViewError, binding_toolbar);
    }
    // Only grid_view_image_select, progress_bar_image_select, text_view_error or toolbar can be
    // named here, since layoutImageSelect involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
