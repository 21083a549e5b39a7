/*
 * Gives typed access to the widget_dual_channel_base_option_view layout: a RelativeLayout root
 * with fourteen required children, among them CheckBoxes, a Button, a RecyclerView and a
 * ViewPager. Both inflate overloads end in bind, which looks up every child in a fixed order and
 * builds the object only if all are found, so every public field is non-null and never reassigned.
 * Nothing here changes the views' state; the object only holds references.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritevo.anycam.R;

public final class WidgetDualChannelBaseOptionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseOption;

  @NonNull
  public final RelativeLayout bigButtonBack;

  @NonNull
  public final RecyclerView controlNavigation;

  @NonNull
  public final CheckBox fullscreen;

  @NonNull
  public final TextView isTalking;

  @NonNull
  public final CheckBox listen;

  @NonNull
  public final CheckBox record;

  @NonNull
  public final CheckBox resolution;

  @NonNull
  public final Button snapshot;

  @NonNull
  public final CheckBox splitScreen;

  @NonNull
  public final CheckBox talk;

  @NonNull
  public final RelativeLayout talkBtnBack;

  @NonNull
  public final RelativeLayout talkPressBtn;

  @NonNull
  public final ViewPager viewPage;

  /**
   * Private; bind is the single caller, so each argument has already been checked against null.
   */
  private WidgetDualChannelBaseOptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseOption, @NonNull RelativeLayout bigButtonBack,
      @NonNull RecyclerView controlNavigation, @NonNull CheckBox fullscreen,
      @NonNull TextView isTalking, @NonNull CheckBox listen, @NonNull CheckBox record,
      @NonNull CheckBox resolution, @NonNull Button snapshot, @NonNull CheckBox splitScreen,
      @NonNull CheckBox talk, @NonNull RelativeLayout talkBtnBack,
      @NonNull RelativeLayout talkPressBtn, @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.baseOption = baseOption;
    this.bigButtonBack = bigButtonBack;
    this.controlNavigation = controlNavigation;
    this.fullscreen = fullscreen;
    this.isTalking = isTalking;
    this.listen = listen;
    this.record = record;
    this.resolution = resolution;
    this.snapshot = snapshot;
    this.splitScreen = splitScreen;
    this.talk = talk;
    this.talkBtnBack = talkBtnBack;
    this.talkPressBtn = talkPressBtn;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDualChannelBaseOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDualChannelBaseOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout parameters, and attaching is done
    // by addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.widget_dual_channel_base_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDualChannelBaseOptionViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Fourteen lookups in declaration order, from baseOption to view_page; the first null breaks
    // out with id set to that child's ID, so with talk and view_page both absent the error names
    // talk and view_page is never searched.
    missingId: {
      id = R.id.baseOption;
      // findChildViewById walks the children of rootView and their subtrees, so rootView's own ID
      // does not count as a match.
      LinearLayout baseOption = ViewBindings.findChildViewById(rootView, id);
      if (baseOption == null) {
        break missingId;
      }

      id = R.id.bigButtonBack;
      RelativeLayout bigButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (bigButtonBack == null) {
        break missingId;
      }

      id = R.id.control_navigation;
      RecyclerView controlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (controlNavigation == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      // fullscreen, listen, record, resolution, splitScreen and talk are bound as CheckBox; a view
      // under one of these IDs of an incompatible type fails with ClassCastException at the
      // assignment, not with the missing-view message.
      CheckBox fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.isTalking;
      TextView isTalking = ViewBindings.findChildViewById(rootView, id);
      if (isTalking == null) {
        break missingId;
      }

      id = R.id.listen;
      CheckBox listen = ViewBindings.findChildViewById(rootView, id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.record;
      CheckBox record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.resolution;
      CheckBox resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.snapshot;
      Button snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.splitScreen;
      CheckBox splitScreen = ViewBindings.findChildViewById(rootView, id);
      if (splitScreen == null) {
        break missingId;
      }

      id = R.id.talk;
      CheckBox talk = ViewBindings.findChildViewById(rootView, id);
      if (talk == null) {
        break missingId;
      }

      id = R.id.talkBtnBack;
      RelativeLayout talkBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (talkBtnBack == null) {
        break missingId;
      }

      id = R.id.talkPressBtn;
      RelativeLayout talkPressBtn = ViewBindings.findChildViewById(rootView, id);
      if (talkPressBtn == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step, so a root of another type throws
      // ClassCastException only after every child was found.
      return new WidgetDualChannelBaseOptionViewBinding((RelativeLayout) rootView, baseOption,
          bigButtonBack, controlNavigation, fullscreen, isTalking, listen, record, resolution,
          snapshot, splitScreen, talk, talkBtnBack, talkPressBtn, viewPage);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
