/*
 * Holds typed references to the nine child views of the layout_password_input_dailog layout, which
 * sit under a RoundRelativeLayout root. inflate builds the tree from that layout and passes it to
 * bind, and bind alone can wrap a tree inflated elsewhere. bind looks up each child under the root
 * in a fixed order and constructs the binding only when all of them are found, so callers can read
 * the public fields without null checks.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundRelativeLayout;

public final class LayoutPasswordInputDailogBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final Button btNo;

  @NonNull
  public final Button btYes;

  @NonNull
  public final EditText fristPassword;

  @NonNull
  public final TextView fristPasswordTips;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText nextPassword;

  @NonNull
  public final TextView nextPasswordTips;

  @NonNull
  public final EditText vcodeEdit;

  @NonNull
  public final TextView vcodeTips;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private LayoutPasswordInputDailogBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull Button btNo, @NonNull Button btYes, @NonNull EditText fristPassword,
      @NonNull TextView fristPasswordTips, @NonNull TextView message,
      @NonNull EditText nextPassword, @NonNull TextView nextPasswordTips,
      @NonNull EditText vcodeEdit, @NonNull TextView vcodeTips) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.fristPassword = fristPassword;
    this.fristPasswordTips = fristPasswordTips;
    this.message = message;
    this.nextPassword = nextPassword;
    this.nextPasswordTips = nextPasswordTips;
    this.vcodeEdit = vcodeEdit;
    this.vcodeTips = vcodeTips;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    // Returns the same root view that was given to bind.
    return rootView;
  }

  @NonNull
  public static LayoutPasswordInputDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordInputDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split off: the inflater never attaches, and the view is added to parent below
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_password_input_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordInputDailogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw at the end with id still set to that view, so the error
    // names the first missing view in the order of the steps below. For example, if only
    // vcode_tips is absent, eight lookups succeed and the message names vcode_tips.
    missingId: {
      id = R.id.bt_no;
      Button btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      Button btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.frist_password;
      EditText fristPassword = ViewBindings.findChildViewById(rootView, id);
      if (fristPassword == null) {
        break missingId;
      }

      id = R.id.frist_password_tips;
      TextView fristPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (fristPasswordTips == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next_password;
      EditText nextPassword = ViewBindings.findChildViewById(rootView, id);
      if (nextPassword == null) {
        break missingId;
      }

      id = R.id.next_password_tips;
      TextView nextPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (nextPasswordTips == null) {
        break missingId;
      }

      id = R.id.vcode_edit;
      EditText vcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (vcodeEdit == null) {
        break missingId;
      }

      id = R.id.vcode_tips;
      TextView vcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (vcodeTips == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs a RoundRelativeLayout root and
      // throws ClassCastException for any other type.
      return new LayoutPasswordInputDailogBinding((RoundRelativeLayout) rootView, btNo, btYes,
          fristPassword, fristPasswordTips, message, nextPassword, nextPasswordTips, vcodeEdit,
          vcodeTips);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // exception thrown is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
