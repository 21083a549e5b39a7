/*
 * Wraps the inflated activity_device_add_soundwave layout and exposes eight of its descendants as
 * typed final fields, so callers need no repeated lookups. Both inflate overloads build the view
 * tree from R.layout.activity_device_add_soundwave and pass it to bind. bind finds each required
 * child by id and either returns a filled binding or throws, naming the first id it could not
 * find. The private constructor is reached only through bind, so every field of a returned
 * instance is non-null.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityDeviceAddSoundwaveBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btPage1;

  @NonNull
  public final AppCompatButton btPage2;

  @NonNull
  public final CheckBox eyeCheckbox;

  @NonNull
  public final RelativeLayout page1;

  @NonNull
  public final LinearLayout page2;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText ssidSpinner;

  @NonNull
  public final TitleBarView titlebar;

  private ActivityDeviceAddSoundwaveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btPage1, @NonNull AppCompatButton btPage2,
      @NonNull CheckBox eyeCheckbox, @NonNull RelativeLayout page1, @NonNull LinearLayout page2,
      @NonNull EditText passwordEt, @NonNull EditText ssidSpinner, @NonNull TitleBarView titlebar) {
    this.rootView = rootView;
    this.btPage1 = btPage1;
    this.btPage2 = btPage2;
    this.eyeCheckbox = eyeCheckbox;
    this.page1 = page1;
    this.page2 = page2;
    this.passwordEt = passwordEt;
    this.ssidSpinner = ssidSpinner;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddSoundwaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in an
    // activity or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddSoundwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the inflater uses parent only to build layout
    // parameters. Attaching is done by hand below, and parent must be non-null when attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_add_soundwave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddSoundwaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it. id always
    // holds the id currently being looked up, so the message names the first missing view in this
    // order.
    missingId: {
      id = R.id.bt_page1;
      AppCompatButton btPage1 = ViewBindings.findChildViewById(rootView, id);
      if (btPage1 == null) {
        break missingId;
      }

      id = R.id.bt_page2;
      AppCompatButton btPage2 = ViewBindings.findChildViewById(rootView, id);
      if (btPage2 == null) {
        break missingId;
      }

      id = R.id.eye_checkbox;
      CheckBox eyeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eyeCheckbox == null) {
        break missingId;
      }

      id = R.id.page1;
      RelativeLayout page1 = ViewBindings.findChildViewById(rootView, id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.page2;
      LinearLayout page2 = ViewBindings.findChildViewById(rootView, id);
      if (page2 == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.ssid_spinner;
      EditText ssidSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ssidSpinner == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ActivityDeviceAddSoundwaveBinding((LinearLayout) rootView, btPage1, btPage2,
          eyeCheckbox, page1, page2, passwordEt, ssidSpinner, titlebar);
    }
    // getResourceName turns the numeric id back into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
