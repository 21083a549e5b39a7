/*
 * Binds the privacy policy dialog layout, whose root is a RelativeLayout, and exposes two buttons
 * and two text views as non-null fields. Callers either inflate a fresh view tree or pass an
 * existing one to bind. Both paths check all four children before a binding is created, so a
 * partly bound object never escapes.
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

public final class PrivacyPolicyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogbtn;

  @NonNull
  public final Button dialogbtnCancel;

  @NonNull
  public final TextView dialogtitletextView;

  @NonNull
  public final TextView policyDlgAgree;

  /**
   * Private constructor; every reference it receives has already passed the null checks in bind.
   */
  private PrivacyPolicyDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogbtn, @NonNull Button dialogbtnCancel,
      @NonNull TextView dialogtitletextView, @NonNull TextView policyDlgAgree) {
    this.rootView = rootView;
    this.dialogbtn = dialogbtn;
    this.dialogbtnCancel = dialogbtnCancel;
    this.dialogtitletextView = dialogtitletextView;
    this.policyDlgAgree = policyDlgAgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching, so the root's layout params from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation rather than by the inflater. That keeps the
    // returned root as the inflated view itself, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.privacy_policy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The IDs are checked in declaration order. If both dialogbtn and dialogbtn_cancel are
    // missing, the exception names only dialogbtn, because the first break ends the search.
    missingId: {
      id = R.id.dialogbtn;
      Button dialogbtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogbtn == null) {
        break missingId;
      }

      id = R.id.dialogbtn_cancel;
      Button dialogbtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogbtnCancel == null) {
        break missingId;
      }

      id = R.id.dialogtitletextView;
      TextView dialogtitletextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogtitletextView == null) {
        break missingId;
      }

      id = R.id.policy_dlg_agree;
      TextView policyDlgAgree = ViewBindings.findChildViewById(rootView, id);
      if (policyDlgAgree == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a mismatch throws
      // ClassCastException instead of the missing-view error.
      return new PrivacyPolicyDialogLayoutBinding((RelativeLayout) rootView, dialogbtn,
          dialogbtnCancel, dialogtitletextView, policyDlgAgree);
    }
    // id still holds the ID whose lookup returned null, because each lookup assigns it first;
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
