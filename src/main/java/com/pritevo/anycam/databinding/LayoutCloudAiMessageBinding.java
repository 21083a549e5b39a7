/*
 * Binds a message item, a RelativeLayout with a person-name label, an image and a date label, to
 * typed fields. inflate builds the tree and calls bind. bind checks the three children in turn and
 * either builds the binding or throws a NullPointerException carrying the resource name of the
 * first missing view.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

/**
 * Interfaccia con binding per {@link R.layout#layout_cloud_ai_message}.
 */
@SuppressWarnings("all")
public final class LayoutCloudAiMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messagePersonName;

  /**
   * Declared as ImageView, so a view of another type under message_record fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final ImageView messageRecord;

  @NonNull
  public final TextView pushDate;

  private LayoutCloudAiMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messagePersonName, @NonNull ImageView messageRecord,
      @NonNull TextView pushDate) {
    this.rootView = rootView;
    this.messagePersonName = messagePersonName;
    this.messageRecord = messageRecord;
    this.pushDate = pushDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. attachToParent only controls the later addView, for which
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_cloud_ai_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudAiMessageBinding bind(@NonNull View rootView) {
    // La prima vista obbligatoria mancante fa uscire dal blocco con il suo ID.
    int id;
    // For example, if message_record is missing, id is R.id.message_record at the break and
    // push_date is never looked up.
    missingId: {
      id = R.id.message_person_name;
      TextView messagePersonName = ViewBindings.findChildViewById(rootView, id);
      if (messagePersonName == null) {
        break missingId;
      }

      id = R.id.message_record;
      ImageView messageRecord = ViewBindings.findChildViewById(rootView, id);
      if (messageRecord == null) {
        break missingId;
      }

      id = R.id.push_date;
      TextView pushDate = ViewBindings.findChildViewById(rootView, id);
      if (pushDate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all three children have been found.
      return new LayoutCloudAiMessageBinding((RelativeLayout) rootView, messagePersonName,
          messageRecord, pushDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
