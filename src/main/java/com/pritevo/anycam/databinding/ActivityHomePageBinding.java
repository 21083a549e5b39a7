/*
 * Gives typed access to the views of the activity_home_page layout by the same flow. The inflate
 * methods create the tree and pass it to bind, which finds each required child by id and builds
 * the instance only when all were found; otherwise it throws, naming the first absent id.
 * Instances keep the root and view references in final fields and nothing else.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityHomePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager ad;

  @NonNull
  public final ConstraintLayout adBack;

  @NonNull
  public final RelativeLayout btnAddBig;

  @NonNull
  public final Button closeAd;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final RelativeLayout guideEn;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Private, so every instance comes from bind with all views found; btnAddBig and guideEn share
   * the RelativeLayout type, so swapping them in the call would still compile.
   */
  private ActivityHomePageBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager ad,
      @NonNull ConstraintLayout adBack, @NonNull RelativeLayout btnAddBig, @NonNull Button closeAd,
      @NonNull RecyclerView deviceRecyclerView, @NonNull RelativeLayout guideEn,
      @NonNull ImageView image1, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.ad = ad;
    this.adBack = adBack;
    this.btnAddBig = btnAddBig;
    this.closeAd = closeAd;
    this.deviceRecyclerView = deviceRecyclerView;
    this.guideEn = guideEn;
    this.image1 = image1;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; attaching to parent, which
    // then must be non-null, is done just below.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad;
      // The generic lookup casts to ViewPager at assignment, so a different view class under this
      // id throws ClassCastException here.
      ViewPager ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.ad_back;
      ConstraintLayout adBack = ViewBindings.findChildViewById(rootView, id);
      if (adBack == null) {
        break missingId;
      }

      id = R.id.btn_add_big;
      RelativeLayout btnAddBig = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBig == null) {
        break missingId;
      }

      id = R.id.close_ad;
      Button closeAd = ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.guide_en;
      RelativeLayout guideEn = ViewBindings.findChildViewById(rootView, id);
      if (guideEn == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, so bind must get this
      // layout's root, not a child or another layout's root.
      return new ActivityHomePageBinding((RelativeLayout) rootView, ad, adBack, btnAddBig, closeAd,
          deviceRecyclerView, guideEn, image1, titlebar);
    }
    // With ad present but ad_back absent, id holds R.id.ad_back here and the message ends in
    // ":id/ad_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
