/*
 * Inflates the record-settings layout, or wraps an existing view of it, and exposes its root plus
 * eighteen child views as typed final fields. Both inflate overloads reduce to bind. bind resolves
 * every child by ID in a fixed order and calls the private constructor only after all eighteen are
 * found. At the first missing ID it leaves the labeled block and throws a NullPointerException
 * that names the resource, so no instance with a null field is returned.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityRecordSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; no other member exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmRecordTitle;

  @NonNull
  public final TextView alarmTips;

  @NonNull
  public final TextView allTimeTips;

  @NonNull
  public final TextView alltimeRecordTitle;

  @NonNull
  public final RelativeLayout cloudBack;

  @NonNull
  public final TextView cloudRecordTips;

  @NonNull
  public final TextView hdRecord;

  @NonNull
  public final TextView hdRecordTips;

  @NonNull
  public final TextView idCloudRecord;

  @NonNull
  public final TextView openCloud;

  /**
   * The four radio buttons are only referenced here; any checked-state logic between them lives in
   * the layout or in the code using this binding.
   */
  @NonNull
  public final RadioButton radioAlarm;

  @NonNull
  public final RadioButton radioAllTime;

  @NonNull
  public final RadioButton radioHd;

  @NonNull
  public final RadioButton radioSd;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView sdRecord;

  @NonNull
  public final TextView sdRecordTips;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityRecordSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmRecordTitle, @NonNull TextView alarmTips,
      @NonNull TextView allTimeTips, @NonNull TextView alltimeRecordTitle,
      @NonNull RelativeLayout cloudBack, @NonNull TextView cloudRecordTips,
      @NonNull TextView hdRecord, @NonNull TextView hdRecordTips, @NonNull TextView idCloudRecord,
      @NonNull TextView openCloud, @NonNull RadioButton radioAlarm,
      @NonNull RadioButton radioAllTime, @NonNull RadioButton radioHd,
      @NonNull RadioButton radioSd, @NonNull Button save, @NonNull TextView sdRecord,
      @NonNull TextView sdRecordTips, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.alarmRecordTitle = alarmRecordTitle;
    this.alarmTips = alarmTips;
    this.allTimeTips = allTimeTips;
    this.alltimeRecordTitle = alltimeRecordTitle;
    this.cloudBack = cloudBack;
    this.cloudRecordTips = cloudRecordTips;
    this.hdRecord = hdRecord;
    this.hdRecordTips = hdRecordTips;
    this.idCloudRecord = idCloudRecord;
    this.openCloud = openCloud;
    this.radioAlarm = radioAlarm;
    this.radioAllTime = radioAllTime;
    this.radioHd = radioHd;
    this.radioSd = radioSd;
    this.save = save;
    this.sdRecord = sdRecord;
    this.sdRecordTips = sdRecordTips;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attach, so the caller is
    // responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while the explicit
    // addView below decides attachment. That call needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_record_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordSettingBinding bind(@NonNull View rootView) {
    // Always assigned just before its lookup, so the code after the labeled block reads the ID
    // that failed.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several views are absent;
      // only the first one in this sequence appears in the exception.
      id = R.id.alarmRecordTitle;
      TextView alarmRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmRecordTitle == null) {
        break missingId;
      }

      id = R.id.alarmTips;
      TextView alarmTips = ViewBindings.findChildViewById(rootView, id);
      if (alarmTips == null) {
        break missingId;
      }

      // The resource ID and the field spell the same view differently, allTime_tips against
      // allTimeTips, so a text search for one name does not find the other.
      id = R.id.allTime_tips;
      TextView allTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (allTimeTips == null) {
        break missingId;
      }

      id = R.id.alltimeRecordTitle;
      TextView alltimeRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (alltimeRecordTitle == null) {
        break missingId;
      }

      id = R.id.cloud_back;
      RelativeLayout cloudBack = ViewBindings.findChildViewById(rootView, id);
      if (cloudBack == null) {
        break missingId;
      }

      id = R.id.cloud_record_tips;
      TextView cloudRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordTips == null) {
        break missingId;
      }

      id = R.id.hdRecord;
      TextView hdRecord = ViewBindings.findChildViewById(rootView, id);
      if (hdRecord == null) {
        break missingId;
      }

      id = R.id.hdRecordTips;
      TextView hdRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (hdRecordTips == null) {
        break missingId;
      }

      id = R.id.id_cloud_record;
      TextView idCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (idCloudRecord == null) {
        break missingId;
      }

      id = R.id.open_cloud;
      TextView openCloud = ViewBindings.findChildViewById(rootView, id);
      if (openCloud == null) {
        break missingId;
      }

      id = R.id.radio_alarm;
      RadioButton radioAlarm = ViewBindings.findChildViewById(rootView, id);
      if (radioAlarm == null) {
        break missingId;
      }

      id = R.id.radio_all_time;
      RadioButton radioAllTime = ViewBindings.findChildViewById(rootView, id);
      if (radioAllTime == null) {
        break missingId;
      }

      id = R.id.radio_hd;
      RadioButton radioHd = ViewBindings.findChildViewById(rootView, id);
      if (radioHd == null) {
        break missingId;
      }

      id = R.id.radio_sd;
      RadioButton radioSd = ViewBindings.findChildViewById(rootView, id);
      if (radioSd == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sdRecord;
      TextView sdRecord = ViewBindings.findChildViewById(rootView, id);
      if (sdRecord == null) {
        break missingId;
      }

      id = R.id.sdRecordTips;
      TextView sdRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (sdRecordTips == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen lookups pass, so a root of
      // another type yields ClassCastException instead of the missing-view error.
      return new ActivityRecordSettingBinding((LinearLayout) rootView, alarmRecordTitle, alarmTips,
          allTimeTips, alltimeRecordTitle, cloudBack, cloudRecordTips, hdRecord, hdRecordTips,
          idCloudRecord, openCloud, radioAlarm, radioAllTime, radioHd, radioSd, save, sdRecord,
          sdRecordTips, titlebar);
    }
    // Turns the numeric ID into its resource name; a missing radio_hd, for example, produces a
    // message ending in id/radio_hd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
