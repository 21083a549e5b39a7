/*
 * Holds typed references to the views of the activity_devicevideo_set layout: a LinearLayout root
 * holding a save button, a title bar, two image views and several relative layouts. Both inflate
 * overloads end in bind, and callers who already have the inflated root can call bind directly.
 * bind looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find, so an instance exists only when every view was found.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityDevicevideoSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout leftLayout1;

  @NonNull
  public final RelativeLayout remberLayout;

  @NonNull
  public final ImageView rightBack;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout rightLayout2;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityDevicevideoSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSave, @NonNull RelativeLayout layout1, @NonNull ImageView leftBack,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout leftLayout1,
      @NonNull RelativeLayout remberLayout, @NonNull ImageView rightBack,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rightLayout2,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.layout1 = layout1;
    this.leftBack = leftBack;
    this.leftLayout = leftLayout;
    this.leftLayout1 = leftLayout1;
    this.remberLayout = remberLayout;
    this.rightBack = rightBack;
    this.rightLayout = rightLayout;
    this.rightLayout2 = rightLayout2;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityDevicevideoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicevideoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that inflate returns the layout root rather than the
    // parent. The parent only supplies layout params, and bind receives the root it expects.
    View root = inflater.inflate(R.layout.activity_devicevideo_set, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicevideoSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id still set to
    // the missing view. Lookups run in the order written, so when several views are absent the
    // first one is reported, button_save before layout1 and so on.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.left_back;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_layout1;
      RelativeLayout leftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout1 == null) {
        break missingId;
      }

      id = R.id.rember_layout;
      RelativeLayout remberLayout = ViewBindings.findChildViewById(rootView, id);
      if (remberLayout == null) {
        break missingId;
      }

      id = R.id.right_back;
      ImageView rightBack = ViewBindings.findChildViewById(rootView, id);
      if (rightBack == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_layout2;
      RelativeLayout rightLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout2 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if rootView is not a LinearLayout.
      return new ActivityDevicevideoSetBinding((LinearLayout) rootView, buttonSave, layout1,
          leftBack, leftLayout, leftLayout1, remberLayout, rightBack, rightLayout, rightLayout2,
          titlebar);
    }
    // Example: if button_save and layout1 are found but left_back is not, id still holds
    // R.id.left_back at the break, and the message ends with left_back's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
