/*
 * Binds the fragment_home layout. inflate builds the view tree and passes its root to bind, which
 * finds four child views by id, two RelativeLayouts, a RecyclerView and an ImageView, and keeps
 * them with the RelativeLayout root in final public fields. A binding is produced only when every
 * lookup succeeds; otherwise bind throws and names the first missing id.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAddBig;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final RelativeLayout guideEn;

  @NonNull
  public final ImageView image1;

  /**
   * Private, so every instance comes from bind, which has checked each argument first.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAddBig, @NonNull RecyclerView deviceRecyclerView,
      @NonNull RelativeLayout guideEn, @NonNull ImageView image1) {
    this.rootView = rootView;
    this.btnAddBig = btnAddBig;
    this.deviceRecyclerView = deviceRecyclerView;
    this.guideEn = guideEn;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters without
    // attaching; the manual addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding the missing view's id.
    int id;
    // Order matters only for which id is reported: if btn_add_big and deviceRecyclerView exist but
    // guide_en does not, id is left as R.id.guide_en and image1 is not searched for.
    missingId: {
      id = R.id.btn_add_big;
      RelativeLayout btnAddBig = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBig == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.guide_en;
      RelativeLayout guideEn = ViewBindings.findChildViewById(rootView, id);
      if (guideEn == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // btnAddBig and guideEn are RelativeLayouts found inside the root; this cast separately
      // requires the root itself to be a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((RelativeLayout) rootView, btnAddBig, deviceRecyclerView,
          guideEn, image1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
