/*
 * Binds the activity_auto_scan layout to 19 typed child views, so code using it reads fields
 * instead of searching the view tree. The inflate overloads build the layout and feed it to bind,
 * which walks the ids one at a time and either throws a NullPointerException naming the first id
 * not found or passes every view to the private constructor. Several views come in parallel sets
 * with the suffixes 1 and 2, and each member is looked up on its own, so the layout must contain
 * both sets. The root view must be a RelativeLayout.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.SwipeLayout;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.main.deviceAdapter.CustomSwitch;
import com.roundview.RoundTextView;

public final class ActivityAutoScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout autoScanCheckBack;

  @NonNull
  public final RelativeLayout autoScanSettingOptions;

  @NonNull
  public final RelativeLayout autoscanAddtime;

  @NonNull
  public final RelativeLayout autoscanStepBack;

  @NonNull
  public final SwipeLayout autoscanTime1;

  @NonNull
  public final SwipeLayout autoscanTime2;

  @NonNull
  public final RelativeLayout autoscanTimesBack;

  @NonNull
  public final RelativeLayout btnDelete1;

  @NonNull
  public final RelativeLayout btnDelete2;

  /**
   * Typed as the project's CustomSwitch, so the view with id enabled_autoscan must be that class
   * or a subclass.
   */
  @NonNull
  public final CustomSwitch enabledAutoscan;

  @NonNull
  public final RoundTextView endTime1;

  @NonNull
  public final RoundTextView endTime2;

  @NonNull
  public final ImageView ivTime1;

  @NonNull
  public final ImageView ivTime2;

  /**
   * Declared as AppCompatSeekBar, so the SeekBar progress and listener methods are available
   * without a cast.
   */
  @NonNull
  public final AppCompatSeekBar seekAutoscanStep;

  @NonNull
  public final RoundTextView startTime1;

  @NonNull
  public final RoundTextView startTime2;

  @NonNull
  public final TextView textViewAutoscanStep;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Takes the root first, then the children in the same order bind looks them up; most parameters
   * share a type, so a swapped argument in bind's call would still compile and bind the wrong view
   * to a field.
   */
  private ActivityAutoScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoScanCheckBack, @NonNull RelativeLayout autoScanSettingOptions,
      @NonNull RelativeLayout autoscanAddtime, @NonNull RelativeLayout autoscanStepBack,
      @NonNull SwipeLayout autoscanTime1, @NonNull SwipeLayout autoscanTime2,
      @NonNull RelativeLayout autoscanTimesBack, @NonNull RelativeLayout btnDelete1,
      @NonNull RelativeLayout btnDelete2, @NonNull CustomSwitch enabledAutoscan,
      @NonNull RoundTextView endTime1, @NonNull RoundTextView endTime2, @NonNull ImageView ivTime1,
      @NonNull ImageView ivTime2, @NonNull AppCompatSeekBar seekAutoscanStep,
      @NonNull RoundTextView startTime1, @NonNull RoundTextView startTime2,
      @NonNull TextView textViewAutoscanStep, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.autoScanCheckBack = autoScanCheckBack;
    this.autoScanSettingOptions = autoScanSettingOptions;
    this.autoscanAddtime = autoscanAddtime;
    this.autoscanStepBack = autoscanStepBack;
    this.autoscanTime1 = autoscanTime1;
    this.autoscanTime2 = autoscanTime2;
    this.autoscanTimesBack = autoscanTimesBack;
    this.btnDelete1 = btnDelete1;
    this.btnDelete2 = btnDelete2;
    this.enabledAutoscan = enabledAutoscan;
    this.endTime1 = endTime1;
    this.endTime2 = endTime2;
    this.ivTime1 = ivTime1;
    this.ivTime2 = ivTime2;
    this.seekAutoscanStep = seekAutoscanStep;
    this.startTime1 = startTime1;
    this.startTime2 = startTime2;
    this.textViewAutoscanStep = textViewAutoscanStep;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout bind received, not any child field.
    return rootView;
  }

  @NonNull
  public static ActivityAutoScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented, detached inflate; the root's layout params then come only from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so it returns the layout root that bind expects; passing
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_auto_scan, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Code after this block runs only through a break, since a full pass ends in return.
    missingId: {
      // The id is stored before each lookup so the error message can name it; with
      // autoscan_addtime missing, the two ids before it pass, the block is left there and id holds
      // R.id.autoscan_addtime.
      id = R.id.autoScanCheckBack;
      RelativeLayout autoScanCheckBack = ViewBindings.findChildViewById(rootView, id);
      if (autoScanCheckBack == null) {
        break missingId;
      }

      id = R.id.autoScanSettingOptions;
      RelativeLayout autoScanSettingOptions = ViewBindings.findChildViewById(rootView, id);
      if (autoScanSettingOptions == null) {
        break missingId;
      }

      id = R.id.autoscan_addtime;
      RelativeLayout autoscanAddtime = ViewBindings.findChildViewById(rootView, id);
      if (autoscanAddtime == null) {
        break missingId;
      }

      id = R.id.autoscan_step_back;
      RelativeLayout autoscanStepBack = ViewBindings.findChildViewById(rootView, id);
      if (autoscanStepBack == null) {
        break missingId;
      }

      id = R.id.autoscan_time_1;
      // findChildViewById is generic, so the cast to SwipeLayout happens on assignment; a view
      // with this id but another class throws ClassCastException here instead of reaching the
      // missing-view message.
      SwipeLayout autoscanTime1 = ViewBindings.findChildViewById(rootView, id);
      if (autoscanTime1 == null) {
        break missingId;
      }

      id = R.id.autoscan_time_2;
      SwipeLayout autoscanTime2 = ViewBindings.findChildViewById(rootView, id);
      if (autoscanTime2 == null) {
        break missingId;
      }

      id = R.id.autoscan_times_back;
      RelativeLayout autoscanTimesBack = ViewBindings.findChildViewById(rootView, id);
      if (autoscanTimesBack == null) {
        break missingId;
      }

      id = R.id.btn_delete1;
      RelativeLayout btnDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete1 == null) {
        break missingId;
      }

      id = R.id.btn_delete2;
      RelativeLayout btnDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete2 == null) {
        break missingId;
      }

      id = R.id.enabled_autoscan;
      CustomSwitch enabledAutoscan = ViewBindings.findChildViewById(rootView, id);
      if (enabledAutoscan == null) {
        break missingId;
      }

      id = R.id.end_time1;
      RoundTextView endTime1 = ViewBindings.findChildViewById(rootView, id);
      if (endTime1 == null) {
        break missingId;
      }

      id = R.id.end_time2;
      RoundTextView endTime2 = ViewBindings.findChildViewById(rootView, id);
      if (endTime2 == null) {
        break missingId;
      }

      id = R.id.iv_time1;
      ImageView ivTime1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime1 == null) {
        break missingId;
      }

      id = R.id.iv_time2;
      ImageView ivTime2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime2 == null) {
        break missingId;
      }

      id = R.id.seek_autoscan_step;
      AppCompatSeekBar seekAutoscanStep = ViewBindings.findChildViewById(rootView, id);
      if (seekAutoscanStep == null) {
        break missingId;
      }

      id = R.id.start_time1;
      RoundTextView startTime1 = ViewBindings.findChildViewById(rootView, id);
      if (startTime1 == null) {
        break missingId;
      }

      id = R.id.start_time2;
      RoundTextView startTime2 = ViewBindings.findChildViewById(rootView, id);
      if (startTime2 == null) {
        break missingId;
      }

      id = R.id.textView_autoscan_step;
      TextView textViewAutoscanStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoscanStep == null) {
        break missingId;
      }

      // titlebar is looked up last, so a missing title bar is reported only when all 18 earlier
      // ids are present.
      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException when the root is not a RelativeLayout.
      return new ActivityAutoScanBinding((RelativeLayout) rootView, autoScanCheckBack,
          autoScanSettingOptions, autoscanAddtime, autoscanStepBack, autoscanTime1, autoscanTime2,
          autoscanTimesBack, btnDelete1, btnDelete2, enabledAutoscan, endTime1, endTime2, ivTime1,
          ivTime2, seekAutoscanStep, startTime1, startTime2, textViewAutoscanStep, titlebar);
    }
    // getResourceName turns the numeric id into package:id/name text, for example ending in
    // id/end_time2, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
