/*
 * Inflates the password-registration layout, or wraps an existing view of it, and holds typed
 * references to its root, one button and two text inputs. Both inflate overloads end in bind. bind
 * finds the three children in order and throws a NullPointerException naming the first missing ID.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ActivityRegisteredPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText edtConfirmPwd;

  @NonNull
  public final EditText edtPwd;

  private ActivityRegisteredPwdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegister, @NonNull EditText edtConfirmPwd, @NonNull EditText edtPwd) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.edtConfirmPwd = edtConfirmPwd;
    this.edtPwd = edtPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisteredPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisteredPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registered_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisteredPwdBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so a break leaves it naming the absent view.
    int id;
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edt_confirm_pwd;
      EditText edtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups, so a wrongly typed root fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityRegisteredPwdBinding((LinearLayout) rootView, btnRegister, edtConfirmPwd,
          edtPwd);
    }
    // Resolves the numeric ID to its resource name; a missing edt_pwd gives a message ending in
    // id/edt_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
