/*
 * Binds the activity_dual_channel layout: a RelativeLayout root holding a title bar, an option
 * view, and play views for two and three channels. inflate builds the layout and passes its root
 * to bind. bind resolves four children by id and also exposes the root itself as the field root. A
 * missing child ends in a NullPointerException naming the first id not found.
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
import com.pritevo.anycam.activity.video.dual.DualChannelBaseOptionView;
import com.pritevo.anycam.activity.video.dual.DualChannelPlayView;
import com.pritevo.anycam.activity.video.dual.ThreeChannelPlayView;

public final class ActivityDualChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DualChannelBaseOptionView baseOptionView;

  @NonNull
  public final DualChannelPlayView playView;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ThreeChannelPlayView threePlayView;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityDualChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull DualChannelBaseOptionView baseOptionView, @NonNull DualChannelPlayView playView,
      @NonNull RelativeLayout root, @NonNull ThreeChannelPlayView threePlayView,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.baseOptionView = baseOptionView;
    this.playView = playView;
    this.root = root;
    this.threePlayView = threePlayView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this call returns the layout root; the optional addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dual_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks here with id naming that view, so baseOptionView
    // is reported before playView, three_playView and titlebar.
    missingId: {
      id = R.id.baseOptionView;
      DualChannelBaseOptionView baseOptionView = ViewBindings.findChildViewById(rootView, id);
      if (baseOptionView == null) {
        break missingId;
      }

      id = R.id.playView;
      DualChannelPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // No lookup is made for root because it is the view passed in. The cast throws a
      // ClassCastException only after baseOptionView and playView were found, and it leaves id
      // unchanged.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.three_playView;
      ThreeChannelPlayView threePlayView = ViewBindings.findChildViewById(rootView, id);
      if (threePlayView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityDualChannelBinding((RelativeLayout) rootView, baseOptionView, playView,
          root, threePlayView, titlebar);
    }
    // Example: if three_playView is missing, id was set to R.id.three_playView just before the
    // break, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
