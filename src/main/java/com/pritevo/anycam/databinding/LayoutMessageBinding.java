/*
 * Holds typed references to the views of the layout_message layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree and passes it to bind, and bind can also
 * wrap a tree the caller already has. bind looks up four required children under the root and only
 * then calls the private constructor, so a binding either has every field set or is never created.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class LayoutMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ListView messagelistView;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvClear;

  private LayoutMessageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout line,
      @NonNull ListView messagelistView, @NonNull TitleBarView titlebar,
      @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.line = line;
    this.messagelistView = messagelistView;
    this.titlebar = titlebar;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the addView below does it instead once
    // the tree exists. A given parent still supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.messagelistView;
      ListView messagelistView = ViewBindings.findChildViewById(rootView, id);
      if (messagelistView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The generic lookup casts to TitleBarView on assignment, so a view with this id but of
      // another type throws ClassCastException before the null check.
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      return new LayoutMessageBinding((RelativeLayout) rootView, line, messagelistView, titlebar,
          tvClear);
    }
    // For example, if tv_clear is absent, the first three lookups pass, id is left at tv_clear,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
