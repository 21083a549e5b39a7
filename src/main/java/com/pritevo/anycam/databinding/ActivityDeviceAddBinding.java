/*
 * Gives typed access to the activity_device_add layout: a Button, three EditTexts, a LinearLayout
 * named lingid and a TitleBarView under a RelativeLayout root. Both inflate overloads produce the
 * tree and hand it to bind, which resolves the six ids in a fixed order. bind calls the private
 * constructor only after every lookup returns a view, and otherwise throws a NullPointerException
 * naming the first id that was missing. getRoot returns the root passed to bind, typed as
 * RelativeLayout.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveDevice;

  @NonNull
  public final EditText deviceGid;

  @NonNull
  public final EditText deviceName;

  @NonNull
  public final EditText devicePasswd;

  @NonNull
  public final LinearLayout lingid;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * deviceGid, deviceName and devicePasswd are all EditText and passed in bind's lookup order, so
   * swapping two of them would compile and bind the wrong field.
   */
  private ActivityDeviceAddBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveDevice, @NonNull EditText deviceGid, @NonNull EditText deviceName,
      @NonNull EditText devicePasswd, @NonNull LinearLayout lingid,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btnSaveDevice = btnSaveDevice;
    this.deviceGid = deviceGid;
    this.deviceName = deviceName;
    this.devicePasswd = devicePasswd;
    this.lingid = lingid;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes a null parent and false, leaving the root detached and without
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps root as the inflated layout, which
    // bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named.
    int id;
    missingId: {
      // Lookups run from btn_save_device to titlebar; if device_name is the first absent view, id
      // holds R.id.device_name at the break and device_passwd, lingid and titlebar are never
      // looked up.
      id = R.id.btn_save_device;
      Button btnSaveDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDevice == null) {
        break missingId;
      }

      id = R.id.device_gid;
      EditText deviceGid = ViewBindings.findChildViewById(rootView, id);
      if (deviceGid == null) {
        break missingId;
      }

      id = R.id.device_name;
      EditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_passwd;
      EditText devicePasswd = ViewBindings.findChildViewById(rootView, id);
      if (devicePasswd == null) {
        break missingId;
      }

      id = R.id.lingid;
      LinearLayout lingid = ViewBindings.findChildViewById(rootView, id);
      if (lingid == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Unlike most sibling layouts, this root must be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityDeviceAddBinding((RelativeLayout) rootView, btnSaveDevice, deviceGid,
          deviceName, devicePasswd, lingid, titlebar);
    }
    // The failed id is turned into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
