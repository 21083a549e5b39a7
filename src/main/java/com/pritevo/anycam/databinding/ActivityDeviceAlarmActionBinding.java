/*
 * Holds the views of the activity_device_alarm_action layout: a RelativeLayout root plus 41
 * required descendants. These include checkboxes, image views, four MyListView lists, a
 * RoundTextView and a TitleBarView. inflate builds the tree and hands it to bind, which resolves
 * each id in a fixed order, keeps the views in locals and passes all of them to the private
 * constructor in one call. If any id is absent, bind stops at that id and throws a
 * NullPointerException carrying its resource name, so a returned binding never has a null field.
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
import com.pritevo.anycam.activity.settings.AlarmAction.MyListView;
import com.roundview.RoundTextView;

public final class ActivityDeviceAlarmActionBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed RelativeLayout because bind casts its argument to that class and
   * fails otherwise.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, it is final and assigned once in the constructor, so it points
   * at the same view for the life of the binding.
   */
  @NonNull
  public final LinearLayout action;

  @NonNull
  public final Button btNext;

  /**
   * The three CheckBox fields come from separate lookups. A layout lacking any one of them makes
   * bind throw rather than leave the field null.
   */
  @NonNull
  public final CheckBox cbMotion;

  @NonNull
  public final CheckBox cbPeople;

  @NonNull
  public final CheckBox cbPir;

  @NonNull
  public final LinearLayout delayShow;

  /**
   * ivTime1 to ivTime4, listTime1Set to listTime4Set and rlTime1 to rlTime4 each come from their
   * own id, such as R.id.iv_time1. Nothing in this class relates the numbered sets to one another
   * beyond the id names.
   */
  @NonNull
  public final ImageView ivTime1;

  @NonNull
  public final ImageView ivTime2;

  @NonNull
  public final ImageView ivTime3;

  @NonNull
  public final ImageView ivTime4;

  /**
   * lin3 and lin4 are typed as plain View, so bind accepts whatever view class the layout puts at
   * those ids.
   */
  @NonNull
  public final View lin3;

  @NonNull
  public final View lin4;

  /**
   * The lookup result is assigned to MyListView, so a view of another class at list_time1_set
   * fails inside bind with ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final MyListView listTime1Set;

  @NonNull
  public final MyListView listTime2Set;

  @NonNull
  public final MyListView listTime3Set;

  @NonNull
  public final MyListView listTime4Set;

  @NonNull
  public final LinearLayout llDelay;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout motion;

  @NonNull
  public final LinearLayout people;

  @NonNull
  public final LinearLayout pir;

  @NonNull
  public final RelativeLayout rlSensitive;

  @NonNull
  public final RelativeLayout rlTime1;

  @NonNull
  public final RelativeLayout rlTime2;

  @NonNull
  public final RelativeLayout rlTime3;

  @NonNull
  public final RelativeLayout rlTime4;

  /**
   * The same typing rule applies here: the view at R.id.sensitive must be a RoundTextView from the
   * com.roundview package.
   */
  @NonNull
  public final RoundTextView sensitive;

  /**
   * The four time…To… fields map to ids time1_to_time2, time3_to_time4, time5_to_time6 and
   * time7_to_time8.
   */
  @NonNull
  public final TextView time1ToTime2;

  @NonNull
  public final TextView time3ToTime4;

  @NonNull
  public final TextView time5ToTime6;

  @NonNull
  public final TextView time7ToTime8;

  @NonNull
  public final TextView title2;

  /**
   * R.id.titlebar is also bound by the other two bindings in this package; each resolves it only
   * within its own layout.
   */
  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDelayShow;

  @NonNull
  public final TextView tvMotionShow;

  @NonNull
  public final TextView tvPeopleShow;

  @NonNull
  public final TextView tvPirShow;

  @NonNull
  public final TextView tvSensitiveShow;

  @NonNull
  public final TextView tvSetAudio;

  /**
   * Private so that only bind creates instances, after every argument has passed its null check.
   * Argument order must match the call in bind exactly: many parameters share a type, so a swap
   * would still compile.
   */
  private ActivityDeviceAlarmActionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout action, @NonNull Button btNext, @NonNull CheckBox cbMotion,
      @NonNull CheckBox cbPeople, @NonNull CheckBox cbPir, @NonNull LinearLayout delayShow,
      @NonNull ImageView ivTime1, @NonNull ImageView ivTime2, @NonNull ImageView ivTime3,
      @NonNull ImageView ivTime4, @NonNull View lin3, @NonNull View lin4,
      @NonNull MyListView listTime1Set, @NonNull MyListView listTime2Set,
      @NonNull MyListView listTime3Set, @NonNull MyListView listTime4Set,
      @NonNull LinearLayout llDelay, @NonNull LinearLayout llNext,
      @NonNull LinearLayout llSensitive, @NonNull LinearLayout motion, @NonNull LinearLayout people,
      @NonNull LinearLayout pir, @NonNull RelativeLayout rlSensitive,
      @NonNull RelativeLayout rlTime1, @NonNull RelativeLayout rlTime2,
      @NonNull RelativeLayout rlTime3, @NonNull RelativeLayout rlTime4,
      @NonNull RoundTextView sensitive, @NonNull TextView time1ToTime2,
      @NonNull TextView time3ToTime4, @NonNull TextView time5ToTime6,
      @NonNull TextView time7ToTime8, @NonNull TextView title2, @NonNull TitleBarView titlebar,
      @NonNull TextView tvDelay, @NonNull TextView tvDelayShow, @NonNull TextView tvMotionShow,
      @NonNull TextView tvPeopleShow, @NonNull TextView tvPirShow,
      @NonNull TextView tvSensitiveShow, @NonNull TextView tvSetAudio) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.action = action;
    this.btNext = btNext;
    this.cbMotion = cbMotion;
    this.cbPeople = cbPeople;
    this.cbPir = cbPir;
    this.delayShow = delayShow;
    this.ivTime1 = ivTime1;
    this.ivTime2 = ivTime2;
    this.ivTime3 = ivTime3;
    this.ivTime4 = ivTime4;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.listTime1Set = listTime1Set;
    this.listTime2Set = listTime2Set;
    this.listTime3Set = listTime3Set;
    this.listTime4Set = listTime4Set;
    this.llDelay = llDelay;
    this.llNext = llNext;
    this.llSensitive = llSensitive;
    this.motion = motion;
    this.people = people;
    this.pir = pir;
    this.rlSensitive = rlSensitive;
    this.rlTime1 = rlTime1;
    this.rlTime2 = rlTime2;
    this.rlTime3 = rlTime3;
    this.rlTime4 = rlTime4;
    this.sensitive = sensitive;
    this.time1ToTime2 = time1ToTime2;
    this.time3ToTime4 = time3ToTime4;
    this.time5ToTime6 = time5ToTime6;
    this.time7ToTime8 = time7ToTime8;
    this.title2 = title2;
    this.titlebar = titlebar;
    this.tvDelay = tvDelay;
    this.tvDelayShow = tvDelayShow;
    this.tvMotionShow = tvMotionShow;
    this.tvPeopleShow = tvPeopleShow;
    this.tvPirShow = tvPirShow;
    this.tvSensitiveShow = tvSensitiveShow;
    this.tvSetAudio = tvSetAudio;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add getRoot() wherever it
   * belongs.
   */
  @NonNull
  public static ActivityDeviceAlarmActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters. The root is then
    // added by hand, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_device_alarm_action, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, provided its class is RelativeLayout and it contains all 41
   * required ids somewhere below it.
   */
  @NonNull
  public static ActivityDeviceAlarmActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and read only after a break, so it always holds the lookup that
    // failed. The lookups run from action to tv_set_audio, and only the first missing id is
    // reported, even if several are absent.
    missingId: {
      id = R.id.action;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. The result is assigned to the declared type, so a view of the wrong class
      // surfaces as ClassCastException.
      LinearLayout action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cb_motion;
      CheckBox cbMotion = ViewBindings.findChildViewById(rootView, id);
      if (cbMotion == null) {
        break missingId;
      }

      id = R.id.cb_people;
      CheckBox cbPeople = ViewBindings.findChildViewById(rootView, id);
      if (cbPeople == null) {
        break missingId;
      }

      id = R.id.cb_pir;
      CheckBox cbPir = ViewBindings.findChildViewById(rootView, id);
      if (cbPir == null) {
        break missingId;
      }

      id = R.id.delay_show;
      LinearLayout delayShow = ViewBindings.findChildViewById(rootView, id);
      if (delayShow == null) {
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

      id = R.id.lin3;
      // Because lin3 is a plain View, any view carrying this id passes; only its absence breaks
      // out.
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

      id = R.id.ll_delay;
      LinearLayout llDelay = ViewBindings.findChildViewById(rootView, id);
      if (llDelay == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_sensitive;
      LinearLayout llSensitive = ViewBindings.findChildViewById(rootView, id);
      if (llSensitive == null) {
        break missingId;
      }

      id = R.id.motion;
      LinearLayout motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }

      id = R.id.people;
      LinearLayout people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }

      id = R.id.pir;
      LinearLayout pir = ViewBindings.findChildViewById(rootView, id);
      if (pir == null) {
        break missingId;
      }

      id = R.id.rl_sensitive;
      RelativeLayout rlSensitive = ViewBindings.findChildViewById(rootView, id);
      if (rlSensitive == null) {
        break missingId;
      }

      id = R.id.rl_time1;
      RelativeLayout rlTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTime1 == null) {
        break missingId;
      }

      id = R.id.rl_time2;
      RelativeLayout rlTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTime2 == null) {
        break missingId;
      }

      id = R.id.rl_time3;
      RelativeLayout rlTime3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTime3 == null) {
        break missingId;
      }

      id = R.id.rl_time4;
      RelativeLayout rlTime4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTime4 == null) {
        break missingId;
      }

      id = R.id.sensitive;
      // A plain TextView at this id would pass the lookup but fail the assignment, since the local
      // is typed RoundTextView.
      RoundTextView sensitive = ViewBindings.findChildViewById(rootView, id);
      if (sensitive == null) {
        break missingId;
      }

      id = R.id.time1_to_time2;
      TextView time1ToTime2 = ViewBindings.findChildViewById(rootView, id);
      if (time1ToTime2 == null) {
        break missingId;
      }

      id = R.id.time3_to_time4;
      TextView time3ToTime4 = ViewBindings.findChildViewById(rootView, id);
      if (time3ToTime4 == null) {
        break missingId;
      }

      id = R.id.time5_to_time6;
      TextView time5ToTime6 = ViewBindings.findChildViewById(rootView, id);
      if (time5ToTime6 == null) {
        break missingId;
      }

      id = R.id.time7_to_time8;
      TextView time7ToTime8 = ViewBindings.findChildViewById(rootView, id);
      if (time7ToTime8 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Example: if R.id.titlebar is the first missing id, the 33 earlier lookups have already
      // succeeded. id now holds R.id.titlebar, and the break sends control to the throw with that
      // name.
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_delay_show;
      TextView tvDelayShow = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayShow == null) {
        break missingId;
      }

      id = R.id.tv_motion_show;
      TextView tvMotionShow = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionShow == null) {
        break missingId;
      }

      id = R.id.tv_people_show;
      TextView tvPeopleShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleShow == null) {
        break missingId;
      }

      id = R.id.tv_pir_show;
      TextView tvPirShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPirShow == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_show;
      TextView tvSensitiveShow = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveShow == null) {
        break missingId;
      }

      id = R.id.tv_set_audio;
      TextView tvSetAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAudio == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned non-null. The cast to RelativeLayout is the last
      // check and throws ClassCastException for any other root class.
      return new ActivityDeviceAlarmActionBinding((RelativeLayout) rootView, action, btNext,
          cbMotion, cbPeople, cbPir, delayShow, ivTime1, ivTime2, ivTime3, ivTime4, lin3, lin4,
          listTime1Set, listTime2Set, listTime3Set, listTime4Set, llDelay, llNext, llSensitive,
          motion, people, pir, rlSensitive, rlTime1, rlTime2, rlTime3, rlTime4, sensitive,
          time1ToTime2, time3ToTime4, time5ToTime6, time7ToTime8, title2, titlebar, tvDelay,
          tvDelayShow, tvMotionShow, tvPeopleShow, tvPirShow, tvSensitiveShow, tvSetAudio);
    }
    // getResourceName turns the numeric id back into its package, type and entry name, e.g. ending
    // in tv_set_audio, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers of inflate and bind never need to
    // null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
