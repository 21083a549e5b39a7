/*
 * Gives typed access to the activity_choose_to_add layout: four RoundLinearLayout entries and a
 * TitleBarView under a LinearLayout root, exposed as public final fields. Both inflate overloads
 * build the tree and pass it to bind, which resolves the five ids in order and constructs the
 * object only if all of them are present. A missing id cuts the chain short and becomes a
 * NullPointerException carrying that id's resource name, so every field is non-null once
 * construction succeeds.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundLinearLayout;

public final class ActivityChooseToAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout QRcode;

  @NonNull
  public final RoundLinearLayout deviceAdd;

  @NonNull
  public final RoundLinearLayout getShare;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final RoundLinearLayout wifiSearch;

  /**
   * Parameter order follows bind's lookup order; QRcode, deviceAdd, getShare and wifiSearch share
   * one type, so swapping two of them would still compile and bind the wrong view.
   */
  private ActivityChooseToAddBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout QRcode, @NonNull RoundLinearLayout deviceAdd,
      @NonNull RoundLinearLayout getShare, @NonNull TitleBarView titlebar,
      @NonNull RoundLinearLayout wifiSearch) {
    this.rootView = rootView;
    this.QRcode = QRcode;
    this.deviceAdd = deviceAdd;
    this.getShare = getShare;
    this.titlebar = titlebar;
    this.wifiSearch = wifiSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseToAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: calls the three-argument form with a null parent and false, so
    // no container takes part.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseToAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching is left to addView so that bind
    // always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_choose_to_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseToAddBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named.
    int id;
    missingId: {
      // The first lookup that returns null stops the chain and later ids are never checked, so a
      // layout missing both QRcode and titlebar reports only QRcode.
      id = R.id.QRcode;
      RoundLinearLayout QRcode = ViewBindings.findChildViewById(rootView, id);
      if (QRcode == null) {
        break missingId;
      }

      id = R.id.device_add;
      RoundLinearLayout deviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdd == null) {
        break missingId;
      }

      id = R.id.get_share;
      RoundLinearLayout getShare = ViewBindings.findChildViewById(rootView, id);
      if (getShare == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.wifi_search;
      RoundLinearLayout wifiSearch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSearch == null) {
        break missingId;
      }

      // Root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all five lookups have passed.
      return new ActivityChooseToAddBinding((LinearLayout) rootView, QRcode, deviceAdd, getShare,
          titlebar, wifiSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
