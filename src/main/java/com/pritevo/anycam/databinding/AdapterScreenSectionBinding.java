/*
 * Maps the adapter_screen_section layout to fields: two RoundTextView time labels, a fold
 * ImageView and a SwitchCompat under a LinearLayout root. inflate creates the tree, and bind
 * checks each child in turn and throws for the first one missing. A caller therefore gets either a
 * complete binding or an exception.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundTextView;

public final class AdapterScreenSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * endTime and startTime share the type RoundTextView, so only the ids end_time and start_time
   * tell them apart.
   */
  @NonNull
  public final RoundTextView endTime;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final SwitchCompat screenOn;

  @NonNull
  public final RoundTextView startTime;

  private AdapterScreenSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView endTime, @NonNull ImageView ivFold, @NonNull SwitchCompat screenOn,
      @NonNull RoundTextView startTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.ivFold = ivFold;
    this.screenOn = screenOn;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScreenSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScreenSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below performs the attach, so attachToParent
    // true with a null parent would fail there.
    View root = inflater.inflate(R.layout.adapter_screen_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScreenSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run end_time, iv_fold, screen_on, start_time; that order decides which id a
      // failure reports.
      id = R.id.end_time;
      RoundTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.screen_on;
      SwitchCompat screenOn = ViewBindings.findChildViewById(rootView, id);
      if (screenOn == null) {
        break missingId;
      }

      id = R.id.start_time;
      RoundTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The two RoundTextView arguments must stay
      // in constructor order, endTime before startTime.
      return new AdapterScreenSectionBinding((LinearLayout) rootView, endTime, ivFold, screenOn,
          startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
