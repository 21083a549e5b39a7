/*
 * Gives typed access to the nine child views of the activity_hw_scan_q_r_code layout, whose root
 * is a RelativeLayout. Inflating through either inflate overload, or wrapping an existing root
 * with bind, produces an instance only after bind has found every child; otherwise bind throws and
 * nothing is constructed. The fields are final and set once in the constructor, so a binding never
 * changes which views it points at.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundButton;

public final class ActivityHwScanQRCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backImg;

  @NonNull
  public final RelativeLayout bottomBackground;

  @NonNull
  public final RoundButton btn1;

  @NonNull
  public final RoundButton btn2;

  @NonNull
  public final Button flushBtn;

  @NonNull
  public final Button imgBtn;

  @NonNull
  public final RelativeLayout rim;

  @NonNull
  public final RelativeLayout scanArea;

  @NonNull
  public final TextView text1;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument
   * non-null.
   */
  private ActivityHwScanQRCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button backImg,
      @NonNull RelativeLayout bottomBackground, @NonNull RoundButton btn1,
      @NonNull RoundButton btn2, @NonNull Button flushBtn, @NonNull Button imgBtn,
      @NonNull RelativeLayout rim, @NonNull RelativeLayout scanArea, @NonNull TextView text1) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.bottomBackground = bottomBackground;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.flushBtn = flushBtn;
    this.imgBtn = imgBtn;
    this.rim = rim;
    this.scanArea = scanArea;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is detached and carries no layout
   * params from a container.
   */
  @NonNull
  public static ActivityHwScanQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHwScanQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hw_scan_q_r_code, parent, false);
    // Attaching happens after inflation and before bind, so bind sees the root already inside
    // parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root or another view whose descendants carry all nine IDs; a
   * descendant with a matching ID but another view type throws ClassCastException at its
   * assignment rather than being reported as missing.
   */
  @NonNull
  public static ActivityHwScanQRCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    // Example: if flush_btn is absent, id was last set to R.id.flush_btn before the break, so the
    // exception names flush_btn and the later lookups never run.
    missingId: {
      id = R.id.back_img;
      Button backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bottom_background;
      RelativeLayout bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.btn1;
      RoundButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      RoundButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.flush_btn;
      Button flushBtn = ViewBindings.findChildViewById(rootView, id);
      if (flushBtn == null) {
        break missingId;
      }

      id = R.id.img_btn;
      Button imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.rim;
      RelativeLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      RelativeLayout scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ActivityHwScanQRCodeBinding((RelativeLayout) rootView, backImg, bottomBackground,
          btn1, btn2, flushBtn, imgBtn, rim, scanArea, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
