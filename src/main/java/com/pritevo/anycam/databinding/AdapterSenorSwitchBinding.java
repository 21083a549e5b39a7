/*
 * Binds the adapter_senor_switch layout, whose RelativeLayout root holds a single RadioButton.
 * With only one child to check, bind skips the labelled block and throws straight away if the
 * radio view is missing.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterSenorSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radio;

  private AdapterSenorSwitchBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSenorSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSenorSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; with attachToParent true the view is added below, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.adapter_senor_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSenorSwitchBinding bind(@NonNull View rootView) {
    // A null lookup throws with the id's resource name. Otherwise the root is cast to
    // RelativeLayout, which fails for any other root type.
    int id = R.id.radio;
    RadioButton radio = ViewBindings.findChildViewById(rootView, id);
    if (radio == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new AdapterSenorSwitchBinding((RelativeLayout) rootView, radio);
  }
}
