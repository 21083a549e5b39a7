/*
 * Binds the layout_history resource, whose root is a RelativeLayout, to 34 public fields holding
 * pickers, image views, containers, a list, a seek bar, buttons, text views and custom views.
 * inflate creates the tree and passes it to bind, which looks up 33 of those views by id in a
 * fixed order. It stops at the first view that is absent and throws with that view's resource
 * name. The remaining field, linall, is the root itself, so it and getRoot() return the same
 * object. An instance holds only these references, all of them non-null once construction
 * succeeds.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.FourIconView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.customview.views.ruler.UI.ScrollRulerLayout;
import com.roundview.RoundLinearLayout;

/**
 * Every field is final, so a rebind or re-inflate produces a new instance rather than updating
 * this one.
 */
public final class LayoutHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed as RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView imgFast2Speed;

  @NonNull
  public final ImageView imgFast4Speed;

  @NonNull
  public final ImageView imgFastNormal;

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

  /**
   * Not looked up by id: bind fills it from the root, so it always refers to the same view as
   * rootView.
   */
  @NonNull
  public final RelativeLayout linall;

  @NonNull
  public final LinearLayout llChooseDateTime;

  @NonNull
  public final RecyclerView messageRecordList;

  @NonNull
  public final RelativeLayout paintViewRela;

  @NonNull
  public final RelativeLayout paintViewRela2;

  @NonNull
  public final Button playPause;

  @NonNull
  public final ScrollRulerLayout scalepanel;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textviewtime;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RelativeLayout videoWindow1;

  @NonNull
  public final RoundLinearLayout viewChange;

  @NonNull
  public final RoundLinearLayout viewChange2;

  @NonNull
  public final RoundLinearLayout viewChange4;

  @NonNull
  public final RoundLinearLayout viewFastSpeed;

  /**
   * The parameter order must match the argument order in bind. Many parameters share the types
   * ImageView, TextView or RelativeLayout, so swapping two of them would still compile but would
   * bind a view to the wrong field.
   */
  private LayoutHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker datepicker, @NonNull FourIconView fourIcon,
      @NonNull ImageView imgAsteroid, @NonNull ImageView imgBall, @NonNull ImageView imgCruise,
      @NonNull ImageView imgCruise2, @NonNull ImageView imgCylinde,
      @NonNull ImageView imgFast2Speed, @NonNull ImageView imgFast4Speed,
      @NonNull ImageView imgFastNormal, @NonNull ImageView imgFinsheye,
      @NonNull ImageView imgPanorama, @NonNull ImageView imgRectangle, @NonNull ImageView imgVr,
      @NonNull ImageView imgWide, @NonNull RelativeLayout linall,
      @NonNull LinearLayout llChooseDateTime, @NonNull RecyclerView messageRecordList,
      @NonNull RelativeLayout paintViewRela, @NonNull RelativeLayout paintViewRela2,
      @NonNull Button playPause, @NonNull ScrollRulerLayout scalepanel, @NonNull SeekBar seekbar,
      @NonNull TextView textviewtime, @NonNull TitleBarView titlebar,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvProgress1,
      @NonNull TextView tvProgress2, @NonNull TextView tvTime,
      @NonNull RelativeLayout videoWindow1, @NonNull RoundLinearLayout viewChange,
      @NonNull RoundLinearLayout viewChange2, @NonNull RoundLinearLayout viewChange4,
      @NonNull RoundLinearLayout viewFastSpeed) {
    // Plain assignments with no checks, because bind has already confirmed that every argument is
    // non-null.
    this.rootView = rootView;
    this.datepicker = datepicker;
    this.fourIcon = fourIcon;
    this.imgAsteroid = imgAsteroid;
    this.imgBall = imgBall;
    this.imgCruise = imgCruise;
    this.imgCruise2 = imgCruise2;
    this.imgCylinde = imgCylinde;
    this.imgFast2Speed = imgFast2Speed;
    this.imgFast4Speed = imgFast4Speed;
    this.imgFastNormal = imgFastNormal;
    this.imgFinsheye = imgFinsheye;
    this.imgPanorama = imgPanorama;
    this.imgRectangle = imgRectangle;
    this.imgVr = imgVr;
    this.imgWide = imgWide;
    this.linall = linall;
    this.llChooseDateTime = llChooseDateTime;
    this.messageRecordList = messageRecordList;
    this.paintViewRela = paintViewRela;
    this.paintViewRela2 = paintViewRela2;
    this.playPause = playPause;
    this.scalepanel = scalepanel;
    this.seekbar = seekbar;
    this.textviewtime = textviewtime;
    this.titlebar = titlebar;
    this.tvConnectStatus = tvConnectStatus;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvTime = tvTime;
    this.videoWindow1 = videoWindow1;
    this.viewChange = viewChange;
    this.viewChange2 = viewChange2;
    this.viewChange4 = viewChange4;
    this.viewFastSpeed = viewFastSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from no container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: parent is used only to build the root's
    // layout params, and any adding happens below.
    View root = inflater.inflate(R.layout.layout_history, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A labeled block: each null result breaks to the throw after the block, with id left at the
    // failed lookup. Only the return at the end of the block produces a binding, so a failure
    // never yields a partial one.
    missingId: {
      id = R.id.datepicker;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id, which sends control to the error path.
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

      id = R.id.img_fast_2_speed;
      ImageView imgFast2Speed = ViewBindings.findChildViewById(rootView, id);
      if (imgFast2Speed == null) {
        break missingId;
      }

      // For example, if img_fast_4_speed is absent, the thirteen lookups before it pass, id
      // becomes R.id.img_fast_4_speed and the break leaves the block. The message then names that
      // id, and none of the later views are looked up.
      id = R.id.img_fast_4_speed;
      ImageView imgFast4Speed = ViewBindings.findChildViewById(rootView, id);
      if (imgFast4Speed == null) {
        break missingId;
      }

      id = R.id.img_fast_normal;
      ImageView imgFastNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgFastNormal == null) {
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

      // linall takes the root by cast because findChildViewById looks only among the root's
      // children and would never return the root itself. No id is assigned here, so linall can
      // never be the view reported as missing. A root that is not a RelativeLayout fails at this
      // point with ClassCastException, before the remaining lookups run.
      RelativeLayout linall = (RelativeLayout) rootView;

      // Lookups resume after the cast. Because linall set no id, a failure here reports
      // ll_choose_date_time rather than anything tied to the root.
      id = R.id.ll_choose_date_time;
      LinearLayout llChooseDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llChooseDateTime == null) {
        break missingId;
      }

      id = R.id.message_record_list;
      RecyclerView messageRecordList = ViewBindings.findChildViewById(rootView, id);
      if (messageRecordList == null) {
        break missingId;
      }

      id = R.id.paintView_rela;
      RelativeLayout paintViewRela = ViewBindings.findChildViewById(rootView, id);
      if (paintViewRela == null) {
        break missingId;
      }

      id = R.id.paintView_rela2;
      RelativeLayout paintViewRela2 = ViewBindings.findChildViewById(rootView, id);
      if (paintViewRela2 == null) {
        break missingId;
      }

      id = R.id.play_pause;
      Button playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.scalepanel;
      ScrollRulerLayout scalepanel = ViewBindings.findChildViewById(rootView, id);
      if (scalepanel == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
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

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress1;
      TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1 == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Its order in the sequence decides which id is reported when several views are absent,
      // because only the first failure is named.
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

      id = R.id.view_fast_speed;
      RoundLinearLayout viewFastSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewFastSpeed == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and linall, the same object, is passed
      // alongside it. The arguments must follow the constructor's parameter order one for one.
      return new LayoutHistoryBinding((RelativeLayout) rootView, datepicker, fourIcon, imgAsteroid,
          imgBall, imgCruise, imgCruise2, imgCylinde, imgFast2Speed, imgFast4Speed, imgFastNormal,
          imgFinsheye, imgPanorama, imgRectangle, imgVr, imgWide, linall, llChooseDateTime,
          messageRecordList, paintViewRela, paintViewRela2, playPause, scalepanel, seekbar,
          textviewtime, titlebar, tvConnectStatus, tvProgress1, tvProgress2, tvTime, videoWindow1,
          viewChange, viewChange2, viewChange4, viewFastSpeed);
    }
    // The exception type is NullPointerException, not a resources exception, so code guarding a
    // bind call must catch that type. The message carries the failed id's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
