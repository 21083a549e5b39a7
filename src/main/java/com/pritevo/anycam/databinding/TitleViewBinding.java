/*
 * Binds the title bar layout and exposes nine required descendants plus the root itself under a
 * second field name. Inflation always leads to bind. bind looks up each descendant in order and
 * falls through to an exception naming the first missing ID. One field, titlebarLayout, needs no
 * lookup because it is the root view cast to RelativeLayout. The binding is immutable after
 * construction, and every field refers to a view inside the same tree.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.FlickerTextView;

public final class TitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView midIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView rightIcon2;

  @NonNull
  public final LinearLayout titleBack;

  /**
   * The same object as rootView, exposed publicly under this name, while rootView is reachable
   * only through getRoot.
   */
  @NonNull
  public final RelativeLayout titlebarLayout;

  /**
   * Typed as the app's FlickerTextView, so the layout must use that class for titleview_ftv_right.
   */
  @NonNull
  public final FlickerTextView titleviewFtvRight;

  @NonNull
  public final ImageView titleviewIvBack;

  @NonNull
  public final TextView titleviewRight;

  @NonNull
  public final TextView titleviewTitle;

  @NonNull
  public final TextView titleviewTvConnException;

  /**
   * Private; bind supplies all eleven references, including the root twice, once as rootView and
   * once as titlebarLayout.
   */
  private TitleViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView midIcon,
      @NonNull ImageView rightIcon, @NonNull ImageView rightIcon2,
      @NonNull LinearLayout titleBack, @NonNull RelativeLayout titlebarLayout,
      @NonNull FlickerTextView titleviewFtvRight, @NonNull ImageView titleviewIvBack,
      @NonNull TextView titleviewRight, @NonNull TextView titleviewTitle,
      @NonNull TextView titleviewTvConnException) {
    this.rootView = rootView;
    this.midIcon = midIcon;
    this.rightIcon = rightIcon;
    this.rightIcon2 = rightIcon2;
    this.titleBack = titleBack;
    this.titlebarLayout = titlebarLayout;
    this.titleviewFtvRight = titleviewFtvRight;
    this.titleviewIvBack = titleviewIvBack;
    this.titleviewRight = titleviewRight;
    this.titleviewTitle = titleviewTitle;
    this.titleviewTvConnException = titleviewTvConnException;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root's layout_* attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id carries the current ID through every step. A break from any check reaches the resource
    // lookup after the block with the failing value.
    missingId: {
      id = R.id.mid_icon;
      ImageView midIcon = ViewBindings.findChildViewById(rootView, id);
      if (midIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_icon2;
      ImageView rightIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon2 == null) {
        break missingId;
      }

      id = R.id.title_back;
      LinearLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById skips the view it is called on, so the root is taken by a
      // direct cast here rather than searched for. This step cannot trigger the missing-view path.
      RelativeLayout titlebarLayout = (RelativeLayout) rootView;

      id = R.id.titleview_ftv_right;
      FlickerTextView titleviewFtvRight = ViewBindings.findChildViewById(rootView, id);
      if (titleviewFtvRight == null) {
        break missingId;
      }

      id = R.id.titleview_iv_back;
      ImageView titleviewIvBack = ViewBindings.findChildViewById(rootView, id);
      if (titleviewIvBack == null) {
        break missingId;
      }

      id = R.id.titleview_right;
      TextView titleviewRight = ViewBindings.findChildViewById(rootView, id);
      if (titleviewRight == null) {
        break missingId;
      }

      id = R.id.titleview_title;
      TextView titleviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleviewTitle == null) {
        break missingId;
      }

      // The last lookup; passing it means all nine descendants were found.
      id = R.id.titleview_tv_conn_exception;
      TextView titleviewTvConnException = ViewBindings.findChildViewById(rootView, id);
      if (titleviewTvConnException == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts fail together if the layout root is not a
      // RelativeLayout.
      return new TitleViewBinding((RelativeLayout) rootView, midIcon, rightIcon, rightIcon2,
          titleBack, titlebarLayout, titleviewFtvRight, titleviewIvBack, titleviewRight,
          titleviewTitle, titleviewTvConnException);
    }
    // Reports the ID by resource name. For example, a missing titleview_title gives a message
    // ending in ":id/titleview_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
