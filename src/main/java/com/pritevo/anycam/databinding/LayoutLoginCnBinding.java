/*
 * Binds the layout_login_cn layout, a RelativeLayout root with six required views: four
 * RoundButton views, one RoundLinearLayout and a TitleBarView. inflate produces the tree without
 * attaching it and gives the root to bind. bind finds each view by id in order and constructs the
 * binding only when none is missing. Otherwise it throws with the name of the first absent id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundButton;
import com.roundview.RoundLinearLayout;

/**
 * Built only through bind, since the constructor is private.
 */
public final class LayoutLoginCnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton ivLoginAccount;

  @NonNull
  public final RoundButton ivLoginDuanxin;

  @NonNull
  public final RoundButton ivLoginPrivacy;

  /**
   * Same id as in the login layout but typed RoundLinearLayout here, so which class the view has
   * depends on the layout that was inflated.
   */
  @NonNull
  public final RoundLinearLayout ivLoginWechat;

  @NonNull
  public final RoundButton recharge;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Receives views already checked for null by bind.
   */
  private LayoutLoginCnBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton ivLoginAccount, @NonNull RoundButton ivLoginDuanxin,
      @NonNull RoundButton ivLoginPrivacy, @NonNull RoundLinearLayout ivLoginWechat,
      @NonNull RoundButton recharge, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.ivLoginAccount = ivLoginAccount;
    this.ivLoginDuanxin = ivLoginDuanxin;
    this.ivLoginPrivacy = ivLoginPrivacy;
    this.ivLoginWechat = ivLoginWechat;
    this.recharge = recharge;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static LayoutLoginCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, which would return parent and break the root
    // cast in bind.
    View root = inflater.inflate(R.layout.layout_login_cn, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout containing all six ids.
   */
  @NonNull
  public static LayoutLoginCnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a lookup returned null; the fall-through code then reports
    // the id stored in id.
    missingId: {
      // The first miss ends the checks, so if several ids are absent only the earliest in this
      // order is named.
      id = R.id.iv_login_account;
      RoundButton ivLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginAccount == null) {
        break missingId;
      }

      id = R.id.iv_login_duanxin;
      RoundButton ivLoginDuanxin = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDuanxin == null) {
        break missingId;
      }

      id = R.id.iv_login_privacy;
      RoundButton ivLoginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_login_wechat;
      RoundLinearLayout ivLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWechat == null) {
        break missingId;
      }

      id = R.id.recharge;
      RoundButton recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Only a complete set of six views reaches here; the root cast fails if the tree's top view
      // is not a RelativeLayout.
      return new LayoutLoginCnBinding((RelativeLayout) rootView, ivLoginAccount, ivLoginDuanxin,
          ivLoginPrivacy, ivLoginWechat, recharge, titlebar);
    }
    // Turns the numeric id into a package:type/entry name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
