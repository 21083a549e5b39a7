/*
 * Gives typed access to the delete-device dialog's views. inflate builds the tree from
 * R.layout.dialog_delete_device and passes its root to bind. bind finds the two buttons and two
 * text views by id and throws if any is absent. The result holds the RoundLinearLayout root and
 * those four views as final fields.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundLinearLayout;

public final class DialogDeleteDeviceBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  private DialogDeleteDeviceBinding(@NonNull RoundLinearLayout rootView, @NonNull Button no,
      @NonNull TextView textview, @NonNull TextView title, @NonNull Button yes) {
    this.rootView = rootView;
    this.no = no;
    this.textview = textview;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always gets the layout root itself and
    // attaching is done by hand below; passing true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_delete_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports the first missing view in check order; if no
    // is found but textview is absent, the message names textview.
    missingId: {
      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RoundLinearLayout.
      return new DialogDeleteDeviceBinding((RoundLinearLayout) rootView, no, textview, title, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
