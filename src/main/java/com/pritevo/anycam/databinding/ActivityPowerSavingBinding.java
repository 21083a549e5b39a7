/*
 * Binds the activity_power_saving layout, giving typed, non-null access to the Button buttonSave,
 * the RecyclerView itemList and the title bar under a LinearLayout root. Calls flow from inflate
 * into bind. bind either finds all three views or throws NullPointerException naming the first
 * missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityPowerSavingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * Only the view reference is bound here; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityPowerSavingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
      @NonNull RecyclerView itemList, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.itemList = itemList;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerSavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only shapes layout parameters, and the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_power_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerSavingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so if buttonSave is found but item_list is
    // not, the exception reports item_list.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPowerSavingBinding((LinearLayout) rootView, buttonSave, itemList,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
