/*
 * Handles requests that WeChat forwards through the WechatHandlerActivity base class. A
 * get-message request opens the app's launch screen. A show-message request toasts the extInfo of
 * an app-extend media object and ignores a null message or any other payload.
 */
package com.pritevo.anycam.neye3ctwo.wxapi;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.hjq.toast.ToastUtils;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // 启动应用主界面
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if(msg != null && msg.mediaObject != null &&
                (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            ToastUtils.show(obj.extInfo);
        }
    }
}
