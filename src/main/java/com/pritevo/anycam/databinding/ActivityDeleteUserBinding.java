/*
 * Gives typed access to the activity_delete_user layout: three RadioButtons, two AppCompatButtons,
 * two LinearLayout containers, a TitleBarView and a MaterialEditText under a LinearLayout root.
 * The two inflate overloads build the tree and pass it to bind, the only caller of the private
 * constructor. bind resolves the nine ids in a fixed order and stops at the first that is absent,
 * throwing a NullPointerException with its resource name, so a returned binding has every field
 * set. The fields are public and final, so callers read the views directly but cannot replace
 * them.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityDeleteUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton account;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatButton deleteUser;

  @NonNull
  public final RadioButton phone;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final MaterialEditText username;

  @NonNull
  public final RadioButton wechat;

  /**
   * Takes the nine views in bind's lookup order; account, phone and wechat are all RadioButton,
   * and confirm and deleteUser both AppCompatButton, so a swapped argument compiles and silently
   * binds the wrong view.
   */
  private ActivityDeleteUserBinding(@NonNull LinearLayout rootView, @NonNull RadioButton account,
      @NonNull AppCompatButton confirm, @NonNull AppCompatButton deleteUser,
      @NonNull RadioButton phone, @NonNull LinearLayout tipContainer,
      @NonNull TitleBarView titlebar, @NonNull LinearLayout userContainer,
      @NonNull MaterialEditText username, @NonNull RadioButton wechat) {
    this.rootView = rootView;
    this.account = account;
    this.confirm = confirm;
    this.deleteUser = deleteUser;
    this.phone = phone;
    this.tipContainer = tipContainer;
    this.titlebar = titlebar;
    this.userContainer = userContainer;
    this.username = username;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no container LayoutParams and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the inflated root; addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteUserBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named.
    int id;
    missingId: {
      // The nine lookups run in a fixed order; in a layout where only userContainer is absent, the
      // first six succeed, id becomes R.id.userContainer, and the break skips username and wechat
      // entirely.
      id = R.id.account;
      RadioButton account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.delete_user;
      AppCompatButton deleteUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.phone;
      RadioButton phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tipContainer;
      LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.userContainer;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.wechat;
      RadioButton wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException even
      // though every child lookup succeeded.
      return new ActivityDeleteUserBinding((LinearLayout) rootView, account, confirm, deleteUser,
          phone, tipContainer, titlebar, userContainer, username, wechat);
    }
    // Only a break reaches this point; the int id is turned into its package:type/entry resource
    // name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
