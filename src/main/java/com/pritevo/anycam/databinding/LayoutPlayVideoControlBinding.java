/*
 * Binds R.layout.layout_play_video_control, a LinearLayout root holding a RecyclerView and a
 * ViewPager, to typed fields. bind requires both ids under the root, checking control_navigation
 * first, and throws a NullPointerException naming the first missing one. The class sets no adapter
 * on either view.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritevo.anycam.R;

public final class LayoutPlayVideoControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView controlNavigation;

  @NonNull
  public final ViewPager controlPager;

  private LayoutPlayVideoControlBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView controlNavigation, @NonNull ViewPager controlPager) {
    this.rootView = rootView;
    this.controlNavigation = controlNavigation;
    this.controlPager = controlPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, comes back; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_play_video_control, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayVideoControlBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.control_navigation;
      RecyclerView controlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (controlNavigation == null) {
        break missingId;
      }

      id = R.id.control_pager;
      // The result is assigned as a ViewPager, so a control_pager view of another class throws
      // ClassCastException here instead of reaching the missing-id path.
      ViewPager controlPager = ViewBindings.findChildViewById(rootView, id);
      if (controlPager == null) {
        break missingId;
      }

      // Only reached with both views found; the cast needs the root to be a LinearLayout.
      return new LayoutPlayVideoControlBinding((LinearLayout) rootView, controlNavigation,
          controlPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
