/*
 * Binds the layout_login_account layout, a RelativeLayout root with eight required views, among
 * them two MaterialEditText inputs and a TitleBarView. Either inflate overload inflates the layout
 * without attaching it and hands the root to bind. bind looks up each id in a fixed order and
 * builds the binding only when every view is found. Otherwise it throws and names the first id it
 * missed. The fields are final, so a binding always refers to the tree it was built from.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.roundview.RoundButton;

/**
 * Made only by bind; the constructor is private.
 */
public final class LayoutLoginAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checktoremember;

  @NonNull
  public final RoundButton forgot;

  @NonNull
  public final AppCompatButton lookBtn;

  @NonNull
  public final MaterialEditText password;

  @NonNull
  public final RoundButton sign;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final AppCompatButton userlogin;

  @NonNull
  public final MaterialEditText username;

  /**
   * Stores the views bind found, none of them null.
   */
  private LayoutLoginAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checktoremember, @NonNull RoundButton forgot,
      @NonNull AppCompatButton lookBtn, @NonNull MaterialEditText password,
      @NonNull RoundButton sign, @NonNull TitleBarView titlebar,
      @NonNull AppCompatButton userlogin, @NonNull MaterialEditText username) {
    this.rootView = rootView;
    this.checktoremember = checktoremember;
    this.forgot = forgot;
    this.lookBtn = lookBtn;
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
   * Passes a null parent, so the root has no layout params from a container until the caller adds
   * getRoot() somewhere.
   */
  @NonNull
  public static LayoutLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static LayoutLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: inflating into parent would return parent itself,
    // and bind would then fail when it casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout holding all
   * eight ids.
   */
  @NonNull
  public static LayoutLoginAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so the code after the block can name the view
    // that was missing.
    missingId: {
      // Lookups run in this order and stop at the first null; if forgot and sign are both absent,
      // only forgot is reported.
      id = R.id.checktoremember;
      Button checktoremember = ViewBindings.findChildViewById(rootView, id);
      if (checktoremember == null) {
        break missingId;
      }

      id = R.id.forgot;
      RoundButton forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.lookBtn;
      AppCompatButton lookBtn = ViewBindings.findChildViewById(rootView, id);
      if (lookBtn == null) {
        break missingId;
      }

      id = R.id.password;
      MaterialEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign;
      RoundButton sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.userlogin;
      AppCompatButton userlogin = ViewBindings.findChildViewById(rootView, id);
      if (userlogin == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root cast throws
      // ClassCastException for any other root type.
      return new LayoutLoginAccountBinding((RelativeLayout) rootView, checktoremember, forgot,
          lookBtn, password, sign, titlebar, userlogin, username);
    }
    // Converts the int id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
