/*
 * Binds the adapter_alarm_clock layout, a LinearLayout root with twelve required children. These
 * include a SwitchCompat, two CheckBoxes with their text and RelativeLayout rows, a SeekBar with
 * its text and row, a clock TextView and a fold ImageView. Callers use inflate, or bind on an
 * existing view. bind resolves each id in turn and builds the binding only when all twelve are
 * found. Field names follow the ids in camel case, so checkBox_default becomes checkBoxDefault and
 * duartation_seekbar becomes duartationSeekbar, with the spelling kept as in the ids.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterAlarmClockBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx SwitchCompat, so the view with id alarm_open must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat alarmOpen;

  @NonNull
  public final CheckBox checkBoxDefault;

  @NonNull
  public final CheckBox checkBoxManual;

  @NonNull
  public final TextView clockTime;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final RelativeLayout duartationRl;

  /**
   * A SeekBar; the range and progress are not set by this class, so they come from the layout or
   * from callers.
   */
  @NonNull
  public final SeekBar duartationSeekbar;

  @NonNull
  public final TextView duartationText;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final TextView manualText;

  @NonNull
  public final RelativeLayout rlDefaultSound;

  @NonNull
  public final RelativeLayout rlManualSound;

  /**
   * Only bind constructs instances, and it passes each child already checked as non-null.
   */
  private AdapterAlarmClockBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat alarmOpen, @NonNull CheckBox checkBoxDefault,
      @NonNull CheckBox checkBoxManual, @NonNull TextView clockTime, @NonNull TextView defaultText,
      @NonNull RelativeLayout duartationRl, @NonNull SeekBar duartationSeekbar,
      @NonNull TextView duartationText, @NonNull ImageView ivFold, @NonNull TextView manualText,
      @NonNull RelativeLayout rlDefaultSound, @NonNull RelativeLayout rlManualSound) {
    this.rootView = rootView;
    this.alarmOpen = alarmOpen;
    this.checkBoxDefault = checkBoxDefault;
    this.checkBoxManual = checkBoxManual;
    this.clockTime = clockTime;
    this.defaultText = defaultText;
    this.duartationRl = duartationRl;
    this.duartationSeekbar = duartationSeekbar;
    this.duartationText = duartationText;
    this.ivFold = ivFold;
    this.manualText = manualText;
    this.rlDefaultSound = rlDefaultSound;
    this.rlManualSound = rlManualSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned. The parent
    // only supplies the root's layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.adapter_alarm_clock, parent, false);
    // Passing true without a parent fails at addView, so the flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlarmClockBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The first absent view stops the block and leaves its id in id. If alarm_open is present but
    // checkBox_default is missing, the report names checkBox_default, and the later ten lookups do
    // not run.
    missingId: {
      id = R.id.alarm_open;
      SwitchCompat alarmOpen = ViewBindings.findChildViewById(rootView, id);
      if (alarmOpen == null) {
        break missingId;
      }

      id = R.id.checkBox_default;
      CheckBox checkBoxDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDefault == null) {
        break missingId;
      }

      id = R.id.checkBox_manual;
      CheckBox checkBoxManual = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxManual == null) {
        break missingId;
      }

      id = R.id.clock_time;
      TextView clockTime = ViewBindings.findChildViewById(rootView, id);
      if (clockTime == null) {
        break missingId;
      }

      id = R.id.default_text;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.duartation_rl;
      RelativeLayout duartationRl = ViewBindings.findChildViewById(rootView, id);
      if (duartationRl == null) {
        break missingId;
      }

      id = R.id.duartation_seekbar;
      SeekBar duartationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (duartationSeekbar == null) {
        break missingId;
      }

      id = R.id.duartation_text;
      TextView duartationText = ViewBindings.findChildViewById(rootView, id);
      if (duartationText == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.manual_text;
      TextView manualText = ViewBindings.findChildViewById(rootView, id);
      if (manualText == null) {
        break missingId;
      }

      id = R.id.rl_default_sound;
      RelativeLayout rlDefaultSound = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultSound == null) {
        break missingId;
      }

      id = R.id.rl_manual_sound;
      RelativeLayout rlManualSound = ViewBindings.findChildViewById(rootView, id);
      if (rlManualSound == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; a root that is not a LinearLayout still
      // fails this cast.
      return new AdapterAlarmClockBinding((LinearLayout) rootView, alarmOpen, checkBoxDefault,
          checkBoxManual, clockTime, defaultText, duartationRl, duartationSeekbar, duartationText,
          ivFold, manualText, rlDefaultSound, rlManualSound);
    }
    // Turns the failing id into text such as com.pritevo.anycam:id/duartation_rl, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
