/*
 * Wraps the inflated activity_alarm_sensitivity layout in an object whose 16 final fields each
 * hold one child view, typed as the layout declares it. Callers either use one of the two inflate
 * overloads, which both end in bind, or hand an already inflated view straight to bind. Bind looks
 * each id up in a fixed order and reaches the private constructor only once all of them resolve,
 * so every field of a returned instance is non-null. The root must be a RelativeLayout, because
 * bind casts it to one.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundTextView;

public final class ActivityAlarmSensitivityBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot hands back this same object rather than any of the child
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Matched by R.id.StayDelayTime; the capital first letter comes from that id unchanged, while
   * snake_case ids such as alarm_ai become camelCase names such as alarmAi.
   */
  @NonNull
  public final TextView StayDelayTime;

  @NonNull
  public final RelativeLayout alarmAi;

  @NonNull
  public final RelativeLayout alarmHuman;

  @NonNull
  public final RelativeLayout alarmPir;

  @NonNull
  public final RelativeLayout alarmPirSen;

  @NonNull
  public final TextView alarmPirSensitivityTx;

  @NonNull
  public final RelativeLayout alarmSen;

  /**
   * Found by the id alarmsensitivity_tx; the lower-case s comes from that id having no underscore
   * before it, which is what separates this name from alarmPirSensitivityTx.
   */
  @NonNull
  public final TextView alarmsensitivityTx;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CheckBox cbAi;

  @NonNull
  public final CheckBox cbHuman;

  @NonNull
  public final CheckBox cbPir;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final RoundTextView tvHumanTimes;

  @NonNull
  public final RoundTextView tvPirSensitive;

  @NonNull
  public final RoundTextView tvSensitive;

  /**
   * Private, so bind is the only way to get an instance; arguments are stored as given, with no
   * checks here because bind has already rejected nulls.
   */
  private ActivityAlarmSensitivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView StayDelayTime, @NonNull RelativeLayout alarmAi,
      @NonNull RelativeLayout alarmHuman, @NonNull RelativeLayout alarmPir,
      @NonNull RelativeLayout alarmPirSen, @NonNull TextView alarmPirSensitivityTx,
      @NonNull RelativeLayout alarmSen, @NonNull TextView alarmsensitivityTx,
      @NonNull Button buttonSave, @NonNull CheckBox cbAi, @NonNull CheckBox cbHuman,
      @NonNull CheckBox cbPir, @NonNull TitleBarView titlebar, @NonNull RoundTextView tvHumanTimes,
      @NonNull RoundTextView tvPirSensitive, @NonNull RoundTextView tvSensitive) {
    this.rootView = rootView;
    this.StayDelayTime = StayDelayTime;
    this.alarmAi = alarmAi;
    this.alarmHuman = alarmHuman;
    this.alarmPir = alarmPir;
    this.alarmPirSen = alarmPirSen;
    this.alarmPirSensitivityTx = alarmPirSensitivityTx;
    this.alarmSen = alarmSen;
    this.alarmsensitivityTx = alarmsensitivityTx;
    this.buttonSave = buttonSave;
    this.cbAi = cbAi;
    this.cbHuman = cbHuman;
    this.cbPir = cbPir;
    this.titlebar = titlebar;
    this.tvHumanTimes = tvHumanTimes;
    this.tvPirSensitive = tvPirSensitive;
    this.tvSensitive = tvSensitive;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout through a covariant override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs, rather than the parent; passing parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_alarm_sensitivity, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSensitivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A full pass through the block always ends in return, so the code after it only runs after a
    // break.
    missingId: {
      // id is set before each lookup so that on a break it names the view that failed; for
      // example, if alarm_ai is missing, id still holds R.id.alarm_ai and the views after it are
      // never searched.
      id = R.id.StayDelayTime;
      TextView StayDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (StayDelayTime == null) {
        break missingId;
      }

      id = R.id.alarm_ai;
      RelativeLayout alarmAi = ViewBindings.findChildViewById(rootView, id);
      if (alarmAi == null) {
        break missingId;
      }

      id = R.id.alarm_human;
      RelativeLayout alarmHuman = ViewBindings.findChildViewById(rootView, id);
      if (alarmHuman == null) {
        break missingId;
      }

      id = R.id.alarm_pir;
      RelativeLayout alarmPir = ViewBindings.findChildViewById(rootView, id);
      if (alarmPir == null) {
        break missingId;
      }

      id = R.id.alarm_pir_sen;
      RelativeLayout alarmPirSen = ViewBindings.findChildViewById(rootView, id);
      if (alarmPirSen == null) {
        break missingId;
      }

      id = R.id.alarm_pir_sensitivity_tx;
      TextView alarmPirSensitivityTx = ViewBindings.findChildViewById(rootView, id);
      if (alarmPirSensitivityTx == null) {
        break missingId;
      }

      id = R.id.alarm_sen;
      RelativeLayout alarmSen = ViewBindings.findChildViewById(rootView, id);
      if (alarmSen == null) {
        break missingId;
      }

      id = R.id.alarmsensitivity_tx;
      TextView alarmsensitivityTx = ViewBindings.findChildViewById(rootView, id);
      if (alarmsensitivityTx == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cb_ai;
      CheckBox cbAi = ViewBindings.findChildViewById(rootView, id);
      if (cbAi == null) {
        break missingId;
      }

      id = R.id.cb_human;
      CheckBox cbHuman = ViewBindings.findChildViewById(rootView, id);
      if (cbHuman == null) {
        break missingId;
      }

      id = R.id.cb_pir;
      CheckBox cbPir = ViewBindings.findChildViewById(rootView, id);
      if (cbPir == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_humanTimes;
      RoundTextView tvHumanTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanTimes == null) {
        break missingId;
      }

      id = R.id.tv_pir_sensitive;
      RoundTextView tvPirSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvPirSensitive == null) {
        break missingId;
      }

      id = R.id.tv_sensitive;
      RoundTextView tvSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all 16
      // children were found.
      return new ActivityAlarmSensitivityBinding((RelativeLayout) rootView, StayDelayTime, alarmAi,
          alarmHuman, alarmPir, alarmPirSen, alarmPirSensitivityTx, alarmSen, alarmsensitivityTx,
          buttonSave, cbAi, cbHuman, cbPir, titlebar, tvHumanTimes, tvPirSensitive, tvSensitive);
    }
    // getResourceName gives the full package:type/entry form, for example text ending in
    // id/alarm_ai, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if both cb_ai and cb_pir are absent, the message
    // names cb_ai, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
