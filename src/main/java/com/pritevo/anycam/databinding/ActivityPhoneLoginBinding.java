/*
 * Binds the activity_phone_login layout into typed, non-null fields. These cover the phone,
 * password and verification-code inputs, four AppCompatButton controls, one plain Button, the
 * country text, the title bar, a ConstraintLayout and a RelativeLayout. Callers inflate the layout
 * or pass an existing root to bind, and inflate always ends in bind. bind checks twelve child
 * views in a fixed order and returns a binding only when all are present, so code using it needs
 * no null checks on these fields.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Typed as AppCompatButton here, so the layout's btn_send_vcode must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnSendVcode;

  @NonNull
  public final Button btnShowVisible;

  @NonNull
  public final ConstraintLayout containerTextInput;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final MaterialEditText editTextPhone;

  @NonNull
  public final MaterialEditText editTextVcode;

  @NonNull
  public final AppCompatButton forgotPasswordBtn;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final TextView textPhoneCountry;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final AppCompatButton vcodeLoginBtn;

  /**
   * Private so that every instance passes through the presence checks in bind.
   */
  private ActivityPhoneLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnSendVcode,
      @NonNull Button btnShowVisible, @NonNull ConstraintLayout containerTextInput,
      @NonNull MaterialEditText editTextPassword, @NonNull MaterialEditText editTextPhone,
      @NonNull MaterialEditText editTextVcode, @NonNull AppCompatButton forgotPasswordBtn,
      @NonNull RelativeLayout icon, @NonNull TextView textPhoneCountry,
      @NonNull TitleBarView titlebar, @NonNull AppCompatButton vcodeLoginBtn) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendVcode = btnSendVcode;
    this.btnShowVisible = btnShowVisible;
    this.containerTextInput = containerTextInput;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.editTextVcode = editTextVcode;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.icon = icon;
    this.textPhoneCountry = textPhoneCountry;
    this.titlebar = titlebar;
    this.vcodeLoginBtn = vcodeLoginBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; addView below
    // does the attaching, which is why parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a null result breaks out with id naming the absent
    // view. Views are checked in this order and only the first missing one is reported; for
    // example, a layout lacking both edit_text_vcode and vcode_login_btn reports edit_text_vcode.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_vcode;
      AppCompatButton btnSendVcode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVcode == null) {
        break missingId;
      }

      id = R.id.btn_show_visible;
      Button btnShowVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnShowVisible == null) {
        break missingId;
      }

      id = R.id.container_text_input;
      ConstraintLayout containerTextInput = ViewBindings.findChildViewById(rootView, id);
      if (containerTextInput == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      MaterialEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.edit_text_vcode;
      MaterialEditText editTextVcode = ViewBindings.findChildViewById(rootView, id);
      if (editTextVcode == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      AppCompatButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_phone_country;
      TextView textPhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCountry == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.vcode_login_btn;
      AppCompatButton vcodeLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (vcodeLoginBtn == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Arguments must follow the constructor's parameter
      // order, because several neighbouring parameters share a type, so a swap would still compile
      // but put the wrong view in a field.
      return new ActivityPhoneLoginBinding((RelativeLayout) rootView, btnLogin, btnSendVcode,
          btnShowVisible, containerTextInput, editTextPassword, editTextPhone, editTextVcode,
          forgotPasswordBtn, icon, textPhoneCountry, titlebar, vcodeLoginBtn);
    }
    // Reached only through a break above; the resource name makes the exception message readable
    // instead of showing a bare int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
