/*
 * Gives typed access to the views of the activity_blue_tooth_search layout: a SwitchCompat, four
 * RelativeLayout rows and a TitleBarView under a LinearLayout root. Callers either use one of the
 * two inflate overloads, which both end in bind, or pass an existing view tree straight to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only when
 * every lookup succeeds, so a constructed binding never holds a null field. The first missing id
 * ends the lookups and is reported in a NullPointerException; the fields are final, so the
 * references cannot be reassigned after construction.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

public final class ActivityBlueToothSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat bluetoothSwitch;

  @NonNull
  public final RelativeLayout changeVolume;

  @NonNull
  public final RelativeLayout connectBluetooth;

  @NonNull
  public final RelativeLayout lanyaKaiguan;

  @NonNull
  public final RelativeLayout playMusic;

  @NonNull
  public final TitleBarView tiltebar;

  private ActivityBlueToothSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat bluetoothSwitch, @NonNull RelativeLayout changeVolume,
      @NonNull RelativeLayout connectBluetooth, @NonNull RelativeLayout lanyaKaiguan,
      @NonNull RelativeLayout playMusic, @NonNull TitleBarView tiltebar) {
    this.rootView = rootView;
    this.bluetoothSwitch = bluetoothSwitch;
    this.changeVolume = changeVolume;
    this.connectBluetooth = connectBluetooth;
    this.lanyaKaiguan = lanyaKaiguan;
    this.playMusic = playMusic;
    this.tiltebar = tiltebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueToothSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no LayoutParams from a container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueToothSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to the inflater but attaching with false lets it build LayoutParams suited to
    // parent while root stays the inflated layout itself, not parent, which an attaching inflate
    // would return. addView then attaches only on request, so attachToParent true needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_blue_tooth_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueToothSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named.
    int id;
    missingId: {
      // If bluetooth_switch is found but changeVolume is not, id still holds R.id.changeVolume
      // when the break leaves the block, and that name goes into the exception message.
      id = R.id.bluetooth_switch;
      SwitchCompat bluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.changeVolume;
      RelativeLayout changeVolume = ViewBindings.findChildViewById(rootView, id);
      if (changeVolume == null) {
        break missingId;
      }

      id = R.id.connect_bluetooth;
      RelativeLayout connectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (connectBluetooth == null) {
        break missingId;
      }

      id = R.id.lanya_kaiguan;
      RelativeLayout lanyaKaiguan = ViewBindings.findChildViewById(rootView, id);
      if (lanyaKaiguan == null) {
        break missingId;
      }

      id = R.id.play_music;
      RelativeLayout playMusic = ViewBindings.findChildViewById(rootView, id);
      if (playMusic == null) {
        break missingId;
      }

      id = R.id.tiltebar;
      TitleBarView tiltebar = ViewBindings.findChildViewById(rootView, id);
      if (tiltebar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityBlueToothSearchBinding((LinearLayout) rootView, bluetoothSwitch,
          changeVolume, connectBluetooth, lanyaKaiguan, playMusic, tiltebar);
    }
    // Reached only through a break; getResourceName turns the int id into a package:type/entry
    // name such as com.pritevo.anycam:id/changeVolume, which says more than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
