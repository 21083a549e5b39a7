/*
 * Gives typed access to the view_four_icon layout: a LinearLayout root holding six AppCompatButton
 * children and a nested LinearLayout. inflate always passes through bind, which finds all seven by
 * ID before building the object, so none of the public fields is ever null. Fields are final; to
 * point at a different tree, call bind again for a new instance.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ViewFourIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton fullscreen;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final AppCompatButton listen;

  @NonNull
  public final AppCompatButton record;

  @NonNull
  public final AppCompatButton remotePause;

  @NonNull
  public final AppCompatButton speed;

  @NonNull
  public final AppCompatButton takephoto;

  /**
   * Reachable only from bind; it stores references and does no checks of its own.
   */
  private ViewFourIconBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton fullscreen,
      @NonNull LinearLayout linearFive, @NonNull AppCompatButton listen,
      @NonNull AppCompatButton record, @NonNull AppCompatButton remotePause,
      @NonNull AppCompatButton speed, @NonNull AppCompatButton takephoto) {
    this.rootView = rootView;
    this.fullscreen = fullscreen;
    this.linearFive = linearFive;
    this.listen = listen;
    this.record = record;
    this.remotePause = remotePause;
    this.speed = speed;
    this.takephoto = takephoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFourIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFourIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout parameters, and addView below
    // attaches when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_four_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFourIconBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run from fullscreen through takephoto; the first that returns null breaks out with
    // id still set to it, so with record and speed both absent only record is named.
    missingId: {
      id = R.id.fullscreen;
      // findChildViewById searches the subtree under rootView; rootView's own ID is never matched.
      AppCompatButton fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.linear_five;
      LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
      if (linearFive == null) {
        break missingId;
      }

      id = R.id.listen;
      AppCompatButton listen = ViewBindings.findChildViewById(rootView, id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.record;
      AppCompatButton record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.remote_pause;
      AppCompatButton remotePause = ViewBindings.findChildViewById(rootView, id);
      if (remotePause == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatButton speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.takephoto;
      AppCompatButton takephoto = ViewBindings.findChildViewById(rootView, id);
      if (takephoto == null) {
        break missingId;
      }

      // Casting to LinearLayout happens last, so a wrong root type surfaces as ClassCastException
      // only when every child was found.
      return new ViewFourIconBinding((LinearLayout) rootView, fullscreen, linearFive, listen,
          record, remotePause, speed, takephoto);
    }
    // getResourceName gives the package:type/entry form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
