/*
 * Binds the activity_volume_out layout, a RelativeLayout root with two RelativeLayouts, an
 * AppCompatSeekBar, a TitleBarView and two TextViews, into one object of typed fields. The two
 * inflate overloads inflate that layout, optionally attach it, and pass it to bind; bind can also
 * wrap a view inflated by other means. bind resolves all six children by id and throws on the
 * first missing one, so a binding that is returned has no null field.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityVolumeOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout2;

  /**
   * save is typed as a RelativeLayout, not a Button, so callers handle it as a container view.
   */
  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final AppCompatSeekBar seekVolumeStep;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView volumeLevelText;

  /**
   * Filled from the id volume_level_textMax, which mixes snake and camel case; renaming either
   * part in the layout changes the generated R.id.volume_level_textMax reference used in bind.
   */
  @NonNull
  public final TextView volumeLevelTextMax;

  /**
   * layout2 and save are both RelativeLayout and the two TextViews share a type, so their order
   * must match the constructor call in bind or the fields receive the wrong views without a
   * compile error.
   */
  private ActivityVolumeOutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout save,
      @NonNull AppCompatSeekBar seekVolumeStep, @NonNull TitleBarView titlebar,
      @NonNull TextView volumeLevelText, @NonNull TextView volumeLevelTextMax) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.save = save;
    this.seekVolumeStep = seekVolumeStep;
    this.titlebar = titlebar;
    this.volumeLevelText = volumeLevelText;
    this.volumeLevelTextMax = volumeLevelTextMax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolumeOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolumeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; requesting it with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_volume_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolumeOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups in the order layout2, save, seek_volume_step, titlebar, volume_level_text,
    // volume_level_textMax; e.g. when only the seek bar is missing, id stays R.id.seek_volume_step
    // and its name is reported.
    missingId: {
      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seek_volume_step;
      AppCompatSeekBar seekVolumeStep = ViewBindings.findChildViewById(rootView, id);
      if (seekVolumeStep == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.volume_level_text;
      TextView volumeLevelText = ViewBindings.findChildViewById(rootView, id);
      if (volumeLevelText == null) {
        break missingId;
      }

      id = R.id.volume_level_textMax;
      TextView volumeLevelTextMax = ViewBindings.findChildViewById(rootView, id);
      if (volumeLevelTextMax == null) {
        break missingId;
      }

      // The cast requires the root element to be a RelativeLayout, else ClassCastException.
      return new ActivityVolumeOutBinding((RelativeLayout) rootView, layout2, save, seekVolumeStep,
          titlebar, volumeLevelText, volumeLevelTextMax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
