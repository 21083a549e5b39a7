/*
 * Gives typed access to the views of the layout_history_cloud_new layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind looks up each required id under that root, stops at the first
 * one that is absent, and passes every found view to the private constructor. A caller that
 * inflated the tree some other way can call bind directly. Once built, every field is final and
 * non-null, and getRoot returns the LinearLayout at the top of the tree.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.FourIconView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.timeline.ScalePanel;
import com.roundview.RoundLinearLayout;

/**
 * Instances come only from bind, because the constructor is private; each one wraps a single
 * inflated tree and keeps its views for as long as the binding is kept.
 */
public final class LayoutHistoryCloudNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree as bind received it; bind casts it to LinearLayout, so a tree whose
   * root is another type fails with ClassCastException and no binding is made.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker datepicker;

  @NonNull
  public final FourIconView fourIcon;

  @NonNull
  public final ImageView imgAsteroid;

  @NonNull
  public final ImageView imgBall;

  @NonNull
  public final ImageView imgCruise;

  @NonNull
  public final ImageView imgCruise2;

  @NonNull
  public final ImageView imgCylinde;

  @NonNull
  public final ImageView imgFinsheye;

  @NonNull
  public final ImageView imgPanorama;

  @NonNull
  public final ImageView imgRectangle;

  @NonNull
  public final ImageView imgVr;

  @NonNull
  public final ImageView imgWide;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Not looked up by id: bind sets this to the root view itself, so linall and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout linall;

  @NonNull
  public final LinearLayout llTimeView;

  @NonNull
  public final RelativeLayout paintViewRela;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ScalePanel scalepanel;

  @NonNull
  public final TextView textviewtime;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView txtReorder;

  @NonNull
  public final RelativeLayout videoWindow1;

  @NonNull
  public final RoundLinearLayout viewChange;

  @NonNull
  public final RoundLinearLayout viewChange2;

  @NonNull
  public final RoundLinearLayout viewChange4;

  /**
   * Only stores references; bind, its one caller here, has already rejected every null before
   * calling it.
   */
  private LayoutHistoryCloudNewBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker datepicker, @NonNull FourIconView fourIcon,
      @NonNull ImageView imgAsteroid, @NonNull ImageView imgBall, @NonNull ImageView imgCruise,
      @NonNull ImageView imgCruise2, @NonNull ImageView imgCylinde, @NonNull ImageView imgFinsheye,
      @NonNull ImageView imgPanorama, @NonNull ImageView imgRectangle, @NonNull ImageView imgVr,
      @NonNull ImageView imgWide, @NonNull ImageView ivAfter, @NonNull ImageView ivFront,
      @NonNull SimpleDraweeView ivImg, @NonNull ImageView ivPlay, @NonNull LinearLayout linall,
      @NonNull LinearLayout llTimeView, @NonNull RelativeLayout paintViewRela,
      @NonNull ProgressBar progressBar1, @NonNull ScalePanel scalepanel,
      @NonNull TextView textviewtime, @NonNull TitleBarView titlebar, @NonNull TextView tvFileTime,
      @NonNull TextView tvTime, @NonNull TextView tvToast, @NonNull TextView txtReorder,
      @NonNull RelativeLayout videoWindow1, @NonNull RoundLinearLayout viewChange,
      @NonNull RoundLinearLayout viewChange2, @NonNull RoundLinearLayout viewChange4) {
    this.rootView = rootView;
    this.datepicker = datepicker;
    this.fourIcon = fourIcon;
    this.imgAsteroid = imgAsteroid;
    this.imgBall = imgBall;
    this.imgCruise = imgCruise;
    this.imgCruise2 = imgCruise2;
    this.imgCylinde = imgCylinde;
    this.imgFinsheye = imgFinsheye;
    this.imgPanorama = imgPanorama;
    this.imgRectangle = imgRectangle;
    this.imgVr = imgVr;
    this.imgWide = imgWide;
    this.ivAfter = ivAfter;
    this.ivFront = ivFront;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.linall = linall;
    this.llTimeView = llTimeView;
    this.paintViewRela = paintViewRela;
    this.progressBar1 = progressBar1;
    this.scalepanel = scalepanel;
    this.textviewtime = textviewtime;
    this.titlebar = titlebar;
    this.tvFileTime = tvFileTime;
    this.tvTime = tvTime;
    this.tvToast = tvToast;
    this.txtReorder = txtReorder;
    this.videoWindow1 = videoWindow1;
    this.viewChange = viewChange;
    this.viewChange2 = viewChange2;
    this.viewChange4 = viewChange4;
  }

  /**
   * Returns the tree's root, the view a caller adds to a container or shows as content when
   * inflate did not attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static LayoutHistoryCloudNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static LayoutHistoryCloudNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater uses parent only to build layout params for the root;
    // attaching here would make inflate return parent instead, and bind would then cast and search
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_history_cloud_new, parent, false);
    if (attachToParent) {
      // Adding after inflation attaches the tree but keeps root pointing at the layout's own top
      // view, which is what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws rather than return a partial binding, so every public field of a returned binding is
   * non-null.
   */
  @NonNull
  public static LayoutHistoryCloudNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path;
    // only a complete set of views reaches the constructor.
    missingId: {
      // Checks run in this fixed order and stop at the first miss; if both datepicker and
      // four_icon are absent, the message names datepicker only.
      id = R.id.datepicker;
      // The result is assigned to the declared view type, so a view with this id but another class
      // raises ClassCastException here instead of taking the null branch.
      NumberPicker datepicker = ViewBindings.findChildViewById(rootView, id);
      if (datepicker == null) {
        break missingId;
      }

      id = R.id.four_icon;
      FourIconView fourIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourIcon == null) {
        break missingId;
      }

      id = R.id.img_asteroid;
      ImageView imgAsteroid = ViewBindings.findChildViewById(rootView, id);
      if (imgAsteroid == null) {
        break missingId;
      }

      id = R.id.img_ball;
      ImageView imgBall = ViewBindings.findChildViewById(rootView, id);
      if (imgBall == null) {
        break missingId;
      }

      id = R.id.img_cruise;
      ImageView imgCruise = ViewBindings.findChildViewById(rootView, id);
      if (imgCruise == null) {
        break missingId;
      }

      id = R.id.img_cruise2;
      ImageView imgCruise2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCruise2 == null) {
        break missingId;
      }

      id = R.id.img_cylinde;
      ImageView imgCylinde = ViewBindings.findChildViewById(rootView, id);
      if (imgCylinde == null) {
        break missingId;
      }

      id = R.id.img_finsheye;
      ImageView imgFinsheye = ViewBindings.findChildViewById(rootView, id);
      if (imgFinsheye == null) {
        break missingId;
      }

      id = R.id.img_panorama;
      ImageView imgPanorama = ViewBindings.findChildViewById(rootView, id);
      if (imgPanorama == null) {
        break missingId;
      }

      id = R.id.img_rectangle;
      ImageView imgRectangle = ViewBindings.findChildViewById(rootView, id);
      if (imgRectangle == null) {
        break missingId;
      }

      id = R.id.img_vr;
      ImageView imgVr = ViewBindings.findChildViewById(rootView, id);
      if (imgVr == null) {
        break missingId;
      }

      id = R.id.img_wide;
      ImageView imgWide = ViewBindings.findChildViewById(rootView, id);
      if (imgWide == null) {
        break missingId;
      }

      id = R.id.iv_after;
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.iv_img;
      SimpleDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast to LinearLayout, and id is left at
      // iv_play, the last id that was found.
      LinearLayout linall = (LinearLayout) rootView;

      id = R.id.ll_time_view;
      LinearLayout llTimeView = ViewBindings.findChildViewById(rootView, id);
      if (llTimeView == null) {
        break missingId;
      }

      id = R.id.paintView_rela;
      RelativeLayout paintViewRela = ViewBindings.findChildViewById(rootView, id);
      if (paintViewRela == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.scalepanel;
      ScalePanel scalepanel = ViewBindings.findChildViewById(rootView, id);
      if (scalepanel == null) {
        break missingId;
      }

      id = R.id.textviewtime;
      TextView textviewtime = ViewBindings.findChildViewById(rootView, id);
      if (textviewtime == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.txt_reorder;
      TextView txtReorder = ViewBindings.findChildViewById(rootView, id);
      if (txtReorder == null) {
        break missingId;
      }

      id = R.id.video_window1;
      RelativeLayout videoWindow1 = ViewBindings.findChildViewById(rootView, id);
      if (videoWindow1 == null) {
        break missingId;
      }

      id = R.id.view_change;
      RoundLinearLayout viewChange = ViewBindings.findChildViewById(rootView, id);
      if (viewChange == null) {
        break missingId;
      }

      id = R.id.view_change2;
      RoundLinearLayout viewChange2 = ViewBindings.findChildViewById(rootView, id);
      if (viewChange2 == null) {
        break missingId;
      }

      id = R.id.view_change4;
      RoundLinearLayout viewChange4 = ViewBindings.findChildViewById(rootView, id);
      if (viewChange4 == null) {
        break missingId;
      }

      // The root is cast again and goes in twice, once as rootView and once through linall.
      return new LayoutHistoryCloudNewBinding((LinearLayout) rootView, datepicker, fourIcon,
          imgAsteroid, imgBall, imgCruise, imgCruise2, imgCylinde, imgFinsheye, imgPanorama,
          imgRectangle, imgVr, imgWide, ivAfter, ivFront, ivImg, ivPlay, linall, llTimeView,
          paintViewRela, progressBar1, scalepanel, textviewtime, titlebar, tvFileTime, tvTime,
          tvToast, txtReorder, videoWindow1, viewChange, viewChange2, viewChange4);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message names the missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, never as a null result, so no caller receives
    // a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
