/*
 * Binds the fragment_local_storage layout. inflate builds the view tree and hands its root to
 * bind, which looks up eight child views by id and stores them, with the FrameLayout root, in
 * final public fields. Six of them are RelativeLayouts paired by name (btn1 with btn1Back, up to
 * btn3 with btn3Back); the others are a RecyclerView and a LinearLayout. The binding holds
 * references only; wiring them up is left to the caller.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class FragmentLocalStorageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btn1;

  @NonNull
  public final RelativeLayout btn1Back;

  @NonNull
  public final RelativeLayout btn2;

  @NonNull
  public final RelativeLayout btn2Back;

  @NonNull
  public final RelativeLayout btn3;

  @NonNull
  public final RelativeLayout btn3Back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectTypeLinear;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentLocalStorageBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout btn1,
      @NonNull RelativeLayout btn1Back, @NonNull RelativeLayout btn2,
      @NonNull RelativeLayout btn2Back, @NonNull RelativeLayout btn3,
      @NonNull RelativeLayout btn3Back, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout selectTypeLinear) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn1Back = btn1Back;
    this.btn2 = btn2;
    this.btn2Back = btn2Back;
    this.btn3 = btn3;
    this.btn3Back = btn3Back;
    this.recyclerView = recyclerView;
    this.selectTypeLinear = selectTypeLinear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind always gets the layout's root; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_local_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalStorageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding the missing view's id.
    int id;
    // The eight lookups run in field order and stop at the first miss. If btn2_back is absent,
    // three lookups succeed, id ends as R.id.btn2_back, and btn3, btn3_back, recyclerView and
    // select_type_linear are never checked.
    missingId: {
      id = R.id.btn1;
      // The generic return of findChildViewById takes the variable's type. A view with this id
      // that is not a RelativeLayout throws ClassCastException at this assignment.
      RelativeLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn1_back;
      RelativeLayout btn1Back = ViewBindings.findChildViewById(rootView, id);
      if (btn1Back == null) {
        break missingId;
      }

      id = R.id.btn2;
      RelativeLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn2_back;
      RelativeLayout btn2Back = ViewBindings.findChildViewById(rootView, id);
      if (btn2Back == null) {
        break missingId;
      }

      id = R.id.btn3;
      RelativeLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn3_back;
      RelativeLayout btn3Back = ViewBindings.findChildViewById(rootView, id);
      if (btn3Back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_type_linear;
      LinearLayout selectTypeLinear = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLinear == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new FragmentLocalStorageBinding((FrameLayout) rootView, btn1, btn1Back, btn2, btn2Back,
          btn3, btn3Back, recyclerView, selectTypeLinear);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
