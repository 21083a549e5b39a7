/*
 * Gives typed access to R.layout.dialog_input_time: an EditText, three Buttons and two
 * RelativeLayouts under a RoundLinearLayout root. inflate builds the tree and passes its root to
 * bind. bind resolves the six children by id in a fixed order and returns a binding only when all
 * of them exist; otherwise it throws an exception naming the first absent id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundLinearLayout;

public final class DialogInputTimeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final Button no;

  @NonNull
  public final Button sureBt;

  @NonNull
  public final RelativeLayout sureRl;

  @NonNull
  public final Button yes;

  @NonNull
  public final RelativeLayout yesOrNoRl;

  private DialogInputTimeBinding(@NonNull RoundLinearLayout rootView, @NonNull EditText content,
      @NonNull Button no, @NonNull Button sureBt, @NonNull RelativeLayout sureRl,
      @NonNull Button yes, @NonNull RelativeLayout yesOrNoRl) {
    this.rootView = rootView;
    this.content = content;
    this.no = no;
    this.sureBt = sureBt;
    this.sureRl = sureRl;
    this.yes = yes;
    this.yesOrNoRl = yesOrNoRl;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root itself; attachToParent
    // true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_input_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the failing one. If content and no are
    // found but sure_bt is not, sure_rl, yes and yes_or_no_rl are never looked up, and the message
    // names sure_bt.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // Throws ClassCastException if the root view is not a RoundLinearLayout.
      return new DialogInputTimeBinding((RoundLinearLayout) rootView, content, no, sureBt, sureRl,
          yes, yesOrNoRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
