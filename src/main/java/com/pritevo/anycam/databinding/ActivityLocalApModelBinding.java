/*
 * Gives typed access to the three children of the activity_local_ap_model layout, a RoundView, a
 * RippleImageView and a TitleBarView, under a RelativeLayout root. inflate creates the root and
 * bind resolves the children, then builds the binding; bind throws if any of the three is absent,
 * so a returned instance holds all of them.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.RippleImageView;
import com.roundview.RoundView;

public final class ActivityLocalApModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundView imgBg;

  @NonNull
  public final RippleImageView rippleView;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Receives the views bind already checked; the fields are final, so they never change
   * afterwards.
   */
  private ActivityLocalApModelBinding(@NonNull RelativeLayout rootView, @NonNull RoundView imgBg,
      @NonNull RippleImageView rippleView, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.rippleView = rippleView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalApModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalApModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params; the root is added to it only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_local_ap_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalApModelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    // Lookups run img_bg, ripple_view, then titlebar and stop at the first null.
    missingId: {
      id = R.id.img_bg;
      RoundView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      RippleImageView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityLocalApModelBinding((RelativeLayout) rootView, imgBg, rippleView,
          titlebar);
    }
    // Converts the failed ID to its resource name, for example one ending in id/ripple_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
