/*
 * Holds typed references to the activity_three_channel layout: a RelativeLayout root with a
 * TitleBarView, three RatioFrameLayout fields numbered 1 to 3 and three SinglePlayView fields
 * numbered 1 to 3. The inflate overloads inflate that layout, optionally attach it to a parent,
 * and delegate to bind, which finds all seven children by id and throws on the first that is
 * missing. The resulting object keeps these references in final fields, so code using the binding
 * reads them directly and never has to re-query the view tree.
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
import com.pritevo.anycam.activity.video.dual.SinglePlayView;
import com.hjq.widget.layout.RatioFrameLayout;

public final class ActivityThreeChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * The numbered suffix is the only link between a background field and a window field; nothing in
   * this class pairs videoBackground1 with videoWindow1.
   */
  @NonNull
  public final RatioFrameLayout videoBackground1;

  @NonNull
  public final RatioFrameLayout videoBackground2;

  @NonNull
  public final RatioFrameLayout videoBackground3;

  @NonNull
  public final SinglePlayView videoWindow1;

  @NonNull
  public final SinglePlayView videoWindow2;

  @NonNull
  public final SinglePlayView videoWindow3;

  /**
   * Three RatioFrameLayout and three SinglePlayView parameters sit side by side, so swapping two
   * of the same type still compiles; the order here must match the call at the end of bind.
   */
  private ActivityThreeChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarView titlebar, @NonNull RatioFrameLayout videoBackground1,
      @NonNull RatioFrameLayout videoBackground2, @NonNull RatioFrameLayout videoBackground3,
      @NonNull SinglePlayView videoWindow1, @NonNull SinglePlayView videoWindow2,
      @NonNull SinglePlayView videoWindow3) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.videoBackground1 = videoBackground1;
    this.videoBackground2 = videoBackground2;
    this.videoBackground3 = videoBackground3;
    this.videoWindow1 = videoWindow1;
    this.videoWindow2 = videoWindow2;
    this.videoWindow3 = videoWindow3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater even when the caller wants attachment,
    // because the explicit addView below does the attaching; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_three_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in the order titlebar, backgrounds 1 to 3, then windows 1 to 3; e.g. if
    // videoBackground2 and videoWindow3 are both absent, id ends as R.id.videoBackground2 and only
    // that name is reported.
    missingId: {
      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.videoBackground1;
      RatioFrameLayout videoBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground1 == null) {
        break missingId;
      }

      id = R.id.videoBackground2;
      RatioFrameLayout videoBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground2 == null) {
        break missingId;
      }

      id = R.id.videoBackground3;
      RatioFrameLayout videoBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground3 == null) {
        break missingId;
      }

      id = R.id.videoWindow1;
      SinglePlayView videoWindow1 = ViewBindings.findChildViewById(rootView, id);
      if (videoWindow1 == null) {
        break missingId;
      }

      id = R.id.videoWindow2;
      SinglePlayView videoWindow2 = ViewBindings.findChildViewById(rootView, id);
      if (videoWindow2 == null) {
        break missingId;
      }

      id = R.id.videoWindow3;
      SinglePlayView videoWindow3 = ViewBindings.findChildViewById(rootView, id);
      if (videoWindow3 == null) {
        break missingId;
      }

      // The cast assumes the root element is a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new ActivityThreeChannelBinding((RelativeLayout) rootView, titlebar, videoBackground1,
          videoBackground2, videoBackground3, videoWindow1, videoWindow2, videoWindow3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
