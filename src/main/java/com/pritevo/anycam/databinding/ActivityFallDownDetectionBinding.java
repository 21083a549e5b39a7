/*
 * Binds the activity_fall_down_detection layout: a RelativeLayout root with a title bar and a
 * single toggle button. inflate builds the layout and passes its root to bind. bind finds both
 * children by id and throws a NullPointerException naming the missing one if either is absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityFallDownDetectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton tgbtnFallDown;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityFallDownDetectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton tgbtnFallDown, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.tgbtnFallDown = tgbtnFallDown;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFallDownDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFallDownDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the layout root; the parent is added to only when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_fall_down_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFallDownDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // tgbtn_fall_down is checked before titlebar, so if both are missing the message names
    // tgbtn_fall_down.
    missingId: {
      id = R.id.tgbtn_fall_down;
      ToggleButton tgbtnFallDown = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnFallDown == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a RelativeLayout.
      return new ActivityFallDownDetectionBinding((RelativeLayout) rootView, tgbtnFallDown,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
