/*
 * Gives typed access to the eleven child views of the activity_human_trace layout. Both inflate
 * overloads end in bind, which looks up every child under a root and hands them to the private
 * constructor; bind can also be called directly on a root inflated elsewhere. bind throws before
 * construction if any child is absent, so no partial binding exists and each public field is
 * non-null on any instance a caller holds.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityHumanTraceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAutoScan;

  @NonNull
  public final RelativeLayout rlCurise;

  @NonNull
  public final RelativeLayout rlHumanTracking;

  @NonNull
  public final RelativeLayout rlRunSpeed;

  @NonNull
  public final SeekBar sbRunSpeed;

  @NonNull
  public final ToggleButton tgbtnAutoScan;

  @NonNull
  public final ToggleButton tgbtnCruise;

  @NonNull
  public final ToggleButton tgbtnHumanTrace;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView txtRunSpeed;

  @NonNull
  public final TextView txtRunSpeedValue;

  private ActivityHumanTraceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAutoScan, @NonNull RelativeLayout rlCurise,
      @NonNull RelativeLayout rlHumanTracking, @NonNull RelativeLayout rlRunSpeed,
      @NonNull SeekBar sbRunSpeed, @NonNull ToggleButton tgbtnAutoScan,
      @NonNull ToggleButton tgbtnCruise, @NonNull ToggleButton tgbtnHumanTrace,
      @NonNull TitleBarView titlebar, @NonNull TextView txtRunSpeed,
      @NonNull TextView txtRunSpeedValue) {
    this.rootView = rootView;
    this.rlAutoScan = rlAutoScan;
    this.rlCurise = rlCurise;
    this.rlHumanTracking = rlHumanTracking;
    this.rlRunSpeed = rlRunSpeed;
    this.sbRunSpeed = sbRunSpeed;
    this.tgbtnAutoScan = tgbtnAutoScan;
    this.tgbtnCruise = tgbtnCruise;
    this.tgbtnHumanTrace = tgbtnHumanTrace;
    this.titlebar = titlebar;
    this.txtRunSpeed = txtRunSpeed;
    this.txtRunSpeedValue = txtRunSpeedValue;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching: the root gets no parent layout params, and the
   * caller must put getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityHumanTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumanTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater builds layout params suited to
    // parent without adding the root yet.
    View root = inflater.inflate(R.layout.activity_human_trace, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumanTraceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    // id always holds the ID being looked up, so after a break the code below names exactly the
    // view that failed; the lookups stop at the first null, so only the first absent view in this
    // order is reported.
    missingId: {
      id = R.id.rl_auto_scan;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null rather
      // than throwing when no descendant has the ID.
      RelativeLayout rlAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoScan == null) {
        break missingId;
      }

      id = R.id.rl_curise;
      RelativeLayout rlCurise = ViewBindings.findChildViewById(rootView, id);
      if (rlCurise == null) {
        break missingId;
      }

      id = R.id.rl_human_tracking;
      RelativeLayout rlHumanTracking = ViewBindings.findChildViewById(rootView, id);
      if (rlHumanTracking == null) {
        break missingId;
      }

      id = R.id.rl_run_speed;
      RelativeLayout rlRunSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlRunSpeed == null) {
        break missingId;
      }

      id = R.id.sb_run_speed;
      SeekBar sbRunSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbRunSpeed == null) {
        break missingId;
      }

      id = R.id.tgbtn_auto_scan;
      ToggleButton tgbtnAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnAutoScan == null) {
        break missingId;
      }

      id = R.id.tgbtn_cruise;
      ToggleButton tgbtnCruise = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnCruise == null) {
        break missingId;
      }

      id = R.id.tgbtn_human_trace;
      ToggleButton tgbtnHumanTrace = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnHumanTrace == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.txt_run_speed;
      TextView txtRunSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtRunSpeed == null) {
        break missingId;
      }

      id = R.id.txt_run_speed_value;
      TextView txtRunSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRunSpeedValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHumanTraceBinding((RelativeLayout) rootView, rlAutoScan, rlCurise,
          rlHumanTracking, rlRunSpeed, sbRunSpeed, tgbtnAutoScan, tgbtnCruise, tgbtnHumanTrace,
          titlebar, txtRunSpeed, txtRunSpeedValue);
    }
    // getResourceName turns the integer ID into its package:id/entry name, so the message names a
    // view such as id/txt_run_speed_value rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so a layout lacking any of these views fails at
    // inflation, not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
