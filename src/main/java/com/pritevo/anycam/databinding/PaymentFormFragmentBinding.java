/*
 * Wraps the payment form layout and gives its six required child views to callers as final fields,
 * so code can reach the text inputs, the expiry text view, the save button and the image view
 * without repeated lookups. Both inflate overloads end in bind. bind resolves each child under the
 * root and either returns a fully populated binding or throws before any binding object exists.
 * The instance keeps no state beyond these view references, and all of them are fixed at
 * construction.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class PaymentFormFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final EditText cvc;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView expTime;

  @NonNull
  public final EditText number;

  @NonNull
  public final Button save;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private PaymentFormFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFinish,
      @NonNull EditText cvc, @NonNull EditText email, @NonNull TextView expTime,
      @NonNull EditText number, @NonNull Button save) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.cvc = cvc;
    this.email = email;
    this.expTime = expTime;
    this.number = number;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_* attributes against a
    // container, so those attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; parent is
    // still passed so the root gets matching layout params. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.payment_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFormFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first view
    // that was not found. The lookups run in this fixed order and stop at the first failure.
    missingId: {
      id = R.id.btn_finish;
      ImageView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cvc;
      EditText cvc = ViewBindings.findChildViewById(rootView, id);
      if (cvc == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.expTime;
      TextView expTime = ViewBindings.findChildViewById(rootView, id);
      if (expTime == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new PaymentFormFragmentBinding((LinearLayout) rootView, btnFinish, cvc, email,
          expTime, number, save);
    }
    // Reached only through a break. It turns the failing ID into its resource name: if cvc is
    // absent, the message ends with ":id/cvc" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
