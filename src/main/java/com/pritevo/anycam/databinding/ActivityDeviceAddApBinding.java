/*
 * Gives typed access to the activity_device_add_ap layout: an AppCompatButton, an ImageView and a
 * TitleBarView under a LinearLayout root. inflate creates the tree and delegates to bind, which
 * checks the three ids in order and builds the binding only if all are present. If one is absent
 * it throws a NullPointerException naming that id, so callers never receive a binding with a null
 * view.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityDeviceAddApBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btNext;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Called only from bind once all three views are non-null, in the same order as the lookups.
   */
  private ActivityDeviceAddApBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btNext, @NonNull ImageView refreshImg,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.refreshImg = refreshImg;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the inflated root; addView attaches it only on
    // request, with a non-null parent required.
    View root = inflater.inflate(R.layout.activity_device_add_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddApBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named.
    int id;
    missingId: {
      // If bt_next and refreshImg are both missing, the chain stops at bt_next and only that id is
      // reported.
      id = R.id.bt_next;
      AppCompatButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.refreshImg;
      ImageView refreshImg = ViewBindings.findChildViewById(rootView, id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityDeviceAddApBinding((LinearLayout) rootView, btNext, refreshImg, titlebar);
    }
    // getResourceName gives the package:type/entry name of whichever id was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
