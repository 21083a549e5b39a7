/*
 * Gives typed access to the views of the layout_pwd_input_dialog layout: a RoundLinearLayout root
 * with an EditText, two TextViews, two Buttons and a RelativeLayout. Either inflate overload
 * builds the view tree and passes its root to bind. bind can also be called on a root that was
 * inflated elsewhere. bind looks up each child once and passes them to the private constructor, so
 * a binding exists only when every child was found.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundLinearLayout;

public final class LayoutPwdInputDialogBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText editIdentifyingcode;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button yes;

  @NonNull
  public final RelativeLayout yesOrNoRl;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null.
   */
  private LayoutPwdInputDialogBinding(@NonNull RoundLinearLayout rootView,
      @NonNull EditText editIdentifyingcode, @NonNull Button no, @NonNull TextView title,
      @NonNull TextView tvContent, @NonNull Button yes, @NonNull RelativeLayout yesOrNoRl) {
    this.rootView = rootView;
    this.editIdentifyingcode = editIdentifyingcode;
    this.no = no;
    this.title = title;
    this.tvContent = tvContent;
    this.yes = yes;
    this.yesOrNoRl = yesOrNoRl;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPwdInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPwdInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself below. LayoutInflater returns the
    // parent, not the inflated root, when asked to attach, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.layout_pwd_input_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPwdInputDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If no and editIdentifyingcode exist
      // but title does not, the exception names title and the three later ids are never searched.
      id = R.id.edit_identifyingcode;
      EditText editIdentifyingcode = ViewBindings.findChildViewById(rootView, id);
      if (editIdentifyingcode == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The cast throws ClassCastException unless rootView is a RoundLinearLayout, so bind accepts
      // only this layout's root.
      return new LayoutPwdInputDialogBinding((RoundLinearLayout) rootView, editIdentifyingcode, no,
          title, tvContent, yes, yesOrNoRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
