/*
 * Binds a panel whose RelativeLayout root carries three text fields and a reorder button. inflate
 * produces the tree and calls bind. bind reuses the root as one of the fields and resolves the
 * four children by ID in order. It then returns the binding, or throws a NullPointerException
 * naming the first child not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

/**
 * Interfaccia con binding per {@link R.layout#layout_cloud_combo_info}.
 */
@SuppressWarnings("all")
public final class LayoutCloudComboInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a separate child: bind assigns the root itself, so idComboInfo and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout idComboInfo;

  @NonNull
  public final AppCompatButton tvReorderCloud;

  @NonNull
  public final TextView txtAvailableTimeContent;

  @NonNull
  public final TextView txtComboContent;

  @NonNull
  public final TextView txtInvailableTimeContent;

  private LayoutCloudComboInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idComboInfo, @NonNull AppCompatButton tvReorderCloud,
      @NonNull TextView txtAvailableTimeContent, @NonNull TextView txtComboContent,
      @NonNull TextView txtInvailableTimeContent) {
    this.rootView = rootView;
    this.idComboInfo = idComboInfo;
    this.tvReorderCloud = tvReorderCloud;
    this.txtAvailableTimeContent = txtAvailableTimeContent;
    this.txtComboContent = txtComboContent;
    this.txtInvailableTimeContent = txtInvailableTimeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudComboInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudComboInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards with addView, only when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_cloud_combo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudComboInfoBinding bind(@NonNull View rootView) {
    // La prima vista obbligatoria mancante fa uscire dal blocco con il suo ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing-ID check.
      RelativeLayout idComboInfo = (RelativeLayout) rootView;

      id = R.id.tv_reorder_cloud;
      AppCompatButton tvReorderCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvReorderCloud == null) {
        break missingId;
      }

      // id is reassigned before each lookup. For example, with txt_available_time_content missing,
      // the exception names that ID and the two later text views are not checked.
      id = R.id.txt_available_time_content;
      TextView txtAvailableTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableTimeContent == null) {
        break missingId;
      }

      id = R.id.txt_combo_content;
      TextView txtComboContent = ViewBindings.findChildViewById(rootView, id);
      if (txtComboContent == null) {
        break missingId;
      }

      id = R.id.txt_invailable_time_content;
      TextView txtInvailableTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInvailableTimeContent == null) {
        break missingId;
      }

      return new LayoutCloudComboInfoBinding((RelativeLayout) rootView, idComboInfo, tvReorderCloud,
          txtAvailableTimeContent, txtComboContent, txtInvailableTimeContent);
    }
    // This is reached only by a break, and the message joins a fixed prefix with the resource name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
