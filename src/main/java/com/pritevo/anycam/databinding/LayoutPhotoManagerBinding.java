/*
 * Holds typed references to the views of the layout_photo_manager layout. inflate creates that
 * tree and passes it to bind. bind finds three required buttons under the root, reuses the root
 * itself as popLayout, and builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the missing id.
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

public final class LayoutPhotoManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDeletePhoto;

  @NonNull
  public final Button btnModifyName;

  @NonNull
  public final LinearLayout popLayout;

  private LayoutPhotoManagerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDeletePhoto, @NonNull Button btnModifyName,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeletePhoto = btnDeletePhoto;
    this.btnModifyName = btnModifyName;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater uses parent only for layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_photo_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the view that was not
    // found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_photo;
      Button btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.btn_modify_name;
      Button btnModifyName = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyName == null) {
        break missingId;
      }

      // popLayout and the root are one object, so both fields refer to the same view. A root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout popLayout = (LinearLayout) rootView;

      return new LayoutPhotoManagerBinding((LinearLayout) rootView, btnCancel, btnDeletePhoto,
          btnModifyName, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
