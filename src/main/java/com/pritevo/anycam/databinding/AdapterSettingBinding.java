/*
 * Binds the adapter_setting layout: a RelativeLayout root with a text view, two image views and a
 * background field. bind looks up three children by id but takes backgournd from the root itself,
 * so that field and getRoot return the same object.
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

public final class AdapterSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView SettingsOptionText;

  @NonNull
  public final ImageView arrows;

  /**
   * Unlike the other fields, this one is not found by id; bind fills it with the root view, cast.
   */
  @NonNull
  public final RelativeLayout backgournd;

  @NonNull
  public final ImageView img;

  private AdapterSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView SettingsOptionText, @NonNull ImageView arrows,
      @NonNull RelativeLayout backgournd, @NonNull ImageView img) {
    this.rootView = rootView;
    this.SettingsOptionText = SettingsOptionText;
    this.arrows = arrows;
    this.backgournd = backgournd;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The manual addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.SettingsOptionText;
      TextView SettingsOptionText = ViewBindings.findChildViewById(rootView, id);
      if (SettingsOptionText == null) {
        break missingId;
      }

      id = R.id.arrows;
      ImageView arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      // This step needs no lookup and cannot hit the missing-id path. A root that is not a
      // RelativeLayout throws ClassCastException here, before img is searched.
      RelativeLayout backgournd = (RelativeLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // rootView and backgournd are the same view, passed once as the root and once as the field.
      return new AdapterSettingBinding((RelativeLayout) rootView, SettingsOptionText, arrows, backgournd, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
