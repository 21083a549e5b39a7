/*
 * Binds the activity_play_mp4 layout, exposing a LinearLayout, a TitleBarView and a VideoView as
 * non-null fields under a RelativeLayout root. inflate creates the tree and passes it to bind.
 * bind checks the three ids in order and throws NullPointerException naming the first one that is
 * absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityPlayMp4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llVideoView;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Exposed directly; playback setup is left to the caller, since nothing here configures the
   * VideoView.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityPlayMp4Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llVideoView, @NonNull TitleBarView titlebar,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.llVideoView = llVideoView;
    this.titlebar = titlebar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and attachment happens through addView below,
    // which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_play_mp4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayMp4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the error names the view that was not found; for
    // example, with ll_video_view and titlebar present but video_view absent, the message ends in
    // :id/video_view.
    missingId: {
      id = R.id.ll_video_view;
      LinearLayout llVideoView = ViewBindings.findChildViewById(rootView, id);
      if (llVideoView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPlayMp4Binding((RelativeLayout) rootView, llVideoView, titlebar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
