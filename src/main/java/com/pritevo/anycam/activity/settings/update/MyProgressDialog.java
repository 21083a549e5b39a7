/*
 * Keeps one ProgressDialog in a static field so code can create it, change its title or message,
 * show it and dismiss it without holding a reference. The init and showRunning methods replace the
 * field with a new dialog. A dialog still showing at that moment can no longer be reached through
 * this class. dismiss clears the field, so later setMessage, setTitle and show calls do nothing
 * until the dialog is created again. The context must be an Activity, and a finishing activity
 * leaves the field unchanged.
 */
package com.pritevo.anycam.activity.settings.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyProgressDialog {

	private static ProgressDialog progressDialog;

	/**
	 * Creates an unconfigured dialog without showing it; setTitle, setMessage and show are then
	 * needed.
	 */
	public static void initMyProgressDialog(Context context) {
		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		progressDialog = new ProgressDialog(context);
	}

	public static void initMyProgressDialog(Context context, String title,
			String message, boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener, boolean statChanged) {

		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		// statChanged true shows the dialog immediately; false only configures it, so show() must
		// follow.
		if (statChanged) {
			progressDialog = ProgressDialog.show(context, title, message,
					indeterminate, cancelable, cancelListener);
		} else {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(indeterminate);
			progressDialog.setCancelable(cancelable);
			progressDialog.setOnCancelListener(cancelListener);
		}
	}

	public static void initMyProgressDialog_HORIZONTAL(Context context,
			String title, String message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener,
			boolean statChanged) {

		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		// Both branches configure a horizontal-bar dialog; only the true branch shows it.
		if (statChanged) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(indeterminate);
			progressDialog.setCancelable(cancelable);
			progressDialog.setOnCancelListener(cancelListener);
			progressDialog.show();
		} else {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(indeterminate);
			progressDialog.setCancelable(cancelable);
			progressDialog.setOnCancelListener(cancelListener);
		}
	}

	/**
	 * title is a string resource id. The dialog cannot be cancelled by the user and is shown at
	 * once.
	 */
	public static void showRunningProgressDialogWithTitle(Context context,
			int title) {
		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void showRunningProgressDialogWithTitle(Context context,
			int title, int message) {
		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(context.getResources().getString(message));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void setMessage(String message) {
		if (progressDialog != null) {
			progressDialog.setMessage(message);
		}
	}

	public static void setTitle(String title) {
		if (progressDialog != null) {
			progressDialog.setTitle(title);
		}
	}

	/**
	 * Calling this when the dialog is missing or already showing has no effect.
	 */
	public static void show() {
		if (progressDialog != null) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}

	public static void dismiss() {
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			// Cleared even when the dialog was not showing, so the next init must recreate it.
			progressDialog = null;
		}
	}

}
