// Stand-in for the Aliyun push SDK's notification-opened screen (vendor SDK, not served): when a
// push notification is opened, its title, summary and extras (intent extras "title", "summary" and
// the String extras under "ext") go to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle ext = intent.getBundleExtra("ext");
        if (ext != null) {
            Map<String, String> map = new HashMap<>();
            for (String key : ext.keySet()) map.put(key, ext.getString(key));
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), map);
        }
    }
}
