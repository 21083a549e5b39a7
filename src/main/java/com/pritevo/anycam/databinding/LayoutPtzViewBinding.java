/*
 * Holds typed references to the 22 child views of the layout_ptz_view layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass the root to bind, which
 * looks up each child by id in a fixed order. bind builds the instance through the private
 * constructor only after every child is found. The first lookup that returns null ends binding
 * with a NullPointerException carrying that view's resource name, so a constructed instance never
 * holds a null field.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

/**
 * Fields are final and set once in the constructor; getRoot exposes the root typed as
 * RelativeLayout.
 */
public final class LayoutPtzViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * chLayout and enLayout are ConstraintLayout containers nested under the RelativeLayout root,
   * found through R.id.ch_layout and R.id.en_layout.
   */
  @NonNull
  public final ConstraintLayout chLayout;

  @NonNull
  public final ConstraintLayout enLayout;

  /**
   * Image fields are typed AppCompatImageView rather than ImageView, so the views under these ids
   * must be AppCompatImageView or a subclass; otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imaAudio;

  @NonNull
  public final AppCompatImageView imaCapture;

  @NonNull
  public final AppCompatImageView imaRecord;

  /**
   * Bound from R.id.ima_straam; the field keeps that id's spelling, as tvStraam does for
   * R.id.tv_straam.
   */
  @NonNull
  public final AppCompatImageView imaStraam;

  @NonNull
  public final AppCompatImageView imaSwitchLand;

  @NonNull
  public final AppCompatImageView imaTalk;

  @NonNull
  public final AppCompatImageView imaVideo;

  @NonNull
  public final AppCompatImageView imgPtzControl;

  @NonNull
  public final AppCompatImageView ivFocusDecrease;

  @NonNull
  public final AppCompatImageView ivFocusIncrease;

  @NonNull
  public final AppCompatImageView ivZoomDec;

  @NonNull
  public final AppCompatImageView ivZoomInc;

  /**
   * TextView fields follow the image fields, in the same order that bind looks them up.
   */
  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvPtzControl;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvStraam;

  @NonNull
  public final TextView tvSwitchLand;

  @NonNull
  public final TextView tvTalk;

  /**
   * Private so that only bind, after checking every view against null, can create an instance; the
   * parameter order matches bind's lookup order.
   */
  private LayoutPtzViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout chLayout, @NonNull ConstraintLayout enLayout,
      @NonNull AppCompatImageView imaAudio, @NonNull AppCompatImageView imaCapture,
      @NonNull AppCompatImageView imaRecord, @NonNull AppCompatImageView imaStraam,
      @NonNull AppCompatImageView imaSwitchLand, @NonNull AppCompatImageView imaTalk,
      @NonNull AppCompatImageView imaVideo, @NonNull AppCompatImageView imgPtzControl,
      @NonNull AppCompatImageView ivFocusDecrease, @NonNull AppCompatImageView ivFocusIncrease,
      @NonNull AppCompatImageView ivZoomDec, @NonNull AppCompatImageView ivZoomInc,
      @NonNull TextView tvAudio, @NonNull TextView tvCamera, @NonNull TextView tvCapture,
      @NonNull TextView tvPtzControl, @NonNull TextView tvRecord, @NonNull TextView tvStraam,
      @NonNull TextView tvSwitchLand, @NonNull TextView tvTalk) {
    this.rootView = rootView;
    this.chLayout = chLayout;
    this.enLayout = enLayout;
    this.imaAudio = imaAudio;
    this.imaCapture = imaCapture;
    this.imaRecord = imaRecord;
    this.imaStraam = imaStraam;
    this.imaSwitchLand = imaSwitchLand;
    this.imaTalk = imaTalk;
    this.imaVideo = imaVideo;
    this.imgPtzControl = imgPtzControl;
    this.ivFocusDecrease = ivFocusDecrease;
    this.ivFocusIncrease = ivFocusIncrease;
    this.ivZoomDec = ivZoomDec;
    this.ivZoomInc = ivZoomInc;
    this.tvAudio = tvAudio;
    this.tvCamera = tvCamera;
    this.tvCapture = tvCapture;
    this.tvPtzControl = tvPtzControl;
    this.tvRecord = tvRecord;
    this.tvStraam = tvStraam;
    this.tvSwitchLand = tvSwitchLand;
    this.tvTalk = tvTalk;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; parent only supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.layout_ptz_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout from layout_ptz_view; it is cast to RelativeLayout only
   * after all children are found.
   */
  @NonNull
  public static LayoutPtzViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out to the throw below; the return inside is reached only when
    // all 22 lookups succeed.
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was missing;
      // if ch_layout is found but en_layout is not, the second lookup breaks with id equal to
      // R.id.en_layout.
      id = R.id.ch_layout;
      ConstraintLayout chLayout = ViewBindings.findChildViewById(rootView, id);
      if (chLayout == null) {
        break missingId;
      }

      id = R.id.en_layout;
      ConstraintLayout enLayout = ViewBindings.findChildViewById(rootView, id);
      if (enLayout == null) {
        break missingId;
      }

      id = R.id.ima_audio;
      AppCompatImageView imaAudio = ViewBindings.findChildViewById(rootView, id);
      if (imaAudio == null) {
        break missingId;
      }

      id = R.id.ima_capture;
      AppCompatImageView imaCapture = ViewBindings.findChildViewById(rootView, id);
      if (imaCapture == null) {
        break missingId;
      }

      id = R.id.ima_record;
      AppCompatImageView imaRecord = ViewBindings.findChildViewById(rootView, id);
      if (imaRecord == null) {
        break missingId;
      }

      id = R.id.ima_straam;
      AppCompatImageView imaStraam = ViewBindings.findChildViewById(rootView, id);
      if (imaStraam == null) {
        break missingId;
      }

      id = R.id.ima_switch_land;
      AppCompatImageView imaSwitchLand = ViewBindings.findChildViewById(rootView, id);
      if (imaSwitchLand == null) {
        break missingId;
      }

      id = R.id.ima_talk;
      AppCompatImageView imaTalk = ViewBindings.findChildViewById(rootView, id);
      if (imaTalk == null) {
        break missingId;
      }

      id = R.id.ima_video;
      AppCompatImageView imaVideo = ViewBindings.findChildViewById(rootView, id);
      if (imaVideo == null) {
        break missingId;
      }

      id = R.id.img_ptz_control;
      AppCompatImageView imgPtzControl = ViewBindings.findChildViewById(rootView, id);
      if (imgPtzControl == null) {
        break missingId;
      }

      id = R.id.iv_focus_decrease;
      AppCompatImageView ivFocusDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusDecrease == null) {
        break missingId;
      }

      id = R.id.iv_focus_increase;
      AppCompatImageView ivFocusIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusIncrease == null) {
        break missingId;
      }

      id = R.id.iv_zoom_dec;
      AppCompatImageView ivZoomDec = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomDec == null) {
        break missingId;
      }

      id = R.id.iv_zoom_inc;
      AppCompatImageView ivZoomInc = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomInc == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_capture;
      TextView tvCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvCapture == null) {
        break missingId;
      }

      id = R.id.tv_ptz_control;
      TextView tvPtzControl = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzControl == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_straam;
      TextView tvStraam = ViewBindings.findChildViewById(rootView, id);
      if (tvStraam == null) {
        break missingId;
      }

      id = R.id.tv_switch_land;
      TextView tvSwitchLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLand == null) {
        break missingId;
      }

      id = R.id.tv_talk;
      TextView tvTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalk == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check and throws ClassCastException for a root of
      // another type.
      return new LayoutPtzViewBinding((RelativeLayout) rootView, chLayout, enLayout, imaAudio,
          imaCapture, imaRecord, imaStraam, imaSwitchLand, imaTalk, imaVideo, imgPtzControl,
          ivFocusDecrease, ivFocusIncrease, ivZoomDec, ivZoomInc, tvAudio, tvCamera, tvCapture,
          tvPtzControl, tvRecord, tvStraam, tvSwitchLand, tvTalk);
    }
    // Converts the numeric id of the first missing view into its full resource name, e.g. one
    // ending in id/en_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means no instance with a null field ever reaches callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
