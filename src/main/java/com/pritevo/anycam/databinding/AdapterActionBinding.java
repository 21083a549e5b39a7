/*
 * Binds the adapter_action layout: a LinearLayout root with four ImageView and four RelativeLayout
 * children, paired by the suffixes Audio, Light, Sd and V12. inflate builds the layout and passes
 * its root to bind. bind looks up all eight ids and only then calls the private constructor, so
 * every public field is non-null once an instance exists. The rl_set_* ids are the same ones
 * AdapterActionSetBinding looks up, where they are paired with CheckBoxes instead of ImageViews.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterActionBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetAudio;

  @NonNull
  public final ImageView ivSetLight;

  @NonNull
  public final ImageView ivSetSd;

  @NonNull
  public final ImageView ivSetV12;

  @NonNull
  public final RelativeLayout rlSetAudio;

  @NonNull
  public final RelativeLayout rlSetLight;

  @NonNull
  public final RelativeLayout rlSetSd;

  @NonNull
  public final RelativeLayout rlSetV12;

  /**
   * Reached only from bind, after all eight lookups have succeeded.
   */
  private AdapterActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetAudio,
      @NonNull ImageView ivSetLight, @NonNull ImageView ivSetSd, @NonNull ImageView ivSetV12,
      @NonNull RelativeLayout rlSetAudio, @NonNull RelativeLayout rlSetLight,
      @NonNull RelativeLayout rlSetSd, @NonNull RelativeLayout rlSetV12) {
    this.rootView = rootView;
    this.ivSetAudio = ivSetAudio;
    this.ivSetLight = ivSetLight;
    this.ivSetSd = ivSetSd;
    this.ivSetV12 = ivSetV12;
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
  public static AdapterActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.adapter_action, parent, false);
    // This path needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The four iv_set_* lookups run before the rl_set_* ones. So if iv_set_sd is absent, id ends
    // as R.id.iv_set_sd, and none of the later five views is searched.
    missingId: {
      id = R.id.iv_set_audio;
      ImageView ivSetAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivSetAudio == null) {
        break missingId;
      }

      id = R.id.iv_set_light;
      ImageView ivSetLight = ViewBindings.findChildViewById(rootView, id);
      if (ivSetLight == null) {
        break missingId;
      }

      id = R.id.iv_set_sd;
      ImageView ivSetSd = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSd == null) {
        break missingId;
      }

      id = R.id.iv_set_v12;
      ImageView ivSetV12 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetV12 == null) {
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

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterActionBinding((LinearLayout) rootView, ivSetAudio, ivSetLight, ivSetSd,
          ivSetV12, rlSetAudio, rlSetLight, rlSetSd, rlSetV12);
    }
    // For example, if rl_set_v12 is the absent view, the message ends with
    // com.pritevo.anycam:id/rl_set_v12.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
