/*
 * Wraps the views of the activity_alarm_action_select layout in typed final fields, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and hands the
 * root to bind. bind finds each child by ID, stops at the first one that is absent, and otherwise
 * calls the private constructor. getRoot returns the RelativeLayout under which all the fields
 * sit.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * Instances exist only through bind, so every field is non-null once an object is returned.
 */
public final class ActivityAlarmActionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout Sensitivity;

  @NonNull
  public final RelativeLayout interval;

  @NonNull
  public final RelativeLayout sound;

  @NonNull
  public final RelativeLayout times;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityAlarmActionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout Sensitivity, @NonNull RelativeLayout interval,
      @NonNull RelativeLayout sound, @NonNull RelativeLayout times,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.Sensitivity = Sensitivity;
    this.interval = interval;
    this.sound = sound;
    this.times = times;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmActionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmActionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params;
    // attachment then happens explicitly, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_alarm_action_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmActionSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.Sensitivity;
      RelativeLayout Sensitivity = ViewBindings.findChildViewById(rootView, id);
      if (Sensitivity == null) {
        break missingId;
      }

      id = R.id.interval;
      RelativeLayout interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.sound;
      RelativeLayout sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.times;
      RelativeLayout times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityAlarmActionSelectBinding((RelativeLayout) rootView, Sensitivity, interval,
          sound, times, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
