/*
 * Binds the activity_my_push layout to typed view references. inflate turns the layout resource
 * into a view tree and hands it to bind, which looks up five required descendants by id and wraps
 * them with the root in an immutable holder. The root must be a ConstraintLayout, and the same
 * object fills both rootView and main. Callers typically use getRoot() as the displayed view and
 * read the public fields afterwards. Instances share no state.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ActivityMyPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout answer;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * This is the same instance as the root view. bind fills it by casting rootView rather than by
   * an id lookup, so it is never the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView message;

  private ActivityMyPushBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout answer,
      @NonNull RelativeLayout cancel, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ConstraintLayout main, @NonNull TextView message) {
    this.rootView = rootView;
    this.answer = answer;
    this.cancel = cancel;
    this.image1 = image1;
    this.image2 = image2;
    this.main = main;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done explicitly below, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_my_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPushBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this labelled block leaves id
    // naming the first missing view, in the order answer, cancel, image_1, image_2, message.
    missingId: {
      id = R.id.answer;
      RelativeLayout answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException. That
      // happens only after the first four lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ActivityMyPushBinding((ConstraintLayout) rootView, answer, cancel, image1, image2,
          main, message);
    }
    // The message shows the full resource name, e.g. "com.pritevo.anycam:id/answer" when the
    // answer view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
