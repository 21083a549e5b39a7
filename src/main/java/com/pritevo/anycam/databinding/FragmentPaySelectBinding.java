/*
 * Binds the fragment_pay_select layout. inflate builds the view tree and passes its root to bind,
 * which finds the three Buttons btn_cancel_pay, btn_stripe_pay and btn_wechat_pay by id and keeps
 * them, with the LinearLayout root, in final fields. The binding only holds the views and attaches
 * no click handling.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

public final class FragmentPaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPay;

  @NonNull
  public final Button btnStripePay;

  @NonNull
  public final Button btnWechatPay;

  /**
   * Private, so instances come only from bind, after all three buttons were found.
   */
  private FragmentPaySelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelPay,
      @NonNull Button btnStripePay, @NonNull Button btnWechatPay) {
    this.rootView = rootView;
    this.btnCancelPay = btnCancelPay;
    this.btnStripePay = btnStripePay;
    this.btnWechatPay = btnWechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, bind receives the layout's root; a given parent only
    // supplies layout parameters unless attachToParent adds the view, and that case needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_pay_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaySelectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding the missing view's id.
    int id;
    // The buttons are looked up in field order. If btn_cancel_pay is found but btn_stripe_pay is
    // not, id ends as R.id.btn_stripe_pay and btn_wechat_pay is never searched for.
    missingId: {
      id = R.id.btn_cancel_pay;
      Button btnCancelPay = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPay == null) {
        break missingId;
      }

      id = R.id.btn_stripe_pay;
      Button btnStripePay = ViewBindings.findChildViewById(rootView, id);
      if (btnStripePay == null) {
        break missingId;
      }

      id = R.id.btn_wechat_pay;
      Button btnWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatPay == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentPaySelectBinding((LinearLayout) rootView, btnCancelPay, btnStripePay,
          btnWechatPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
