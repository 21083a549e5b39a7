/*
 * Wraps the activity_pay_select layout in a holder that only exposes its RelativeLayout root.
 * inflate creates the tree, and bind wraps it without searching for any child views.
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

public final class ActivityPaySelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityPaySelectBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching happens afterwards
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is the only check on the layout's shape. A root of any other class fails here with
    // ClassCastException.
    return new ActivityPaySelectBinding((RelativeLayout) rootView);
  }
}
