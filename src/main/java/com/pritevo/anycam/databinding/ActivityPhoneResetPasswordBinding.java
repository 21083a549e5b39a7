/*
 * Binds the activity_phone_reset_password layout into typed, non-null fields. These cover the
 * phone and verification-code inputs, two password inputs, two ConstraintLayout containers, three
 * buttons, the country text, the title bar and a RelativeLayout. inflate creates the view tree and
 * always finishes in bind, and bind can also wrap a root inflated elsewhere. bind requires all
 * twelve child views, checked in a fixed order, and throws on the first one absent, so a returned
 * binding has no null fields.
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

public final class ActivityPhoneResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnNext and btnOk are AppCompatButton while btnSendVcode is a plain Button; the layout's views
   * must be assignable to these types, or bind throws ClassCastException when it assigns them.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final Button btnSendVcode;

  @NonNull
  public final ConstraintLayout containerPasswordInput;

  @NonNull
  public final ConstraintLayout containerTextInput;

  @NonNull
  public final MaterialEditText editTextFristPassword;

  @NonNull
  public final MaterialEditText editTextNextPassword;

  @NonNull
  public final MaterialEditText editTextPhone;

  @NonNull
  public final MaterialEditText editTextVcode;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final TextView textPhoneCountry;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Private so that instances exist only after the presence checks in bind succeed.
   */
  private ActivityPhoneResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnOk,
      @NonNull Button btnSendVcode, @NonNull ConstraintLayout containerPasswordInput,
      @NonNull ConstraintLayout containerTextInput,
      @NonNull MaterialEditText editTextFristPassword,
      @NonNull MaterialEditText editTextNextPassword, @NonNull MaterialEditText editTextPhone,
      @NonNull MaterialEditText editTextVcode, @NonNull RelativeLayout icon,
      @NonNull TextView textPhoneCountry, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.btnSendVcode = btnSendVcode;
    this.containerPasswordInput = containerPasswordInput;
    this.containerTextInput = containerTextInput;
    this.editTextFristPassword = editTextFristPassword;
    this.editTextNextPassword = editTextNextPassword;
    this.editTextPhone = editTextPhone;
    this.editTextVcode = editTextVcode;
    this.icon = icon;
    this.textPhoneCountry = textPhoneCountry;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout parameters, and the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still identifies the view that was
    // missing. Checks run in this order; for example, if both password fields are absent,
    // edit_text_frist_password is reported, because it is checked before edit_text_next_password.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_send_vcode;
      Button btnSendVcode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVcode == null) {
        break missingId;
      }

      id = R.id.container_password_input;
      ConstraintLayout containerPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordInput == null) {
        break missingId;
      }

      id = R.id.container_text_input;
      ConstraintLayout containerTextInput = ViewBindings.findChildViewById(rootView, id);
      if (containerTextInput == null) {
        break missingId;
      }

      id = R.id.edit_text_frist_password;
      MaterialEditText editTextFristPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextFristPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_next_password;
      MaterialEditText editTextNextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextNextPassword == null) {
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

      // The root must be a RelativeLayout for this cast. The two ConstraintLayout and four
      // MaterialEditText arguments sit next to others of the same type, so their order must match
      // the constructor exactly, because a swap still compiles.
      return new ActivityPhoneResetPasswordBinding((RelativeLayout) rootView, btnNext, btnOk,
          btnSendVcode, containerPasswordInput, containerTextInput, editTextFristPassword,
          editTextNextPassword, editTextPhone, editTextVcode, icon, textPhoneCountry, titlebar);
    }
    // Converts the id left by the failing step into its resource name, so the NullPointerException
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
