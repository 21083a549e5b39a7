/*
 * Gives typed access to the single ListView in R.layout.dialog_listview_ap, whose root is a
 * RoundRelativeLayout. inflate builds the tree and passes its root to bind, which throws if the
 * list is absent.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.roundview.RoundRelativeLayout;

public final class DialogListviewApBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ListView dialogApListview;

  private DialogListviewApBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ListView dialogApListview) {
    this.rootView = rootView;
    this.dialogApListview = dialogApListview;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListviewApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListviewApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root; attaching is manual, and true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_listview_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListviewApBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child no labelled block is needed; the null check throws directly,
    // naming dialog_ap_listview's resource.
    id = R.id.dialog_ap_listview;
    ListView dialogApListview = ViewBindings.findChildViewById(rootView, id);
    if (dialogApListview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root view is not a RoundRelativeLayout.
    return new DialogListviewApBinding((RoundRelativeLayout) rootView, dialogApListview);
  }
}
