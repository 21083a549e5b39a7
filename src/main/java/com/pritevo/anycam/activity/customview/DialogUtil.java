/*
 * Keeps one loading dialog for the app. showLoadingDialog closes any earlier dialog, builds a
 * WaitDialog with the message on the given context or the top activity, and shows it. The dialog
 * lives in a static field, so every caller of the lazily created singleton, and the static
 * dismissDialog, works on the same instance.
 */
package com.pritevo.anycam.activity.customview;

import android.content.Context;

import com.pritevo.anycam.activity.customview.dlg.WaitDialog;
import com.pritevo.anycam.activity.welcome.ActivityStack;
import com.pritevo.anycam.utils.ProgressDialogUtil;
import com.hjq.base.BaseDialog;

public class DialogUtil {
    /**
     * volatile lets the double-checked creation in instance() hand other threads a fully built
     * object.
     */
    private volatile static DialogUtil mSingleton;

    private static BaseDialog dialog;

    private DialogUtil() {
    }

    public static DialogUtil instance() {
        if (mSingleton == null) {
            synchronized (DialogUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new DialogUtil();
                }
            }
        }
        return mSingleton;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(Context ctx, int textId) {
        // With a null context this falls back to the top activity. If there is none, no text is
        // resolved and the overload returns quietly.
        if (ctx == null){
            ctx = ActivityStack.getTopActivityNoRemove();
        }
        showLoadingDialog(ctx, ctx == null ? null : ctx.getString(textId).toString());
    }

    public void showLoadingDialog(Context ctx, String content) {
        // Any earlier dialog is closed first, including one from ProgressDialogUtil, so the new
        // one does not stack over an old one.
        dismissDialog();
        if (ctx == null){
            ctx = ActivityStack.getTopActivityNoRemove();
        }
        if (ctx == null) {
            return;
        }
        dialog = new WaitDialog.Builder(ctx)
                .setMessage(content)
                .create();
        dialog.show();
    }
    /**
     * 显示信息框
     */
    public void showDialog() {
        showDialog(false);
    }
    /**
     * 显示信息框
     */
    public void showDialog(boolean cancelable) {
        // Shows the last loading dialog again with new cancel rules; does nothing once
        // dismissDialog has cleared the field.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public static void dismissDialog() {
        ProgressDialogUtil.dismissDialog();
        // The reference is cleared only if the dialog was showing. A dialog hidden in some other
        // way stays stored, and showDialog can bring it back.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public boolean getIsShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }
}
