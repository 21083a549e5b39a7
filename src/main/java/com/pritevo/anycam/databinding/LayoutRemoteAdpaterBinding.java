/*
 * Gives typed access to the two children of the layout_remote_adpater layout, an ImageView and a
 * TextView under a ConstraintLayout root. inflate builds the tree and hands its root to bind. bind
 * either returns a binding with both children set or throws, naming the first child it could not
 * find.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutRemoteAdpaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView remotePhoto;

  @NonNull
  public final TextView timeTemp;

  private LayoutRemoteAdpaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remotePhoto, @NonNull TextView timeTemp) {
    this.rootView = rootView;
    this.remotePhoto = remotePhoto;
    this.timeTemp = timeTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteAdpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach false so the root's layout params are built for that
    // parent's type. Attaching is left to the next lines, so bind gets the inflated root itself.
    View root = inflater.inflate(R.layout.layout_remote_adpater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteAdpaterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // remote_photo is checked before timeTemp. If both are missing, only remote_photo is named
      // in the exception.
      id = R.id.remote_photo;
      ImageView remotePhoto = ViewBindings.findChildViewById(rootView, id);
      if (remotePhoto == null) {
        break missingId;
      }

      id = R.id.timeTemp;
      TextView timeTemp = ViewBindings.findChildViewById(rootView, id);
      if (timeTemp == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutRemoteAdpaterBinding((ConstraintLayout) rootView, remotePhoto, timeTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
