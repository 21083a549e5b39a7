/*
 * Binds one inflated layout to typed fields: inflate builds the view tree from
 * R.layout.layout_planed_recorddevice_up and hands its root to bind, which looks up each required
 * child id in turn and throws a NullPointerException naming the first id it cannot find. When
 * every lookup succeeds, bind passes the root, cast to LinearLayout, and all the found views to
 * the private constructor, which only stores them. The fields are final and never reassigned, so a
 * binding stays tied to the tree it was built from, and the class sets no listeners, text or
 * checked states of its own.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each instance refers to one view tree, so binding another inflated tree means calling bind again
 * and getting a new object.
 */
public final class LayoutPlanedRecorddeviceUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its LinearLayout type rests on the cast in bind, so
   * the layout's root element must be a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * The check boxes are looked up and stored independently; nothing here ties cbAll to cbMon
   * through cbWen or to reco and takepic, so any link between their checked states has to be set
   * up by the code using the binding.
   */
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbFri;

  @NonNull
  public final CheckBox cbMon;

  @NonNull
  public final CheckBox cbSat;

  @NonNull
  public final CheckBox cbSun;

  @NonNull
  public final CheckBox cbThu;

  @NonNull
  public final CheckBox cbTue;

  @NonNull
  public final CheckBox cbWen;

  /**
   * Field names are the layout ids in camel case, as the lookups in bind show: end_mon_time
   * becomes endMonTime and end_time_fri becomes endTimeFri, so the two name patterns here follow
   * the ids and change only if the ids do.
   */
  @NonNull
  public final RoundTextView endMonTime;

  @NonNull
  public final RoundTextView endSunTime;

  @NonNull
  public final RoundTextView endTimeFri;

  @NonNull
  public final RoundTextView endTimeSat;

  @NonNull
  public final RoundTextView endTimeThu;

  @NonNull
  public final RoundTextView endTimeTue;

  @NonNull
  public final RoundTextView endTimeWen;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final LinearLayout mainStreamLl;

  @NonNull
  public final TextView mainStreamTv;

  @NonNull
  public final CheckBox reco;

  @NonNull
  public final RelativeLayout remberLayout;

  @NonNull
  public final ImageView rightBack;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * startTueTime comes from the id start_tue_time while its neighbours use start_time_*; renaming
   * this field alone would leave it out of step with its lookup in bind and its constructor
   * parameter.
   */
  @NonNull
  public final RoundTextView startMonTime;

  @NonNull
  public final RoundTextView startSunTime;

  @NonNull
  public final RoundTextView startTimeFri;

  @NonNull
  public final RoundTextView startTimeSat;

  @NonNull
  public final RoundTextView startTimeThu;

  @NonNull
  public final RoundTextView startTimeWen;

  @NonNull
  public final RoundTextView startTueTime;

  @NonNull
  public final LinearLayout subStreamLl;

  @NonNull
  public final TextView subStreamTv;

  @NonNull
  public final CheckBox takepic;

  /**
   * TitleBarView is a custom view; bind assigns the lookup result to this type, so a view with id
   * titlebar of any other class makes bind throw ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final TitleBarView titlebar;

  /**
   * Stores the references without checks, relying on bind to have rejected nulls; many parameters
   * share a type (eight CheckBoxes after buttonSave, seven end-time RoundTextViews), so swapping
   * two of them in the call from bind would still compile and silently bind the wrong views.
   */
  private LayoutPlanedRecorddeviceUpBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSave, @NonNull CheckBox cbAll, @NonNull CheckBox cbFri,
      @NonNull CheckBox cbMon, @NonNull CheckBox cbSat, @NonNull CheckBox cbSun,
      @NonNull CheckBox cbThu, @NonNull CheckBox cbTue, @NonNull CheckBox cbWen,
      @NonNull RoundTextView endMonTime, @NonNull RoundTextView endSunTime,
      @NonNull RoundTextView endTimeFri, @NonNull RoundTextView endTimeSat,
      @NonNull RoundTextView endTimeThu, @NonNull RoundTextView endTimeTue,
      @NonNull RoundTextView endTimeWen, @NonNull RelativeLayout layout1,
      @NonNull ImageView leftBack, @NonNull RelativeLayout leftLayout,
      @NonNull LinearLayout mainStreamLl, @NonNull TextView mainStreamTv, @NonNull CheckBox reco,
      @NonNull RelativeLayout remberLayout, @NonNull ImageView rightBack,
      @NonNull RelativeLayout rightLayout, @NonNull RoundTextView startMonTime,
      @NonNull RoundTextView startSunTime, @NonNull RoundTextView startTimeFri,
      @NonNull RoundTextView startTimeSat, @NonNull RoundTextView startTimeThu,
      @NonNull RoundTextView startTimeWen, @NonNull RoundTextView startTueTime,
      @NonNull LinearLayout subStreamLl, @NonNull TextView subStreamTv, @NonNull CheckBox takepic,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.cbAll = cbAll;
    this.cbFri = cbFri;
    this.cbMon = cbMon;
    this.cbSat = cbSat;
    this.cbSun = cbSun;
    this.cbThu = cbThu;
    this.cbTue = cbTue;
    this.cbWen = cbWen;
    this.endMonTime = endMonTime;
    this.endSunTime = endSunTime;
    this.endTimeFri = endTimeFri;
    this.endTimeSat = endTimeSat;
    this.endTimeThu = endTimeThu;
    this.endTimeTue = endTimeTue;
    this.endTimeWen = endTimeWen;
    this.layout1 = layout1;
    this.leftBack = leftBack;
    this.leftLayout = leftLayout;
    this.mainStreamLl = mainStreamLl;
    this.mainStreamTv = mainStreamTv;
    this.reco = reco;
    this.remberLayout = remberLayout;
    this.rightBack = rightBack;
    this.rightLayout = rightLayout;
    this.startMonTime = startMonTime;
    this.startSunTime = startSunTime;
    this.startTimeFri = startTimeFri;
    this.startTimeSat = startTimeSat;
    this.startTimeThu = startTimeThu;
    this.startTimeWen = startTimeWen;
    this.startTueTime = startTueTime;
    this.subStreamLl = subStreamLl;
    this.subStreamTv = subStreamTv;
    this.takepic = takepic;
    this.titlebar = titlebar;
  }

  /**
   * Returns the same root that bind received, already cast, for use as a content view or as a
   * child to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build layout params and
   * the root's own layout_width and layout_height attributes are not applied; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static LayoutPlanedRecorddeviceUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanedRecorddeviceUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater.inflate with
    // attach true would return the parent instead of the new root; the parent is still passed so
    // the root gets layout params from it.
    View root = inflater.inflate(R.layout.layout_planed_recorddevice_up, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Returns a binding only when every id is found under rootView; for example, if button_save
   * resolves but cb_all does not, id still holds R.id.cb_all at the break and the message names it
   * in the package:id/cb_all form.
   */
  @NonNull
  public static LayoutPlanedRecorddeviceUpBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block can only be left by a break, since its last statement returns; every
    // break therefore lands on the error path below with id set.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cb_fri;
      CheckBox cbFri = ViewBindings.findChildViewById(rootView, id);
      if (cbFri == null) {
        break missingId;
      }

      id = R.id.cb_mon;
      CheckBox cbMon = ViewBindings.findChildViewById(rootView, id);
      if (cbMon == null) {
        break missingId;
      }

      id = R.id.cb_sat;
      CheckBox cbSat = ViewBindings.findChildViewById(rootView, id);
      if (cbSat == null) {
        break missingId;
      }

      id = R.id.cb_sun;
      CheckBox cbSun = ViewBindings.findChildViewById(rootView, id);
      if (cbSun == null) {
        break missingId;
      }

      id = R.id.cb_thu;
      CheckBox cbThu = ViewBindings.findChildViewById(rootView, id);
      if (cbThu == null) {
        break missingId;
      }

      id = R.id.cb_tue;
      CheckBox cbTue = ViewBindings.findChildViewById(rootView, id);
      if (cbTue == null) {
        break missingId;
      }

      id = R.id.cb_wen;
      CheckBox cbWen = ViewBindings.findChildViewById(rootView, id);
      if (cbWen == null) {
        break missingId;
      }

      id = R.id.end_mon_time;
      RoundTextView endMonTime = ViewBindings.findChildViewById(rootView, id);
      if (endMonTime == null) {
        break missingId;
      }

      id = R.id.end_sun_time;
      RoundTextView endSunTime = ViewBindings.findChildViewById(rootView, id);
      if (endSunTime == null) {
        break missingId;
      }

      id = R.id.end_time_fri;
      RoundTextView endTimeFri = ViewBindings.findChildViewById(rootView, id);
      if (endTimeFri == null) {
        break missingId;
      }

      id = R.id.end_time_sat;
      RoundTextView endTimeSat = ViewBindings.findChildViewById(rootView, id);
      if (endTimeSat == null) {
        break missingId;
      }

      id = R.id.end_time_thu;
      RoundTextView endTimeThu = ViewBindings.findChildViewById(rootView, id);
      if (endTimeThu == null) {
        break missingId;
      }

      id = R.id.end_time_tue;
      RoundTextView endTimeTue = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTue == null) {
        break missingId;
      }

      id = R.id.end_time_wen;
      RoundTextView endTimeWen = ViewBindings.findChildViewById(rootView, id);
      if (endTimeWen == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.left_back;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.main_stream_ll;
      LinearLayout mainStreamLl = ViewBindings.findChildViewById(rootView, id);
      if (mainStreamLl == null) {
        break missingId;
      }

      id = R.id.main_stream_tv;
      TextView mainStreamTv = ViewBindings.findChildViewById(rootView, id);
      if (mainStreamTv == null) {
        break missingId;
      }

      id = R.id.reco;
      CheckBox reco = ViewBindings.findChildViewById(rootView, id);
      if (reco == null) {
        break missingId;
      }

      id = R.id.rember_layout;
      RelativeLayout remberLayout = ViewBindings.findChildViewById(rootView, id);
      if (remberLayout == null) {
        break missingId;
      }

      id = R.id.right_back;
      ImageView rightBack = ViewBindings.findChildViewById(rootView, id);
      if (rightBack == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.start_mon_time;
      RoundTextView startMonTime = ViewBindings.findChildViewById(rootView, id);
      if (startMonTime == null) {
        break missingId;
      }

      id = R.id.start_sun_time;
      RoundTextView startSunTime = ViewBindings.findChildViewById(rootView, id);
      if (startSunTime == null) {
        break missingId;
      }

      id = R.id.start_time_fri;
      RoundTextView startTimeFri = ViewBindings.findChildViewById(rootView, id);
      if (startTimeFri == null) {
        break missingId;
      }

      id = R.id.start_time_sat;
      RoundTextView startTimeSat = ViewBindings.findChildViewById(rootView, id);
      if (startTimeSat == null) {
        break missingId;
      }

      id = R.id.start_time_thu;
      RoundTextView startTimeThu = ViewBindings.findChildViewById(rootView, id);
      if (startTimeThu == null) {
        break missingId;
      }

      id = R.id.start_time_wen;
      RoundTextView startTimeWen = ViewBindings.findChildViewById(rootView, id);
      if (startTimeWen == null) {
        break missingId;
      }

      id = R.id.start_tue_time;
      RoundTextView startTueTime = ViewBindings.findChildViewById(rootView, id);
      if (startTueTime == null) {
        break missingId;
      }

      id = R.id.sub_stream_ll;
      LinearLayout subStreamLl = ViewBindings.findChildViewById(rootView, id);
      if (subStreamLl == null) {
        break missingId;
      }

      id = R.id.sub_stream_tv;
      TextView subStreamTv = ViewBindings.findChildViewById(rootView, id);
      if (subStreamTv == null) {
        break missingId;
      }

      id = R.id.takepic;
      CheckBox takepic = ViewBindings.findChildViewById(rootView, id);
      if (takepic == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the found views are passed in the same order as the
      // constructor's parameters.
      return new LayoutPlanedRecorddeviceUpBinding((LinearLayout) rootView, buttonSave, cbAll, cbFri,
          cbMon, cbSat, cbSun, cbThu, cbTue, cbWen, endMonTime, endSunTime, endTimeFri, endTimeSat,
          endTimeThu, endTimeTue, endTimeWen, layout1, leftBack, leftLayout, mainStreamLl,
          mainStreamTv, reco, remberLayout, rightBack, rightLayout, startMonTime, startSunTime,
          startTimeFri, startTimeSat, startTimeThu, startTimeWen, startTueTime, subStreamLl,
          subStreamTv, takepic, titlebar);
    }
    // Turns the numeric id into its full resource name so the message is readable; this runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes to the caller of bind or inflate, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
