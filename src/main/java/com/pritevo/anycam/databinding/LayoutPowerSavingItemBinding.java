/*
 * Binds R.layout.layout_power_saving_item to typed fields for a LinearLayout root with an
 * ImageView, three TextViews, a SeekBar and a RelativeLayout. inflate builds the tree and passes
 * its root to bind, which looks up the six ids in order and either hands them all to the private
 * constructor or throws a NullPointerException with the first missing id's resource name. No
 * listeners, progress or text are set here.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutPowerSavingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChecked;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTips;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout timeBackground;

  /**
   * itemText, itemTips and time are all TextView, so their order in this signature and in the call
   * from bind must match, or the fields point at the wrong views without a compile error.
   */
  private LayoutPowerSavingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChecked, @NonNull TextView itemText, @NonNull TextView itemTips,
      @NonNull SeekBar seekbar, @NonNull TextView time, @NonNull RelativeLayout timeBackground) {
    this.rootView = rootView;
    this.itemChecked = itemChecked;
    this.itemText = itemText;
    this.itemTips = itemTips;
    this.seekbar = seekbar;
    this.time = time;
    this.timeBackground = timeBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerSavingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are dropped, which matters when the item
    // is placed in a list or container; pass that container through the three-argument inflate to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPowerSavingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_power_saving_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerSavingItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_checked;
      ImageView itemChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemChecked == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_tips;
      TextView itemTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTips == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The id is timeBackground as written, not snake case, so the field name matches it
      // unchanged.
      id = R.id.timeBackground;
      RelativeLayout timeBackground = ViewBindings.findChildViewById(rootView, id);
      if (timeBackground == null) {
        break missingId;
      }

      return new LayoutPowerSavingItemBinding((LinearLayout) rootView, itemChecked, itemText,
          itemTips, seekbar, time, timeBackground);
    }
    // Only reached through a break; id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
