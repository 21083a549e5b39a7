/*
 * Exposes the views of the activity_update_firmware layout through final fields: a RelativeLayout
 * root, a TitleBarView, four RelativeLayout sections, four TextViews and two ProgressBars. The
 * inflate overloads build the view tree and hand it to bind, which looks up each of these eleven
 * children by id in declaration order and throws on the first one that is missing. Once
 * constructed, the binding holds fixed references, so callers update these views through the
 * fields instead of searching the hierarchy again.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The TextView fields are currentVersionDetail, newestVersionDetail, downloadText and sendText.
   */
  @NonNull
  public final TextView currentVersionDetail;

  @NonNull
  public final RelativeLayout deviceVersionLayout;

  @NonNull
  public final RelativeLayout downloadLayout;

  /**
   * downloadProgressbar and sendProgressbar are separate ProgressBar instances, each found by its
   * own id.
   */
  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView newestVersionDetail;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final ProgressBar sendProgressbar;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final RelativeLayout serverVersionLayout;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Four RelativeLayout, four TextView and two ProgressBar parameters share types, so a swapped
   * argument still compiles and silently binds the wrong view; keep this order in step with the
   * call at the end of bind.
   */
  private ActivityUpdateFirmwareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentVersionDetail, @NonNull RelativeLayout deviceVersionLayout,
      @NonNull RelativeLayout downloadLayout, @NonNull ProgressBar downloadProgressbar,
      @NonNull TextView downloadText, @NonNull TextView newestVersionDetail,
      @NonNull RelativeLayout sendLayout, @NonNull ProgressBar sendProgressbar,
      @NonNull TextView sendText, @NonNull RelativeLayout serverVersionLayout,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.currentVersionDetail = currentVersionDetail;
    this.deviceVersionLayout = deviceVersionLayout;
    this.downloadLayout = downloadLayout;
    this.downloadProgressbar = downloadProgressbar;
    this.downloadText = downloadText;
    this.newestVersionDetail = newestVersionDetail;
    this.sendLayout = sendLayout;
    this.sendProgressbar = sendProgressbar;
    this.sendText = sendText;
    this.serverVersionLayout = serverVersionLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; adding the root to it is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateFirmwareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the most recent id tried, which lets the single throw after
    // this block name the right view; e.g. if download_layout and send_text are both absent, the
    // loop of checks stops at download_layout and reports it.
    missingId: {
      id = R.id.current_version_detail;
      TextView currentVersionDetail = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionDetail == null) {
        break missingId;
      }

      // Layout ids are snake case and fields camel case: device_version_layout fills
      // deviceVersionLayout, so error messages use the snake-case name.
      id = R.id.device_version_layout;
      RelativeLayout deviceVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionLayout == null) {
        break missingId;
      }

      id = R.id.download_layout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.newest_version_detail;
      TextView newestVersionDetail = ViewBindings.findChildViewById(rootView, id);
      if (newestVersionDetail == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.send_progressbar;
      ProgressBar sendProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressbar == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.server_version_layout;
      RelativeLayout serverVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverVersionLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityUpdateFirmwareBinding((RelativeLayout) rootView, currentVersionDetail,
          deviceVersionLayout, downloadLayout, downloadProgressbar, downloadText,
          newestVersionDetail, sendLayout, sendProgressbar, sendText, serverVersionLayout, titlebar);
    }
    // Converts the failed numeric id into its resource name so the thrown message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
