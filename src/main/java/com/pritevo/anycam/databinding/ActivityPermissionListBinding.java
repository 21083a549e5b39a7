/*
 * Binds the activity_permission_list layout to a LinearLayout root, six SettingBar rows and a
 * TitleBarView. inflate turns the resource into a view tree and passes it to bind. bind resolves
 * each id in field order and either returns a fully populated, immutable holder or throws naming
 * the first absent view. Nothing is cached between calls, so each bind searches the tree again.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.hjq.widget.layout.SettingBar;

public final class ActivityPermissionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar permissionLayout;

  @NonNull
  public final SettingBar personLayout;

  @NonNull
  public final SettingBar privateLayout;

  @NonNull
  public final SettingBar selftriggerLayout;

  @NonNull
  public final SettingBar threeLayout;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final SettingBar userLayout;

  /**
   * Only reachable from bind, which passes the views in field order after every lookup has
   * succeeded.
   */
  private ActivityPermissionListBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar permissionLayout, @NonNull SettingBar personLayout,
      @NonNull SettingBar privateLayout, @NonNull SettingBar selftriggerLayout,
      @NonNull SettingBar threeLayout, @NonNull TitleBarView titlebar,
      @NonNull SettingBar userLayout) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.personLayout = personLayout;
    this.privateLayout = privateLayout;
    this.selftriggerLayout = selftriggerLayout;
    this.threeLayout = threeLayout;
    this.titlebar = titlebar;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root without adding it. addView
    // below does the adding and only runs when attachToParent is true, so a null parent works only
    // with false.
    View root = inflater.inflate(R.layout.activity_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the seven lookups, so breaking out of this labelled block
    // carries the failing id to the message below. If permission_layout and titlebar are both
    // missing, the exception names permission_layout because it is checked first.
    missingId: {
      id = R.id.permission_layout;
      SettingBar permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.person_layout;
      SettingBar personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.private_layout;
      SettingBar privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.selftrigger_layout;
      SettingBar selftriggerLayout = ViewBindings.findChildViewById(rootView, id);
      if (selftriggerLayout == null) {
        break missingId;
      }

      id = R.id.three_layout;
      SettingBar threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.user_layout;
      SettingBar userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The root's class is not checked until this point. It must be a LinearLayout, or this
      // throws ClassCastException after all lookups have passed.
      return new ActivityPermissionListBinding((LinearLayout) rootView, permissionLayout,
          personLayout, privateLayout, selftriggerLayout, threeLayout, titlebar, userLayout);
    }
    // getResourceName turns the int id into a readable name such as
    // "com.pritevo.anycam:id/user_layout" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
