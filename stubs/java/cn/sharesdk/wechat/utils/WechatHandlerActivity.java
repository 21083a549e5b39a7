// Stand-in for ShareSDK's WeChat callback screen (vendor SDK, not served). WeChat opens it with a
// message; here a message comes as the intent extra "extInfo" (an app-extend payload) and is shown
// (or, with "get" true, requested), then the screen closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("extInfo")) {
            WXMediaMessage msg = new WXMediaMessage();
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = getIntent().getStringExtra("extInfo");
            msg.mediaObject = obj;
            if (getIntent().getBooleanExtra("get", false)) onGetMessageFromWXReq(msg);
            else onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
