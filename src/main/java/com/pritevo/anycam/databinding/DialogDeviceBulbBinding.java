/*
 * Gives typed access to the views of R.layout.dialog_device_bulb under a LinearLayout root: two
 * LinearLayouts, a Button, a RelativeLayout and eight TextViews. inflate builds the tree and hands
 * its root to bind. bind resolves all twelve children by id in a fixed order. It either returns a
 * binding with every public final field non-null or throws an exception naming the first absent
 * id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class DialogDeviceBulbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnAlarmAction;

  /**
   * A LinearLayout here, but DialogDeviceBulbBasedialogBinding binds the same ln_warningLamp id as
   * a RelativeLayout.
   */
  @NonNull
  public final LinearLayout lnWarningLamp;

  @NonNull
  public final Button sureBt;

  @NonNull
  public final RelativeLayout sureRl;

  @NonNull
  public final TextView tvAlarmAction;

  @NonNull
  public final TextView tvFullColor;

  @NonNull
  public final TextView tvIntelligent;

  /**
   * tv_is_open is a plain TextView here but a CheckBox in DialogDeviceBulbBasedialogBinding, so
   * checked-state calls are only available through that other binding.
   */
  @NonNull
  public final TextView tvIsOpen;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final TextView tvWarningLamp;

  /**
   * Likewise a TextView here, while the basedialog binding reads tv_warningLamp_is_open as a
   * CheckBox.
   */
  @NonNull
  public final TextView tvWarningLampIsOpen;

  private DialogDeviceBulbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnAlarmAction, @NonNull LinearLayout lnWarningLamp,
      @NonNull Button sureBt, @NonNull RelativeLayout sureRl, @NonNull TextView tvAlarmAction,
      @NonNull TextView tvFullColor, @NonNull TextView tvIntelligent, @NonNull TextView tvIsOpen,
      @NonNull TextView tvManual, @NonNull TextView tvNight, @NonNull TextView tvWarningLamp,
      @NonNull TextView tvWarningLampIsOpen) {
    this.rootView = rootView;
    this.lnAlarmAction = lnAlarmAction;
    this.lnWarningLamp = lnWarningLamp;
    this.sureBt = sureBt;
    this.sureRl = sureRl;
    this.tvAlarmAction = tvAlarmAction;
    this.tvFullColor = tvFullColor;
    this.tvIntelligent = tvIntelligent;
    this.tvIsOpen = tvIsOpen;
    this.tvManual = tvManual;
    this.tvNight = tvNight;
    this.tvWarningLamp = tvWarningLamp;
    this.tvWarningLampIsOpen = tvWarningLampIsOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBulbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always sees the layout root; attaching is done by hand,
    // and true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_device_bulb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBulbBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried when the block is left. For example, if ln_alarm_action and
    // ln_warningLamp are found but sure_bt is not, the break skips every later lookup and the
    // message names sure_bt.
    missingId: {
      id = R.id.ln_alarm_action;
      LinearLayout lnAlarmAction = ViewBindings.findChildViewById(rootView, id);
      if (lnAlarmAction == null) {
        break missingId;
      }

      id = R.id.ln_warningLamp;
      LinearLayout lnWarningLamp = ViewBindings.findChildViewById(rootView, id);
      if (lnWarningLamp == null) {
        break missingId;
      }

      id = R.id.sure_bt;
      Button sureBt = ViewBindings.findChildViewById(rootView, id);
      if (sureBt == null) {
        break missingId;
      }

      id = R.id.sure_rl;
      RelativeLayout sureRl = ViewBindings.findChildViewById(rootView, id);
      if (sureRl == null) {
        break missingId;
      }

      id = R.id.tv_alarm_action;
      TextView tvAlarmAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmAction == null) {
        break missingId;
      }

      id = R.id.tv_full_color;
      TextView tvFullColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFullColor == null) {
        break missingId;
      }

      id = R.id.tv_intelligent;
      TextView tvIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligent == null) {
        break missingId;
      }

      id = R.id.tv_is_open;
      TextView tvIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOpen == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_night;
      TextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tv_warningLamp;
      TextView tvWarningLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningLamp == null) {
        break missingId;
      }

      id = R.id.tv_warningLamp_is_open;
      TextView tvWarningLampIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningLampIsOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new DialogDeviceBulbBinding((LinearLayout) rootView, lnAlarmAction, lnWarningLamp,
          sureBt, sureRl, tvAlarmAction, tvFullColor, tvIntelligent, tvIsOpen, tvManual, tvNight,
          tvWarningLamp, tvWarningLampIsOpen);
    }
    // The message carries the full resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
