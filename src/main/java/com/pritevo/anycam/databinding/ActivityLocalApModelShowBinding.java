/*
 * Gives typed access to the two children of the activity_local_ap_model_show layout, a Button and
 * a TitleBarView, under a RelativeLayout root. bind finds both under the root and constructs the
 * binding only if both exist; each inflate overload ends in bind, so it shares that failure
 * behavior.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityLocalApModelShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLocalApNext;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityLocalApModelShowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btLocalApNext, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btLocalApNext = btLocalApNext;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalApModelShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalApModelShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is a separate step controlled by
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_local_ap_model_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalApModelShowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    // If bt_local_ap_next is missing, titlebar is never looked up and the exception names
    // bt_local_ap_next.
    missingId: {
      id = R.id.bt_local_ap_next;
      Button btLocalApNext = ViewBindings.findChildViewById(rootView, id);
      if (btLocalApNext == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ActivityLocalApModelShowBinding((RelativeLayout) rootView, btLocalApNext, titlebar);
    }
    // Resolves the ID left by the failed lookup to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
