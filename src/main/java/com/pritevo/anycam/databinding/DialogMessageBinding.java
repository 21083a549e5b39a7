/*
 * Wraps the dialog_message layout, whose root view is also the only bound view: bind casts the
 * root to AppCompatTextView and stores that one object both as getRoot's value and as
 * tvMessageMessage.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pritevo.anycam.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvMessageMessage;

  private DialogMessageBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvMessageMessage) {
    this.rootView = rootView;
    this.tvMessageMessage = tvMessageMessage;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // There is no lookup by id, so this null test and the cast below are the only checks; the cast
    // throws ClassCastException if the layout's root is of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvMessageMessage = (AppCompatTextView) rootView;

    // rootView and tvMessageMessage refer to the same object, so a change made through either one
    // shows through the other.
    return new DialogMessageBinding((AppCompatTextView) rootView, tvMessageMessage);
  }
}
