/*
 * Inflates the recharge-card layout, or wraps an existing view of it, and exposes its root and
 * eleven child views as typed final fields. Both inflate overloads pass the root to bind. bind
 * looks each child up by ID in declaration order and creates the instance through the private
 * constructor only when all eleven exist. A gap ends the sequence at the first missing ID with a
 * NullPointerException carrying that ID's resource name, so a returned binding has every field
 * set.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityRechargeCardActvityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnQueryIccid;

  @NonNull
  public final AppCompatButton btnScanCard;

  @NonNull
  public final AppCompatButton btnSelectDevice;

  @NonNull
  public final RelativeLayout gidRel;

  @NonNull
  public final MaterialEditText gidText;

  @NonNull
  public final RelativeLayout iccidRel;

  @NonNull
  public final MaterialEditText iccidText;

  @NonNull
  public final MaterialEditText rechargeCardText;

  @NonNull
  public final RelativeLayout rechargeRel;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityRechargeCardActvityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnQueryIccid, @NonNull AppCompatButton btnScanCard,
      @NonNull AppCompatButton btnSelectDevice, @NonNull RelativeLayout gidRel,
      @NonNull MaterialEditText gidText, @NonNull RelativeLayout iccidRel,
      @NonNull MaterialEditText iccidText, @NonNull MaterialEditText rechargeCardText,
      @NonNull RelativeLayout rechargeRel, @NonNull AppCompatButton saveBtn,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btnQueryIccid = btnQueryIccid;
    this.btnScanCard = btnScanCard;
    this.btnSelectDevice = btnSelectDevice;
    this.gidRel = gidRel;
    this.gidText = gidText;
    this.iccidRel = iccidRel;
    this.iccidText = iccidText;
    this.rechargeCardText = rechargeCardText;
    this.rechargeRel = rechargeRel;
    this.saveBtn = saveBtn;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeCardActvityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeCardActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build the root's layout params;
    // attaching is done separately below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_recharge_card_actvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeCardActvityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // These IDs match the field names as written, so a renamed ID shows up here as a compile
      // error on R.id.
      id = R.id.btnQueryIccid;
      AppCompatButton btnQueryIccid = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryIccid == null) {
        break missingId;
      }

      id = R.id.btnScanCard;
      AppCompatButton btnScanCard = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCard == null) {
        break missingId;
      }

      id = R.id.btnSelectDevice;
      AppCompatButton btnSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDevice == null) {
        break missingId;
      }

      id = R.id.gidRel;
      RelativeLayout gidRel = ViewBindings.findChildViewById(rootView, id);
      if (gidRel == null) {
        break missingId;
      }

      id = R.id.gidText;
      MaterialEditText gidText = ViewBindings.findChildViewById(rootView, id);
      if (gidText == null) {
        break missingId;
      }

      id = R.id.iccidRel;
      RelativeLayout iccidRel = ViewBindings.findChildViewById(rootView, id);
      if (iccidRel == null) {
        break missingId;
      }

      id = R.id.iccidText;
      MaterialEditText iccidText = ViewBindings.findChildViewById(rootView, id);
      if (iccidText == null) {
        break missingId;
      }

      id = R.id.rechargeCardText;
      MaterialEditText rechargeCardText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCardText == null) {
        break missingId;
      }

      id = R.id.rechargeRel;
      RelativeLayout rechargeRel = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRel == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root cast comes after all eleven lookups, so a root of the wrong type throws
      // ClassCastException only once every child has been found.
      return new ActivityRechargeCardActvityBinding((RelativeLayout) rootView, btnQueryIccid,
          btnScanCard, btnSelectDevice, gidRel, gidText, iccidRel, iccidText, rechargeCardText,
          rechargeRel, saveBtn, titlebar);
    }
    // getResourceName maps the numeric ID to its full name; a missing saveBtn, for instance, gives
    // a message ending in id/saveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
