/*
 * Gives typed access to the Button, Spinner and TextView inside the LinearLayout root of the
 * layout_select_option_dialog layout. inflate builds the layout and calls bind. bind looks up each
 * child in turn and returns a binding only when all three exist. Otherwise it throws, naming the
 * first missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutSelectOptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSch;

  @NonNull
  public final Spinner spnChannel;

  @NonNull
  public final TextView txtSelectDate;

  private LayoutSelectOptionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSch,
      @NonNull Spinner spnChannel, @NonNull TextView txtSelectDate) {
    this.rootView = rootView;
    this.btnSch = btnSch;
    this.spnChannel = spnChannel;
    this.txtSelectDate = txtSelectDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach stays false so the root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.layout_select_option_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectOptionDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // btn_sch is searched first. If it is missing, spn_channel and txt_select_date are not
      // looked up even when they are absent as well.
      id = R.id.btn_sch;
      Button btnSch = ViewBindings.findChildViewById(rootView, id);
      if (btnSch == null) {
        break missingId;
      }

      id = R.id.spn_channel;
      // bind gives the Spinner no adapter. It has nothing to offer until the caller sets one.
      Spinner spnChannel = ViewBindings.findChildViewById(rootView, id);
      if (spnChannel == null) {
        break missingId;
      }

      id = R.id.txt_select_date;
      TextView txtSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDate == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new LayoutSelectOptionDialogBinding((LinearLayout) rootView, btnSch, spnChannel,
          txtSelectDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
