/*
 * Binds the adapter_timepicker layout, whose root is a RoundLinearLayout, to final fields for
 * three WheelView children and for two Button children named yes and no. Both inflate overloads
 * end in bind, which looks each child up once. bind either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.timepicker.WheelView;
import com.roundview.RoundLinearLayout;

public final class AdapterTimepickerBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minuteWheel;

  @NonNull
  public final Button no;

  @NonNull
  public final WheelView secondWheel;

  @NonNull
  public final Button yes;

  /**
   * Reachable only from bind, so every field it stores has already been checked for null.
   */
  private AdapterTimepickerBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WheelView hourWheel, @NonNull WheelView minuteWheel, @NonNull Button no,
      @NonNull WheelView secondWheel, @NonNull Button yes) {
    this.rootView = rootView;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.no = no;
    this.secondWheel = secondWheel;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params. When attachToParent is true
    // the view is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimepickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run hour, minute, no, second, yes. id is updated before each one, so a break leaves
    // it holding the id that failed.
    missingId: {
      id = R.id.hour_wheel;
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.minute_wheel;
      WheelView minuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.second_wheel;
      WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new AdapterTimepickerBinding((RoundLinearLayout) rootView, hourWheel, minuteWheel, no,
          secondWheel, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
