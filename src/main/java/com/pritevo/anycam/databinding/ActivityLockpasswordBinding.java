/*
 * Binds the activity_lockpassword layout: a save button, three EditText fields and a title bar,
 * all under a RelativeLayout root. inflate turns the layout resource into views and hands the root
 * to bind, which resolves each id in turn and constructs the holder only when all five exist. A
 * missing view ends in a NullPointerException carrying its resource name, and getRoot returns the
 * same root that was bound.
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
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityLockpasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText setNewpass;

  @NonNull
  public final EditText setNewpassConfirm;

  @NonNull
  public final EditText setOldpass;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * The constructor is private and does no checks of its own; bind is its only caller and has
   * already confirmed each argument is non-null.
   */
  private ActivityLockpasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSave, @NonNull EditText setNewpass,
      @NonNull EditText setNewpassConfirm, @NonNull EditText setOldpass,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.setNewpass = setNewpass;
    this.setNewpassConfirm = setNewpassConfirm;
    this.setOldpass = setOldpass;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it; the
    // inflater itself never attaches because false is passed.
    View root = inflater.inflate(R.layout.activity_lockpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockpasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Order is button_save, set_newpass, set_newpass_confirm, set_oldpass, titlebar; with both
    // set_oldpass and titlebar absent, the exception names set_oldpass.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.set_newpass;
      EditText setNewpass = ViewBindings.findChildViewById(rootView, id);
      if (setNewpass == null) {
        break missingId;
      }

      id = R.id.set_newpass_confirm;
      EditText setNewpassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (setNewpassConfirm == null) {
        break missingId;
      }

      id = R.id.set_oldpass;
      EditText setOldpass = ViewBindings.findChildViewById(rootView, id);
      if (setOldpass == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityLockpasswordBinding((RelativeLayout) rootView, buttonSave, setNewpass,
          setNewpassConfirm, setOldpass, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
