/*
 * Gives typed access to the views of the activity_alarm_clock layout: an AppCompatButton, a
 * RecyclerView, a ProgressBar, two ImageViews, six TextViews, a RoundRelativeLayout and a
 * TitleBarView. Inflation turns the layout into a tree and passes its root to bind. bind resolves
 * all thirteen child IDs in order and builds the object only when none is missing. Afterwards,
 * callers use the public final fields and getRoot.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundRelativeLayout;

/**
 * Every public field refers into the one tree passed to bind; the object does not inflate or look
 * up views again after construction.
 */
public final class ActivityAlarmClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView ivDecibel;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ProgressBar progressBarSound;

  /**
   * The binding only locates the RecyclerView and sets no adapter, so the owning code must attach
   * one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundRelativeLayout rlDecibel;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvUpload;

  /**
   * Stores the thirteen references unchanged; being private, it is reached only from bind once
   * every lookup has succeeded.
   */
  private ActivityAlarmClockBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonSave, @NonNull TextView emptyText,
      @NonNull ImageView ivDecibel, @NonNull ImageView ivMic,
      @NonNull ProgressBar progressBarSound, @NonNull RecyclerView recyclerView,
      @NonNull RoundRelativeLayout rlDecibel, @NonNull TitleBarView titlebar,
      @NonNull TextView tvPreview, @NonNull TextView tvProgress, @NonNull TextView tvProgress1,
      @NonNull TextView tvProgress2, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.emptyText = emptyText;
    this.ivDecibel = ivDecibel;
    this.ivMic = ivMic;
    this.progressBarSound = progressBarSound;
    this.recyclerView = recyclerView;
    this.rlDecibel = rlDecibel;
    this.titlebar = titlebar;
    this.tvPreview = tvPreview;
    this.tvProgress = tvProgress;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is inflated without a container and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is done below with addView so that bind
    // runs on the same root either way, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmClockBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break from any check lets the code
    // after the block name the absent view; e.g. if iv_mic is missing, button_save through
    // iv_decibel have passed and the message uses iv_mic.
    missingId: {
      id = R.id.button_save;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iv_decibel;
      ImageView ivDecibel = ViewBindings.findChildViewById(rootView, id);
      if (ivDecibel == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.progressBar_sound;
      ProgressBar progressBarSound = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_decibel;
      RoundRelativeLayout rlDecibel = ViewBindings.findChildViewById(rootView, id);
      if (rlDecibel == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress1;
      TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1 == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityAlarmClockBinding((RelativeLayout) rootView, buttonSave, emptyText,
          ivDecibel, ivMic, progressBarSound, recyclerView, rlDecibel, titlebar, tvPreview,
          tvProgress, tvProgress1, tvProgress2, tvUpload);
    }
    // getResourceName gives the package-qualified name in package:type/entry form, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
