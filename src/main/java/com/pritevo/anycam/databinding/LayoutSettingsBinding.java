/*
 * Gives typed access to the fourteen children of the layout_settings layout under its
 * RelativeLayout root: three RelativeLayouts, three ImageViews, six ToggleButtons, a TitleBarView
 * and a TextView. Either inflate overload builds the tree and forwards its root to bind. bind can
 * also be used alone on a root inflated elsewhere. bind searches for each child once, in a fixed
 * order, and constructs the binding only if all fourteen are found. The first missing id stops the
 * search and is reported in a NullPointerException, so callers holding a binding can use every
 * field without null checks.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class LayoutSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final RelativeLayout deleteUser;

  @NonNull
  public final ImageView indicatorAlarm;

  @NonNull
  public final ImageView indicatorClear;

  @NonNull
  public final ImageView indicatorDelete;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final ToggleButton tgbtnDialog;

  @NonNull
  public final ToggleButton tgbtnHideFingers;

  @NonNull
  public final ToggleButton tgbtnIsfull;

  @NonNull
  public final ToggleButton tgbtnNotifyType;

  @NonNull
  public final ToggleButton tgbtnRefuseAd;

  @NonNull
  public final ToggleButton tgbtnSwitchGeturse;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvCacheAmount;

  /**
   * Private, so bind is the only caller, and it calls this only after every one of the fourteen
   * lookups returned non-null.
   */
  private LayoutSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clearLayout, @NonNull RelativeLayout deleteUser,
      @NonNull ImageView indicatorAlarm, @NonNull ImageView indicatorClear,
      @NonNull ImageView indicatorDelete, @NonNull RelativeLayout privacy,
      @NonNull ToggleButton tgbtnDialog, @NonNull ToggleButton tgbtnHideFingers,
      @NonNull ToggleButton tgbtnIsfull, @NonNull ToggleButton tgbtnNotifyType,
      @NonNull ToggleButton tgbtnRefuseAd, @NonNull ToggleButton tgbtnSwitchGeturse,
      @NonNull TitleBarView titlebar, @NonNull TextView tvCacheAmount) {
    this.rootView = rootView;
    this.clearLayout = clearLayout;
    this.deleteUser = deleteUser;
    this.indicatorAlarm = indicatorAlarm;
    this.indicatorClear = indicatorClear;
    this.indicatorDelete = indicatorDelete;
    this.privacy = privacy;
    this.tgbtnDialog = tgbtnDialog;
    this.tgbtnHideFingers = tgbtnHideFingers;
    this.tgbtnIsfull = tgbtnIsfull;
    this.tgbtnNotifyType = tgbtnNotifyType;
    this.tgbtnRefuseAd = tgbtnRefuseAd;
    this.tgbtnSwitchGeturse = tgbtnSwitchGeturse;
    this.titlebar = titlebar;
    this.tvCacheAmount = tvCacheAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false because LayoutInflater returns the parent when attaching, and
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.layout_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // The fourteen lookups run in this order and stop at the first miss. If tgbtn_isfull is
      // missing, the exception names it after eight successful lookups, and the five ids after it
      // are never searched.
      id = R.id.clear_layout;
      RelativeLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.delete_user;
      RelativeLayout deleteUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.indicator_alarm;
      ImageView indicatorAlarm = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAlarm == null) {
        break missingId;
      }

      id = R.id.indicator_clear;
      ImageView indicatorClear = ViewBindings.findChildViewById(rootView, id);
      if (indicatorClear == null) {
        break missingId;
      }

      id = R.id.indicator_delete;
      ImageView indicatorDelete = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDelete == null) {
        break missingId;
      }

      id = R.id.privacy;
      RelativeLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tgbtn_dialog;
      // bind reads and sets no checked state. Each ToggleButton keeps whatever state the layout
      // gave it until the caller changes it.
      ToggleButton tgbtnDialog = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnDialog == null) {
        break missingId;
      }

      id = R.id.tgbtn_hide_fingers;
      ToggleButton tgbtnHideFingers = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnHideFingers == null) {
        break missingId;
      }

      id = R.id.tgbtn_isfull;
      ToggleButton tgbtnIsfull = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnIsfull == null) {
        break missingId;
      }

      id = R.id.tgbtn_notify_type;
      ToggleButton tgbtnNotifyType = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnNotifyType == null) {
        break missingId;
      }

      id = R.id.tgbtn_refuse_ad;
      ToggleButton tgbtnRefuseAd = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnRefuseAd == null) {
        break missingId;
      }

      id = R.id.tgbtn_switch_geturse;
      ToggleButton tgbtnSwitchGeturse = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnSwitchGeturse == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The cast to TitleBarView happens at this assignment. A different view type under this id
      // throws ClassCastException here.
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_cache_amount;
      // The last lookup. Only when it succeeds does control reach the constructor call.
      TextView tvCacheAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheAmount == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type (three
      // RelativeLayouts, three ImageViews, six ToggleButtons), so swapping two of the same type
      // still compiles but binds the wrong views.
      return new LayoutSettingsBinding((RelativeLayout) rootView, clearLayout, deleteUser,
          indicatorAlarm, indicatorClear, indicatorDelete, privacy, tgbtnDialog, tgbtnHideFingers,
          tgbtnIsfull, tgbtnNotifyType, tgbtnRefuseAd, tgbtnSwitchGeturse, titlebar,
          tvCacheAmount);
    }
    // Reached only through a break. The id left by the failed lookup is turned into its resource
    // name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
