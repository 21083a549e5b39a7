/*
 * Binds the activity_dual_channel_history layout, a RelativeLayout root with a title bar, two- and
 * three-channel play views, a scroll ruler, a date button, and an option strip. The strip holds
 * fullscreen, listen and record check boxes plus a snapshot button. The inflate overloads produce
 * the root and hand it to bind. bind looks up all ten children in a fixed order. It throws a
 * NullPointerException naming the first missing id, so a returned binding always holds every view.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.ruler.UI.ScrollRulerLayout;
import com.pritevo.anycam.activity.video.dual.DualChannelPlayView;
import com.pritevo.anycam.activity.video.dual.ThreeChannelPlayView;

public final class ActivityDualChannelHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although it shares the baseOptionView id with the live dual-channel layout, here the view is
   * looked up and typed as a plain LinearLayout.
   */
  @NonNull
  public final LinearLayout baseOptionView;

  @NonNull
  public final Button btnSelectDate;

  @NonNull
  public final CheckBox fullscreen;

  @NonNull
  public final CheckBox listen;

  @NonNull
  public final DualChannelPlayView playView;

  @NonNull
  public final CheckBox record;

  @NonNull
  public final ScrollRulerLayout scalePanel;

  @NonNull
  public final Button snapshot;

  @NonNull
  public final ThreeChannelPlayView threePlayView;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Reached only from bind, after each of the ten views was found, so none of the fields is null.
   */
  private ActivityDualChannelHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseOptionView, @NonNull Button btnSelectDate,
      @NonNull CheckBox fullscreen, @NonNull CheckBox listen,
      @NonNull DualChannelPlayView playView, @NonNull CheckBox record,
      @NonNull ScrollRulerLayout scalePanel, @NonNull Button snapshot,
      @NonNull ThreeChannelPlayView threePlayView, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.baseOptionView = baseOptionView;
    this.btnSelectDate = btnSelectDate;
    this.fullscreen = fullscreen;
    this.listen = listen;
    this.playView = playView;
    this.record = record;
    this.scalePanel = scalePanel;
    this.snapshot = snapshot;
    this.threePlayView = threePlayView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualChannelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualChannelHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, which bind requires. A
    // parent given here only shapes the layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_dual_channel_history, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualChannelHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Views are checked in the order baseOptionView, btn_select_date, fullscreen, listen,
    // playView, record, scale_panel, snapshot, three_playView, titlebar. The first failure breaks
    // out with id set to that view.
    missingId: {
      id = R.id.baseOptionView;
      LinearLayout baseOptionView = ViewBindings.findChildViewById(rootView, id);
      if (baseOptionView == null) {
        break missingId;
      }

      id = R.id.btn_select_date;
      Button btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      CheckBox fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.listen;
      CheckBox listen = ViewBindings.findChildViewById(rootView, id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.playView;
      DualChannelPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.record;
      CheckBox record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.scale_panel;
      ScrollRulerLayout scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      id = R.id.snapshot;
      Button snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.three_playView;
      ThreeChannelPlayView threePlayView = ViewBindings.findChildViewById(rootView, id);
      if (threePlayView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivityDualChannelHistoryBinding((RelativeLayout) rootView, baseOptionView,
          btnSelectDate, fullscreen, listen, playView, record, scalePanel, snapshot, threePlayView,
          titlebar);
    }
    // Example: if the layout lacks only scale_panel, six lookups succeed, the seventh breaks with
    // id equal to R.id.scale_panel, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
