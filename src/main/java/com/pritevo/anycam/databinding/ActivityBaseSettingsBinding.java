/*
 * Binds the activity_base_settings layout to its two children, a RecyclerView and a TitleBarView,
 * behind a RelativeLayout root. Views reach bind either through inflate or directly, and bind
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityBaseSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Matched by the id Settings; the capitalized name is taken from that id unchanged.
   */
  @NonNull
  public final RecyclerView Settings;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityBaseSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView Settings, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.Settings = Settings;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the inflated root, not parent;
    // attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Settings is checked before titlebar, so if both are absent the message names Settings.
      id = R.id.Settings;
      RecyclerView Settings = ViewBindings.findChildViewById(rootView, id);
      if (Settings == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout.
      return new ActivityBaseSettingsBinding((RelativeLayout) rootView, Settings, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
