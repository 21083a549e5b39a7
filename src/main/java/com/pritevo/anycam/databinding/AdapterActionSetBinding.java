/*
 * Binds the adapter_action_set layout: a LinearLayout root with four CheckBoxes and four
 * RelativeLayouts, matched by the suffixes Audio, Light, Sd and V12. inflate produces the root and
 * bind resolves every child before the private constructor runs, so no public field is ever null.
 * The four rl_set_* ids are shared with AdapterActionBinding, so both layouts must keep them if
 * both bindings are to succeed.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterActionSetBinding implements ViewBinding {
  /**
   * Kept private; callers read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CheckBox fields give callers the checked state directly, unlike the ImageViews that
   * AdapterActionBinding finds beside the same rl_set_* rows.
   */
  @NonNull
  public final CheckBox cbAudio;

  @NonNull
  public final CheckBox cbLight;

  @NonNull
  public final CheckBox cbSd;

  @NonNull
  public final CheckBox cbV12;

  @NonNull
  public final RelativeLayout rlSetAudio;

  @NonNull
  public final RelativeLayout rlSetLight;

  @NonNull
  public final RelativeLayout rlSetSd;

  @NonNull
  public final RelativeLayout rlSetV12;

  /**
   * bind is the only caller, so every argument has been looked up and found present.
   */
  private AdapterActionSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAudio,
      @NonNull CheckBox cbLight, @NonNull CheckBox cbSd, @NonNull CheckBox cbV12,
      @NonNull RelativeLayout rlSetAudio, @NonNull RelativeLayout rlSetLight,
      @NonNull RelativeLayout rlSetSd, @NonNull RelativeLayout rlSetV12) {
    this.rootView = rootView;
    this.cbAudio = cbAudio;
    this.cbLight = cbLight;
    this.cbSd = cbSd;
    this.cbV12 = cbV12;
    this.rlSetAudio = rlSetAudio;
    this.rlSetLight = rlSetLight;
    this.rlSetSd = rlSetSd;
    this.rlSetV12 = rlSetV12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a root that belongs to no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, after
    // inflation.
    View root = inflater.inflate(R.layout.adapter_action_set, parent, false);
    // A caller must supply a parent whenever it passes true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActionSetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The cb_* lookups come before the rl_set_* ones. If cb_light is absent, the block exits with
    // id equal to R.id.cb_light, and the six later views are not searched.
    missingId: {
      id = R.id.cb_audio;
      CheckBox cbAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbAudio == null) {
        break missingId;
      }

      id = R.id.cb_light;
      CheckBox cbLight = ViewBindings.findChildViewById(rootView, id);
      if (cbLight == null) {
        break missingId;
      }

      id = R.id.cb_sd;
      CheckBox cbSd = ViewBindings.findChildViewById(rootView, id);
      if (cbSd == null) {
        break missingId;
      }

      id = R.id.cb_v12;
      CheckBox cbV12 = ViewBindings.findChildViewById(rootView, id);
      if (cbV12 == null) {
        break missingId;
      }

      id = R.id.rl_set_audio;
      RelativeLayout rlSetAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlSetAudio == null) {
        break missingId;
      }

      id = R.id.rl_set_light;
      RelativeLayout rlSetLight = ViewBindings.findChildViewById(rootView, id);
      if (rlSetLight == null) {
        break missingId;
      }

      id = R.id.rl_set_sd;
      RelativeLayout rlSetSd = ViewBindings.findChildViewById(rootView, id);
      if (rlSetSd == null) {
        break missingId;
      }

      id = R.id.rl_set_v12;
      RelativeLayout rlSetV12 = ViewBindings.findChildViewById(rootView, id);
      if (rlSetV12 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AdapterActionSetBinding((LinearLayout) rootView, cbAudio, cbLight, cbSd, cbV12,
          rlSetAudio, rlSetLight, rlSetSd, rlSetV12);
    }
    // The full resource name, for example com.pritevo.anycam:id/cb_sd, is what appears in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
