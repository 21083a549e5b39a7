/*
 * Binds the layout_video_ptz_control layout into one final field per view. The layout is a
 * ConstraintLayout of buttons, Flow helpers, text labels and a nested ConstraintLayout. inflate
 * inflates the layout, attaches it when asked, and passes the root to bind. bind exposes the root
 * under a second name, clRoot, then resolves every other view by ID in alphabetical ID order,
 * breaking out at the first missing one. The constructor runs only after all lookups succeed, so
 * each field is non-null; a missing view instead ends in a NullPointerException naming its
 * resource.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutVideoPtzControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root itself rather than by lookup, so it cannot be missing; changing the root's
   * type in the XML breaks the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * From here on, every field is filled by a child lookup and must exist in the layout, or bind
   * throws before any binding is built.
   */
  @NonNull
  public final Button curiseAddPoint;

  @NonNull
  public final Button curiseStart;

  /**
   * ConstraintLayout Flow helpers, a virtual layout that positions the views it references. They
   * are looked up by ID like any child, so removing one from the XML makes bind fail just as a
   * missing button would.
   */
  @NonNull
  public final Flow flowAddPoint;

  @NonNull
  public final Flow flowNum;

  @NonNull
  public final Flow flowPtzFocus;

  @NonNull
  public final Flow flowSensor;

  @NonNull
  public final Flow flowVideo;

  /**
   * A nested ConstraintLayout found by ID, distinct from clRoot, which is the root.
   */
  @NonNull
  public final ConstraintLayout ptzBackground;

  /**
   * Four buttons bound in the order down, left, right, up, which is alphabetical by ID like every
   * lookup in bind.
   */
  @NonNull
  public final Button ptzControlDown;

  @NonNull
  public final Button ptzControlLeft;

  @NonNull
  public final Button ptzControlRight;

  @NonNull
  public final Button ptzControlUp;

  /**
   * These four buttons are resolved after the four control buttons and before the number buttons,
   * following the alphabetical ID order that decides which missing ID is reported first.
   */
  @NonNull
  public final Button ptzDec;

  @NonNull
  public final Button ptzFar;

  @NonNull
  public final Button ptzInc;

  @NonNull
  public final Button ptzNear;

  @NonNull
  public final Button ptzNumberDec;

  @NonNull
  public final Button ptzNumberInc;

  /**
   * The sensor buttons share the same rule: a view with the ID but of a class other than Button
   * throws ClassCastException, not the missing-ID NullPointerException.
   */
  @NonNull
  public final Button sensorDec;

  @NonNull
  public final Button sensorInc;

  @NonNull
  public final Button switchSensor;

  /**
   * The labels are resolved as TextView. A Button with one of these IDs would still satisfy the
   * cast, since Button extends TextView.
   */
  @NonNull
  public final TextView textSensorIncDec;

  @NonNull
  public final TextView textVideoCuriseAddPoint;

  @NonNull
  public final TextView textVideoIncDec;

  @NonNull
  public final TextView textVideoNumberIncDec;

  @NonNull
  public final TextView textVideoPtzFocusFarNear;

  /**
   * Private; only bind calls it, passing arguments in the same order as the fields are declared,
   * so adding a view means updating the fields, this signature and the call in bind together.
   */
  private LayoutVideoPtzControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Button curiseAddPoint,
      @NonNull Button curiseStart, @NonNull Flow flowAddPoint, @NonNull Flow flowNum,
      @NonNull Flow flowPtzFocus, @NonNull Flow flowSensor, @NonNull Flow flowVideo,
      @NonNull ConstraintLayout ptzBackground, @NonNull Button ptzControlDown,
      @NonNull Button ptzControlLeft, @NonNull Button ptzControlRight, @NonNull Button ptzControlUp,
      @NonNull Button ptzDec, @NonNull Button ptzFar, @NonNull Button ptzInc,
      @NonNull Button ptzNear, @NonNull Button ptzNumberDec, @NonNull Button ptzNumberInc,
      @NonNull Button sensorDec, @NonNull Button sensorInc, @NonNull Button switchSensor,
      @NonNull TextView textSensorIncDec, @NonNull TextView textVideoCuriseAddPoint,
      @NonNull TextView textVideoIncDec, @NonNull TextView textVideoNumberIncDec,
      @NonNull TextView textVideoPtzFocusFarNear) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.curiseAddPoint = curiseAddPoint;
    this.curiseStart = curiseStart;
    this.flowAddPoint = flowAddPoint;
    this.flowNum = flowNum;
    this.flowPtzFocus = flowPtzFocus;
    this.flowSensor = flowSensor;
    this.flowVideo = flowVideo;
    this.ptzBackground = ptzBackground;
    this.ptzControlDown = ptzControlDown;
    this.ptzControlLeft = ptzControlLeft;
    this.ptzControlRight = ptzControlRight;
    this.ptzControlUp = ptzControlUp;
    this.ptzDec = ptzDec;
    this.ptzFar = ptzFar;
    this.ptzInc = ptzInc;
    this.ptzNear = ptzNear;
    this.ptzNumberDec = ptzNumberDec;
    this.ptzNumberInc = ptzNumberInc;
    this.sensorDec = sensorDec;
    this.sensorInc = sensorInc;
    this.switchSensor = switchSensor;
    this.textSensorIncDec = textSensorIncDec;
    this.textVideoCuriseAddPoint = textVideoCuriseAddPoint;
    this.textVideoIncDec = textVideoIncDec;
    this.textVideoNumberIncDec = textVideoNumberIncDec;
    this.textVideoPtzFocusFarNear = textVideoPtzFocusFarNear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPtzControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPtzControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the returned view is the layout root, not parent.
    // Attachment follows via addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_ptz_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPtzControlBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the constructor call to the reporting code, which uses whatever id held
    // at that moment.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check is made.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it names the lookup that failed.
      id = R.id.curise_add_point;
      Button curiseAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (curiseAddPoint == null) {
        break missingId;
      }

      id = R.id.curise_start;
      Button curiseStart = ViewBindings.findChildViewById(rootView, id);
      if (curiseStart == null) {
        break missingId;
      }

      id = R.id.flow_add_point;
      // findChildViewById returns a generic type, so this assignment casts the found view to Flow.
      // A view of another class with this ID throws ClassCastException rather than reporting a
      // missing ID.
      Flow flowAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (flowAddPoint == null) {
        break missingId;
      }

      id = R.id.flow_num;
      Flow flowNum = ViewBindings.findChildViewById(rootView, id);
      if (flowNum == null) {
        break missingId;
      }

      id = R.id.flow_ptz_focus;
      Flow flowPtzFocus = ViewBindings.findChildViewById(rootView, id);
      if (flowPtzFocus == null) {
        break missingId;
      }

      id = R.id.flow_sensor;
      Flow flowSensor = ViewBindings.findChildViewById(rootView, id);
      if (flowSensor == null) {
        break missingId;
      }

      id = R.id.flow_video;
      Flow flowVideo = ViewBindings.findChildViewById(rootView, id);
      if (flowVideo == null) {
        break missingId;
      }

      id = R.id.ptz_background;
      // Looked up like the buttons; its type only matters for the cast, and it is a separate view
      // from the root.
      ConstraintLayout ptzBackground = ViewBindings.findChildViewById(rootView, id);
      if (ptzBackground == null) {
        break missingId;
      }

      id = R.id.ptz_control_down;
      Button ptzControlDown = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlDown == null) {
        break missingId;
      }

      id = R.id.ptz_control_left;
      Button ptzControlLeft = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlLeft == null) {
        break missingId;
      }

      id = R.id.ptz_control_right;
      Button ptzControlRight = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlRight == null) {
        break missingId;
      }

      id = R.id.ptz_control_up;
      Button ptzControlUp = ViewBindings.findChildViewById(rootView, id);
      if (ptzControlUp == null) {
        break missingId;
      }

      id = R.id.ptz_dec;
      Button ptzDec = ViewBindings.findChildViewById(rootView, id);
      if (ptzDec == null) {
        break missingId;
      }

      id = R.id.ptz_far;
      Button ptzFar = ViewBindings.findChildViewById(rootView, id);
      if (ptzFar == null) {
        break missingId;
      }

      id = R.id.ptz_inc;
      Button ptzInc = ViewBindings.findChildViewById(rootView, id);
      if (ptzInc == null) {
        break missingId;
      }

      id = R.id.ptz_near;
      Button ptzNear = ViewBindings.findChildViewById(rootView, id);
      if (ptzNear == null) {
        break missingId;
      }

      id = R.id.ptz_number_dec;
      Button ptzNumberDec = ViewBindings.findChildViewById(rootView, id);
      if (ptzNumberDec == null) {
        break missingId;
      }

      id = R.id.ptz_number_inc;
      Button ptzNumberInc = ViewBindings.findChildViewById(rootView, id);
      if (ptzNumberInc == null) {
        break missingId;
      }

      id = R.id.sensor_dec;
      Button sensorDec = ViewBindings.findChildViewById(rootView, id);
      if (sensorDec == null) {
        break missingId;
      }

      // Lookup order is alphabetical by ID, so if both sensor_inc and text_video_inc_dec are
      // absent, the exception names sensor_inc.
      id = R.id.sensor_inc;
      Button sensorInc = ViewBindings.findChildViewById(rootView, id);
      if (sensorInc == null) {
        break missingId;
      }

      id = R.id.switch_sensor;
      Button switchSensor = ViewBindings.findChildViewById(rootView, id);
      if (switchSensor == null) {
        break missingId;
      }

      id = R.id.text_sensor_inc_dec;
      TextView textSensorIncDec = ViewBindings.findChildViewById(rootView, id);
      if (textSensorIncDec == null) {
        break missingId;
      }

      id = R.id.text_video_curise_add_point;
      TextView textVideoCuriseAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (textVideoCuriseAddPoint == null) {
        break missingId;
      }

      id = R.id.text_video_inc_dec;
      TextView textVideoIncDec = ViewBindings.findChildViewById(rootView, id);
      if (textVideoIncDec == null) {
        break missingId;
      }

      id = R.id.text_video_number_inc_dec;
      TextView textVideoNumberIncDec = ViewBindings.findChildViewById(rootView, id);
      if (textVideoNumberIncDec == null) {
        break missingId;
      }

      id = R.id.text_video_ptz_focus_far_near;
      TextView textVideoPtzFocusFarNear = ViewBindings.findChildViewById(rootView, id);
      if (textVideoPtzFocusFarNear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to ConstraintLayout again and
      // also passed as clRoot, so getRoot and clRoot refer to the same view.
      return new LayoutVideoPtzControlBinding((ConstraintLayout) rootView, clRoot, curiseAddPoint,
          curiseStart, flowAddPoint, flowNum, flowPtzFocus, flowSensor, flowVideo, ptzBackground,
          ptzControlDown, ptzControlLeft, ptzControlRight, ptzControlUp, ptzDec, ptzFar, ptzInc,
          ptzNear, ptzNumberDec, ptzNumberInc, sensorDec, sensorInc, switchSensor, textSensorIncDec,
          textVideoCuriseAddPoint, textVideoIncDec, textVideoNumberIncDec, textVideoPtzFocusFarNear);
    }
    // Turns the int ID left by the failed lookup into its resource name so the message tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
