/*
 * Holds direct references to the CheckBox views closeAll, openAll and openSome of the
 * dialog_ali_push_select layout, under a LinearLayout root. The layout may be inflated here or
 * passed in already inflated; either way bind looks each box up by id in that order. It builds the
 * binding only when all are present, and otherwise throws a NullPointerException carrying the
 * missing id's resource name.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class DialogAliPushSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox closeAll;

  @NonNull
  public final CheckBox openAll;

  @NonNull
  public final CheckBox openSome;

  /**
   * Only bind constructs this, so none of the stored boxes is null.
   */
  private DialogAliPushSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox closeAll,
      @NonNull CheckBox openAll, @NonNull CheckBox openSome) {
    this.rootView = rootView;
    this.closeAll = closeAll;
    this.openAll = openAll;
    this.openSome = openSome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAliPushSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAliPushSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.dialog_ali_push_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAliPushSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out with id still set to that box's id, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.closeAll;
      CheckBox closeAll = ViewBindings.findChildViewById(rootView, id);
      if (closeAll == null) {
        break missingId;
      }

      id = R.id.openAll;
      CheckBox openAll = ViewBindings.findChildViewById(rootView, id);
      if (openAll == null) {
        break missingId;
      }

      id = R.id.openSome;
      CheckBox openSome = ViewBindings.findChildViewById(rootView, id);
      if (openSome == null) {
        break missingId;
      }

      return new DialogAliPushSelectBinding((LinearLayout) rootView, closeAll, openAll, openSome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
