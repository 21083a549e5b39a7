/*
 * Binds the adapter_wifi layout, a RelativeLayout root holding an ImageView bound as ivWifiLevel
 * and a TextView bound as textWifiname, so callers can set both without lookups. Every path to an
 * instance goes through bind. bind either returns a binding with both views present or throws a
 * NullPointerException naming the missing one.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiLevel;

  @NonNull
  public final TextView textWifiname;

  private AdapterWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifiLevel,
      @NonNull TextView textWifiname) {
    this.rootView = rootView;
    this.ivWifiLevel = ivWifiLevel;
    this.textWifiname = textWifiname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params and leaves the add to the
    // step below, which then needs parent non-null.
    View root = inflater.inflate(R.layout.adapter_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivWifiLevel is sought first, so if both children are missing only iv_wifi_level appears in
    // the error.
    missingId: {
      id = R.id.iv_wifi_level;
      ImageView ivWifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLevel == null) {
        break missingId;
      }

      id = R.id.text_wifiname;
      TextView textWifiname = ViewBindings.findChildViewById(rootView, id);
      if (textWifiname == null) {
        break missingId;
      }

      return new AdapterWifiBinding((RelativeLayout) rootView, ivWifiLevel, textWifiname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
