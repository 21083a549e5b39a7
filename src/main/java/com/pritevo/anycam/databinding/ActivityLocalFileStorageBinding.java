/*
 * Binds the activity_local_file_storage layout to typed fields so an activity can reach its views
 * without repeated id lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up nine required children by id in a
 * fixed order and builds the holder only when every one is found; otherwise it throws a
 * NullPointerException naming the first absent id. Callers then use the public final fields for
 * the children and getRoot for the top view.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * Every field is assigned once in the private constructor, so a holder can only come from bind,
 * which has already checked each view for null.
 */
public final class ActivityLocalFileStorageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed root to RelativeLayout only
   * after all nine lookups succeed, so a layout whose top element is another type fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btn1;

  @NonNull
  public final RelativeLayout btn1Back;

  @NonNull
  public final RelativeLayout btn2;

  @NonNull
  public final RelativeLayout btn2Back;

  @NonNull
  public final RelativeLayout btn3;

  @NonNull
  public final RelativeLayout btn3Back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectTypeLinear;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityLocalFileStorageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btn1, @NonNull RelativeLayout btn1Back,
      @NonNull RelativeLayout btn2, @NonNull RelativeLayout btn2Back,
      @NonNull RelativeLayout btn3, @NonNull RelativeLayout btn3Back,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout selectTypeLinear,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn1Back = btn1Back;
    this.btn2 = btn2;
    this.btn2Back = btn2Back;
    this.btn3 = btn3;
    this.btn3Back = btn3Back;
    this.recyclerView = recyclerView;
    this.selectTypeLinear = selectTypeLinear;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFileStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFileStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while attaching is done by the explicit addView below; attachToParent true with a null
    // parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_local_file_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFileStorageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run btn1, btn1_back, btn2, btn2_back, btn3, btn3_back, recyclerView,
    // select_type_linear, titlebar, so when several views are absent the exception names the
    // earliest one; for example a layout lacking both btn2 and titlebar reports btn2.
    missingId: {
      id = R.id.btn1;
      RelativeLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn1_back;
      RelativeLayout btn1Back = ViewBindings.findChildViewById(rootView, id);
      if (btn1Back == null) {
        break missingId;
      }

      id = R.id.btn2;
      RelativeLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn2_back;
      RelativeLayout btn2Back = ViewBindings.findChildViewById(rootView, id);
      if (btn2Back == null) {
        break missingId;
      }

      id = R.id.btn3;
      RelativeLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn3_back;
      RelativeLayout btn3Back = ViewBindings.findChildViewById(rootView, id);
      if (btn3Back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_type_linear;
      LinearLayout selectTypeLinear = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLinear == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityLocalFileStorageBinding((RelativeLayout) rootView, btn1, btn1Back, btn2,
          btn2Back, btn3, btn3Back, recyclerView, selectTypeLinear, titlebar);
    }
    // getResourceName gives the full package:type/entry form, so a missing recyclerView is
    // reported as package:id/recyclerView instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
