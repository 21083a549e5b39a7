/*
 * Binds the activity_warning_hont layout, a RelativeLayout root with a ToggleButton and a
 * TitleBarView, into one object with final fields. The inflate overloads inflate the layout and
 * pass it to bind, which finds both children by id and throws if either is absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityWarningHontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton tgbtnWarningHont;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityWarningHontBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton tgbtnWarningHont, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.tgbtnWarningHont = tgbtnWarningHont;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningHontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningHontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below; attachToParent true with a null parent
    // fails on that call.
    View root = inflater.inflate(R.layout.activity_warning_hont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningHontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tgbtn_warning_hont is checked before titlebar, so when both are missing only
    // tgbtn_warning_hont appears in the message.
    missingId: {
      id = R.id.tgbtn_warning_hont;
      ToggleButton tgbtnWarningHont = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnWarningHont == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivityWarningHontBinding((RelativeLayout) rootView, tgbtnWarningHont, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
