/*
 * Gives typed access to the eight child views of the activity_internal_pop layout, whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind, which finds each child under the root
 * and passes them to the private constructor; if any child is absent bind throws instead, so no
 * instance exists with a missing view. The binding holds references only and sets no listeners,
 * text or images.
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

public final class ActivityInternalPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alarm43;

  @NonNull
  public final RelativeLayout answer;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView messageGid;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageTime;

  /**
   * Private; bind supplies every argument after its null check.
   */
  private ActivityInternalPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alarm43, @NonNull RelativeLayout answer, @NonNull RelativeLayout cancel,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull TextView messageGid,
      @NonNull TextView messageName, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.alarm43 = alarm43;
    this.answer = answer;
    this.cancel = cancel;
    this.image1 = image1;
    this.image2 = image2;
    this.messageGid = messageGid;
    this.messageName = messageName;
    this.messageTime = messageTime;
  }

  /**
   * Returns ConstraintLayout instead of View, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Yields a detached root with no parent layout params; the caller decides where it goes.
   */
  @NonNull
  public static ActivityInternalPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_internal_pop, parent, false);
    // Requires a non-null parent when true; with false, parent only shapes the root's layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and the first view that cannot be found is the one reported;
   * for instance, if both image_1 and message_time are absent, only image_1 is named.
   */
  @NonNull
  public static ActivityInternalPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.alarm_43;
      ImageView alarm43 = ViewBindings.findChildViewById(rootView, id);
      if (alarm43 == null) {
        break missingId;
      }

      id = R.id.answer;
      // answer and cancel are typed as RelativeLayout, so a descendant with these IDs of another
      // type throws ClassCastException on assignment rather than being treated as missing.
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

      id = R.id.message_gid;
      TextView messageGid = ViewBindings.findChildViewById(rootView, id);
      if (messageGid == null) {
        break missingId;
      }

      id = R.id.message_name;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new ActivityInternalPopBinding((ConstraintLayout) rootView, alarm43, answer, cancel,
          image1, image2, messageGid, messageName, messageTime);
    }
    // Uses the ID left by the failed lookup to build a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
