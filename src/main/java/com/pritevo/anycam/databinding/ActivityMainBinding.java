/*
 * Binds the activity_main layout: an ad container, an animation view, a bottom navigation bar and
 * a title bar, looked up beneath a RelativeLayout root that also serves as the container field.
 * inflate builds the tree and passes it to bind, which fills the holder or throws a
 * NullPointerException naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills it from the root itself rather than
   * from an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout containerAd;

  @NonNull
  public final LottieAnimationView fristLoginAnimation;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull RelativeLayout containerAd, @NonNull LottieAnimationView fristLoginAnimation,
      @NonNull BottomNavigationView navView, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.container = container;
    this.containerAd = containerAd;
    this.fristLoginAnimation = fristLoginAnimation;
    this.navView = navView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Unlike the other views, container is taken from the root by cast before any lookup, so a
      // root that is not a RelativeLayout throws ClassCastException at once, ahead of any
      // missing-id check.
      RelativeLayout container = (RelativeLayout) rootView;

      // Remaining lookups run container_ad, fristLoginAnimation, nav_view, titlebar; with nav_view
      // and titlebar both absent, the message names nav_view.
      id = R.id.container_ad;
      RelativeLayout containerAd = ViewBindings.findChildViewById(rootView, id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.fristLoginAnimation;
      LottieAnimationView fristLoginAnimation = ViewBindings.findChildViewById(rootView, id);
      if (fristLoginAnimation == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root goes in twice, as the private rootView and as container, so both fields hold the
      // same RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, container, containerAd,
          fristLoginAnimation, navView, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
