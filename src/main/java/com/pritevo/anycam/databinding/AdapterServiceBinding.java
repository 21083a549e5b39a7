/*
 * Holds typed references to the adapter_service layout: a CardView root containing a
 * RelativeLayout, an AppCompatButton and nine text views. Four of the text ids are plain and show_
 * versions of the same name, such as gid_textview and show_gid_textview. inflate creates the tree,
 * and bind resolves all eleven children one by one before building the instance, so a missing id
 * stops construction at the first gap. getRoot returns the card itself for placing in a parent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class AdapterServiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The plain fields and their show_ counterparts differ only by that prefix in their ids. Mixing
   * them up still compiles but targets the wrong view.
   */
  @NonNull
  public final TextView expiredTimeTextview;

  @NonNull
  public final RelativeLayout flowBack;

  @NonNull
  public final TextView gidTextview;

  @NonNull
  public final TextView iccidTextview;

  /**
   * The lookup result is assigned to an AppCompatButton, so a view of another class under
   * netflow_service makes that assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton netflowService;

  @NonNull
  public final TextView residuFlowTextview;

  @NonNull
  public final TextView showDevName;

  @NonNull
  public final TextView showExpiredTimeTextview;

  @NonNull
  public final TextView showGidTextview;

  @NonNull
  public final TextView showIccidTextview;

  @NonNull
  public final TextView showResiduFlowTextview;

  private AdapterServiceBinding(@NonNull CardView rootView, @NonNull TextView expiredTimeTextview,
      @NonNull RelativeLayout flowBack, @NonNull TextView gidTextview,
      @NonNull TextView iccidTextview, @NonNull AppCompatButton netflowService,
      @NonNull TextView residuFlowTextview, @NonNull TextView showDevName,
      @NonNull TextView showExpiredTimeTextview, @NonNull TextView showGidTextview,
      @NonNull TextView showIccidTextview, @NonNull TextView showResiduFlowTextview) {
    this.rootView = rootView;
    this.expiredTimeTextview = expiredTimeTextview;
    this.flowBack = flowBack;
    this.gidTextview = gidTextview;
    this.iccidTextview = iccidTextview;
    this.netflowService = netflowService;
    this.residuFlowTextview = residuFlowTextview;
    this.showDevName = showDevName;
    this.showExpiredTimeTextview = showExpiredTimeTextview;
    this.showGidTextview = showGidTextview;
    this.showIccidTextview = showIccidTextview;
    this.showResiduFlowTextview = showResiduFlowTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the card has no container layout params until
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attaching happens through the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The eleven lookups run in the order of the fields. For example, with both gid_textview and
      // show_gid_textview missing, the error names gid_textview.
      id = R.id.expiredTime_textview;
      TextView expiredTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (expiredTimeTextview == null) {
        break missingId;
      }

      id = R.id.flow_back;
      RelativeLayout flowBack = ViewBindings.findChildViewById(rootView, id);
      if (flowBack == null) {
        break missingId;
      }

      id = R.id.gid_textview;
      TextView gidTextview = ViewBindings.findChildViewById(rootView, id);
      if (gidTextview == null) {
        break missingId;
      }

      id = R.id.iccid_textview;
      TextView iccidTextview = ViewBindings.findChildViewById(rootView, id);
      if (iccidTextview == null) {
        break missingId;
      }

      id = R.id.netflow_service;
      AppCompatButton netflowService = ViewBindings.findChildViewById(rootView, id);
      if (netflowService == null) {
        break missingId;
      }

      id = R.id.residuFlow_textview;
      TextView residuFlowTextview = ViewBindings.findChildViewById(rootView, id);
      if (residuFlowTextview == null) {
        break missingId;
      }

      id = R.id.show_dev_name;
      TextView showDevName = ViewBindings.findChildViewById(rootView, id);
      if (showDevName == null) {
        break missingId;
      }

      id = R.id.show_expiredTime_textview;
      TextView showExpiredTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (showExpiredTimeTextview == null) {
        break missingId;
      }

      id = R.id.show_gid_textview;
      TextView showGidTextview = ViewBindings.findChildViewById(rootView, id);
      if (showGidTextview == null) {
        break missingId;
      }

      id = R.id.show_iccid_textview;
      TextView showIccidTextview = ViewBindings.findChildViewById(rootView, id);
      if (showIccidTextview == null) {
        break missingId;
      }

      id = R.id.show_residuFlow_textview;
      TextView showResiduFlowTextview = ViewBindings.findChildViewById(rootView, id);
      if (showResiduFlowTextview == null) {
        break missingId;
      }

      // The root must be a CardView. Nine TextView arguments share one type, so their positions
      // must match the constructor exactly or text goes to the wrong view without any error.
      return new AdapterServiceBinding((CardView) rootView, expiredTimeTextview, flowBack,
          gidTextview, iccidTextview, netflowService, residuFlowTextview, showDevName,
          showExpiredTimeTextview, showGidTextview, showIccidTextview, showResiduFlowTextview);
    }
    // The exception names whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
