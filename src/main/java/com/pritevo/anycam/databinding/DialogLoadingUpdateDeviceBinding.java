/*
 * Binds the dialog_loading_update_device layout. inflate creates the view tree and hands its root
 * to bind, which resolves four child views by id in a fixed order and stores them, with the
 * RoundRelativeLayout root, in final fields. A binding is returned only when all four were found,
 * so callers can use every field without null checks.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundRelativeLayout;

public final class DialogLoadingUpdateDeviceBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final Button btUpdateCancel;

  @NonNull
  public final LinearLayout llupdate;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvshow;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private DialogLoadingUpdateDeviceBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull Button btUpdateCancel, @NonNull LinearLayout llupdate,
      @NonNull TextView tvProgress, @NonNull TextView tvshow) {
    this.rootView = rootView;
    this.btUpdateCancel = btUpdateCancel;
    this.llupdate = llupdate;
    this.tvProgress = tvProgress;
    this.tvshow = tvshow;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, not by the inflater, so bind always receives
    // the layout's root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_update_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingUpdateDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding the missing view's id.
    int id;
    // Lookups stop at the first miss. If bt_update_cancel and llupdate exist but tv_progress is
    // absent, the block exits with id set to R.id.tv_progress, and tvshow is never searched for.
    missingId: {
      id = R.id.bt_update_cancel;
      Button btUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateCancel == null) {
        break missingId;
      }

      id = R.id.llupdate;
      LinearLayout llupdate = ViewBindings.findChildViewById(rootView, id);
      if (llupdate == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvshow;
      TextView tvshow = ViewBindings.findChildViewById(rootView, id);
      if (tvshow == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a RoundRelativeLayout; another root type throws
      // ClassCastException.
      return new DialogLoadingUpdateDeviceBinding((RoundRelativeLayout) rootView, btUpdateCancel,
          llupdate, tvProgress, tvshow);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
