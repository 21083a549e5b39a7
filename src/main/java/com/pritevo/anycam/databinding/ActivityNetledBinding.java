/*
 * Binds the activity_netled layout, whose root must be a RelativeLayout, to typed fields for a
 * ToggleButton and a TitleBarView. inflate creates the view tree and delegates to bind. bind
 * either returns a holder with every field filled or throws a NullPointerException naming the
 * first absent id.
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

public final class ActivityNetledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton tgbtnHumanTrace;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityNetledBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton tgbtnHumanTrace, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.tgbtnHumanTrace = tgbtnHumanTrace;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_netled, parent, false);
    // The parent is only touched here, so a null parent is accepted when attachToParent is false,
    // as in the single-argument inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetledBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tgbtn_human_trace, then titlebar. If both are absent, the exception
    // names tgbtn_human_trace, because id still holds that value when the block is left.
    missingId: {
      id = R.id.tgbtn_human_trace;
      ToggleButton tgbtnHumanTrace = ViewBindings.findChildViewById(rootView, id);
      if (tgbtnHumanTrace == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another class fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityNetledBinding((RelativeLayout) rootView, tgbtnHumanTrace, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
