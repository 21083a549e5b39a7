/*
 * Binds the views of the activity_phone_bind layout into one object, so callers get typed,
 * non-null references instead of repeated findViewById calls. Callers either inflate the layout,
 * which always ends by passing the new root to bind, or call bind on a root they already have.
 * bind looks up nine required child views in a fixed order. It either builds the binding through
 * the private constructor or throws as soon as one view is absent, so a returned binding always
 * has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Holds the root and the nine child views found by bind; every field is final, so one binding
 * always refers to the views of a single inflated tree.
 */
public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSendVcode;

  @NonNull
  public final ConstraintLayout containerTextInput;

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
   * Private so that instances come only from bind, after each view has been checked for presence.
   */
  private ActivityPhoneBindBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountText, @NonNull Button btnOk, @NonNull Button btnSendVcode,
      @NonNull ConstraintLayout containerTextInput, @NonNull MaterialEditText editTextPhone,
      @NonNull MaterialEditText editTextVcode, @NonNull RelativeLayout icon,
      @NonNull TextView textPhoneCountry, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.btnOk = btnOk;
    this.btnSendVcode = btnSendVcode;
    this.containerTextInput = containerTextInput;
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
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets parent supply layout
    // parameters, and the attach happens once, below; parent must be non-null when attachToParent
    // is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the missing view's id; only the first missing view in this order
    // is reported.
    missingId: {
      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_send_vcode;
      Button btnSendVcode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVcode == null) {
        break missingId;
      }

      id = R.id.container_text_input;
      ConstraintLayout containerTextInput = ViewBindings.findChildViewById(rootView, id);
      if (containerTextInput == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityPhoneBindBinding((RelativeLayout) rootView, accountText, btnOk,
          btnSendVcode, containerTextInput, editTextPhone, editTextVcode, icon, textPhoneCountry,
          titlebar);
    }
    // getResourceName turns the int id into its full name; for example, a missing btn_send_vcode
    // gives a message ending in the package name followed by :id/btn_send_vcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
