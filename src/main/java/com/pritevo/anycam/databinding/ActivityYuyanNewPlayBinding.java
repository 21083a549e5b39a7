/*
 * Binds the activity_yuyan_new_play layout: a LinearLayout root whose required children are image
 * views, text views, round linear layouts, a check box, a horizontal scroll view, custom title-bar
 * and channel views and one nested layout, each exposed as a typed final field. inflate builds the
 * view tree and passes it to bind, which looks up all forty-two children in a fixed order and
 * constructs the binding only when every lookup succeeds. The landview child is wrapped in its own
 * LayoutPlayControl3Binding rather than stored as a plain view. All fields are final and set once,
 * by the private constructor.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.DeviceChannelsView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundLinearLayout;

public final class ActivityYuyanNewPlayBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed RelativeLayout, so the view carrying the LinearLayout1 id must be a RelativeLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout LinearLayout1;

  @NonNull
  public final ImageView imaAudio;

  @NonNull
  public final ImageView imaFish;

  @NonNull
  public final ImageView imaSwitchLand;

  @NonNull
  public final ImageView imaTalk;

  @NonNull
  public final ImageView img180;

  @NonNull
  public final ImageView img360;

  @NonNull
  public final ImageView imgAsteroid;

  /**
   * A CheckBox rather than an ImageView, so callers can read and set its checked state; the
   * img_audio_online id must name a CheckBox in the layout.
   */
  @NonNull
  public final CheckBox imgAudioOnline;

  @NonNull
  public final ImageView imgBall;

  @NonNull
  public final ImageView imgCapture;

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
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgRectangle;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final ImageView imgVr;

  @NonNull
  public final ImageView imgWide;

  @NonNull
  public final TextView isTalking;

  /**
   * Holds the binding built from the landview child rather than the child view itself.
   */
  @NonNull
  public final LayoutPlayControl3Binding landview;

  /**
   * The ll_channel id must name a DeviceChannelsView, the custom view type this field is declared
   * with.
   */
  @NonNull
  public final DeviceChannelsView llChannel;

  @NonNull
  public final LinearLayout llImgAudioOnline;

  @NonNull
  public final HorizontalScrollView llayoutChannel;

  @NonNull
  public final LinearLayout portview;

  /**
   * Typed ImageView, so the progressBar1 id must belong to an ImageView in the layout.
   */
  @NonNull
  public final ImageView progressBar1;

  @NonNull
  public final LinearLayout testPtzP;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvConnectStatus;

  /**
   * Typed ImageView, so the tv_ima_straam id must belong to an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView tvImaStraam;

  @NonNull
  public final TextView tvIsDown;

  @NonNull
  public final TextView tvOpening;

  @NonNull
  public final TextView tvSafeProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RelativeLayout videoWindow0;

  /**
   * The four viewChange fields share the RoundLinearLayout type; each of their ids must name such
   * a view.
   */
  @NonNull
  public final RoundLinearLayout viewChange;

  @NonNull
  public final RoundLinearLayout viewChange2;

  @NonNull
  public final RoundLinearLayout viewChange3;

  @NonNull
  public final RoundLinearLayout viewChange4;

  /**
   * Private, so bind is the only way an instance is made and every argument has already passed its
   * null check there; argument order must match the call in bind exactly, because many parameters
   * share a type and a swap would still compile.
   */
  private ActivityYuyanNewPlayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout LinearLayout1, @NonNull ImageView imaAudio,
      @NonNull ImageView imaFish, @NonNull ImageView imaSwitchLand, @NonNull ImageView imaTalk,
      @NonNull ImageView img180, @NonNull ImageView img360, @NonNull ImageView imgAsteroid,
      @NonNull CheckBox imgAudioOnline, @NonNull ImageView imgBall, @NonNull ImageView imgCapture,
      @NonNull ImageView imgCruise, @NonNull ImageView imgCruise2, @NonNull ImageView imgCylinde,
      @NonNull ImageView imgFinsheye, @NonNull ImageView imgPanorama, @NonNull ImageView imgRecord,
      @NonNull ImageView imgRectangle, @NonNull ImageView imgShow, @NonNull ImageView imgVr,
      @NonNull ImageView imgWide, @NonNull TextView isTalking,
      @NonNull LayoutPlayControl3Binding landview, @NonNull DeviceChannelsView llChannel,
      @NonNull LinearLayout llImgAudioOnline, @NonNull HorizontalScrollView llayoutChannel,
      @NonNull LinearLayout portview, @NonNull ImageView progressBar1,
      @NonNull LinearLayout testPtzP, @NonNull TitleBarView titlebar,
      @NonNull TextView tvConnectStatus, @NonNull ImageView tvImaStraam,
      @NonNull TextView tvIsDown, @NonNull TextView tvOpening, @NonNull TextView tvSafeProgress,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull RelativeLayout videoWindow0,
      @NonNull RoundLinearLayout viewChange, @NonNull RoundLinearLayout viewChange2,
      @NonNull RoundLinearLayout viewChange3, @NonNull RoundLinearLayout viewChange4) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.imaAudio = imaAudio;
    this.imaFish = imaFish;
    this.imaSwitchLand = imaSwitchLand;
    this.imaTalk = imaTalk;
    this.img180 = img180;
    this.img360 = img360;
    this.imgAsteroid = imgAsteroid;
    this.imgAudioOnline = imgAudioOnline;
    this.imgBall = imgBall;
    this.imgCapture = imgCapture;
    this.imgCruise = imgCruise;
    this.imgCruise2 = imgCruise2;
    this.imgCylinde = imgCylinde;
    this.imgFinsheye = imgFinsheye;
    this.imgPanorama = imgPanorama;
    this.imgRecord = imgRecord;
    this.imgRectangle = imgRectangle;
    this.imgShow = imgShow;
    this.imgVr = imgVr;
    this.imgWide = imgWide;
    this.isTalking = isTalking;
    this.landview = landview;
    this.llChannel = llChannel;
    this.llImgAudioOnline = llImgAudioOnline;
    this.llayoutChannel = llayoutChannel;
    this.portview = portview;
    this.progressBar1 = progressBar1;
    this.testPtzP = testPtzP;
    this.titlebar = titlebar;
    this.tvConnectStatus = tvConnectStatus;
    this.tvImaStraam = tvImaStraam;
    this.tvIsDown = tvIsDown;
    this.tvOpening = tvOpening;
    this.tvSafeProgress = tvSafeProgress;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.videoWindow0 = videoWindow0;
    this.viewChange = viewChange;
    this.viewChange2 = viewChange2;
    this.viewChange3 = viewChange3;
    this.viewChange4 = viewChange4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout bind received, typed narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityYuyanNewPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuyanNewPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build the root's layout params from
    // it, and keeps the returned view the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.activity_yuyan_new_play, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYuyanNewPlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The first lookup to return null decides the message: if img_180 and tv_time were both
      // absent, id still holds img_180 when the break fires, so only img_180 is named.
      id = R.id.LinearLayout1;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none has the id; a root that is not a ViewGroup fails here and is reported as a
      // missing LinearLayout1.
      RelativeLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.ima_audio;
      ImageView imaAudio = ViewBindings.findChildViewById(rootView, id);
      if (imaAudio == null) {
        break missingId;
      }

      id = R.id.ima_fish;
      ImageView imaFish = ViewBindings.findChildViewById(rootView, id);
      if (imaFish == null) {
        break missingId;
      }

      id = R.id.ima_switch_land;
      ImageView imaSwitchLand = ViewBindings.findChildViewById(rootView, id);
      if (imaSwitchLand == null) {
        break missingId;
      }

      id = R.id.ima_talk;
      ImageView imaTalk = ViewBindings.findChildViewById(rootView, id);
      if (imaTalk == null) {
        break missingId;
      }

      id = R.id.img_180;
      ImageView img180 = ViewBindings.findChildViewById(rootView, id);
      if (img180 == null) {
        break missingId;
      }

      id = R.id.img_360;
      ImageView img360 = ViewBindings.findChildViewById(rootView, id);
      if (img360 == null) {
        break missingId;
      }

      id = R.id.img_asteroid;
      ImageView imgAsteroid = ViewBindings.findChildViewById(rootView, id);
      if (imgAsteroid == null) {
        break missingId;
      }

      // Assigning to a CheckBox local checks the found view's type, so an img_audio_online view of
      // another type throws ClassCastException instead of taking the missing-id path.
      id = R.id.img_audio_online;
      CheckBox imgAudioOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioOnline == null) {
        break missingId;
      }

      id = R.id.img_ball;
      ImageView imgBall = ViewBindings.findChildViewById(rootView, id);
      if (imgBall == null) {
        break missingId;
      }

      id = R.id.img_capture;
      ImageView imgCapture = ViewBindings.findChildViewById(rootView, id);
      if (imgCapture == null) {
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

      id = R.id.img_record;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.img_rectangle;
      ImageView imgRectangle = ViewBindings.findChildViewById(rootView, id);
      if (imgRectangle == null) {
        break missingId;
      }

      id = R.id.img_show;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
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

      id = R.id.isTalking;
      TextView isTalking = ViewBindings.findChildViewById(rootView, id);
      if (isTalking == null) {
        break missingId;
      }

      id = R.id.landview;
      // Looked up as a plain View because the field stores the binding built from it; the null
      // check has to come first so a missing landview is reported by its own id.
      View landview = ViewBindings.findChildViewById(rootView, id);
      if (landview == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // the checks on ll_channel and every later id.
      LayoutPlayControl3Binding binding_landview = LayoutPlayControl3Binding.bind(landview);

      id = R.id.ll_channel;
      // Unlike landview, this custom view is stored directly; only its type is checked, through
      // the assignment.
      DeviceChannelsView llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.ll_img_audio_online;
      LinearLayout llImgAudioOnline = ViewBindings.findChildViewById(rootView, id);
      if (llImgAudioOnline == null) {
        break missingId;
      }

      id = R.id.llayout_channel;
      HorizontalScrollView llayoutChannel = ViewBindings.findChildViewById(rootView, id);
      if (llayoutChannel == null) {
        break missingId;
      }

      id = R.id.portview;
      LinearLayout portview = ViewBindings.findChildViewById(rootView, id);
      if (portview == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      // Declared ImageView here to match the field, so the lookup fails with ClassCastException if
      // the layout gives this id to a different widget type.
      ImageView progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.test_ptz_p;
      LinearLayout testPtzP = ViewBindings.findChildViewById(rootView, id);
      if (testPtzP == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_ima_straam;
      // Same type rule as progressBar1: the found view must be an ImageView for this assignment to
      // succeed.
      ImageView tvImaStraam = ViewBindings.findChildViewById(rootView, id);
      if (tvImaStraam == null) {
        break missingId;
      }

      id = R.id.tv_is_down;
      TextView tvIsDown = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDown == null) {
        break missingId;
      }

      id = R.id.tv_opening;
      TextView tvOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvOpening == null) {
        break missingId;
      }

      id = R.id.tv_safe_progress;
      TextView tvSafeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_window0;
      RelativeLayout videoWindow0 = ViewBindings.findChildViewById(rootView, id);
      if (videoWindow0 == null) {
        break missingId;
      }

      id = R.id.view_change;
      // The four RoundLinearLayout lookups run last in alphabetical id order; a missing
      // view_change2 is reported only after view_change has been found.
      RoundLinearLayout viewChange = ViewBindings.findChildViewById(rootView, id);
      if (viewChange == null) {
        break missingId;
      }

      id = R.id.view_change2;
      RoundLinearLayout viewChange2 = ViewBindings.findChildViewById(rootView, id);
      if (viewChange2 == null) {
        break missingId;
      }

      id = R.id.view_change3;
      RoundLinearLayout viewChange3 = ViewBindings.findChildViewById(rootView, id);
      if (viewChange3 == null) {
        break missingId;
      }

      id = R.id.view_change4;
      RoundLinearLayout viewChange4 = ViewBindings.findChildViewById(rootView, id);
      if (viewChange4 == null) {
        break missingId;
      }

      // The root is cast only now, after all forty-two children are found, so a root that is a
      // ViewGroup but not a LinearLayout throws ClassCastException only once every child lookup
      // has succeeded.
      return new ActivityYuyanNewPlayBinding((LinearLayout) rootView, LinearLayout1, imaAudio,
          imaFish, imaSwitchLand, imaTalk, img180, img360, imgAsteroid, imgAudioOnline, imgBall,
          imgCapture, imgCruise, imgCruise2, imgCylinde, imgFinsheye, imgPanorama, imgRecord,
          imgRectangle, imgShow, imgVr, imgWide, isTalking, binding_landview, llChannel,
          llImgAudioOnline, llayoutChannel, portview, progressBar1, testPtzP, titlebar,
          tvConnectStatus, tvImaStraam, tvIsDown, tvOpening, tvSafeProgress, tvStatus, tvTime,
          videoWindow0, viewChange, viewChange2, viewChange3, viewChange4);
    }
    // Reached only through a break; id holds the resource id of the lookup that failed, and
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is signalled with NullPointerException, so a caller can tell it apart from a
    // type mismatch, which surfaces as ClassCastException, only by exception type and message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
