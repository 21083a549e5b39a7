// Stand-in for the old WeChat SDK's API factory (libammsdk, not served). The stand-in plays the
// WeChat app: it takes a well-formed payment request from a registered app, but no wallet exists
// here, so every payment ends unpaid: the answer (a PayResp with ERR_USER_CANCEL) goes back the way
// WeChat sends it, by opening the app's WXPayEntryActivity (a ".wxapi" activity in its manifest),
// which passes the intent to handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /** The API level of the WeChat app the stand-in plays: one that supports payment. */
    static final int SUPPORTED_API = 0x22000001;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static final class Api implements IWXAPI {
        private final Context mContext;
        private final String mAppId;
        private boolean mRegistered;

        Api(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mRegistered = appId != null && appId.equals(mAppId);
            return mRegistered;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORTED_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!mRegistered || !(req instanceof PayReq) || !req.checkArgs()) {
                return false;
            }
            PayReq pay = (PayReq) req;
            String entry = payEntryActivity();
            if (entry == null) {
                return false;
            }
            mContext.startActivity(new Intent().setClassName(mContext, entry)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("wx_command", PayReq.TYPE)
                    .putExtra("wx_err_code", BaseResp.ErrCode.ERR_USER_CANCEL)
                    .putExtra("wx_err_str", "payment not made")
                    .putExtra("wx_transaction", pay.transaction)
                    .putExtra("wx_prepay_id", pay.prepayId)
                    .putExtra("wx_ext_data", pay.extData));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra("wx_command", 0) != PayReq.TYPE) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra("wx_err_code", BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra("wx_err_str");
            resp.transaction = intent.getStringExtra("wx_transaction");
            resp.prepayId = intent.getStringExtra("wx_prepay_id");
            resp.extData = intent.getStringExtra("wx_ext_data");
            handler.onResp(resp);
            return true;
        }

        private String payEntryActivity() {
            try {
                ActivityInfo[] activities = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo a : activities == null ? new ActivityInfo[0] : activities) {
                    if (a.name.endsWith(".wxapi.WXPayEntryActivity")) return a.name;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            return null;
        }
    }
}
