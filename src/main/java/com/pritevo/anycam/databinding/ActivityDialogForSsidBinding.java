/*
 * Gives typed access to the views of the activity_dialog_for_ssid layout, whose root is a
 * RoundRelativeLayout. The layout holds an SSID spinner, a password field, and buttons grouped
 * into a "sure" area and a yes/no area. inflate creates the view tree and hands its root to bind.
 * bind resolves all seven children by id and either returns a complete binding or throws, naming
 * the first missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundRelativeLayout;

public final class ActivityDialogForSsidBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final Button btApNo;

  @NonNull
  public final Button btApYes;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Spinner ssidSpinner;

  @NonNull
  public final Button sureBt;

  @NonNull
  public final RelativeLayout sureRl;

  @NonNull
  public final RelativeLayout yesOrNoRl;

  /**
   * Receives only views that bind has already found, so no field of an instance is null.
   */
  private ActivityDialogForSsidBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull Button btApNo, @NonNull Button btApYes, @NonNull EditText etPassword,
      @NonNull Spinner ssidSpinner, @NonNull Button sureBt, @NonNull RelativeLayout sureRl,
      @NonNull RelativeLayout yesOrNoRl) {
    this.rootView = rootView;
    this.btApNo = btApNo;
    this.btApYes = btApYes;
    this.etPassword = etPassword;
    this.ssidSpinner = ssidSpinner;
    this.sureBt = sureBt;
    this.sureRl = sureRl;
    this.yesOrNoRl = yesOrNoRl;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogForSsidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogForSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; attaching, when
    // requested, happens separately on the next lines. A null parent is accepted only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_dialog_for_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogForSsidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Checks run bt_ap_no, bt_ap_yes, et_password, ssid_spinner, sure_bt, sure_rl, yes_or_no_rl.
    // The first null result jumps past the return to the throw, so a later missing view is
    // reported only once all earlier ones exist.
    missingId: {
      id = R.id.bt_ap_no;
      Button btApNo = ViewBindings.findChildViewById(rootView, id);
      if (btApNo == null) {
        break missingId;
      }

      id = R.id.bt_ap_yes;
      Button btApYes = ViewBindings.findChildViewById(rootView, id);
      if (btApYes == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ssid_spinner;
      Spinner ssidSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ssidSpinner == null) {
        break missingId;
      }

      id = R.id.sure_bt;
      Button sureBt = ViewBindings.findChildViewById(rootView, id);
      if (sureBt == null) {
        break missingId;
      }

      id = R.id.sure_rl;
      RelativeLayout sureRl = ViewBindings.findChildViewById(rootView, id);
      if (sureRl == null) {
        break missingId;
      }

      id = R.id.yes_or_no_rl;
      RelativeLayout yesOrNoRl = ViewBindings.findChildViewById(rootView, id);
      if (yesOrNoRl == null) {
        break missingId;
      }

      // The root must be a RoundRelativeLayout, otherwise this cast throws a ClassCastException
      // instead of the missing-view error.
      return new ActivityDialogForSsidBinding((RoundRelativeLayout) rootView, btApNo, btApYes,
          etPassword, ssidSpinner, sureBt, sureRl, yesOrNoRl);
    }
    // Example: if only ssid_spinner is absent, the first three lookups succeed and id holds
    // R.id.ssid_spinner here, which getResourceName turns into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
