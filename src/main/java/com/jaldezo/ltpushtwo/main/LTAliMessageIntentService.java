/*
 * Receives Alibaba push callbacks as a service and hands each one unchanged to a private
 * LTAliMessageReceiver instance, which does the parsing. That receiver's overridden hooks call
 * straight back into this class's abstract hooks with the resulting AlarmMessage. Each SDK
 * callback therefore travels from the SDK to an override here, then to the parser, then to an
 * anonymous hook, and finally to the subclass hook. A concrete subclass needs only to implement
 * the six abstract methods to receive parsed alarm messages.
 */
package com.jaldezo.ltpushtwo.main;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jaldezo.ltpushtwo.utils.AlarmMessage;

import java.util.Map;

/**
 * 阿里推送消息处理服务（MessageReceiver 的服务形式）：推送内容与 LTAliMessageReceiver
 * 一样解析为 AlarmMessage 后交给子类的回调
 */
public abstract class LTAliMessageIntentService extends AliyunMessageIntentService {

    /**
     * These are the six hooks a concrete subclass must implement; each is called from the matching
     * override in the anonymous parser below.
     */
    protected abstract void onLTAliNotification(Context context, AlarmMessage alarmMessage);

    protected abstract void onLTAliMessage(Context context, AlarmMessage alarmMessage);

    protected abstract void onLTAliNotificationOpened(Context context, AlarmMessage alarmMessage);

    protected abstract void onLTAliNotificationRemoved(Context context, AlarmMessage alarmMessage);

    protected abstract void onLTAliNotificationClickedWithNoAction(Context context, AlarmMessage alarmMessage);

    protected abstract void onLTAliNotificationReceivedInApp(Context context, AlarmMessage alarmMessage);

    // 解析由 LTAliMessageReceiver 完成，结果转回本服务的回调
    private final LTAliMessageReceiver parser = new LTAliMessageReceiver() {
        @Override
        protected void onLTAliNotification(Context context, AlarmMessage alarmMessage) {
            // The qualified this is required here. An unqualified call would resolve to this
            // anonymous override itself and recurse until the stack overflows. The same holds for
            // the five forwarding overrides that follow.
            LTAliMessageIntentService.this.onLTAliNotification(context, alarmMessage);
        }

        @Override
        protected void onLTAliMessage(Context context, AlarmMessage alarmMessage) {
            LTAliMessageIntentService.this.onLTAliMessage(context, alarmMessage);
        }

        @Override
        protected void onLTAliNotificationOpened(Context context, AlarmMessage alarmMessage) {
            LTAliMessageIntentService.this.onLTAliNotificationOpened(context, alarmMessage);
        }

        @Override
        protected void onLTAliNotificationRemoved(Context context, AlarmMessage alarmMessage) {
            LTAliMessageIntentService.this.onLTAliNotificationRemoved(context, alarmMessage);
        }

        @Override
        protected void onLTAliNotificationClickedWithNoAction(Context context, AlarmMessage alarmMessage) {
            LTAliMessageIntentService.this.onLTAliNotificationClickedWithNoAction(context, alarmMessage);
        }

        @Override
        protected void onLTAliNotificationReceivedInApp(Context context, AlarmMessage alarmMessage) {
            LTAliMessageIntentService.this.onLTAliNotificationReceivedInApp(context, alarmMessage);
        }
    };

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // The raw title, summary and extra map go to the parser, which maps them to an
        // AlarmMessage and picks the hook to call.
        parser.onNotification(context, title, summary, extraMap);
    }

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        parser.onMessage(context, message);
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        parser.onNotificationOpened(context, title, summary, extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        parser.onNotificationClickedWithNoAction(context, title, summary, extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // All seven arguments, including the open type, activity and URL, pass through untouched;
        // any use of them is up to the parser.
        parser.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // A removal carries only the message id, which is handed to the parser as is.
        parser.onNotificationRemoved(context, messageId);
    }
}
