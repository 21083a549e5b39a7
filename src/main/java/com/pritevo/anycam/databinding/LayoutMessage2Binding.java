/*
 * Holds typed references to the views of the layout_message2 layout. Either inflate overload
 * builds the tree and hands it to bind, or a caller passes an existing tree to bind directly. bind
 * looks up each required child and only then calls the private constructor, so every field of a
 * returned binding is set. The LinearLayout root is also exposed as idLayoutMsg.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class LayoutMessage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView JBInfo2;

  @NonNull
  public final Button caneJB;

  @NonNull
  public final LinearLayout idLayoutMsg;

  @NonNull
  public final Button seeJB;

  private LayoutMessage2Binding(@NonNull LinearLayout rootView, @NonNull TextView JBInfo2,
      @NonNull Button caneJB, @NonNull LinearLayout idLayoutMsg, @NonNull Button seeJB) {
    this.rootView = rootView;
    this.JBInfo2 = JBInfo2;
    this.caneJB = caneJB;
    this.idLayoutMsg = idLayoutMsg;
    this.seeJB = seeJB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below only when asked. A
    // given parent still lets the inflater build layout params for the view, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessage2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the first missing view
    // in the order JBInfo2, caneJB, seeJB.
    missingId: {
      id = R.id.JBInfo2;
      TextView JBInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (JBInfo2 == null) {
        break missingId;
      }

      id = R.id.caneJB;
      Button caneJB = ViewBindings.findChildViewById(rootView, id);
      if (caneJB == null) {
        break missingId;
      }

      // No lookup is done here because this field is the root itself, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout idLayoutMsg = (LinearLayout) rootView;

      id = R.id.seeJB;
      Button seeJB = ViewBindings.findChildViewById(rootView, id);
      if (seeJB == null) {
        break missingId;
      }

      return new LayoutMessage2Binding((LinearLayout) rootView, JBInfo2, caneJB, idLayoutMsg,
          seeJB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
