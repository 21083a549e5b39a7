/*
 * Gives typed access to R.layout.dialog_h_progress_bar: a CircularFillableLoaders view and a
 * TextView under a RelativeLayout root. inflate builds the tree and passes its root to bind. bind
 * finds both children by id and throws an exception naming the first one absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

public final class DialogHProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularFillableLoaders progressBar;

  @NonNull
  public final TextView tvProgress;

  private DialogHProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularFillableLoaders progressBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root; attaching happens by hand, and true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_h_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run progress_bar then tv_progress; because id holds the one last tried, if both are
    // absent the message names only progress_bar.
    missingId: {
      id = R.id.progress_bar;
      CircularFillableLoaders progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogHProgressBarBinding((RelativeLayout) rootView, progressBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
