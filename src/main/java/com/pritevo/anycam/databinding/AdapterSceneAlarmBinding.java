/*
 * Holds typed references to the adapter_scene_alarm layout: under a LinearLayout root sit three
 * RelativeLayouts, three numbered text views and two image views. The inflate overloads create the
 * tree and hand it to bind. bind resolves all eight children in declaration order and only then
 * builds the instance, so either every field is set or nothing is returned. The object keeps no
 * other state; each field points into the one tree that getRoot returns.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterSceneAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout choiceLayout;

  /**
   * The three horizontalName fields map to ids horizontal_name1 through horizontal_name3 in that
   * order.
   */
  @NonNull
  public final TextView horizontalName1;

  @NonNull
  public final TextView horizontalName2;

  @NonNull
  public final TextView horizontalName3;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView rightBack;

  @NonNull
  public final RelativeLayout rightLayout;

  private AdapterSceneAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout choiceLayout, @NonNull TextView horizontalName1,
      @NonNull TextView horizontalName2, @NonNull TextView horizontalName3,
      @NonNull ImageView leftBack, @NonNull RelativeLayout leftLayout, @NonNull ImageView rightBack,
      @NonNull RelativeLayout rightLayout) {
    this.rootView = rootView;
    this.choiceLayout = choiceLayout;
    this.horizontalName1 = horizontalName1;
    this.horizontalName2 = horizontalName2;
    this.horizontalName3 = horizontalName3;
    this.leftBack = leftBack;
    this.leftLayout = leftLayout;
    this.rightBack = rightBack;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSceneAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSceneAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching is done by
    // the addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_scene_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSceneAlarmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Eight lookups follow and the first null stops the chain. For example, with left_back and
      // right_back both missing, the message names left_back.
      id = R.id.choice_layout;
      RelativeLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_name1;
      TextView horizontalName1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalName1 == null) {
        break missingId;
      }

      id = R.id.horizontal_name2;
      TextView horizontalName2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalName2 == null) {
        break missingId;
      }

      id = R.id.horizontal_name3;
      TextView horizontalName3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalName3 == null) {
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

      // Arguments go in the constructor's order, which matches the lookups. Swapping two of the
      // same type, such as leftBack and rightBack, would still compile but bind the wrong views.
      return new AdapterSceneAlarmBinding((LinearLayout) rootView, choiceLayout, horizontalName1,
          horizontalName2, horizontalName3, leftBack, leftLayout, rightBack, rightLayout);
    }
    // id still holds the value set just before the failed lookup, which is why every step assigns
    // id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
