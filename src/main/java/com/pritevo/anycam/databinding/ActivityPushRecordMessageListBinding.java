/*
 * Inflates the message-list layout, or wraps an existing view of it, and keeps typed references to
 * its root and thirteen views. Both inflate overloads end in bind. bind resolves twelve of them by
 * ID in a fixed order and takes the thirteenth, main, from the root itself. It builds the instance
 * only when every lookup succeeds. Otherwise it stops at the first missing ID and throws a
 * NullPointerException naming it, so callers never get a partly filled binding.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundButton;

public final class ActivityPushRecordMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backMessageAi;

  @NonNull
  public final RelativeLayout backMessageLocal;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final RoundButton btnDownloadMax;

  @NonNull
  public final Button btnSelectDate;

  @NonNull
  public final Button btnSelectFace;

  @NonNull
  public final Button buttonMessageAi;

  @NonNull
  public final Button buttonMessageLocal;

  @NonNull
  public final PhotoView img;

  /**
   * Filled by casting the root rather than by a child lookup, so it refers to the same
   * RelativeLayout that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout selectLinearLayout;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityPushRecordMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backMessageAi, @NonNull RelativeLayout backMessageLocal,
      @NonNull Button btnClear, @NonNull RoundButton btnDownloadMax, @NonNull Button btnSelectDate,
      @NonNull Button btnSelectFace, @NonNull Button buttonMessageAi,
      @NonNull Button buttonMessageLocal, @NonNull PhotoView img, @NonNull RelativeLayout main,
      @NonNull RecyclerView messageList, @NonNull LinearLayout selectLinearLayout,
      @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.backMessageAi = backMessageAi;
    this.backMessageLocal = backMessageLocal;
    this.btnClear = btnClear;
    this.btnDownloadMax = btnDownloadMax;
    this.btnSelectDate = btnSelectDate;
    this.btnSelectFace = btnSelectFace;
    this.buttonMessageAi = buttonMessageAi;
    this.buttonMessageLocal = buttonMessageLocal;
    this.img = img;
    this.main = main;
    this.messageList = messageList;
    this.selectLinearLayout = selectLinearLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushRecordMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-derived layout params, and attaching
    // getRoot() is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushRecordMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the add stays
    // under this method's control. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_push_record_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushRecordMessageListBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so a failed lookup reports exactly the view that broke the
    // chain.
    int id;
    missingId: {
      // Lookups run in declaration order, so only the first absent view is reported even when
      // several are missing.
      id = R.id.back_message_ai;
      RelativeLayout backMessageAi = ViewBindings.findChildViewById(rootView, id);
      if (backMessageAi == null) {
        break missingId;
      }

      id = R.id.back_message_local;
      RelativeLayout backMessageLocal = ViewBindings.findChildViewById(rootView, id);
      if (backMessageLocal == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_download_max;
      RoundButton btnDownloadMax = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMax == null) {
        break missingId;
      }

      id = R.id.btn_select_date;
      Button btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btn_select_face;
      Button btnSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFace == null) {
        break missingId;
      }

      id = R.id.button_message_ai;
      Button buttonMessageAi = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessageAi == null) {
        break missingId;
      }

      id = R.id.button_message_local;
      Button buttonMessageLocal = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessageLocal == null) {
        break missingId;
      }

      id = R.id.img;
      PhotoView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // No lookup happens here. The root is cast directly and id still holds R.id.img, so a root
      // that is not a RelativeLayout throws ClassCastException at this step, before message_list,
      // select_linearLayout and titlebar are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.select_linearLayout;
      LinearLayout selectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLinearLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // This cast repeats the one made for main, which has already succeeded by this point.
      return new ActivityPushRecordMessageListBinding((RelativeLayout) rootView, backMessageAi,
          backMessageLocal, btnClear, btnDownloadMax, btnSelectDate, btnSelectFace,
          buttonMessageAi, buttonMessageLocal, img, main, messageList, selectLinearLayout,
          titlebar);
    }
    // Converts the numeric ID to its resource name; a missing titlebar gives a name ending in
    // id/titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
