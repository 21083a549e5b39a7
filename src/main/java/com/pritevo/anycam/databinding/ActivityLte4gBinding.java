/*
 * Binds the activity_lte4g layout: three buttons, a LinearLayout container, a title bar and an
 * error TextView under a RelativeLayout root. inflate produces the view tree from the layout
 * resource, optionally attaches it, and passes it to bind, which checks the six ids in order and
 * either returns a holder with every field set or throws a NullPointerException naming the first
 * missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * Holds one reference per view; the fields are final and assigned once, so a holder keeps pointing
 * at the tree it was bound to even if the layout is inflated again.
 */
public final class ActivityLte4gBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button card;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final Button manage;

  @NonNull
  public final Button query;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final TextView tvError;

  private ActivityLte4gBinding(@NonNull RelativeLayout rootView, @NonNull Button card,
      @NonNull LinearLayout llContainer, @NonNull Button manage, @NonNull Button query,
      @NonNull TitleBarView titlebar, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.card = card;
    this.llContainer = llContainer;
    this.manage = manage;
    this.query = query;
    this.titlebar = titlebar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLte4gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLte4gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException; with a
    // parent, the inflater still uses it to produce matching layout params.
    View root = inflater.inflate(R.layout.activity_lte4g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLte4gBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Checks run card, ll_container, manage, query, titlebar, tv_error; if only tv_error is
    // missing, all five earlier lookups succeed before the block is left.
    missingId: {
      id = R.id.card;
      Button card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.manage;
      Button manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.query;
      Button query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is done last, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new ActivityLte4gBinding((RelativeLayout) rootView, card, llContainer, manage, query,
          titlebar, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
