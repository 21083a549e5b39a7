/*
 * Shows a CloudAdDialog with a five-second countdown and reports the outcome through a CallBack.
 * The callback's accept runs on the no-jump button, at the end of the countdown, or when a tick
 * finds the activity destroyed or the dialog gone; jump runs on the jump button. The dialog,
 * handler, counter and callback are static, so only one dialog runs at a time and opening a new
 * one dismisses the old one and clears its messages. Message 2 is the one-second tick; message 1
 * ends the countdown.
 */
package com.pritevo.anycam.activity.customview.dlg;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.pritevo.anycam.activity.main.StaticHandler;

public class CloudJumpManager {
    /**
     * Volatile with the double check under the lock, so no thread sees a half-built instance.
     */
    private static volatile CloudJumpManager mSingleton;
    public static CallBack callBack;

    /**
     * Reset to 5 on each show; the handler counts it down.
     */
    private static int second = 5;
    private static CloudAdDialog dialog;

    public static CloudJumpManager getInstance() {
        if (mSingleton == null) {
            synchronized (CloudJumpManager.class) {
                if (mSingleton == null) {
                    mSingleton = new CloudJumpManager();
                }
            }
        }
        return mSingleton;
    }

    private static CloudJumpManagerHandler handler;

    public void showAdManager(Activity activity, CallBack callBack) {
        // The old dialog is dismissed and its handler's messages are dropped first, otherwise the
        // old ticks would keep acting on the new static dialog.
        if (dialog != null && dialog.isShowing()) {
            handler.removeCallbacksAndMessages(null);
            dialog.dismiss();
            dialog = null;
        }
        if (activity.isDestroyed()) {
            return;
        }
        handler = new CloudJumpManagerHandler(activity);
        second = 5;
        dialog = new CloudAdDialog(activity);
        // First tick one second after showing; each tick schedules the next.
        handler.sendEmptyMessageDelayed(2, 1000);
        CloudJumpManager.callBack = callBack;
        dialog.setAd().changeBtn(activity, false).setAcceptListener(v -> {
            handler.removeMessages(2);
            dialog.dismiss();
            dialog = null;
            CloudJumpManager.callBack.accept();
        }).setJumpListener(v -> {
            handler.removeMessages(2);
            dialog.dismiss();
            dialog = null;
            CloudJumpManager.callBack.jump();
        }).show();
    }

    public void showCloudInfoManager(Activity activity, String startTime, String endTime, CallBack callBack) {
        if (dialog != null && dialog.isShowing()) {
            handler.removeCallbacksAndMessages(null);
            dialog.dismiss();
            dialog = null;
        }
        second = 5;
        handler = new CloudJumpManagerHandler(activity);
        dialog = new CloudAdDialog(activity);
        handler.sendEmptyMessageDelayed(2, 1000);
        CloudJumpManager.callBack = callBack;
        dialog.changeBtn(activity, true).setAcceptListener(v -> {
            handler.removeMessages(2);
            dialog.dismiss();
            dialog = null;
            CloudJumpManager.callBack.accept();
        }).setJumpListener(v -> {
            handler.removeMessages(2);
            dialog.dismiss();
            dialog = null;
            CloudJumpManager.callBack.jump();
        }).setStartTimeText(startTime)
                .setEndTimeText(endTime).show();
    }

    public static class CloudJumpManagerHandler extends StaticHandler<Activity> {

        public CloudJumpManagerHandler(Activity target) {
            super(target);
        }

        /**
         * While the activity is destroyed or no dialog is showing, any message calls accept and
         * returns without scheduling another tick, which ends the loop.
         */
        @Override
        public void handle(Activity activity, Message msg) {
            if (activity.isDestroyed()) {
                callBack.accept();
                return;
            }
            if (dialog == null || !dialog.isShowing()) {
                callBack.accept();
                return;
            }
            switch (msg.what) {
                // Trace from 5: ticks at about 1 to 5 s show 5, 4, 3, 2, 1; after the fifth tick
                // second is 0, so message 1 is sent at once and dismisses the dialog and calls
                // accept about 5 s after showing.
                case 2:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.setTime(second);
                    }
                    second--;
                    if (second == 0) {
                        // Sent without delay, so it runs before the extra tick queued on the next
                        // line, and it removes that tick.
                        handler.sendEmptyMessage(1);
                    }
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;
                case 1:
                    handler.removeMessages(2);
                    handler.removeMessages(1);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    callBack.accept();
                    break;
            }
        }
    }

    public interface CallBack{
        void accept();
        void jump();
    }
}
