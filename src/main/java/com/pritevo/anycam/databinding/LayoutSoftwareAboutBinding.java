/*
 * Holds typed references to the views of the layout_software_about layout, so callers avoid
 * repeated findViewById calls. Callers get an instance in one of two ways. inflate inflates the
 * layout and passes its root to bind. bind can also be called directly on a view that is already
 * inflated. bind looks up each required child by resource ID and builds the binding only when all
 * are found; otherwise it throws a NullPointerException naming the ID that was missing.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class LayoutSoftwareAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton Official;

  @NonNull
  public final TextView aboutAppversion;

  @NonNull
  public final Button connectUS;

  @NonNull
  public final Button privacy;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final Button userAbout;

  private LayoutSoftwareAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton Official, @NonNull TextView aboutAppversion,
      @NonNull Button connectUS, @NonNull Button privacy, @NonNull TitleBarView titlebar,
      @NonNull Button userAbout) {
    this.rootView = rootView;
    this.Official = Official;
    this.aboutAppversion = aboutAppversion;
    this.connectUS = connectUS;
    this.privacy = privacy;
    this.titlebar = titlebar;
    this.userAbout = userAbout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoftwareAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoftwareAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout params from it, but always passes false and
    // attaches separately. When attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_software_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoftwareAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out of this labeled block leaves id holding
    // the first view not found. The order is Official, about_appversion, connectUS, privacy,
    // titlebar, userAbout.
    missingId: {
      id = R.id.Official;
      AppCompatButton Official = ViewBindings.findChildViewById(rootView, id);
      if (Official == null) {
        break missingId;
      }

      id = R.id.about_appversion;
      TextView aboutAppversion = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppversion == null) {
        break missingId;
      }

      id = R.id.connectUS;
      Button connectUS = ViewBindings.findChildViewById(rootView, id);
      if (connectUS == null) {
        break missingId;
      }

      id = R.id.privacy;
      Button privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.userAbout;
      Button userAbout = ViewBindings.findChildViewById(rootView, id);
      if (userAbout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout root of any other type throws
      // ClassCastException here.
      return new LayoutSoftwareAboutBinding((LinearLayout) rootView, Official, aboutAppversion,
          connectUS, privacy, titlebar, userAbout);
    }
    // Converts the numeric ID into its package:type/entry resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
