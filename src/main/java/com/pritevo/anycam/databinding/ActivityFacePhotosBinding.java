/*
 * Binds the activity_face_photos layout: a RelativeLayout root holding a title bar, a zoomable
 * PhotoView, and a RecyclerView of photos. inflate builds the layout and passes the root to bind.
 * bind exposes that root as main and looks up the three children, throwing a NullPointerException
 * that names the first missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityFacePhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot; it is the layout root, not a child.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityFacePhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull PhotoView photoView, @NonNull RecyclerView photos,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.main = main;
    this.photoView = photoView;
    this.photos = photos;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back for bind. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_face_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacePhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Done before any lookup, so a root that is not a RelativeLayout throws a ClassCastException
      // before any missing-view check.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photos;
      RecyclerView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityFacePhotosBinding((RelativeLayout) rootView, main, photoView, photos,
          titlebar);
    }
    // Example: if photos is absent, id holds R.id.photos at the break and the message names
    // photos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
