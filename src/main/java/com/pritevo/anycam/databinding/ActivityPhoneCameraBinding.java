/*
 * Binds the activity_phone_camera layout, whose only required child is a TextureView, so callers
 * reach it as phoneCamera without a manual lookup. inflate builds the view tree and passes its
 * root to bind, which returns the binding or throws NullPointerException naming phone_camera if
 * that view is absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ActivityPhoneCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView phoneCamera;

  private ActivityPhoneCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView phoneCamera) {
    this.rootView = rootView;
    this.phoneCamera = phoneCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching is done explicitly below; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_phone_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone_camera;
      TextureView phoneCamera = ViewBindings.findChildViewById(rootView, id);
      if (phoneCamera == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPhoneCameraBinding((ConstraintLayout) rootView, phoneCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
