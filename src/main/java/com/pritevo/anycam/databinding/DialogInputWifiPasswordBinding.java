/*
 * Gives typed access to R.layout.dialog_input_wifi_password under a RoundLinearLayout root: an
 * EditText, a CheckBox, three Buttons, two RelativeLayouts and a TextView. inflate builds the tree
 * and hands its root to bind. bind resolves all eight children by id in a fixed order. It returns
 * a binding with every public final field non-null or throws an exception naming the first id not
 * found.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundLinearLayout;

public final class DialogInputWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final CheckBox eyeCheckbox;

  @NonNull
  public final Button no;

  @NonNull
  public final Button sureBt;

  @NonNull
  public final RelativeLayout sureRl;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  @NonNull
  public final RelativeLayout yesOrNoRl;

  private DialogInputWifiPasswordBinding(@NonNull RoundLinearLayout rootView,
      @NonNull EditText content, @NonNull CheckBox eyeCheckbox, @NonNull Button no,
      @NonNull Button sureBt, @NonNull RelativeLayout sureRl, @NonNull TextView title,
      @NonNull Button yes, @NonNull RelativeLayout yesOrNoRl) {
    this.rootView = rootView;
    this.content = content;
    this.eyeCheckbox = eyeCheckbox;
    this.no = no;
    this.sureBt = sureBt;
    this.sureRl = sureRl;
    this.title = title;
    this.yes = yes;
    this.yesOrNoRl = yesOrNoRl;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved into LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root rather than the parent; attaching is
    // manual, and true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_input_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputWifiPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the error names the first gap in check order. For example, a
    // layout lacking eye_checkbox fails on the second lookup, and the message names eye_checkbox
    // even if later ids are missing too.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.eye_checkbox;
      CheckBox eyeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eyeCheckbox == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      id = R.id.yes_or_no_rl;
      RelativeLayout yesOrNoRl = ViewBindings.findChildViewById(rootView, id);
      if (yesOrNoRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RoundLinearLayout.
      return new DialogInputWifiPasswordBinding((RoundLinearLayout) rootView, content, eyeCheckbox,
          no, sureBt, sureRl, title, yes, yesOrNoRl);
    }
    // The message uses the full package:type/entry resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
