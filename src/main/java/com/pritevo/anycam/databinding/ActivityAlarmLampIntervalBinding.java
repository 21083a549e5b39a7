/*
 * Binds the activity_alarm_lamp_interval layout, which holds a save button, a SeekBar and a title
 * bar under a RelativeLayout root. inflate creates the tree, and bind checks the three IDs in
 * order, throwing on the first absent one and otherwise returning an object whose fields point at
 * the views found.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityAlarmLampIntervalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button save;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityAlarmLampIntervalBinding(@NonNull RelativeLayout rootView, @NonNull Button save,
      @NonNull SeekBar seekbar, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.save = save;
    this.seekbar = seekbar;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmLampIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmLampIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the explicit
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm_lamp_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmLampIntervalBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps the failing ID in id; e.g. with save present but seekbar
    // absent, the message names seekbar and titlebar is never checked.
    missingId: {
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws.
      return new ActivityAlarmLampIntervalBinding((RelativeLayout) rootView, save, seekbar,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
