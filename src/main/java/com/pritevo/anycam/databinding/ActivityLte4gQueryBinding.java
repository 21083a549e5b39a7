/*
 * Binds the activity_lte4g_query layout, which carries twenty child views: LinearLayout rows and
 * TextViews named for SIM, gid, start time, expired time, diff time, rest flow and total flow,
 * plus a rounded layout, an error text and a title bar. inflate builds the tree and calls bind,
 * which looks up every id in a fixed order and constructs the holder only if all twenty are
 * present. A single absent view makes bind throw a NullPointerException with that view's resource
 * name, so a layout edit that drops or renames any of these ids makes binding fail.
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
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundRelativeLayout;

/**
 * Field order matches the constructor's parameter order, which bind must follow exactly; swapping
 * two same-typed arguments such as two TextViews would still compile but wire the wrong view to a
 * field.
 */
public final class ActivityLte4gQueryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout continuePay;

  @NonNull
  public final LinearLayout diffTimeLayout;

  @NonNull
  public final LinearLayout expiredTimeLayout;

  @NonNull
  public final LinearLayout gidLayout;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * The only child held as RoundRelativeLayout; the lookup result is assigned to that type in
   * bind, so a view of another class under manager_flow causes a ClassCastException there.
   */
  @NonNull
  public final RoundRelativeLayout managerFlow;

  @NonNull
  public final LinearLayout restFlowLayout;

  @NonNull
  public final LinearLayout simLayout;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView titleExpiredTime;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final LinearLayout totalFlowLayout;

  @NonNull
  public final TextView tvDiffTime;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvGid;

  @NonNull
  public final TextView tvRestFlow;

  @NonNull
  public final TextView tvSim;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalFlow;

  private ActivityLte4gQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout continuePay, @NonNull LinearLayout diffTimeLayout,
      @NonNull LinearLayout expiredTimeLayout, @NonNull LinearLayout gidLayout,
      @NonNull LinearLayout llInfo, @NonNull RoundRelativeLayout managerFlow,
      @NonNull LinearLayout restFlowLayout, @NonNull LinearLayout simLayout,
      @NonNull LinearLayout startTimeLayout, @NonNull TextView titleExpiredTime,
      @NonNull TitleBarView titlebar, @NonNull LinearLayout totalFlowLayout,
      @NonNull TextView tvDiffTime, @NonNull TextView tvError, @NonNull TextView tvExpiredTime,
      @NonNull TextView tvGid, @NonNull TextView tvRestFlow, @NonNull TextView tvSim,
      @NonNull TextView tvStartTime, @NonNull TextView tvTotalFlow) {
    this.rootView = rootView;
    this.continuePay = continuePay;
    this.diffTimeLayout = diffTimeLayout;
    this.expiredTimeLayout = expiredTimeLayout;
    this.gidLayout = gidLayout;
    this.llInfo = llInfo;
    this.managerFlow = managerFlow;
    this.restFlowLayout = restFlowLayout;
    this.simLayout = simLayout;
    this.startTimeLayout = startTimeLayout;
    this.titleExpiredTime = titleExpiredTime;
    this.titlebar = titlebar;
    this.totalFlowLayout = totalFlowLayout;
    this.tvDiffTime = tvDiffTime;
    this.tvError = tvError;
    this.tvExpiredTime = tvExpiredTime;
    this.tvGid = tvGid;
    this.tvRestFlow = tvRestFlow;
    this.tvSim = tvSim;
    this.tvStartTime = tvStartTime;
    this.tvTotalFlow = tvTotalFlow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLte4gQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLte4gQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no parent layout params; with a parent they come from it,
    // while attaching stays with the explicit addView below.
    View root = inflater.inflate(R.layout.activity_lte4g_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLte4gQueryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Ids are checked in declaration order, starting with continuePay and ending with
    // tv_total_flow; if both gidLayout and tv_sim are absent, the message names gidLayout because
    // it is checked fourth and tv_sim eighteenth.
    missingId: {
      // The ids mix camelCase and snake_case, for example continuePay and ll_info; each must match
      // the layout's id spelling exactly or the lookup returns null.
      id = R.id.continuePay;
      LinearLayout continuePay = ViewBindings.findChildViewById(rootView, id);
      if (continuePay == null) {
        break missingId;
      }

      id = R.id.diffTimeLayout;
      LinearLayout diffTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (diffTimeLayout == null) {
        break missingId;
      }

      id = R.id.expiredTimeLayout;
      LinearLayout expiredTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredTimeLayout == null) {
        break missingId;
      }

      id = R.id.gidLayout;
      LinearLayout gidLayout = ViewBindings.findChildViewById(rootView, id);
      if (gidLayout == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.manager_flow;
      RoundRelativeLayout managerFlow = ViewBindings.findChildViewById(rootView, id);
      if (managerFlow == null) {
        break missingId;
      }

      id = R.id.restFlowLayout;
      LinearLayout restFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (restFlowLayout == null) {
        break missingId;
      }

      id = R.id.simLayout;
      LinearLayout simLayout = ViewBindings.findChildViewById(rootView, id);
      if (simLayout == null) {
        break missingId;
      }

      id = R.id.startTimeLayout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.title_expired_time;
      TextView titleExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (titleExpiredTime == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.totalFlowLayout;
      LinearLayout totalFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_diff_time;
      TextView tvDiffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffTime == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_gid;
      TextView tvGid = ViewBindings.findChildViewById(rootView, id);
      if (tvGid == null) {
        break missingId;
      }

      id = R.id.tv_rest_flow;
      TextView tvRestFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvRestFlow == null) {
        break missingId;
      }

      id = R.id.tv_sim;
      TextView tvSim = ViewBindings.findChildViewById(rootView, id);
      if (tvSim == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_total_flow;
      TextView tvTotalFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFlow == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null; the root cast to RelativeLayout
      // happens here, after the lookups, so a differently typed root throws ClassCastException
      // instead of the missing-view error.
      return new ActivityLte4gQueryBinding((RelativeLayout) rootView, continuePay, diffTimeLayout,
          expiredTimeLayout, gidLayout, llInfo, managerFlow, restFlowLayout, simLayout,
          startTimeLayout, titleExpiredTime, titlebar, totalFlowLayout, tvDiffTime, tvError,
          tvExpiredTime, tvGid, tvRestFlow, tvSim, tvStartTime, tvTotalFlow);
    }
    // getResourceName resolves the id to its full package:id/name form, so a missing tv_total_flow
    // is reported as package:id/tv_total_flow, naming the view as spelled in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
