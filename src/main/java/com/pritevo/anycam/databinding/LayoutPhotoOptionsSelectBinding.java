/*
 * Holds typed references to the views of the layout_photo_options_select layout: three required
 * buttons found under a LinearLayout root, plus the root itself exposed as popLayout. inflate
 * creates the tree and hands it to bind, and bind can also wrap a tree that already exists. The
 * binding is built only after all three lookups succeed.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutPhotoOptionsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCapturePhoto;

  @NonNull
  public final Button btnTakeLibPhoto;

  @NonNull
  public final LinearLayout popLayout;

  private LayoutPhotoOptionsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnCapturePhoto,
      @NonNull Button btnTakeLibPhoto, @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCapturePhoto = btnCapturePhoto;
    this.btnTakeLibPhoto = btnTakeLibPhoto;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoOptionsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoOptionsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens in the addView below, after
    // inflation, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_photo_options_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoOptionsSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btn_cancel, btn_capture_photo, btn_take_lib_photo. If btn_cancel
      // is found but btn_capture_photo is not, the break leaves id at btn_capture_photo and
      // btn_take_lib_photo is never searched.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_capture_photo;
      Button btnCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_lib_photo;
      Button btnTakeLibPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeLibPhoto == null) {
        break missingId;
      }

      // The root doubles as popLayout, so bind relies on the root being a LinearLayout and
      // otherwise throws ClassCastException.
      LinearLayout popLayout = (LinearLayout) rootView;

      return new LayoutPhotoOptionsSelectBinding((LinearLayout) rootView, btnCancel,
          btnCapturePhoto, btnTakeLibPhoto, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
