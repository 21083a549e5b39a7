/*
 * Binds the activity_new_street_light layout to eight typed view fields under a LinearLayout root.
 * inflate turns the layout resource into a view tree, optionally adds it to a parent, and passes
 * it to bind. bind searches the tree for each required id and builds the holder only when all are
 * found. The result is immutable, so a caller gets fresh references by calling inflate or bind
 * again rather than by updating fields.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityNewStreetLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lightDurationText;

  @NonNull
  public final RadioButton normalButton;

  @NonNull
  public final RadioButton pirButton;

  @NonNull
  public final Button save;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final RelativeLayout valueContainer;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityNewStreetLightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lightDurationText, @NonNull RadioButton normalButton,
      @NonNull RadioButton pirButton, @NonNull Button save, @NonNull SeekBar seekBar,
      @NonNull LinearLayout textContainer, @NonNull TitleBarView titlebar,
      @NonNull RelativeLayout valueContainer) {
    this.rootView = rootView;
    this.lightDurationText = lightDurationText;
    this.normalButton = normalButton;
    this.pirButton = pirButton;
    this.save = save;
    this.seekBar = seekBar;
    this.textContainer = textContainer;
    this.titlebar = titlebar;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStreetLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStreetLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater returns the layout's own
    // root rather than the parent. addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_new_street_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStreetLightBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, and findChildViewById returns null when no descendant
    // has that id. The break then skips to the exception with id still holding the missing one.
    // For example, a layout lacking seekBar gets past lightDurationText, normalButton, pirButton
    // and save, then breaks with id equal to R.id.seekBar.
    missingId: {
      id = R.id.lightDurationText;
      TextView lightDurationText = ViewBindings.findChildViewById(rootView, id);
      if (lightDurationText == null) {
        break missingId;
      }

      id = R.id.normalButton;
      RadioButton normalButton = ViewBindings.findChildViewById(rootView, id);
      if (normalButton == null) {
        break missingId;
      }

      id = R.id.pirButton;
      RadioButton pirButton = ViewBindings.findChildViewById(rootView, id);
      if (pirButton == null) {
        break missingId;
      }

      id = R.id.save;
      // The generic lookup is assigned to a Button with a cast inserted here. A view with this id
      // of another class therefore fails on this line with ClassCastException, not at the null
      // test.
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.valueContainer;
      RelativeLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      // The lookups above do not depend on the root's class, so a root that is not a LinearLayout
      // is only detected by this cast.
      return new ActivityNewStreetLightBinding((LinearLayout) rootView, lightDurationText,
          normalButton, pirButton, save, seekBar, textContainer, titlebar, valueContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
