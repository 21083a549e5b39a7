/*
 * Binds the activity_personalized layout to its LinearLayout root, a ToggleButton and a
 * TitleBarView. inflate builds the tree and hands it to bind, which creates the holder once both
 * ids resolve. The field main is the root itself, so main and getRoot() return the same view.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityPersonalizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ToggleButton tgbtnRefuseAd;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityPersonalizedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull ToggleButton tgbtnRefuseAd, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.main = main;
    this.tgbtnRefuseAd = tgbtnRefuseAd;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent is only
    // dereferenced when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a root of the wrong class fails with
      // ClassCastException instead of the missing-view exception. main needs no lookup and cannot
      // be missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tgbtn_refuse_ad;
      ToggleButton tgbtnRefuseAd = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnRefuseAd == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityPersonalizedBinding((LinearLayout) rootView, main, tgbtnRefuseAd,
          titlebar);
    }
    // Reached only after a break, when id holds either tgbtn_refuse_ad or titlebar, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
