/*
 * Binds the activity_device_blue_add layout: a RelativeLayout root and six required children.
 * These are two AppCompatButton views, a LinearLayout, a PasswordEditText and a ClearEditText from
 * com.hjq.widget, and a TitleBarView. inflate builds the tree and calls bind, which looks up each
 * id in order. bind either returns a binding with every field set or throws, naming the first
 * missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;

public final class ActivityDeviceBlueAddBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts its argument to that class; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton config;

  @NonNull
  public final AppCompatButton connectBluetooth;

  @NonNull
  public final LinearLayout llLoginBody;

  /**
   * Here password_et and ssid_spinner must hold PasswordEditText and ClearEditText. A plain
   * EditText at either id passes the null check but throws ClassCastException on assignment.
   */
  @NonNull
  public final PasswordEditText passwordEt;

  @NonNull
  public final ClearEditText ssidSpinner;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Private; reached only from bind once every argument has passed its null check.
   */
  private ActivityDeviceBlueAddBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton config, @NonNull AppCompatButton connectBluetooth,
      @NonNull LinearLayout llLoginBody, @NonNull PasswordEditText passwordEt,
      @NonNull ClearEditText ssidSpinner, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.config = config;
    this.connectBluetooth = connectBluetooth;
    this.llLoginBody = llLoginBody;
    this.passwordEt = passwordEt;
    this.ssidSpinner = ssidSpinner;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBlueAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBlueAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent serves only for layout parameters. When attachToParent
    // is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_blue_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBlueAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id still set to the view being sought, so the message
    // names that view. Lookup order is config, connect_bluetooth, ll_login_body, password_et,
    // ssid_spinner, titlebar.
    missingId: {
      id = R.id.config;
      AppCompatButton config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.connect_bluetooth;
      AppCompatButton connectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (connectBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_login_body;
      LinearLayout llLoginBody = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBody == null) {
        break missingId;
      }

      id = R.id.password_et;
      PasswordEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.ssid_spinner;
      ClearEditText ssidSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ssidSpinner == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityDeviceBlueAddBinding((RelativeLayout) rootView, config, connectBluetooth,
          llLoginBody, passwordEt, ssidSpinner, titlebar);
    }
    // The numeric id is turned into its resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
