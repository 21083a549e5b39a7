/*
 * Gives typed access to the views of the activity_yuyan_picture layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds each of the fifteen required children by id and passes them, with the RelativeLayout
 * root, to the private constructor. An instance only stores those references and makes no calls of
 * its own. If a layout edit drops one of these ids, binding fails at run time rather than leaving
 * a field null.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundLinearLayout;

public final class ActivityYuyanPictureBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, narrowed to RelativeLayout; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field is final and set once in the constructor, so a binding keeps pointing at the
   * views that bind found.
   */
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
  public final TitleBarView titlebar;

  @NonNull
  public final RelativeLayout videoWindow1;

  @NonNull
  public final RoundLinearLayout viewChange;

  @NonNull
  public final RoundLinearLayout viewChange2;

  @NonNull
  public final RoundLinearLayout viewChange4;

  /**
   * Private, so bind is the only way to build an instance, and every argument has been found
   * non-null before it gets here.
   */
  private ActivityYuyanPictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAsteroid,
      @NonNull ImageView imgBall, @NonNull ImageView imgCruise, @NonNull ImageView imgCruise2,
      @NonNull ImageView imgCylinde, @NonNull ImageView imgFinsheye, @NonNull ImageView imgPanorama,
      @NonNull ImageView imgRectangle, @NonNull ImageView imgVr, @NonNull ImageView imgWide,
      @NonNull TitleBarView titlebar, @NonNull RelativeLayout videoWindow1,
      @NonNull RoundLinearLayout viewChange, @NonNull RoundLinearLayout viewChange2,
      @NonNull RoundLinearLayout viewChange4) {
    this.rootView = rootView;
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
    this.titlebar = titlebar;
    this.videoWindow1 = videoWindow1;
    this.viewChange = viewChange;
    this.viewChange2 = viewChange2;
    this.viewChange4 = viewChange4;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYuyanPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller has to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuyanPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent still supplies
    // layout params for the root, and the addView call below does the attaching, so the returned
    // root is the inflated view itself and can go straight to bind.
    View root = inflater.inflate(R.layout.activity_yuyan_picture, parent, false);
    // A caller that passes attachToParent as true must also pass a parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYuyanPictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The lookups run in the order listed and stop at the first absent view. For example, if
    // img_asteroid and img_ball are found but img_cruise is not, the block exits with id equal to
    // R.id.img_cruise, and the twelve lookups after it never run.
    missingId: {
      id = R.id.img_asteroid;
      // findChildViewById searches the views under rootView. The result is checked against the
      // declared type, so a view with this id but of another class throws ClassCastException
      // instead of reaching the break.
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

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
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

      // The root must itself be a RelativeLayout; any other root class fails this cast, even after
      // all fifteen children were found.
      return new ActivityYuyanPictureBinding((RelativeLayout) rootView, imgAsteroid, imgBall,
          imgCruise, imgCruise2, imgCylinde, imgFinsheye, imgPanorama, imgRectangle, imgVr, imgWide,
          titlebar, videoWindow1, viewChange, viewChange2, viewChange4);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.pritevo.anycam:id/img_cruise, so the message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
