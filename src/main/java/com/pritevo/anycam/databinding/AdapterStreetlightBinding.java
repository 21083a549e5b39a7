/*
 * Wraps the view tree of the adapter_streetlight layout in an object whose final fields point
 * straight at its named child views, so callers reach them without repeated lookups. Callers
 * either inflate the layout through one of the inflate overloads or hand an already inflated root
 * to bind. Both paths end in bind, which resolves every child id once and builds the object
 * through the private constructor. The root view also fills the backgournd field, so both names
 * refer to one RelativeLayout. If any expected child is absent, no object is built and a
 * NullPointerException naming the missing resource is thrown instead.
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
import com.roundview.RoundButton;

public final class AdapterStreetlightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view cast to RelativeLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout backgournd;

  @NonNull
  public final Button cancelDelete;

  @NonNull
  public final RoundButton endTime;

  @NonNull
  public final RoundButton level;

  @NonNull
  public final TextView manualOpenMode;

  @NonNull
  public final RelativeLayout notime;

  @NonNull
  public final ImageView selectMode;

  @NonNull
  public final Button smartLight;

  @NonNull
  public final TextView sperator;

  @NonNull
  public final RoundButton startTime;

  @NonNull
  public final RelativeLayout time;

  @NonNull
  public final Button timeLight;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private AdapterStreetlightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgournd, @NonNull Button cancelDelete,
      @NonNull RoundButton endTime, @NonNull RoundButton level,
      @NonNull TextView manualOpenMode, @NonNull RelativeLayout notime,
      @NonNull ImageView selectMode, @NonNull Button smartLight, @NonNull TextView sperator,
      @NonNull RoundButton startTime, @NonNull RelativeLayout time, @NonNull Button timeLight,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgournd = backgournd;
    this.cancelDelete = cancelDelete;
    this.endTime = endTime;
    this.level = level;
    this.manualOpenMode = manualOpenMode;
    this.notime = notime;
    this.selectMode = selectMode;
    this.smartLight = smartLight;
    this.sperator = sperator;
    this.startTime = startTime;
    this.time = time;
    this.timeLight = timeLight;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStreetlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStreetlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when the caller asked to attach. parent is still passed so
    // its layout params are applied to the root, and the addView below attaches it. A true flag
    // with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.adapter_streetlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStreetlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout backgournd = (RelativeLayout) rootView;

      // Each lookup first stores its id in id, so when a break leaves the block, id still names
      // the view that was not found. Lookups run in this order and only the first missing one is
      // reported.
      id = R.id.cancel_delete;
      Button cancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (cancelDelete == null) {
        break missingId;
      }

      id = R.id.endTime;
      RoundButton endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.level;
      RoundButton level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.manual_open_mode;
      TextView manualOpenMode = ViewBindings.findChildViewById(rootView, id);
      if (manualOpenMode == null) {
        break missingId;
      }

      id = R.id.notime;
      RelativeLayout notime = ViewBindings.findChildViewById(rootView, id);
      if (notime == null) {
        break missingId;
      }

      id = R.id.selectMode;
      ImageView selectMode = ViewBindings.findChildViewById(rootView, id);
      if (selectMode == null) {
        break missingId;
      }

      id = R.id.smartLight;
      Button smartLight = ViewBindings.findChildViewById(rootView, id);
      if (smartLight == null) {
        break missingId;
      }

      id = R.id.sperator;
      TextView sperator = ViewBindings.findChildViewById(rootView, id);
      if (sperator == null) {
        break missingId;
      }

      id = R.id.startTime;
      RoundButton startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time;
      RelativeLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLight;
      Button timeLight = ViewBindings.findChildViewById(rootView, id);
      if (timeLight == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdapterStreetlightBinding((RelativeLayout) rootView, backgournd, cancelDelete,
          endTime, level, manualOpenMode, notime, selectMode, smartLight, sperator, startTime,
          time, timeLight, tips, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its name in the form
    // package:id/entry, so a missing tips view yields a message ending in id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
