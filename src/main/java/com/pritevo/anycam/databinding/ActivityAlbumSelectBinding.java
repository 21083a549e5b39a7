/*
 * Binds the activity_album_select layout to five typed child views plus a nested binding for the
 * toolbar it contains. Inflate creates the layout and passes it to bind, which resolves each id in
 * order and either throws a NullPointerException naming the first one missing or builds the
 * instance through the private constructor. The toolbar differs from the other views: it is
 * located as a plain View and then handed to ToolbarBinding.bind, so callers reach its children
 * through the toolbar field rather than directly.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ActivityAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGrantPermission;

  @NonNull
  public final GridView gridViewAlbumSelect;

  @NonNull
  public final ProgressBar progressBarAlbumSelect;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewRequestPermission;

  /**
   * Holds a binding object, not a view; the toolbar's children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAlbumSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonGrantPermission, @NonNull GridView gridViewAlbumSelect,
      @NonNull ProgressBar progressBarAlbumSelect, @NonNull TextView textViewError,
      @NonNull TextView textViewRequestPermission, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonGrantPermission = buttonGrantPermission;
    this.gridViewAlbumSelect = gridViewAlbumSelect;
    this.progressBarAlbumSelect = progressBarAlbumSelect;
    this.textViewError = textViewError;
    this.textViewRequestPermission = textViewRequestPermission;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself; attaching happens only in the
    // next step.
    View root = inflater.inflate(R.layout.activity_album_select, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_grant_permission;
      Button buttonGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrantPermission == null) {
        break missingId;
      }

      id = R.id.grid_view_album_select;
      GridView gridViewAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (gridViewAlbumSelect == null) {
        break missingId;
      }

      id = R.id.progress_bar_album_select;
      ProgressBar progressBarAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAlbumSelect == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.text_view_request_permission;
      TextView textViewRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestPermission == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View because only the presence of this id is checked here, whatever class the
      // toolbar's root has.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all six ids have resolved; what the toolbar's own children must satisfy is
      // decided by ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityAlbumSelectBinding((RelativeLayout) rootView, buttonGrantPermission,
          gridViewAlbumSelect, progressBarAlbumSelect, textViewError, textViewRequestPermission,
          binding_toolbar);
    }
    // Reached only through a break, with id holding the first id that failed, for example
    // R.id.text_view_error if that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
