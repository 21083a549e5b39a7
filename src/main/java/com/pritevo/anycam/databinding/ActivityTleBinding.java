/*
 * Binds the activity_tle layout, a LinearLayout root with a LottieAnimationView, a TitleBarView
 * and a WebView, into a single object. The inflate overloads create the view tree and pass it to
 * bind, which resolves the three children by id and throws if any is absent. Code using the
 * binding then reads the final fields directly.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityTleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadLottie;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final WebView webview;

  private ActivityTleBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadLottie, @NonNull TitleBarView titlebar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.loadLottie = loadLottie;
    this.titlebar = titlebar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the addView below instead of by the inflater; asking for it without
    // a parent fails there.
    View root = inflater.inflate(R.layout.activity_tle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The field names are camel-case forms of the layout ids; e.g. R.id.load_lottie fills
    // loadLottie, so a missing view is reported as ...:id/load_lottie, not as loadLottie.
    missingId: {
      id = R.id.load_lottie;
      LottieAnimationView loadLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadLottie == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new ActivityTleBinding((LinearLayout) rootView, loadLottie, titlebar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
