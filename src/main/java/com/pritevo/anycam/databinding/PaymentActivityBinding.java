/*
 * Wraps the payment_activity layout, whose RelativeLayout root is its only exposed view. inflate
 * inflates the layout, attaches it to parent when asked, and calls bind, which only checks the
 * root for null and casts it.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritevo.anycam.R;

public final class PaymentActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PaymentActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // This check gives a NullPointerException with a named argument. No child IDs are checked,
      // so any layout content is accepted as long as the root is a RelativeLayout.
      throw new NullPointerException("rootView");
    }

    return new PaymentActivityBinding((RelativeLayout) rootView);
  }
}
