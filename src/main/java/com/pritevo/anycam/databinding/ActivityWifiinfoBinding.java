/*
 * Binds the activity_wifiinfo layout, whose RelativeLayout root must contain a ListView, a
 * TitleBarView and two TextViews, and exposes each as a final field. inflate creates the view tree
 * and hands it to bind, which checks every child before the private constructor stores them, so a
 * constructed instance never has a null field. Callers that already hold the inflated view can
 * call bind directly.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityWifiinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvWifiinfo;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvNoSdcare;

  @NonNull
  public final TextView tvselect;

  private ActivityWifiinfoBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvWifiinfo,
      @NonNull TitleBarView titlebar, @NonNull TextView tvNoSdcare, @NonNull TextView tvselect) {
    this.rootView = rootView;
    this.lvWifiinfo = lvWifiinfo;
    this.titlebar = titlebar;
    this.tvNoSdcare = tvNoSdcare;
    this.tvselect = tvselect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifiinfo, parent, false);
    // Attaching only after inflating with attachToRoot false keeps the returned root equal to the
    // layout's own top view; a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiinfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lv_wifiinfo;
      ListView lvWifiinfo = ViewBindings.findChildViewById(rootView, id);
      if (lvWifiinfo == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Lookups run in field order, so the first absent id decides the message: if both
      // tv_no_sdcare and tvselect are absent, only tv_no_sdcare is named.
      id = R.id.tv_no_sdcare;
      TextView tvNoSdcare = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSdcare == null) {
        break missingId;
      }

      id = R.id.tvselect;
      TextView tvselect = ViewBindings.findChildViewById(rootView, id);
      if (tvselect == null) {
        break missingId;
      }

      return new ActivityWifiinfoBinding((RelativeLayout) rootView, lvWifiinfo, titlebar,
          tvNoSdcare, tvselect);
    }
    // Reached only after a break, with id still holding the resource id of the failed lookup,
    // which getResourceName turns into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
