/*
 * Wraps the inflated album-select grid item, a FrameLayout holding an image and a name label, and
 * exposes its child views as typed final fields. Either inflate overload builds the view tree and
 * passes it to bind, which resolves each required child by ID and builds the binding. bind can
 * also be called directly on a view that already exists. A missing child stops binding with a
 * NullPointerException that carries the resource name.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

/**
 * Interfaccia con binding per {@link R.layout#grid_view_item_album_select}.
 */
@SuppressWarnings("all")
public final class GridViewItemAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking it
   * up by ID.
   */
  @NonNull
  public final FrameLayout frameLayoutAlbumSelect;

  @NonNull
  public final ImageView imageViewAlbumImage;

  @NonNull
  public final TextView textViewAlbumName;

  private GridViewItemAlbumSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutAlbumSelect, @NonNull ImageView imageViewAlbumImage,
      @NonNull TextView textViewAlbumName) {
    this.rootView = rootView;
    this.frameLayoutAlbumSelect = frameLayoutAlbumSelect;
    this.imageViewAlbumImage = imageViewAlbumImage;
    this.textViewAlbumName = textViewAlbumName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewItemAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItemAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view, which is then added by hand below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.grid_view_item_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewItemAlbumSelectBinding bind(@NonNull View rootView) {
    // La prima vista obbligatoria mancante fa uscire dal blocco con il suo ID.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing-ID check.
      FrameLayout frameLayoutAlbumSelect = (FrameLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.image_view_album_image;
      ImageView imageViewAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlbumImage == null) {
        break missingId;
      }

      id = R.id.text_view_album_name;
      TextView textViewAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlbumName == null) {
        break missingId;
      }

      return new GridViewItemAlbumSelectBinding((FrameLayout) rootView, frameLayoutAlbumSelect,
          imageViewAlbumImage, textViewAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
