/*
 * Binds the layout_login layout, a RelativeLayout root holding eight required views: plain
 * EditText fields for username and password, Button and TextView controls, an ImageView, and a
 * TitleBarView. inflate creates the tree detached and calls bind on its root. bind searches that
 * tree for each id and returns a fully populated binding, or throws if any view is missing.
 * Callers reach the views through the final public fields and the root through getRoot.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * Exists only through bind; each instance keeps the views of one inflated tree.
 */
public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button here, unlike the same id in the account layout, so the id alone does not fix
   * the class of the view.
   */
  @NonNull
  public final Button checktoremember;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final ImageView ivLoginWechat;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final Button userlogin;

  @NonNull
  public final EditText username;

  /**
   * Assigns the already checked views; it performs no lookups of its own.
   */
  private LayoutLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button checktoremember,
      @NonNull TextView forgot, @NonNull ImageView ivLoginWechat, @NonNull EditText password,
      @NonNull TextView sign, @NonNull TitleBarView titlebar, @NonNull Button userlogin,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.checktoremember = checktoremember;
    this.forgot = forgot;
    this.ivLoginWechat = ivLoginWechat;
    this.password = password;
    this.sign = sign;
    this.titlebar = titlebar;
    this.userlogin = userlogin;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree, so root stays the layout's own RelativeLayout; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A returned binding always holds all eight views; a missing id ends in an exception, never a
   * partial result.
   */
  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out of this block, skipping the constructor call and reaching the code that
    // builds the error message.
    missingId: {
      // id is assigned before the search so the error path can report the exact view that failed.
      id = R.id.checktoremember;
      Button checktoremember = ViewBindings.findChildViewById(rootView, id);
      if (checktoremember == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.iv_login_wechat;
      ImageView ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWechat == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.userlogin;
      Button userlogin = ViewBindings.findChildViewById(rootView, id);
      if (userlogin == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all lookups, so a tree that is missing ids fails on
      // the first absent id before the cast is attempted.
      return new LayoutLoginBinding((RelativeLayout) rootView, checktoremember, forgot,
          ivLoginWechat, password, sign, titlebar, userlogin, username);
    }
    // getResourceName maps the id back to its full resource name, which makes the message point at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
