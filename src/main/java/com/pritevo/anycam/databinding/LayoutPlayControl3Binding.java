/*
 * Binds a LinearLayout-rooted layout to seven ImageView fields, with inflate building
 * R.layout.layout_play_control3 and passing its root to bind. bind finds each id in turn and
 * either returns a binding holding them all or throws a NullPointerException naming the first
 * missing id. The binding only keeps references and sets no listeners or images.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutPlayControl3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imaAudio2;

  @NonNull
  public final ImageView imaCapture2;

  @NonNull
  public final ImageView imaFish2;

  @NonNull
  public final ImageView imaRecord2;

  @NonNull
  public final ImageView imaStraam2;

  @NonNull
  public final ImageView imaSwitchLand2;

  @NonNull
  public final ImageView imgShow2;

  /**
   * All seven view parameters are ImageView, so the compiler cannot catch two arguments swapped in
   * the call from bind; the order here and there must match field for field.
   */
  private LayoutPlayControl3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imaAudio2,
      @NonNull ImageView imaCapture2, @NonNull ImageView imaFish2, @NonNull ImageView imaRecord2,
      @NonNull ImageView imaStraam2, @NonNull ImageView imaSwitchLand2,
      @NonNull ImageView imgShow2) {
    this.rootView = rootView;
    this.imaAudio2 = imaAudio2;
    this.imaCapture2 = imaCapture2;
    this.imaFish2 = imaFish2;
    this.imaRecord2 = imaRecord2;
    this.imaStraam2 = imaStraam2;
    this.imaSwitchLand2 = imaSwitchLand2;
    this.imgShow2 = imgShow2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayControl3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayControl3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the inflated root rather than the parent; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.layout_play_control3, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayControl3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order and only the first absent id is reported: with ima_audio2
    // present and ima_capture2 absent, the message names ima_capture2 even if later ids are also
    // absent.
    missingId: {
      id = R.id.ima_audio2;
      ImageView imaAudio2 = ViewBindings.findChildViewById(rootView, id);
      if (imaAudio2 == null) {
        break missingId;
      }

      id = R.id.ima_capture2;
      ImageView imaCapture2 = ViewBindings.findChildViewById(rootView, id);
      if (imaCapture2 == null) {
        break missingId;
      }

      id = R.id.ima_fish2;
      ImageView imaFish2 = ViewBindings.findChildViewById(rootView, id);
      if (imaFish2 == null) {
        break missingId;
      }

      id = R.id.ima_record2;
      ImageView imaRecord2 = ViewBindings.findChildViewById(rootView, id);
      if (imaRecord2 == null) {
        break missingId;
      }

      id = R.id.ima_straam2;
      ImageView imaStraam2 = ViewBindings.findChildViewById(rootView, id);
      if (imaStraam2 == null) {
        break missingId;
      }

      id = R.id.ima_switch_land2;
      ImageView imaSwitchLand2 = ViewBindings.findChildViewById(rootView, id);
      if (imaSwitchLand2 == null) {
        break missingId;
      }

      id = R.id.img_show2;
      ImageView imgShow2 = ViewBindings.findChildViewById(rootView, id);
      if (imgShow2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutPlayControl3Binding((LinearLayout) rootView, imaAudio2, imaCapture2, imaFish2,
          imaRecord2, imaStraam2, imaSwitchLand2, imgShow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
