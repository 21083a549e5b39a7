/*
 * Gives typed access to the views of the layout_select_device_dlg layout: a LinearLayout root with
 * two CardViews, a RecyclerView and two SmartTextViews. inflate creates the view tree and
 * delegates to bind. bind can also be used directly on a root inflated elsewhere. bind resolves
 * all five children in a fixed order and builds the binding only if none is missing. Otherwise it
 * throws, naming the first missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.hjq.widget.view.SmartTextView;

public final class LayoutSelectDeviceDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardOk;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final SmartTextView tvMenuCancel;

  @NonNull
  public final SmartTextView tvMenuOk;

  /**
   * Private, so every instance comes from bind with all five children non-null.
   */
  private LayoutSelectDeviceDlgBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCancel, @NonNull CardView cardOk, @NonNull RecyclerView rvMenuList,
      @NonNull SmartTextView tvMenuCancel, @NonNull SmartTextView tvMenuOk) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardOk = cardOk;
    this.rvMenuList = rvMenuList;
    this.tvMenuCancel = tvMenuCancel;
    this.tvMenuOk = tvMenuOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDeviceDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDeviceDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own LinearLayout root. When attaching,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_select_device_dlg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDeviceDlgBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookup order sets the reported id. If cardOk and tv_menu_ok are both missing, only cardOk
      // is named, because the lookups stop there.
      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cardOk;
      CardView cardOk = ViewBindings.findChildViewById(rootView, id);
      if (cardOk == null) {
        break missingId;
      }

      id = R.id.rv_menu_list;
      // bind sets no adapter on this RecyclerView. The caller must supply one before it can show
      // any items.
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_menu_cancel;
      SmartTextView tvMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCancel == null) {
        break missingId;
      }

      id = R.id.tv_menu_ok;
      SmartTextView tvMenuOk = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSelectDeviceDlgBinding((LinearLayout) rootView, cardCancel, cardOk,
          rvMenuList, tvMenuCancel, tvMenuOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
