/*
 * Binds a dialog layout rooted at a RoundLinearLayout, which holds a title, tips text, a start and
 * end time pair, a time row and two buttons. inflate produces the tree and calls bind. bind finds
 * the seven children in order and returns the binding once all of them exist; otherwise it throws
 * NullPointerException naming the first missing resource. The binding only holds references and
 * sets no text or listeners.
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
import com.roundview.RoundLinearLayout;

/**
 * Interfaccia con binding per {@link R.layout#layout_cloud_ad_dialog}.
 */
@SuppressWarnings("all")
public final class LayoutCloudAdDialogBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView cloudTimeEnd;

  @NonNull
  public final TextView cloudTimeStart;

  @NonNull
  public final Button dialogJump;

  @NonNull
  public final Button dialogNoJump;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView titler;

  private LayoutCloudAdDialogBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView cloudTimeEnd, @NonNull TextView cloudTimeStart,
      @NonNull Button dialogJump, @NonNull Button dialogNoJump, @NonNull LinearLayout layoutTime,
      @NonNull TextView tips, @NonNull TextView titler) {
    this.rootView = rootView;
    this.cloudTimeEnd = cloudTimeEnd;
    this.cloudTimeStart = cloudTimeStart;
    this.dialogJump = dialogJump;
    this.dialogNoJump = dialogNoJump;
    this.layoutTime = layoutTime;
    this.tips = tips;
    this.titler = titler;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and without attaching, so no parent applies
    // layout parameters to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. The manual addView that follows attaches the
    // view when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_cloud_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudAdDialogBinding bind(@NonNull View rootView) {
    // La prima vista obbligatoria mancante fa uscire dal blocco con il suo ID.
    int id;
    // Lookup order is cloud_time_end, cloud_time_start, dialog_Jump, dialog_noJump, layout_time,
    // tips, titler. For example, with only tips and titler missing, the exception names tips.
    missingId: {
      id = R.id.cloud_time_end;
      TextView cloudTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (cloudTimeEnd == null) {
        break missingId;
      }

      id = R.id.cloud_time_start;
      TextView cloudTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (cloudTimeStart == null) {
        break missingId;
      }

      id = R.id.dialog_Jump;
      Button dialogJump = ViewBindings.findChildViewById(rootView, id);
      if (dialogJump == null) {
        break missingId;
      }

      id = R.id.dialog_noJump;
      Button dialogNoJump = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoJump == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titler;
      TextView titler = ViewBindings.findChildViewById(rootView, id);
      if (titler == null) {
        break missingId;
      }

      // rootView is cast only after the seventh lookup succeeds. A root that is not a
      // RoundLinearLayout throws ClassCastException instead of the missing-view exception.
      return new LayoutCloudAdDialogBinding((RoundLinearLayout) rootView, cloudTimeEnd,
          cloudTimeStart, dialogJump, dialogNoJump, layoutTime, tips, titler);
    }
    // The numeric id from the last assignment becomes a readable resource name, so the failure
    // points at the XML ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
