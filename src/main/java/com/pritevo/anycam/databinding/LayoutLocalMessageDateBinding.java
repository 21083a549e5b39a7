/*
 * Binds the layout_local_message_date layout, a RelativeLayout root that holds one required
 * TextView, pushDate. inflate builds the tree detached and passes its root to bind. bind looks up
 * pushDate and either returns the binding or throws an exception that names the missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutLocalMessageDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pushDate;

  private LayoutLocalMessageDateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pushDate) {
    this.rootView = rootView;
    this.pushDate = pushDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalMessageDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalMessageDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout's own root, which
    // bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_local_message_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalMessageDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a failure can only report push_date.
    missingId: {
      id = R.id.push_date;
      TextView pushDate = ViewBindings.findChildViewById(rootView, id);
      if (pushDate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tree's root is not a RelativeLayout.
      return new LayoutLocalMessageDateBinding((RelativeLayout) rootView, pushDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
