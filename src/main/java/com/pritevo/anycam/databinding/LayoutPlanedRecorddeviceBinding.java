/*
 * Holds typed references to the views of the layout_planed_recorddevice layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind, and bind also accepts a tree
 * inflated elsewhere. bind looks up ten required children under the root, including a RadioGroup,
 * the RadioButtons mainma and secordma, and a TitleBarView, and calls the private constructor only
 * after all of them are found. A missing view stops bind at that point with an exception naming
 * its id, and no partial binding is returned.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class LayoutPlanedRecorddeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RadioGroup magroup;

  @NonNull
  public final RadioButton mainma;

  @NonNull
  public final RelativeLayout remberLayout;

  @NonNull
  public final ImageView rightBack;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RadioButton secordma;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Receives views that bind has already checked. It only stores the references and does no
   * validation of its own.
   */
  private LayoutPlanedRecorddeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout1, @NonNull ImageView leftBack,
      @NonNull RelativeLayout leftLayout, @NonNull RadioGroup magroup,
      @NonNull RadioButton mainma, @NonNull RelativeLayout remberLayout,
      @NonNull ImageView rightBack, @NonNull RelativeLayout rightLayout,
      @NonNull RadioButton secordma, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.leftBack = leftBack;
    this.leftLayout = leftLayout;
    this.magroup = magroup;
    this.mainma = mainma;
    this.remberLayout = remberLayout;
    this.rightBack = rightBack;
    this.rightLayout = rightLayout;
    this.secordma = secordma;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanedRecorddeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanedRecorddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the optional addView below does. A caller passing
    // attachToParent true must give a non-null parent, while a parent passed with false only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.layout_planed_recorddevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanedRecorddeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, and the break jumps past the return to the throw, where id
    // still identifies the view that was not found.
    missingId: {
      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.magroup;
      // Lookups go by id under the whole root rather than by position, so mainma and secordma are
      // found whether or not they sit inside magroup.
      RadioGroup magroup = ViewBindings.findChildViewById(rootView, id);
      if (magroup == null) {
        break missingId;
      }

      id = R.id.mainma;
      RadioButton mainma = ViewBindings.findChildViewById(rootView, id);
      if (mainma == null) {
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

      id = R.id.secordma;
      RadioButton secordma = ViewBindings.findChildViewById(rootView, id);
      if (secordma == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // titlebar is checked last, so if it and an earlier view are both missing, the error names
      // the earlier one. For instance, with left_back and titlebar absent, id stays at left_back.
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new LayoutPlanedRecorddeviceBinding((LinearLayout) rootView, layout1, leftBack,
          leftLayout, magroup, mainma, remberLayout, rightBack, rightLayout, secordma, titlebar);
    }
    // The message carries the full resource name from getResourceName rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
