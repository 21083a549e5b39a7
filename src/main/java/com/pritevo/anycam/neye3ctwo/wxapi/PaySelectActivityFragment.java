/*
 * Builds the payment-choice view and forwards each button to its host: Stripe and WeChat clicks
 * call the matching PaySelectActivity method, and cancel finishes the activity. Before attaching
 * the WeChat listener, it registers the app with the WeChat SDK and asks whether the WeChat app is
 * installed. If it is not, a toast explains this and the button is disabled and painted gray.
 */
package com.pritevo.anycam.neye3ctwo.wxapi;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritevo.anycam.R;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PaySelectActivityFragment extends Fragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_pay_select, container, false);
        
        // getActivity() is cast to PaySelectActivity, so this fragment must be hosted there, or a
        // click throws ClassCastException.
        rootView.findViewById(R.id.btn_stripe_pay).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((PaySelectActivity) getActivity()).stripePay();
            }
        });
        
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(R.string.promt_wechat_install);
            
            // The listener is still set below, but a disabled view receives no clicks, so the
            // button stays inert.
            rootView.findViewById(R.id.btn_wechat_pay).setEnabled(false);
            rootView.findViewById(R.id.btn_wechat_pay).setBackgroundColor(getResources().getColor(R.color.line_gray));
        }
        rootView.findViewById(R.id.btn_wechat_pay).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((PaySelectActivity) getActivity()).wechatPay();
            }
        });
        
        rootView.findViewById(R.id.btn_cancel_pay).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return rootView;
    }
}
