/*
 * Resolves the adapter_sd layout into a button, a progress bar and two text views under a
 * LinearLayout root. inflate builds the views and always passes the result to bind. bind looks
 * each child up by id in a fixed order and returns a binding only when all four are found.
 * Otherwise it throws with the first missing id's resource name.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterSdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the id's underscores, e.g. id bt_SD becomes btSD and tv_SD_capacity becomes
   * tvSDCapacity.
   */
  @NonNull
  public final Button btSD;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSDCapacity;

  @NonNull
  public final TextView tvSDTitle;

  private AdapterSdBinding(@NonNull LinearLayout rootView, @NonNull Button btSD,
      @NonNull ProgressBar progressBar, @NonNull TextView tvSDCapacity,
      @NonNull TextView tvSDTitle) {
    this.rootView = rootView;
    this.btSD = btSD;
    this.progressBar = progressBar;
    this.tvSDCapacity = tvSDCapacity;
    this.tvSDTitle = tvSDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The manual addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_sd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_SD;
      Button btSD = ViewBindings.findChildViewById(rootView, id);
      if (btSD == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_SD_capacity;
      TextView tvSDCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvSDCapacity == null) {
        break missingId;
      }

      id = R.id.tv_SD_title;
      TextView tvSDTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSDTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the two TextView arguments must stay in constructor
      // order: capacity before title.
      return new AdapterSdBinding((LinearLayout) rootView, btSD, progressBar, tvSDCapacity,
          tvSDTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
