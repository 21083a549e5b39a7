/*
 * Binds the layout_storage_photo layout, a CardView root holding two ImageViews and a TextView,
 * into final fields. Instances come only from bind, reached directly or through inflate. bind
 * resolves the children by ID in the order iplay, iv, tv. It stops at the first one missing and
 * throws with that ID's resource name.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutStoragePhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iplay;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private LayoutStoragePhotoBinding(@NonNull CardView rootView, @NonNull ImageView iplay,
      @NonNull ImageView iv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iplay = iplay;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoragePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoragePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches afterwards on request, so the view handed to
    // bind is the CardView root and not parent.
    View root = inflater.inflate(R.layout.layout_storage_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoragePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the code after the block can report which child was
    // missing. For example, with iv absent the message names iv even if tv is also absent.
    missingId: {
      id = R.id.iplay;
      ImageView iplay = ViewBindings.findChildViewById(rootView, id);
      if (iplay == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the layout root to be a
      // CardView.
      return new LayoutStoragePhotoBinding((CardView) rootView, iplay, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
