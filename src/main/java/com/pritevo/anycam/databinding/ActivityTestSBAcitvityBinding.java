/*
 * Binds the activity_test_s_b_acitvity layout, whose LinearLayout root holds three Buttons and a
 * TextView, to fields that are looked up once by id. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, then hand it to bind, which also accepts a view
 * inflated elsewhere. A missing id stops bind with an exception instead of producing a binding
 * with a null field.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ActivityTestSBAcitvityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button a10;

  @NonNull
  public final Button a2;

  @NonNull
  public final Button a30;

  @NonNull
  public final TextView text;

  private ActivityTestSBAcitvityBinding(@NonNull LinearLayout rootView, @NonNull Button a10,
      @NonNull Button a2, @NonNull Button a30, @NonNull TextView text) {
    this.rootView = rootView;
    this.a10 = a10;
    this.a2 = a2;
    this.a30 = a30;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSBAcitvityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSBAcitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_s_b_acitvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSBAcitvityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order a10, a2, a30, text, and the first null decides the reported id;
    // with both a2 and text absent, the message names only a2.
    missingId: {
      id = R.id.a10;
      Button a10 = ViewBindings.findChildViewById(rootView, id);
      if (a10 == null) {
        break missingId;
      }

      id = R.id.a2;
      Button a2 = ViewBindings.findChildViewById(rootView, id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.a30;
      Button a30 = ViewBindings.findChildViewById(rootView, id);
      if (a30 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityTestSBAcitvityBinding((LinearLayout) rootView, a10, a2, a30, text);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
