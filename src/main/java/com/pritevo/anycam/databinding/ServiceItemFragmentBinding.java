/*
 * Binds the service list screen: a FrameLayout root holding a RelativeLayout, an image, a
 * SwipeRefreshLayout and a RecyclerView. The inflate overloads build the view tree and hand it to
 * bind. bind looks up the four children in a fixed order and aborts with a named
 * NullPointerException on the first one it cannot find. Once built, the binding only hands out
 * these references and getRoot.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class ServiceItemFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView serviceList;

  /**
   * Only bind calls this, after confirming that all four children exist.
   */
  private ServiceItemFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptyContainer, @NonNull ImageView image,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView serviceList) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.image = image;
    this.refreshLayout = refreshLayout;
    this.serviceList = serviceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and unparented, so the caller is responsible for adding the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach=false lets the root take layout params fitted to that container
    // without being added. The explicit addView then attaches it only when asked, and a null
    // parent would fail there.
    View root = inflater.inflate(R.layout.service_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is shared across all steps so the code after the block knows which lookup failed. For
    // example, if only refreshLayout is absent, emptyContainer and image are found and id ends as
    // R.id.refreshLayout.
    missingId: {
      id = R.id.emptyContainer;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.service_list;
      // The XML ID service_list is exposed under the camel-case field name serviceList.
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type makes this cast throw.
      return new ServiceItemFragmentBinding((FrameLayout) rootView, emptyContainer, image,
          refreshLayout, serviceList);
    }
    // The exception is a NullPointerException carrying the resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
