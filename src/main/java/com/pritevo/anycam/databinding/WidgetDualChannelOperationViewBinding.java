/*
 * Gives typed access to the widget_dual_channel_operation_view layout: a RelativeLayout root with
 * eleven required children, eight Buttons and three LinearLayouts. inflate always passes through
 * bind, which resolves every child by ID in a fixed order and constructs the object only when none
 * is missing, so all public fields are non-null and final.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class WidgetDualChannelOperationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed LinearLayout here, while WidgetDualChannelBaseOptionViewBinding binds the same
   * R.id.bigButtonBack as a RelativeLayout; each binding follows the view type in its own layout.
   */
  @NonNull
  public final LinearLayout bigButtonBack;

  @NonNull
  public final Button btnFlow;

  @NonNull
  public final Button cloud;

  @NonNull
  public final Button history;

  @NonNull
  public final Button light;

  @NonNull
  public final LinearLayout lnAfZoom;

  @NonNull
  public final LinearLayout lnLocalZoom;

  @NonNull
  public final Button zoomAfDec;

  @NonNull
  public final Button zoomAfInc;

  @NonNull
  public final Button zoomDec;

  @NonNull
  public final Button zoomInc;

  /**
   * Private; only bind constructs instances, after all eleven lookups succeed.
   */
  private WidgetDualChannelOperationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bigButtonBack, @NonNull Button btnFlow, @NonNull Button cloud,
      @NonNull Button history, @NonNull Button light, @NonNull LinearLayout lnAfZoom,
      @NonNull LinearLayout lnLocalZoom, @NonNull Button zoomAfDec, @NonNull Button zoomAfInc,
      @NonNull Button zoomDec, @NonNull Button zoomInc) {
    this.rootView = rootView;
    this.bigButtonBack = bigButtonBack;
    this.btnFlow = btnFlow;
    this.cloud = cloud;
    this.history = history;
    this.light = light;
    this.lnAfZoom = lnAfZoom;
    this.lnLocalZoom = lnLocalZoom;
    this.zoomAfDec = zoomAfDec;
    this.zoomAfInc = zoomAfInc;
    this.zoomDec = zoomDec;
    this.zoomInc = zoomInc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDualChannelOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDualChannelOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout parameters, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_dual_channel_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDualChannelOperationViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Checks go from bigButtonBack to zoom_inc; a null result breaks out with id unchanged, so
    // with light and zoom_dec both absent the message names light and later children are not
    // searched.
    missingId: {
      id = R.id.bigButtonBack;
      // A view found under an ID but of an incompatible type throws ClassCastException at this
      // assignment rather than reaching the missing-view path.
      LinearLayout bigButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (bigButtonBack == null) {
        break missingId;
      }

      id = R.id.btn_flow;
      Button btnFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnFlow == null) {
        break missingId;
      }

      id = R.id.cloud;
      Button cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.history;
      Button history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.light;
      Button light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.ln_af_zoom;
      LinearLayout lnAfZoom = ViewBindings.findChildViewById(rootView, id);
      if (lnAfZoom == null) {
        break missingId;
      }

      id = R.id.ln_local_zoom;
      LinearLayout lnLocalZoom = ViewBindings.findChildViewById(rootView, id);
      if (lnLocalZoom == null) {
        break missingId;
      }

      id = R.id.zoom_af_dec;
      Button zoomAfDec = ViewBindings.findChildViewById(rootView, id);
      if (zoomAfDec == null) {
        break missingId;
      }

      id = R.id.zoom_af_inc;
      Button zoomAfInc = ViewBindings.findChildViewById(rootView, id);
      if (zoomAfInc == null) {
        break missingId;
      }

      id = R.id.zoom_dec;
      Button zoomDec = ViewBindings.findChildViewById(rootView, id);
      if (zoomDec == null) {
        break missingId;
      }

      id = R.id.zoom_inc;
      Button zoomInc = ViewBindings.findChildViewById(rootView, id);
      if (zoomInc == null) {
        break missingId;
      }

      // The root cast runs after every lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException only once all children are present.
      return new WidgetDualChannelOperationViewBinding((RelativeLayout) rootView, bigButtonBack,
          btnFlow, cloud, history, light, lnAfZoom, lnLocalZoom, zoomAfDec, zoomAfInc, zoomDec,
          zoomInc);
    }
    // id still holds the ID whose lookup failed; getResourceName renders it as package:type/entry,
    // so the exception names the layout entry that has to be present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
