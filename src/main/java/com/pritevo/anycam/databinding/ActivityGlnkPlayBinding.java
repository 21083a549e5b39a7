/*
 * Builds a typed handle over the views of the activity_glnk_play layout, so callers reach each
 * view through a field instead of repeated id lookups. Callers either inflate the layout through
 * one of the two inflate methods or hand an already inflated root to bind. Both paths end in bind,
 * which looks up every required child by id and calls the private constructor only after all of
 * them were found. The instance holds nothing beyond the root and the view references, all set
 * once in final fields, so one binding stays tied to one inflated view tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.DeviceChannelsView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.video.FramePTZView;
import com.pritevo.anycam.activity.video.MultiVideoView;
import com.pritevo.anycam.activity.video.camera.PhonePreView;
import com.pritevo.anycam.activity.video.videocontrol.GlnkPlayVideoControl;

/**
 * Each instance is fixed to the tree it was built from; a new tree needs a new call to inflate or
 * bind rather than reuse of this object.
 */
public final class ActivityGlnkPlayBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that class; getRoot hands it out
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is final and non-null once the object exists, since
   * bind returns only after every lookup found its view, so callers need no null checks.
   */
  @NonNull
  public final TextView ZoomMultiplayer;

  @NonNull
  public final RelativeLayout allPtzBack;

  @NonNull
  public final RelativeLayout allPtzCircular;

  @NonNull
  public final ImageView allPtzDec;

  @NonNull
  public final ImageView allPtzDown;

  @NonNull
  public final ImageView allPtzInc;

  @NonNull
  public final ImageView allPtzLeft;

  @NonNull
  public final ImageView allPtzRight;

  @NonNull
  public final ImageView allPtzUp;

  @NonNull
  public final LinearLayout batInfoRel;

  @NonNull
  public final RelativeLayout controlZoom;

  @NonNull
  public final CheckBox imgAudioOnline;

  @NonNull
  public final ImageView imgBmg;

  @NonNull
  public final TextView isTalking;

  @NonNull
  public final ImageView ivPtzDec;

  @NonNull
  public final ImageView ivPtzInc;

  @NonNull
  public final CheckBox labelTxtTouchtalkLand;

  @NonNull
  public final DeviceChannelsView llChannel;

  @NonNull
  public final HorizontalScrollView llayoutChannel;

  @NonNull
  public final GlnkPlayVideoControl playVideoControl;

  @NonNull
  public final ImageView playWindowBackground;

  @NonNull
  public final ImageView progressBar1;

  @NonNull
  public final ConstraintLayout relaScreen;

  @NonNull
  public final RelativeLayout relaTalk;

  @NonNull
  public final PhonePreView screenPhonePreView;

  @NonNull
  public final TextView talkSwitchTextView;

  @NonNull
  public final SwitchCompat talkSwtich;

  @NonNull
  public final TextView tempHum;

  @NonNull
  public final FramePTZView testPtz;

  @NonNull
  public final LinearLayout testPtzP;

  @NonNull
  public final TextView textTalkAudioOnline;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvSafeProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVod;

  @NonNull
  public final RelativeLayout videoPanrent;

  /**
   * Declared as plain View, so using any subclass behaviour requires a cast by the caller.
   */
  @NonNull
  public final View videoTalkAudioOnline;

  @NonNull
  public final MultiVideoView videoWindow0;

  /**
   * Private, so only bind can build an instance, which guarantees every argument was found in the
   * tree. Arguments are positional and many neighbours share a type, such as the ImageView and
   * TextView ones, so swapping two of them in the call would compile yet wire the wrong views.
   */
  private ActivityGlnkPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ZoomMultiplayer, @NonNull RelativeLayout allPtzBack,
      @NonNull RelativeLayout allPtzCircular, @NonNull ImageView allPtzDec,
      @NonNull ImageView allPtzDown, @NonNull ImageView allPtzInc, @NonNull ImageView allPtzLeft,
      @NonNull ImageView allPtzRight, @NonNull ImageView allPtzUp, @NonNull LinearLayout batInfoRel,
      @NonNull RelativeLayout controlZoom, @NonNull CheckBox imgAudioOnline,
      @NonNull ImageView imgBmg, @NonNull TextView isTalking, @NonNull ImageView ivPtzDec,
      @NonNull ImageView ivPtzInc, @NonNull CheckBox labelTxtTouchtalkLand,
      @NonNull DeviceChannelsView llChannel, @NonNull HorizontalScrollView llayoutChannel,
      @NonNull GlnkPlayVideoControl playVideoControl, @NonNull ImageView playWindowBackground,
      @NonNull ImageView progressBar1, @NonNull ConstraintLayout relaScreen,
      @NonNull RelativeLayout relaTalk, @NonNull PhonePreView screenPhonePreView,
      @NonNull TextView talkSwitchTextView, @NonNull SwitchCompat talkSwtich,
      @NonNull TextView tempHum, @NonNull FramePTZView testPtz, @NonNull LinearLayout testPtzP,
      @NonNull TextView textTalkAudioOnline, @NonNull TitleBarView titlebar,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvSafeProgress,
      @NonNull TextView tvStatus, @NonNull TextView tvVod, @NonNull RelativeLayout videoPanrent,
      @NonNull View videoTalkAudioOnline, @NonNull MultiVideoView videoWindow0) {
    // Plain field copies; no listener or view state is set here, so the views keep whatever state
    // inflation gave them.
    this.rootView = rootView;
    this.ZoomMultiplayer = ZoomMultiplayer;
    this.allPtzBack = allPtzBack;
    this.allPtzCircular = allPtzCircular;
    this.allPtzDec = allPtzDec;
    this.allPtzDown = allPtzDown;
    this.allPtzInc = allPtzInc;
    this.allPtzLeft = allPtzLeft;
    this.allPtzRight = allPtzRight;
    this.allPtzUp = allPtzUp;
    this.batInfoRel = batInfoRel;
    this.controlZoom = controlZoom;
    this.imgAudioOnline = imgAudioOnline;
    this.imgBmg = imgBmg;
    this.isTalking = isTalking;
    this.ivPtzDec = ivPtzDec;
    this.ivPtzInc = ivPtzInc;
    this.labelTxtTouchtalkLand = labelTxtTouchtalkLand;
    this.llChannel = llChannel;
    this.llayoutChannel = llayoutChannel;
    this.playVideoControl = playVideoControl;
    this.playWindowBackground = playWindowBackground;
    this.progressBar1 = progressBar1;
    this.relaScreen = relaScreen;
    this.relaTalk = relaTalk;
    this.screenPhonePreView = screenPhonePreView;
    this.talkSwitchTextView = talkSwitchTextView;
    this.talkSwtich = talkSwtich;
    this.tempHum = tempHum;
    this.testPtz = testPtz;
    this.testPtzP = testPtzP;
    this.textTalkAudioOnline = textTalkAudioOnline;
    this.titlebar = titlebar;
    this.tvConnectStatus = tvConnectStatus;
    this.tvSafeProgress = tvSafeProgress;
    this.tvStatus = tvStatus;
    this.tvVod = tvVod;
    this.videoPanrent = videoPanrent;
    this.videoTalkAudioOnline = videoTalkAudioOnline;
    this.videoWindow0 = videoWindow0;
  }

  /**
   * Satisfies ViewBinding; the narrower RelativeLayout return type lets callers use the root as
   * that class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the layout_
   * attributes on the XML root are dropped.
   */
  @NonNull
  public static ActivityGlnkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlnkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attach stays false because
    // LayoutInflater would otherwise return the parent rather than the layout's own root, and bind
    // needs the root itself.
    View root = inflater.inflate(R.layout.activity_glnk_play, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view the layout root; attachToParent
      // true with a null parent fails here with a NullPointerException, so attaching needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was just inflated or obtained elsewhere, but it must be the root of this
   * layout. The cast at the end throws ClassCastException if it is not a RelativeLayout, and any
   * absent child id makes it throw NullPointerException instead of returning.
   */
  @NonNull
  public static ActivityGlnkPlayBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that is missing.
    int id;
    // Labeled block used as a forward jump: success returns from inside, so the code after the
    // block runs only after a break.
    missingId: {
      id = R.id.ZoomMultiplayer;
      // findChildViewById is generic, so the assignment casts the found view to TextView; a view
      // with this id but of another class throws ClassCastException here rather than yielding
      // null.
      TextView ZoomMultiplayer = ViewBindings.findChildViewById(rootView, id);
      if (ZoomMultiplayer == null) {
        break missingId;
      }

      id = R.id.all_ptz_back;
      RelativeLayout allPtzBack = ViewBindings.findChildViewById(rootView, id);
      if (allPtzBack == null) {
        break missingId;
      }

      id = R.id.all_ptz_circular;
      RelativeLayout allPtzCircular = ViewBindings.findChildViewById(rootView, id);
      if (allPtzCircular == null) {
        break missingId;
      }

      id = R.id.all_ptz_dec;
      ImageView allPtzDec = ViewBindings.findChildViewById(rootView, id);
      if (allPtzDec == null) {
        break missingId;
      }

      id = R.id.all_ptz_down;
      ImageView allPtzDown = ViewBindings.findChildViewById(rootView, id);
      if (allPtzDown == null) {
        break missingId;
      }

      id = R.id.all_ptz_inc;
      ImageView allPtzInc = ViewBindings.findChildViewById(rootView, id);
      if (allPtzInc == null) {
        break missingId;
      }

      id = R.id.all_ptz_left;
      ImageView allPtzLeft = ViewBindings.findChildViewById(rootView, id);
      if (allPtzLeft == null) {
        break missingId;
      }

      id = R.id.all_ptz_right;
      ImageView allPtzRight = ViewBindings.findChildViewById(rootView, id);
      if (allPtzRight == null) {
        break missingId;
      }

      id = R.id.all_ptz_up;
      ImageView allPtzUp = ViewBindings.findChildViewById(rootView, id);
      if (allPtzUp == null) {
        break missingId;
      }

      id = R.id.bat_info_rel;
      LinearLayout batInfoRel = ViewBindings.findChildViewById(rootView, id);
      if (batInfoRel == null) {
        break missingId;
      }

      id = R.id.control_zoom;
      RelativeLayout controlZoom = ViewBindings.findChildViewById(rootView, id);
      if (controlZoom == null) {
        break missingId;
      }

      id = R.id.img_audio_online;
      CheckBox imgAudioOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioOnline == null) {
        break missingId;
      }

      id = R.id.img_bmg;
      ImageView imgBmg = ViewBindings.findChildViewById(rootView, id);
      if (imgBmg == null) {
        break missingId;
      }

      id = R.id.isTalking;
      TextView isTalking = ViewBindings.findChildViewById(rootView, id);
      if (isTalking == null) {
        break missingId;
      }

      id = R.id.iv_ptz_dec;
      ImageView ivPtzDec = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzDec == null) {
        break missingId;
      }

      id = R.id.iv_ptz_inc;
      ImageView ivPtzInc = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzInc == null) {
        break missingId;
      }

      id = R.id.label_txt_touchtalk_land;
      CheckBox labelTxtTouchtalkLand = ViewBindings.findChildViewById(rootView, id);
      if (labelTxtTouchtalkLand == null) {
        break missingId;
      }

      // Same check for a project view class: the tree must hold that class or a subclass under
      // this id.
      id = R.id.ll_channel;
      DeviceChannelsView llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.llayout_channel;
      HorizontalScrollView llayoutChannel = ViewBindings.findChildViewById(rootView, id);
      if (llayoutChannel == null) {
        break missingId;
      }

      id = R.id.play_video_control;
      GlnkPlayVideoControl playVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (playVideoControl == null) {
        break missingId;
      }

      id = R.id.play_window_background;
      ImageView playWindowBackground = ViewBindings.findChildViewById(rootView, id);
      if (playWindowBackground == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ImageView progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rela_screen;
      ConstraintLayout relaScreen = ViewBindings.findChildViewById(rootView, id);
      if (relaScreen == null) {
        break missingId;
      }

      id = R.id.rela_talk;
      RelativeLayout relaTalk = ViewBindings.findChildViewById(rootView, id);
      if (relaTalk == null) {
        break missingId;
      }

      id = R.id.screenPhonePreView;
      PhonePreView screenPhonePreView = ViewBindings.findChildViewById(rootView, id);
      if (screenPhonePreView == null) {
        break missingId;
      }

      id = R.id.talkSwitchTextView;
      TextView talkSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (talkSwitchTextView == null) {
        break missingId;
      }

      id = R.id.talkSwtich;
      SwitchCompat talkSwtich = ViewBindings.findChildViewById(rootView, id);
      if (talkSwtich == null) {
        break missingId;
      }

      id = R.id.tempHum;
      TextView tempHum = ViewBindings.findChildViewById(rootView, id);
      if (tempHum == null) {
        break missingId;
      }

      id = R.id.test_ptz;
      FramePTZView testPtz = ViewBindings.findChildViewById(rootView, id);
      if (testPtz == null) {
        break missingId;
      }

      id = R.id.test_ptz_p;
      LinearLayout testPtzP = ViewBindings.findChildViewById(rootView, id);
      if (testPtzP == null) {
        break missingId;
      }

      id = R.id.text_talk_audio_online;
      TextView textTalkAudioOnline = ViewBindings.findChildViewById(rootView, id);
      if (textTalkAudioOnline == null) {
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

      id = R.id.tv_vod;
      TextView tvVod = ViewBindings.findChildViewById(rootView, id);
      if (tvVod == null) {
        break missingId;
      }

      id = R.id.video_panrent;
      RelativeLayout videoPanrent = ViewBindings.findChildViewById(rootView, id);
      if (videoPanrent == null) {
        break missingId;
      }

      id = R.id.video_talk_audio_online;
      // Any view class under this id passes, since the target type is plain View.
      View videoTalkAudioOnline = ViewBindings.findChildViewById(rootView, id);
      if (videoTalkAudioOnline == null) {
        break missingId;
      }

      id = R.id.video_window0;
      MultiVideoView videoWindow0 = ViewBindings.findChildViewById(rootView, id);
      if (videoWindow0 == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded, so each argument is non-null; the
      // argument order must follow the constructor's parameter list exactly.
      return new ActivityGlnkPlayBinding((RelativeLayout) rootView, ZoomMultiplayer, allPtzBack,
          allPtzCircular, allPtzDec, allPtzDown, allPtzInc, allPtzLeft, allPtzRight, allPtzUp,
          batInfoRel, controlZoom, imgAudioOnline, imgBmg, isTalking, ivPtzDec, ivPtzInc,
          labelTxtTouchtalkLand, llChannel, llayoutChannel, playVideoControl, playWindowBackground,
          progressBar1, relaScreen, relaTalk, screenPhonePreView, talkSwitchTextView, talkSwtich,
          tempHum, testPtz, testPtzP, textTalkAudioOnline, titlebar, tvConnectStatus,
          tvSafeProgress, tvStatus, tvVod, videoPanrent, videoTalkAudioOnline, videoWindow0);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into a name of
    // the form package:id/entry. For example, with all earlier views present and tv_vod absent,
    // the message ends in ":id/tv_vod". If several views are absent, only the first in lookup
    // order is reported, so reordering the checks changes which one is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract, so a missing view
    // shows up at bind time instead of at first use of its field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
