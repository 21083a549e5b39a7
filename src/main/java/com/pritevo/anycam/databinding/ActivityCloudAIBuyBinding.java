/*
 * Gives typed access to the activity_cloud_a_i_buy layout: three ImageViews, three
 * RelativeLayouts, a TitleBarView and a WebView, all held under a LinearLayout root. The inflate
 * overloads create the view tree and delegate to bind, which resolves the eight ids in a fixed
 * order and builds the binding only when all are found. The shared id variable records which
 * lookup failed, so the resulting NullPointerException names that view. getRoot returns the same
 * root that bind was given.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityCloudAIBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAiCheck;

  @NonNull
  public final ImageView imageCloudAi;

  @NonNull
  public final ImageView imageFaceCheck;

  @NonNull
  public final RelativeLayout layoutAiCheck;

  @NonNull
  public final RelativeLayout layoutCloudAi;

  @NonNull
  public final RelativeLayout layoutFaceCheck;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final WebView webview;

  /**
   * Arguments arrive in bind's lookup order, which is alphabetical by id. The three ImageViews
   * share a type, and so do the three RelativeLayouts, so when adding or moving a view keep the
   * two orders aligned, because a swap still compiles.
   */
  private ActivityCloudAIBuyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAiCheck, @NonNull ImageView imageCloudAi,
      @NonNull ImageView imageFaceCheck, @NonNull RelativeLayout layoutAiCheck,
      @NonNull RelativeLayout layoutCloudAi, @NonNull RelativeLayout layoutFaceCheck,
      @NonNull TitleBarView titlebar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imageAiCheck = imageAiCheck;
    this.imageCloudAi = imageCloudAi;
    this.imageFaceCheck = imageFaceCheck;
    this.layoutAiCheck = layoutAiCheck;
    this.layoutCloudAi = layoutCloudAi;
    this.layoutFaceCheck = layoutFaceCheck;
    this.titlebar = titlebar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudAIBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudAIBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated layout itself; addView attaches it only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_cloud_a_i_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudAIBuyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named.
    int id;
    missingId: {
      // Lookups start here and go down the list; a null at any step jumps past the constructor to
      // the error path with id still set to the view that failed.
      id = R.id.image_ai_check;
      ImageView imageAiCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageAiCheck == null) {
        break missingId;
      }

      id = R.id.image_cloud_ai;
      ImageView imageCloudAi = ViewBindings.findChildViewById(rootView, id);
      if (imageCloudAi == null) {
        break missingId;
      }

      id = R.id.image_face_check;
      ImageView imageFaceCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageFaceCheck == null) {
        break missingId;
      }

      id = R.id.layout_ai_check;
      RelativeLayout layoutAiCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiCheck == null) {
        break missingId;
      }

      id = R.id.layout_cloud_ai;
      RelativeLayout layoutCloudAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudAi == null) {
        break missingId;
      }

      id = R.id.layout_face_check;
      RelativeLayout layoutFaceCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaceCheck == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // webview is checked last, so a layout lacking only the WebView passes all seven earlier
      // lookups before it fails.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityCloudAIBuyBinding((LinearLayout) rootView, imageAiCheck, imageCloudAi,
          imageFaceCheck, layoutAiCheck, layoutCloudAi, layoutFaceCheck, titlebar, webview);
    }
    // getResourceName yields a package:type/entry name, so a missing WebView reads as
    // com.pritevo.anycam:id/webview in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
