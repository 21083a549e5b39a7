/*
 * Gives typed access to the views of R.layout.dialog_device_bulb_basedialog under a LinearLayout
 * root: one Button, six RadioButtons, two CheckBoxes, one TextView and one RelativeLayout. inflate
 * builds the tree and passes its root to bind. bind looks up all eleven children by id in a fixed
 * order. It either returns a binding whose public final fields are all non-null or throws an
 * exception naming the first absent id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class DialogDeviceBulbBasedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alarmSetting;

  @NonNull
  public final RadioButton closeManualRadio;

  @NonNull
  public final RadioButton hongWaiRadio;

  /**
   * A RelativeLayout here, while DialogDeviceBulbBinding binds the same ln_warningLamp id as a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout lnWarningLamp;

  @NonNull
  public final RadioButton openManualRadio;

  @NonNull
  public final RadioButton quanCaiRadio;

  @NonNull
  public final RadioButton shouDongRadio;

  /**
   * Bound as a CheckBox here, although DialogDeviceBulbBinding reads the same tv_is_open id as a
   * plain TextView; code shared between the two dialogs must not assume one view type.
   */
  @NonNull
  public final CheckBox tvIsOpen;

  @NonNull
  public final TextView tvWarningLamp;

  @NonNull
  public final CheckBox tvWarningLampIsOpen;

  @NonNull
  public final RadioButton zhiNengRadio;

  private DialogDeviceBulbBasedialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button alarmSetting, @NonNull RadioButton closeManualRadio,
      @NonNull RadioButton hongWaiRadio, @NonNull RelativeLayout lnWarningLamp,
      @NonNull RadioButton openManualRadio, @NonNull RadioButton quanCaiRadio,
      @NonNull RadioButton shouDongRadio, @NonNull CheckBox tvIsOpen, @NonNull TextView tvWarningLamp,
      @NonNull CheckBox tvWarningLampIsOpen, @NonNull RadioButton zhiNengRadio) {
    this.rootView = rootView;
    this.alarmSetting = alarmSetting;
    this.closeManualRadio = closeManualRadio;
    this.hongWaiRadio = hongWaiRadio;
    this.lnWarningLamp = lnWarningLamp;
    this.openManualRadio = openManualRadio;
    this.quanCaiRadio = quanCaiRadio;
    this.shouDongRadio = shouDongRadio;
    this.tvIsOpen = tvIsOpen;
    this.tvWarningLamp = tvWarningLamp;
    this.tvWarningLampIsOpen = tvWarningLampIsOpen;
    this.zhiNengRadio = zhiNengRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBulbBasedialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_ attributes get no LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceBulbBasedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root rather than the parent, and
    // attaching is done by hand below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_device_bulb_basedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBulbBasedialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read after the labelled block, so a break names
    // exactly the view that failed. For example, if the first six lookups succeed but
    // shouDongRadio's does not, zhiNengRadio and the others after it are never looked up, and the
    // message names shouDongRadio's resource.
    missingId: {
      id = R.id.alarmSetting;
      Button alarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (alarmSetting == null) {
        break missingId;
      }

      id = R.id.closeManualRadio;
      RadioButton closeManualRadio = ViewBindings.findChildViewById(rootView, id);
      if (closeManualRadio == null) {
        break missingId;
      }

      id = R.id.hongWaiRadio;
      RadioButton hongWaiRadio = ViewBindings.findChildViewById(rootView, id);
      if (hongWaiRadio == null) {
        break missingId;
      }

      id = R.id.ln_warningLamp;
      RelativeLayout lnWarningLamp = ViewBindings.findChildViewById(rootView, id);
      if (lnWarningLamp == null) {
        break missingId;
      }

      id = R.id.openManualRadio;
      RadioButton openManualRadio = ViewBindings.findChildViewById(rootView, id);
      if (openManualRadio == null) {
        break missingId;
      }

      id = R.id.quanCaiRadio;
      RadioButton quanCaiRadio = ViewBindings.findChildViewById(rootView, id);
      if (quanCaiRadio == null) {
        break missingId;
      }

      id = R.id.shouDongRadio;
      RadioButton shouDongRadio = ViewBindings.findChildViewById(rootView, id);
      if (shouDongRadio == null) {
        break missingId;
      }

      id = R.id.tv_is_open;
      CheckBox tvIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOpen == null) {
        break missingId;
      }

      id = R.id.tv_warningLamp;
      TextView tvWarningLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningLamp == null) {
        break missingId;
      }

      id = R.id.tv_warningLamp_is_open;
      CheckBox tvWarningLampIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningLampIsOpen == null) {
        break missingId;
      }

      id = R.id.zhiNengRadio;
      RadioButton zhiNengRadio = ViewBindings.findChildViewById(rootView, id);
      if (zhiNengRadio == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogDeviceBulbBasedialogBinding((LinearLayout) rootView, alarmSetting,
          closeManualRadio, hongWaiRadio, lnWarningLamp, openManualRadio, quanCaiRadio,
          shouDongRadio, tvIsOpen, tvWarningLamp, tvWarningLampIsOpen, zhiNengRadio);
    }
    // getResourceName gives the full package:type/entry name, so the exception message identifies
    // the missing view unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
