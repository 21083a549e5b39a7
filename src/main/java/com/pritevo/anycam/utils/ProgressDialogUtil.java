/*
 * Shows one non-cancelable progress dialog and can animate its percentage with a background Timer.
 * Callers get the shared instance, build the dialog with a makeProgress variant, optionally adjust
 * it with setProgress and setListener, then call show; dismissDialog tears it all down. The
 * dialog, timer and handler are static, so each makeProgress first dismisses whatever an earlier
 * call left running. Timer ticks advance nowProgress off the main thread and post a message whose
 * main-thread handler draws it.
 */
package com.pritevo.anycam.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.welcome.ActivityStack;
import com.roundview.RoundLinearLayout;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * progress工具栏
 */
public class ProgressDialogUtil {
    private Button dissmissBtn;
    private TextView progressTextView;
    private ProgressBar progressBar;
    private static Dialog dialog;
    private static volatile ProgressDialogUtil mSingleton;
    private TextView progressTipsView;
    /**
     * Paired with mHandler: show creates both, and dismissDialog cancels and clears both.
     */
    private static Timer timer;
    private static Handler mHandler;
    private float progressInterval; //进度条增加间隔
    private float nowProgress; // 当前进度条
    private float nextProgress; // 预期目标

    public static ProgressDialogUtil getInstance() {
        if (mSingleton == null) {
            synchronized (ProgressDialogUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new ProgressDialogUtil();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Timed variant: hides the dismiss button row and sets the bar to climb from 0 toward
     * nextProgress. The views exist only after a makeProgress call, so one must come before the
     * other methods.
     */
    public ProgressDialogUtil makeProgress(final Activity context,
                                           final String tips, float nextProgress, final int second) {

        // A null context falls back to ActivityStack.getTopActivityNoRemove().
        final Activity activity = context == null ? ActivityStack.getTopActivityNoRemove() : context;
        dismissDialog();
        RoundLinearLayout linearLayoutPrompt = (RoundLinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.activity_progress_util, null);
        linearLayoutPrompt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        progressTextView = (TextView) linearLayoutPrompt
                .findViewById(R.id.progress_number);
        progressBar = (ProgressBar) linearLayoutPrompt.findViewById(R.id.activity_progress_util_progress_bar);
        progressTipsView = (TextView) linearLayoutPrompt
                .findViewById(R.id.progress_tips);
        dissmissBtn = (Button) linearLayoutPrompt
                .findViewById(R.id.dissmiss_progress);
        final RelativeLayout parentView = (RelativeLayout) linearLayoutPrompt
                .findViewById(R.id.parent_to_progress_btn);
        parentView.setVisibility(View.GONE);
        dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setContentView(linearLayoutPrompt);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Step per one-second tick: a target of 90 over 30 seconds adds 3 each tick; a second of 0
        // gives an infinite step, so a positive target is reached on the first tick.
        progressInterval = nextProgress / second;
        this.nowProgress = 0;
        this.nextProgress = nextProgress;
        progressTextView.setText("0%");
        progressTipsView.setText(tips);
        progressBar.setProgress(0);
        return this;
    }

    /**
     * Restarts the climb from startPercent: 40 toward 100 over 20 seconds adds 3 per tick. Formats
     * with the default locale, so 40 shows as "40.00%".
     */
    public ProgressDialogUtil setProgress(String title, float startPercent, float nextProgress, int second) {
        progressTextView.setText(String.format("%.2f%%", startPercent));
        progressBar.setProgress((int) startPercent);
        progressTipsView.setText(title);
        this.nowProgress = startPercent;
        progressInterval = (nextProgress - startPercent) / second;
        this.nextProgress = nextProgress;
        return this;
    }
    /**
     * Button variant: shows the dismiss row and leaves nowProgress, nextProgress and
     * progressInterval as earlier calls set them, which show(true) would resume from.
     */
    public ProgressDialogUtil makeProgress(final Activity context,
                                           final String tips) {
        final Activity activity = context == null ? ActivityStack.getTopActivityNoRemove() : context;
        dismissDialog();
        RoundLinearLayout linearLayoutPrompt = (RoundLinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.activity_progress_util, null);
        linearLayoutPrompt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        progressTextView = (TextView) linearLayoutPrompt
                .findViewById(R.id.progress_number);
        progressBar = (ProgressBar) linearLayoutPrompt.findViewById(R.id.activity_progress_util_progress_bar);
        progressTipsView = (TextView) linearLayoutPrompt
                .findViewById(R.id.progress_tips);
        dissmissBtn = (Button) linearLayoutPrompt
                .findViewById(R.id.dissmiss_progress);
        final RelativeLayout parentView = (RelativeLayout) linearLayoutPrompt
                .findViewById(R.id.parent_to_progress_btn);
        parentView.setVisibility(View.VISIBLE);
        dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setContentView(linearLayoutPrompt);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        progressTextView.setText("0%");
        progressTipsView.setText(tips);
        progressBar.setProgress(0);
        return this;
    }

    /**
     * Draws directly without changing nowProgress, so a running timer overwrites it on the next
     * tick; failures such as views not yet built are printed and swallowed.
     */
    public ProgressDialogUtil setProgress(String title, float percent) {
        try {
            progressTextView.setText(String.format(Locale.CHINA, "%.2f%%", percent));
            progressBar.setProgress((int) percent);
            progressTipsView.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The button is visible only after the two-argument makeProgress, and nothing here dismisses
     * the dialog on click.
     */
    public ProgressDialogUtil setListener(View.OnClickListener clickListener) {
        dissmissBtn.setOnClickListener(clickListener);
        return this;
    }

    public void show() {
        show(true);
    }

    public void show(boolean vTimer) {
        try {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops a timer from an earlier show so it no longer advances nowProgress.
        if (timer != null) {
            timer.cancel();
        }
        // Ignores the message payload and reads nowProgress, so it draws the latest value.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    progressTextView.setText(String.format(Locale.CHINA, "%.2f%%", nowProgress));
                    progressBar.setProgress((int) nowProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        if (vTimer) {
            timer = new Timer();
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Clamped at nextProgress, so later ticks repost the same value until the
                    // timer is cancelled.
                    nowProgress += progressInterval;
                    nowProgress = Math.min(nowProgress, nextProgress);
                    // Local copy, so dismissDialog nulling the field between the check and the
                    // send cannot cause a null dereference.
                    Handler handler = mHandler;
                    if (handler == null) {
                        return;
                    }
                    Message message = handler.obtainMessage(0, nowProgress);
                    handler.sendMessage(message);
                }
            };
            timer.schedule(task, 1000, 1000);
        }
    }

    /**
     * Every step is null-guarded, so calling it repeatedly or before any dialog exists does
     * nothing extra.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops queued redraws for the closed dialog; the null field makes a tick that is already
        // running return early.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
