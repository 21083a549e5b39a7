/*
 * Binds the layout_splash layout, whose root is a RelativeLayout. The root is exposed as both
 * rootView and content, and one child container found by ID is exposed as adsFl. inflate inflates
 * the layout and hands the root to bind. bind throws a NullPointerException naming the ID when
 * adsFl is absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsFl;

  @NonNull
  public final RelativeLayout content;

  private LayoutSplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adsFl,
      @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.adsFl = adsFl;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself. Attachment is done by addView
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adsFl;
      RelativeLayout adsFl = ViewBindings.findChildViewById(rootView, id);
      if (adsFl == null) {
        break missingId;
      }

      // content is the root view rather than a lookup, so it can never be missing, and content and
      // rootView are the same object.
      RelativeLayout content = (RelativeLayout) rootView;

      return new LayoutSplashBinding((RelativeLayout) rootView, adsFl, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
