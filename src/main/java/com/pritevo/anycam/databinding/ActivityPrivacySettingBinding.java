/*
 * Binds the activity_privacy_setting layout into typed fields: the root itself, a SettingBar, a
 * ToggleButton and the title bar. inflate hands the new tree to bind. bind reuses the root for
 * main and looks up only the other three views, throwing NullPointerException with the id's name
 * when one is absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.hjq.widget.layout.SettingBar;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SettingBar personal;

  @NonNull
  public final ToggleButton tgbtnDialog;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull SettingBar personal, @NonNull ToggleButton tgbtnDialog,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.main = main;
    this.personal = personal;
    this.tgbtnDialog = tgbtnDialog;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so main can never be the missing view;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      // id is updated before each lookup, so after a break it identifies the absent view; for
      // example, a missing tgbtn_dialog with personal present reports tgbtn_dialog.
      id = R.id.personal;
      SettingBar personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.tgbtn_dialog;
      ToggleButton tgbtnDialog = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnDialog == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // rootView is passed both as the root and as main, so getRoot and main return the same
      // LinearLayout.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, main, personal, tgbtnDialog,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
