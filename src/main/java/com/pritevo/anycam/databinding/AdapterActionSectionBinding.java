/*
 * Binds the adapter_action_section layout, whose LinearLayout root holds twelve required children.
 * These are three TextView and Button pairs, two RoundTextView time fields, a fold ImageView and
 * three RelativeLayout rows. inflate builds the layout and hands its root to bind. bind resolves
 * the ids in a fixed order and either returns a fully populated binding or throws naming the first
 * absent id. Each field name follows its id: underscores turn into camel case (end_time becomes
 * endTime, rl_actionLight becomes rlActionLight), and WaringLamp keeps its capital first letter as
 * in the id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundTextView;

public final class AdapterActionSectionBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView WaringLamp;

  /**
   * The three *Checkbox fields are declared as Button, so any Button subclass with these ids
   * binds, but only the Button API is visible through these fields.
   */
  @NonNull
  public final Button WaringLampCheckbox;

  @NonNull
  public final TextView actionLight;

  @NonNull
  public final Button actionLightCheckbox;

  @NonNull
  public final TextView actionSound;

  @NonNull
  public final Button actionSoundCheckbox;

  /**
   * RoundTextView comes from com.roundview; the lookup requires the view with this id to be that
   * class or a subclass.
   */
  @NonNull
  public final RoundTextView endTime;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final RelativeLayout rlActionLight;

  @NonNull
  public final RelativeLayout rlActionSound;

  @NonNull
  public final RelativeLayout rlWaningLamp;

  @NonNull
  public final RoundTextView startTime;

  /**
   * Arguments arrive in the same order that bind looks them up, and each one has already been
   * checked for null.
   */
  private AdapterActionSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView WaringLamp,
      @NonNull Button WaringLampCheckbox, @NonNull TextView actionLight,
      @NonNull Button actionLightCheckbox, @NonNull TextView actionSound,
      @NonNull Button actionSoundCheckbox, @NonNull RoundTextView endTime, @NonNull ImageView ivFold,
      @NonNull RelativeLayout rlActionLight, @NonNull RelativeLayout rlActionSound,
      @NonNull RelativeLayout rlWaningLamp, @NonNull RoundTextView startTime) {
    this.rootView = rootView;
    this.WaringLamp = WaringLamp;
    this.WaringLampCheckbox = WaringLampCheckbox;
    this.actionLight = actionLight;
    this.actionLightCheckbox = actionLightCheckbox;
    this.actionSound = actionSound;
    this.actionSoundCheckbox = actionSoundCheckbox;
    this.endTime = endTime;
    this.ivFold = ivFold;
    this.rlActionLight = rlActionLight;
    this.rlActionSound = rlActionSound;
    this.rlWaningLamp = rlWaningLamp;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, with the parent, lets the root take its layout params from that parent
    // while the view is not yet added to it.
    View root = inflater.inflate(R.layout.adapter_action_section, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActionSectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The first lookup that returns null decides the reported id. For example, if WaringLamp and
    // WaringLampCheckbox are present but actionLight is absent, id is R.id.actionLight when the
    // block exits.
    missingId: {
      id = R.id.WaringLamp;
      TextView WaringLamp = ViewBindings.findChildViewById(rootView, id);
      if (WaringLamp == null) {
        break missingId;
      }

      id = R.id.WaringLampCheckbox;
      Button WaringLampCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (WaringLampCheckbox == null) {
        break missingId;
      }

      id = R.id.actionLight;
      TextView actionLight = ViewBindings.findChildViewById(rootView, id);
      if (actionLight == null) {
        break missingId;
      }

      id = R.id.actionLightCheckbox;
      Button actionLightCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (actionLightCheckbox == null) {
        break missingId;
      }

      id = R.id.actionSound;
      TextView actionSound = ViewBindings.findChildViewById(rootView, id);
      if (actionSound == null) {
        break missingId;
      }

      id = R.id.actionSoundCheckbox;
      Button actionSoundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (actionSoundCheckbox == null) {
        break missingId;
      }

      id = R.id.end_time;
      // If the view with id end_time is a different class, the assignment throws
      // ClassCastException rather than falling through to the missing-view report.
      RoundTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.rl_actionLight;
      RelativeLayout rlActionLight = ViewBindings.findChildViewById(rootView, id);
      if (rlActionLight == null) {
        break missingId;
      }

      id = R.id.rl_actionSound;
      RelativeLayout rlActionSound = ViewBindings.findChildViewById(rootView, id);
      if (rlActionSound == null) {
        break missingId;
      }

      id = R.id.rl_waningLamp;
      RelativeLayout rlWaningLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlWaningLamp == null) {
        break missingId;
      }

      id = R.id.start_time;
      RoundTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // All twelve children are known to be non-null here; only the cast of the root to
      // LinearLayout can still fail.
      return new AdapterActionSectionBinding((LinearLayout) rootView, WaringLamp, WaringLampCheckbox,
          actionLight, actionLightCheckbox, actionSound, actionSoundCheckbox, endTime, ivFold,
          rlActionLight, rlActionSound, rlWaningLamp, startTime);
    }
    // Resolves the saved id into a readable name such as com.pritevo.anycam:id/start_time for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
