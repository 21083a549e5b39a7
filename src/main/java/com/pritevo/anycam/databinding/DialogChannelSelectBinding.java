/*
 * Binds the dialog_channel_select layout, a LinearLayout root with CheckBox views channel0,
 * channel1 and channel2 and a RelativeLayout bound as channel2Content. Both inflate overloads end
 * in bind, which resolves channel_0, channel_1, channel_2 and channel_2_content in that order. It
 * returns a binding only when all four exist, and otherwise throws a NullPointerException that
 * names the first missing one.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class DialogChannelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox channel0;

  @NonNull
  public final CheckBox channel1;

  @NonNull
  public final CheckBox channel2;

  @NonNull
  public final RelativeLayout channel2Content;

  /**
   * Private, so instances come only from bind, with every reference already checked.
   */
  private DialogChannelSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox channel0,
      @NonNull CheckBox channel1, @NonNull CheckBox channel2,
      @NonNull RelativeLayout channel2Content) {
    this.rootView = rootView;
    this.channel0 = channel0;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.channel2Content = channel2Content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so parent only supplies layout params. The add
    // happens below and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, so a break carries the failing id. For example, a
    // missing channel_2_content still lets the three checkbox lookups run first.
    missingId: {
      id = R.id.channel_0;
      CheckBox channel0 = ViewBindings.findChildViewById(rootView, id);
      if (channel0 == null) {
        break missingId;
      }

      id = R.id.channel_1;
      CheckBox channel1 = ViewBindings.findChildViewById(rootView, id);
      if (channel1 == null) {
        break missingId;
      }

      id = R.id.channel_2;
      CheckBox channel2 = ViewBindings.findChildViewById(rootView, id);
      if (channel2 == null) {
        break missingId;
      }

      id = R.id.channel_2_content;
      RelativeLayout channel2Content = ViewBindings.findChildViewById(rootView, id);
      if (channel2Content == null) {
        break missingId;
      }

      return new DialogChannelSelectBinding((LinearLayout) rootView, channel0, channel1, channel2,
          channel2Content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
