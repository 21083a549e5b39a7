/*
 * Holds typed references to the views of the layout_ptz_control layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each of the 34
 * child views by id in a fixed order and only then builds the object through the private
 * constructor. A lookup that returns null aborts binding with a NullPointerException naming that
 * view's resource, so a returned instance carries a non-null reference in every field. Instances
 * share no state; each one only caches the views of one inflated tree.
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

/**
 * Instances cannot change after construction because every field is final and assigned once;
 * implementing ViewBinding lets generic code reach the tree through getRoot.
 */
public final class LayoutPtzControlBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set from the view that bind found under the matching R.id constant, for
   * example bluetoothImage from R.id.bluetooth_image, and is never null on a constructed instance.
   */
  @NonNull
  public final ImageView bluetoothImage;

  @NonNull
  public final ImageView bulbImage;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView cloudImage;

  /**
   * The ConstraintLayout fields point at nested containers inside the tree, not at the root, which
   * is reachable only through rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout controlBackground;

  @NonNull
  public final ConstraintLayout controlBluetooth;

  @NonNull
  public final ConstraintLayout controlBulb;

  @NonNull
  public final ConstraintLayout controlCloud;

  /**
   * Bound from R.id.control_LTE4g; the field name follows that id's mixed case with the underscore
   * dropped.
   */
  @NonNull
  public final ConstraintLayout controlLTE4g;

  @NonNull
  public final ConstraintLayout controlRemote;

  @NonNull
  public final ImageView flowImage;

  @NonNull
  public final ConstraintLayout hideDec;

  @NonNull
  public final ImageView hideImagePtzNumberDec;

  @NonNull
  public final ImageView hideImagePtzNumberInc;

  @NonNull
  public final ImageView historyImage;

  @NonNull
  public final ImageView imagePtz360;

  @NonNull
  public final ImageView imagePtzDec;

  @NonNull
  public final ImageView imagePtzFocusFar;

  @NonNull
  public final ImageView imagePtzFocusNear;

  @NonNull
  public final ImageView imagePtzInc;

  @NonNull
  public final ImageView imagePtzNumberDec;

  @NonNull
  public final ImageView imagePtzNumberInc;

  @NonNull
  public final ImageView imagePtzPointAdd;

  @NonNull
  public final ConstraintLayout ptzBackground;

  @NonNull
  public final ImageView ptzControl360;

  @NonNull
  public final ImageView ptzControlDown;

  @NonNull
  public final ImageView ptzControlLeft;

  @NonNull
  public final ImageView ptzControlRight;

  @NonNull
  public final ImageView ptzControlUp;

  /**
   * The TextView fields are bound the same way as the images; bind checks them last, so a missing
   * text view is reported only when all image and container views were found.
   */
  @NonNull
  public final TextView textCloudImage;

  @NonNull
  public final TextView textFlowImage;

  @NonNull
  public final TextView textHistoryImage;

  @NonNull
  public final TextView textPlayBluetooth;

  @NonNull
  public final TextView textPlayLight;

  private LayoutPtzControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bluetoothImage, @NonNull ImageView bulbImage, @NonNull ImageView circle,
      @NonNull ImageView cloudImage, @NonNull ConstraintLayout controlBackground,
      @NonNull ConstraintLayout controlBluetooth, @NonNull ConstraintLayout controlBulb,
      @NonNull ConstraintLayout controlCloud, @NonNull ConstraintLayout controlLTE4g,
      @NonNull ConstraintLayout controlRemote, @NonNull ImageView flowImage,
      @NonNull ConstraintLayout hideDec, @NonNull ImageView hideImagePtzNumberDec,
      @NonNull ImageView hideImagePtzNumberInc, @NonNull ImageView historyImage,
      @NonNull ImageView imagePtz360, @NonNull ImageView imagePtzDec,
      @NonNull ImageView imagePtzFocusFar, @NonNull ImageView imagePtzFocusNear,
      @NonNull ImageView imagePtzInc, @NonNull ImageView imagePtzNumberDec,
      @NonNull ImageView imagePtzNumberInc, @NonNull ImageView imagePtzPointAdd,
      @NonNull ConstraintLayout ptzBackground, @NonNull ImageView ptzControl360,
      @NonNull ImageView ptzControlDown, @NonNull ImageView ptzControlLeft,
      @NonNull ImageView ptzControlRight, @NonNull ImageView ptzControlUp,
      @NonNull TextView textCloudImage, @NonNull TextView textFlowImage,
      @NonNull TextView textHistoryImage, @NonNull TextView textPlayBluetooth,
      @NonNull TextView textPlayLight) {
    this.rootView = rootView;
    this.bluetoothImage = bluetoothImage;
    this.bulbImage = bulbImage;
    this.circle = circle;
    this.cloudImage = cloudImage;
    this.controlBackground = controlBackground;
    this.controlBluetooth = controlBluetooth;
    this.controlBulb = controlBulb;
    this.controlCloud = controlCloud;
    this.controlLTE4g = controlLTE4g;
    this.controlRemote = controlRemote;
    this.flowImage = flowImage;
    this.hideDec = hideDec;
    this.hideImagePtzNumberDec = hideImagePtzNumberDec;
    this.hideImagePtzNumberInc = hideImagePtzNumberInc;
    this.historyImage = historyImage;
    this.imagePtz360 = imagePtz360;
    this.imagePtzDec = imagePtzDec;
    this.imagePtzFocusFar = imagePtzFocusFar;
    this.imagePtzFocusNear = imagePtzFocusNear;
    this.imagePtzInc = imagePtzInc;
    this.imagePtzNumberDec = imagePtzNumberDec;
    this.imagePtzNumberInc = imagePtzNumberInc;
    this.imagePtzPointAdd = imagePtzPointAdd;
    this.ptzBackground = ptzBackground;
    this.ptzControl360 = ptzControl360;
    this.ptzControlDown = ptzControlDown;
    this.ptzControlLeft = ptzControlLeft;
    this.ptzControlRight = ptzControlRight;
    this.ptzControlUp = ptzControlUp;
    this.textCloudImage = textCloudImage;
    this.textFlowImage = textFlowImage;
    this.textHistoryImage = textHistoryImage;
    this.textPlayBluetooth = textPlayBluetooth;
    this.textPlayLight = textPlayLight;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific API on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root instead of
    // parent; parent is still passed so the root's layout params are generated for that parent's
    // type.
    View root = inflater.inflate(R.layout.layout_ptz_control, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree came from layout_ptz_control, including one inflated elsewhere;
   * rootView itself must be a ConstraintLayout, because it is cast before construction.
   */
  @NonNull
  public static LayoutPtzControlBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as a single exit for failures: every failed lookup breaks out to the
    // throw below, and only a run where all 34 lookups succeed reaches the return inside the
    // block.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id of the view that
      // was not found; if bluetooth_image and bulb_image exist but circle does not, the third
      // lookup fails and id equals R.id.circle.
      id = R.id.bluetooth_image;
      // findChildViewById searches the views below rootView for the id and returns a generic type;
      // assigning it to ImageView adds a cast, so a view with this id but of another class fails
      // with ClassCastException, not with the missing-view message.
      ImageView bluetoothImage = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothImage == null) {
        break missingId;
      }

      id = R.id.bulb_image;
      ImageView bulbImage = ViewBindings.findChildViewById(rootView, id);
      if (bulbImage == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.cloud_image;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.control_background;
      ConstraintLayout controlBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlBackground == null) {
        break missingId;
      }

      id = R.id.control_bluetooth;
      ConstraintLayout controlBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (controlBluetooth == null) {
        break missingId;
      }

      id = R.id.control_bulb;
      ConstraintLayout controlBulb = ViewBindings.findChildViewById(rootView, id);
      if (controlBulb == null) {
        break missingId;
      }

      id = R.id.control_cloud;
      ConstraintLayout controlCloud = ViewBindings.findChildViewById(rootView, id);
      if (controlCloud == null) {
        break missingId;
      }

      id = R.id.control_LTE4g;
      ConstraintLayout controlLTE4g = ViewBindings.findChildViewById(rootView, id);
      if (controlLTE4g == null) {
        break missingId;
      }

      id = R.id.control_remote;
      ConstraintLayout controlRemote = ViewBindings.findChildViewById(rootView, id);
      if (controlRemote == null) {
        break missingId;
      }

      id = R.id.flow_image;
      ImageView flowImage = ViewBindings.findChildViewById(rootView, id);
      if (flowImage == null) {
        break missingId;
      }

      id = R.id.hide_dec;
      ConstraintLayout hideDec = ViewBindings.findChildViewById(rootView, id);
      if (hideDec == null) {
        break missingId;
      }

      id = R.id.hide_image_ptz_number_dec;
      ImageView hideImagePtzNumberDec = ViewBindings.findChildViewById(rootView, id);
      if (hideImagePtzNumberDec == null) {
        break missingId;
      }

      id = R.id.hide_image_ptz_number_inc;
      ImageView hideImagePtzNumberInc = ViewBindings.findChildViewById(rootView, id);
      if (hideImagePtzNumberInc == null) {
        break missingId;
      }

      id = R.id.history_image;
      ImageView historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.image_ptz_360;
      ImageView imagePtz360 = ViewBindings.findChildViewById(rootView, id);
      if (imagePtz360 == null) {
        break missingId;
      }

      id = R.id.image_ptz_dec;
      ImageView imagePtzDec = ViewBindings.findChildViewById(rootView, id);
      if (imagePtzDec == null) {
        break missingId;
      }

      id = R.id.image_ptz_focus_far;
      ImageView imagePtzFocusFar = ViewBindings.findChildViewById(rootView, id);
      if (imagePtzFocusFar == null) {
        break missingId;
      }

      id = R.id.image_ptz_focus_near;
      ImageView imagePtzFocusNear = ViewBindings.findChildViewById(rootView, id);
      if (imagePtzFocusNear == null) {
        break missingId;
      }

      id = R.id.image_ptz_inc;
      ImageView imagePtzInc = ViewBindings.findChildViewById(rootView, id);
      if (imagePtzInc == null) {
        break missingId;
      }

      id = R.id.image_ptz_number_dec;
      ImageView imagePtzNumberDec = ViewBindings.findChildViewById(rootView, id);
      if (imagePtzNumberDec == null) {
        break missingId;
      }

      id = R.id.image_ptz_number_inc;
      ImageView imagePtzNumberInc = ViewBindings.findChildViewById(rootView, id);
      if (imagePtzNumberInc == null) {
        break missingId;
      }

      id = R.id.image_ptz_point_add;
      ImageView imagePtzPointAdd = ViewBindings.findChildViewById(rootView, id);
      if (imagePtzPointAdd == null) {
        break missingId;
      }

      id = R.id.ptz_background;
      ConstraintLayout ptzBackground = ViewBindings.findChildViewById(rootView, id);
      if (ptzBackground == null) {
        break missingId;
      }

      id = R.id.ptz_control_360;
      ImageView ptzControl360 = ViewBindings.findChildViewById(rootView, id);
      if (ptzControl360 == null) {
        break missingId;
      }

      id = R.id.ptz_control_down;
      ImageView ptzControlDown = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlDown == null) {
        break missingId;
      }

      id = R.id.ptz_control_left;
      ImageView ptzControlLeft = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlLeft == null) {
        break missingId;
      }

      id = R.id.ptz_control_right;
      ImageView ptzControlRight = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlRight == null) {
        break missingId;
      }

      id = R.id.ptz_control_up;
      ImageView ptzControlUp = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlUp == null) {
        break missingId;
      }

      id = R.id.text_cloud_image;
      TextView textCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (textCloudImage == null) {
        break missingId;
      }

      id = R.id.text_flow_image;
      TextView textFlowImage = ViewBindings.findChildViewById(rootView, id);
      if (textFlowImage == null) {
        break missingId;
      }

      id = R.id.text_history_image;
      TextView textHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryImage == null) {
        break missingId;
      }

      id = R.id.text_play_bluetooth;
      TextView textPlayBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (textPlayBluetooth == null) {
        break missingId;
      }

      // Final lookup; once it succeeds id is no longer read, because the block returns.
      id = R.id.text_play_light;
      TextView textPlayLight = ViewBindings.findChildViewById(rootView, id);
      if (textPlayLight == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the cast of rootView is the last check and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPtzControlBinding((ConstraintLayout) rootView, bluetoothImage, bulbImage,
          circle, cloudImage, controlBackground, controlBluetooth, controlBulb, controlCloud,
          controlLTE4g, controlRemote, flowImage, hideDec, hideImagePtzNumberDec,
          hideImagePtzNumberInc, historyImage, imagePtz360, imagePtzDec, imagePtzFocusFar,
          imagePtzFocusNear, imagePtzInc, imagePtzNumberDec, imagePtzNumberInc, imagePtzPointAdd,
          ptzBackground, ptzControl360, ptzControlDown, ptzControlLeft, ptzControlRight,
          ptzControlUp, textCloudImage, textFlowImage, textHistoryImage, textPlayBluetooth,
          textPlayLight);
    }
    // Turns the numeric id of the first missing view into its full resource name, so the message
    // ends in a readable entry such as id/circle rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a layout that lacks a required view from producing a
    // binding whose fields would later be null at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
