/*
 * Holds typed references to the views in the activity_alarm_ation_set layout: a next button, a
 * title bar, and four parallel sets numbered 1 to 4. Each set has a start time, an end time, an
 * image, a MyListView, a SwipeLayout, a delete RelativeLayout and a plain View. inflate builds the
 * tree from that layout and passes the root to bind. bind looks up all thirty views by ID in a
 * fixed order and constructs the object only when each is found. Callers then read the public
 * final fields and use getRoot() as the screen content.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.SwipeLayout;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.settings.AlarmAction.MyListView;
import com.roundview.RoundTextView;

/**
 * Because the constructor is private and bind checks all thirty lookups before calling it, any
 * instance has every field set; the fields stay tied to this one inflated tree.
 */
public final class ActivityAlarmAtionSetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which is typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final RelativeLayout btnDelete1;

  @NonNull
  public final RelativeLayout btnDelete2;

  @NonNull
  public final RelativeLayout btnDelete3;

  @NonNull
  public final RelativeLayout btnDelete4;

  @NonNull
  public final RoundTextView endTime1;

  @NonNull
  public final RoundTextView endTime2;

  /**
   * Unlike its three siblings, endTime3 is typed as a plain TextView, so code handling the four
   * end times together can rely only on TextView members.
   */
  @NonNull
  public final TextView endTime3;

  @NonNull
  public final RoundTextView endTime4;

  @NonNull
  public final ImageView ivTime1;

  @NonNull
  public final ImageView ivTime2;

  @NonNull
  public final ImageView ivTime3;

  @NonNull
  public final ImageView ivTime4;

  /**
   * The four lin fields are typed only as View, so only base View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View lin1;

  @NonNull
  public final View lin2;

  @NonNull
  public final View lin3;

  @NonNull
  public final View lin4;

  /**
   * The four list fields use MyListView from the settings package rather than a framework list
   * class.
   */
  @NonNull
  public final MyListView listTime1Set;

  @NonNull
  public final MyListView listTime2Set;

  @NonNull
  public final MyListView listTime3Set;

  @NonNull
  public final MyListView listTime4Set;

  /**
   * Each llTime field is a SwipeLayout; the btnDelete, ivTime, startTime and endTime fields with
   * the same number form its set.
   */
  @NonNull
  public final SwipeLayout llTime1;

  @NonNull
  public final SwipeLayout llTime2;

  @NonNull
  public final SwipeLayout llTime3;

  @NonNull
  public final SwipeLayout llTime4;

  @NonNull
  public final RoundTextView startTime1;

  @NonNull
  public final RoundTextView startTime2;

  @NonNull
  public final RoundTextView startTime3;

  @NonNull
  public final RoundTextView startTime4;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Only assigns the references it is given; all lookup and checking happens in bind before this
   * runs.
   */
  private ActivityAlarmAtionSetBinding(@NonNull RelativeLayout rootView, @NonNull Button btNext,
      @NonNull RelativeLayout btnDelete1, @NonNull RelativeLayout btnDelete2,
      @NonNull RelativeLayout btnDelete3, @NonNull RelativeLayout btnDelete4,
      @NonNull RoundTextView endTime1, @NonNull RoundTextView endTime2,
      @NonNull TextView endTime3, @NonNull RoundTextView endTime4, @NonNull ImageView ivTime1,
      @NonNull ImageView ivTime2, @NonNull ImageView ivTime3, @NonNull ImageView ivTime4,
      @NonNull View lin1, @NonNull View lin2, @NonNull View lin3, @NonNull View lin4,
      @NonNull MyListView listTime1Set, @NonNull MyListView listTime2Set,
      @NonNull MyListView listTime3Set, @NonNull MyListView listTime4Set,
      @NonNull SwipeLayout llTime1, @NonNull SwipeLayout llTime2, @NonNull SwipeLayout llTime3,
      @NonNull SwipeLayout llTime4, @NonNull RoundTextView startTime1,
      @NonNull RoundTextView startTime2, @NonNull RoundTextView startTime3,
      @NonNull RoundTextView startTime4, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btnDelete1 = btnDelete1;
    this.btnDelete2 = btnDelete2;
    this.btnDelete3 = btnDelete3;
    this.btnDelete4 = btnDelete4;
    this.endTime1 = endTime1;
    this.endTime2 = endTime2;
    this.endTime3 = endTime3;
    this.endTime4 = endTime4;
    this.ivTime1 = ivTime1;
    this.ivTime2 = ivTime2;
    this.ivTime3 = ivTime3;
    this.ivTime4 = ivTime4;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.listTime1Set = listTime1Set;
    this.listTime2Set = listTime2Set;
    this.listTime3Set = listTime3Set;
    this.listTime4Set = listTime4Set;
    this.llTime1 = llTime1;
    this.llTime2 = llTime2;
    this.llTime3 = llTime3;
    this.llTime4 = llTime4;
    this.startTime1 = startTime1;
    this.startTime2 = startTime2;
    this.startTime3 = startTime3;
    this.startTime4 = startTime4;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmAtionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the layout root loses any
    // parent-dependent layout params and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmAtionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent contributes only layout params; attaching
    // is done by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_alarm_ation_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the tree may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmAtionSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break leaves this block, id names
    // exactly the view that was absent; the checks run in the listed order and only the first
    // missing ID is reported, e.g. if both btn_delete2 and lin1 are absent, the message names
    // btn_delete2.
    missingId: {
      id = R.id.bt_next;
      // findChildViewById is generic, so a view found under this ID but of another class fails
      // with a ClassCastException at this assignment rather than breaking to the missing-ID path.
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btn_delete1;
      RelativeLayout btnDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete1 == null) {
        break missingId;
      }

      id = R.id.btn_delete2;
      RelativeLayout btnDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete2 == null) {
        break missingId;
      }

      id = R.id.btn_delete3;
      RelativeLayout btnDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete3 == null) {
        break missingId;
      }

      id = R.id.btn_delete4;
      RelativeLayout btnDelete4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete4 == null) {
        break missingId;
      }

      id = R.id.end_time1;
      RoundTextView endTime1 = ViewBindings.findChildViewById(rootView, id);
      if (endTime1 == null) {
        break missingId;
      }

      id = R.id.end_time2;
      RoundTextView endTime2 = ViewBindings.findChildViewById(rootView, id);
      if (endTime2 == null) {
        break missingId;
      }

      id = R.id.end_time3;
      TextView endTime3 = ViewBindings.findChildViewById(rootView, id);
      if (endTime3 == null) {
        break missingId;
      }

      id = R.id.end_time4;
      RoundTextView endTime4 = ViewBindings.findChildViewById(rootView, id);
      if (endTime4 == null) {
        break missingId;
      }

      id = R.id.iv_time1;
      ImageView ivTime1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime1 == null) {
        break missingId;
      }

      id = R.id.iv_time2;
      ImageView ivTime2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime2 == null) {
        break missingId;
      }

      id = R.id.iv_time3;
      ImageView ivTime3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime3 == null) {
        break missingId;
      }

      id = R.id.iv_time4;
      ImageView ivTime4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime4 == null) {
        break missingId;
      }

      id = R.id.lin1;
      View lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      View lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      View lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.lin4;
      View lin4 = ViewBindings.findChildViewById(rootView, id);
      if (lin4 == null) {
        break missingId;
      }

      id = R.id.list_time1_set;
      MyListView listTime1Set = ViewBindings.findChildViewById(rootView, id);
      if (listTime1Set == null) {
        break missingId;
      }

      id = R.id.list_time2_set;
      MyListView listTime2Set = ViewBindings.findChildViewById(rootView, id);
      if (listTime2Set == null) {
        break missingId;
      }

      id = R.id.list_time3_set;
      MyListView listTime3Set = ViewBindings.findChildViewById(rootView, id);
      if (listTime3Set == null) {
        break missingId;
      }

      id = R.id.list_time4_set;
      MyListView listTime4Set = ViewBindings.findChildViewById(rootView, id);
      if (listTime4Set == null) {
        break missingId;
      }

      id = R.id.ll_time1;
      SwipeLayout llTime1 = ViewBindings.findChildViewById(rootView, id);
      if (llTime1 == null) {
        break missingId;
      }

      id = R.id.ll_time2;
      SwipeLayout llTime2 = ViewBindings.findChildViewById(rootView, id);
      if (llTime2 == null) {
        break missingId;
      }

      id = R.id.ll_time3;
      SwipeLayout llTime3 = ViewBindings.findChildViewById(rootView, id);
      if (llTime3 == null) {
        break missingId;
      }

      id = R.id.ll_time4;
      SwipeLayout llTime4 = ViewBindings.findChildViewById(rootView, id);
      if (llTime4 == null) {
        break missingId;
      }

      id = R.id.start_time1;
      RoundTextView startTime1 = ViewBindings.findChildViewById(rootView, id);
      if (startTime1 == null) {
        break missingId;
      }

      id = R.id.start_time2;
      RoundTextView startTime2 = ViewBindings.findChildViewById(rootView, id);
      if (startTime2 == null) {
        break missingId;
      }

      id = R.id.start_time3;
      RoundTextView startTime3 = ViewBindings.findChildViewById(rootView, id);
      if (startTime3 == null) {
        break missingId;
      }

      id = R.id.start_time4;
      RoundTextView startTime4 = ViewBindings.findChildViewById(rootView, id);
      if (startTime4 == null) {
        break missingId;
      }

      // titlebar is checked last, so an absent title bar is reported only if every earlier view
      // was found.
      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root class fails here with
      // a ClassCastException after all thirty lookups have succeeded.
      return new ActivityAlarmAtionSetBinding((RelativeLayout) rootView, btNext, btnDelete1,
          btnDelete2, btnDelete3, btnDelete4, endTime1, endTime2, endTime3, endTime4, ivTime1,
          ivTime2, ivTime3, ivTime4, lin1, lin2, lin3, lin4, listTime1Set, listTime2Set,
          listTime3Set, listTime4Set, llTime1, llTime2, llTime3, llTime4, startTime1, startTime2,
          startTime3, startTime4, titlebar);
    }
    // Turns the numeric ID into its full resource name for the message, and the failure is
    // reported as a NullPointerException rather than as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
