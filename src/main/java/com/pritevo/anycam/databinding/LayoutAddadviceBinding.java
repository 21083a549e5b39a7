/*
 * Binds the add-device screen, a LinearLayout root containing a title bar and five LinearLayout
 * entries, to typed fields. The inflate overloads produce the view tree and hand it to bind. bind
 * resolves the six children in a fixed order and throws NullPointerException with the name of the
 * first missing one. Otherwise it returns a binding whose root is the inflated view.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * Interfaccia con binding per {@link R.layout#layout_addadvice}.
 */
@SuppressWarnings("all")
public final class LayoutAddadviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBluetooth;

  @NonNull
  public final LinearLayout addQrcode;

  @NonNull
  public final LinearLayout adddevice;

  /**
   * The ID constant is shared with other layouts that use R.id.titlebar, but this binding looks it
   * up only under its own root.
   */
  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final LinearLayout toAp;

  @NonNull
  public final LinearLayout toSound;

  private LayoutAddadviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBluetooth, @NonNull LinearLayout addQrcode,
      @NonNull LinearLayout adddevice, @NonNull TitleBarView titlebar, @NonNull LinearLayout toAp,
      @NonNull LinearLayout toSound) {
    this.rootView = rootView;
    this.addBluetooth = addBluetooth;
    this.addQrcode = addQrcode;
    this.adddevice = adddevice;
    this.titlebar = titlebar;
    this.toAp = toAp;
    this.toSound = toSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddadviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddadviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate while not attaching still gives the root layout parameters from
    // the parent. The parent.addView below attaches it when requested and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.layout_addadvice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddadviceBinding bind(@NonNull View rootView) {
    // La prima vista obbligatoria mancante fa uscire dal blocco con il suo ID.
    int id;
    // Checks run in the order add_bluetooth, add_qrcode, adddevice, titlebar, toAp, toSound. If
    // both toAp and toSound are absent, only toAp is reported, because the first break ends the
    // search.
    missingId: {
      id = R.id.add_bluetooth;
      LinearLayout addBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (addBluetooth == null) {
        break missingId;
      }

      id = R.id.add_qrcode;
      LinearLayout addQrcode = ViewBindings.findChildViewById(rootView, id);
      if (addQrcode == null) {
        break missingId;
      }

      id = R.id.adddevice;
      LinearLayout adddevice = ViewBindings.findChildViewById(rootView, id);
      if (adddevice == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.toAp;
      LinearLayout toAp = ViewBindings.findChildViewById(rootView, id);
      if (toAp == null) {
        break missingId;
      }

      id = R.id.toSound;
      LinearLayout toSound = ViewBindings.findChildViewById(rootView, id);
      if (toSound == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed, and the root must be a LinearLayout or
      // the cast throws.
      return new LayoutAddadviceBinding((LinearLayout) rootView, addBluetooth, addQrcode, adddevice,
          titlebar, toAp, toSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
