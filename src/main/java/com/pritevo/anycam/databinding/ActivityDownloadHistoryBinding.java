/*
 * Binds the activity_download_history layout: a RelativeLayout root with a title bar, a tips text
 * view, and start-time, end-time and confirm round buttons separated by three Space views. The
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * pass the root to bind. bind looks up all eight children and throws, naming the first missing id,
 * if any is absent. It returns a binding only when every view exists.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundButton;

public final class ActivityDownloadHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadTips;

  @NonNull
  public final RoundButton endTiemClick;

  @NonNull
  public final Space spaceEndYes;

  @NonNull
  public final Space spaceStartEnd;

  @NonNull
  public final Space spaceYesTips;

  @NonNull
  public final RoundButton startTimeClick;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final RoundButton yesClick;

  /**
   * Private, so a binding can only come from bind, which supplies every view already checked for
   * null.
   */
  private ActivityDownloadHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadTips, @NonNull RoundButton endTiemClick,
      @NonNull Space spaceEndYes, @NonNull Space spaceStartEnd, @NonNull Space spaceYesTips,
      @NonNull RoundButton startTimeClick, @NonNull TitleBarView titlebar,
      @NonNull RoundButton yesClick) {
    this.rootView = rootView;
    this.downloadTips = downloadTips;
    this.endTiemClick = endTiemClick;
    this.spaceEndYes = spaceEndYes;
    this.spaceStartEnd = spaceStartEnd;
    this.spaceYesTips = spaceYesTips;
    this.startTimeClick = startTimeClick;
    this.titlebar = titlebar;
    this.yesClick = yesClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the layout root itself. That root is what bind
    // needs, and it is added to the parent by hand only when requested.
    View root = inflater.inflate(R.layout.activity_download_history, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical id order, and the first null one breaks to the throw with id
    // still naming it.
    missingId: {
      id = R.id.download_tips;
      TextView downloadTips = ViewBindings.findChildViewById(rootView, id);
      if (downloadTips == null) {
        break missingId;
      }

      id = R.id.end_tiem_click;
      RoundButton endTiemClick = ViewBindings.findChildViewById(rootView, id);
      if (endTiemClick == null) {
        break missingId;
      }

      // The three Space views are required like the rest, so removing any spacer from the layout
      // makes bind throw.
      id = R.id.space_end_yes;
      Space spaceEndYes = ViewBindings.findChildViewById(rootView, id);
      if (spaceEndYes == null) {
        break missingId;
      }

      id = R.id.space_start_end;
      Space spaceStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceStartEnd == null) {
        break missingId;
      }

      id = R.id.space_yes_tips;
      Space spaceYesTips = ViewBindings.findChildViewById(rootView, id);
      if (spaceYesTips == null) {
        break missingId;
      }

      id = R.id.start_time_click;
      RoundButton startTimeClick = ViewBindings.findChildViewById(rootView, id);
      if (startTimeClick == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.yes_click;
      RoundButton yesClick = ViewBindings.findChildViewById(rootView, id);
      if (yesClick == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a RelativeLayout.
      return new ActivityDownloadHistoryBinding((RelativeLayout) rootView, downloadTips,
          endTiemClick, spaceEndYes, spaceStartEnd, spaceYesTips, startTimeClick, titlebar,
          yesClick);
    }
    // Example: with download_tips present but end_tiem_click missing, the block exits on the
    // second lookup and the message names end_tiem_click.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
