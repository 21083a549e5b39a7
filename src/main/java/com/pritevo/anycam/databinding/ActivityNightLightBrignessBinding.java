/*
 * Binds the activity_night_light_brigness layout, rooted in a RelativeLayout, to nine typed
 * references, including a Switch, an AppCompatSeekBar, a Button and several text views. inflate
 * produces the view tree and passes it to bind. bind checks nine ids in field order and constructs
 * the holder only when every one resolves. A missing id stops binding with a NullPointerException
 * carrying the resource name, so no partly filled instance reaches the caller.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityNightLightBrignessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back2;

  @NonNull
  public final RelativeLayout back3;

  @NonNull
  public final Switch modeStatus;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final Button save;

  /**
   * This field is declared as AppCompatSeekBar, so the view with id seek_status must be that class
   * or a subclass. A plain SeekBar there would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekStatus;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView volumeLevelText;

  @NonNull
  public final TextView volumeLevelTextMax;

  private ActivityNightLightBrignessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout back2, @NonNull RelativeLayout back3, @NonNull Switch modeStatus,
      @NonNull TextView modeText, @NonNull Button save, @NonNull AppCompatSeekBar seekStatus,
      @NonNull TitleBarView titlebar, @NonNull TextView volumeLevelText,
      @NonNull TextView volumeLevelTextMax) {
    this.rootView = rootView;
    this.back2 = back2;
    this.back3 = back3;
    this.modeStatus = modeStatus;
    this.modeText = modeText;
    this.save = save;
    this.seekStatus = seekStatus;
    this.titlebar = titlebar;
    this.volumeLevelText = volumeLevelText;
    this.volumeLevelTextMax = volumeLevelTextMax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightLightBrignessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot() in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightLightBrignessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching through addView
    // afterwards keeps that root as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_night_light_brigness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightLightBrignessBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order back_2, back_3, modeStatus, modeText, save, seek_status,
    // titlebar, volume_level_text, volume_level_textMax. id is set before each one, so the first
    // null breaks out with that id, and the later views are never searched.
    missingId: {
      id = R.id.back_2;
      RelativeLayout back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.back_3;
      RelativeLayout back3 = ViewBindings.findChildViewById(rootView, id);
      if (back3 == null) {
        break missingId;
      }

      id = R.id.modeStatus;
      Switch modeStatus = ViewBindings.findChildViewById(rootView, id);
      if (modeStatus == null) {
        break missingId;
      }

      id = R.id.modeText;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seek_status;
      AppCompatSeekBar seekStatus = ViewBindings.findChildViewById(rootView, id);
      if (seekStatus == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.volume_level_text;
      TextView volumeLevelText = ViewBindings.findChildViewById(rootView, id);
      if (volumeLevelText == null) {
        break missingId;
      }

      id = R.id.volume_level_textMax;
      TextView volumeLevelTextMax = ViewBindings.findChildViewById(rootView, id);
      if (volumeLevelTextMax == null) {
        break missingId;
      }

      return new ActivityNightLightBrignessBinding((RelativeLayout) rootView, back2, back3,
          modeStatus, modeText, save, seekStatus, titlebar, volumeLevelText, volumeLevelTextMax);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name for the
    // message, for example one ending in id/seek_status when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
