/*
 * Wraps the adapter_message_view layout so a list row can reach its views directly: a
 * RelativeLayout root holding a nested RelativeLayout, a LinearLayout, two text views and a
 * MarqueeText. Both inflate overloads build the tree and route it through bind. bind resolves the
 * five children in a fixed order and fails at the first one that is absent. The resulting object
 * holds final references that stay tied to that one root.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.message.MarqueeText;

public final class AdapterMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout RelaEachList;

  @NonNull
  public final LinearLayout containerPlayRemote;

  @NonNull
  public final TextView devicemessage;

  @NonNull
  public final MarqueeText devicename;

  @NonNull
  public final TextView time;

  private AdapterMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelaEachList, @NonNull LinearLayout containerPlayRemote,
      @NonNull TextView devicemessage, @NonNull MarqueeText devicename, @NonNull TextView time) {
    this.rootView = rootView;
    this.RelaEachList = RelaEachList;
    this.containerPlayRemote = containerPlayRemote;
    this.devicemessage = devicemessage;
    this.devicename = devicename;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. The explicit addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run top to bottom, so when several ids are missing the exception names the
      // earliest one here, e.g. RelaEachList before time.
      id = R.id.RelaEachList;
      RelativeLayout RelaEachList = ViewBindings.findChildViewById(rootView, id);
      if (RelaEachList == null) {
        break missingId;
      }

      id = R.id.container_play_remote;
      LinearLayout containerPlayRemote = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayRemote == null) {
        break missingId;
      }

      id = R.id.devicemessage;
      TextView devicemessage = ViewBindings.findChildViewById(rootView, id);
      if (devicemessage == null) {
        break missingId;
      }

      id = R.id.devicename;
      MarqueeText devicename = ViewBindings.findChildViewById(rootView, id);
      if (devicename == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new AdapterMessageViewBinding((RelativeLayout) rootView, RelaEachList,
          containerPlayRemote, devicemessage, devicename, time);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
