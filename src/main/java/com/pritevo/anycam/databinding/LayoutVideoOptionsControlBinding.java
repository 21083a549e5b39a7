/*
 * Binds the layout_video_options_control layout, a LinearLayout holding control buttons, so
 * callers reach each button through a final field. inflate inflates the layout, optionally adds it
 * to a parent, and passes the root to bind. bind resolves each button by ID and returns a binding
 * only if all five exist. Otherwise it throws with the first missing ID's resource name.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutVideoOptionsControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlub;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final Button btnFlow;

  @NonNull
  public final Button btnRemote;

  /**
   * Typed as AppCompatButton unlike the other buttons. The assignment from findChildViewById's
   * generic result therefore requires the view with this ID to be an AppCompatButton, or it throws
   * ClassCastException instead of taking the missing-ID path.
   */
  @NonNull
  public final AppCompatButton btnSpeaker;

  private LayoutVideoOptionsControlBinding(@NonNull LinearLayout rootView, @NonNull Button btnBlub,
      @NonNull Button btnCloud, @NonNull Button btnFlow, @NonNull Button btnRemote,
      @NonNull AppCompatButton btnSpeaker) {
    this.rootView = rootView;
    this.btnBlub = btnBlub;
    this.btnCloud = btnCloud;
    this.btnFlow = btnFlow;
    this.btnRemote = btnRemote;
    this.btnSpeaker = btnSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoOptionsControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoOptionsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with false, so the returned view is the layout root. addView
    // attaches it afterwards and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_video_options_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoOptionsControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that child's
    // ID. For example, a layout lacking both btn_cloud and btn_remote reports btn_cloud.
    missingId: {
      id = R.id.btn_blub;
      Button btnBlub = ViewBindings.findChildViewById(rootView, id);
      if (btnBlub == null) {
        break missingId;
      }

      id = R.id.btn_cloud;
      Button btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btn_flow;
      Button btnFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnFlow == null) {
        break missingId;
      }

      id = R.id.btn_remote;
      Button btnRemote = ViewBindings.findChildViewById(rootView, id);
      if (btnRemote == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      AppCompatButton btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      return new LayoutVideoOptionsControlBinding((LinearLayout) rootView, btnBlub, btnCloud,
          btnFlow, btnRemote, btnSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
