/*
 * Shows one alert dialog at a time for the whole app, keeping it in a static field so any caller
 * can replace, dismiss or query it. Each init method first dismisses whatever dialog is showing.
 * It then builds a new AlertDialog from the title, message and cancelable flag, adds zero, one or
 * two buttons, and shows it. Three of the variants post the show to the activity's UI thread, and
 * the one-button variant without a callback shows it on the calling thread. Button clicks dismiss
 * the dialog and report 1 or 2 through OnMyDialogCallBack. The context passed in must be an
 * Activity.
 */
package com.pritevo.anycam.activity.settings.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyDialog {
	/**
	 * The most recently shown dialog; each show replaces it, so cancleDialog and isShowIng only
	 * ever see the latest one.
	 */
	private static Dialog dialog;
	private static AlertDialog.Builder alertDialog;

	public static void initMyDialog(Context context, String title,
			String message, boolean cancelable) {
		// The cast throws ClassCastException for a non-Activity context; a finishing activity gets
		// no dialog and the fields stay unchanged.
		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(cancelable);
		// Captured in a final local because another call can replace the static builder before the
		// posted runnable runs.
		final AlertDialog.Builder builder = alertDialog;
		a.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Checked again on the UI thread because another call may have shown a dialog
				// between posting and running.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = builder.show();
			}
		});
	}

	public static void initMyDialogBy1Buttoon(Context context, String title,
			String message, boolean cancelable, String button) {
		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		// Shows directly on the calling thread; any exception from building or showing is printed
		// and swallowed, leaving the previous field value.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			alertDialog = new AlertDialog.Builder(context);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);
			alertDialog.setCancelable(cancelable);
			alertDialog.setPositiveButton(button,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// This parameter shadows the static field, so it dismisses the clicked
							// dialog itself.
							dialog.dismiss();
						}
					});
			dialog = alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initMyDialogBy1Buttoon(Context context, String title,
			String message, boolean cancelable, String button,
			final OnMyDialogCallBack clickListener) {
		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(cancelable);
		alertDialog.setPositiveButton(button,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The listener is invoked after dismissal with 1; a null listener throws
						// NullPointerException on click.
						clickListener.OnButtonClick(1);
					}
				});
		final AlertDialog.Builder builder = alertDialog;
		a.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = builder.show();
			}
		});
	}

	public static void initMyDialogBy2Buttoon(Context context, String title,
			String message, boolean cancelable, String Leftbutton,
			String rightbutton, final OnMyDialogCallBack clickListener) {
		Activity a = (Activity) context;
		if (a.isFinishing())
			return;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(cancelable);
		// Leftbutton becomes the positive button and reports 1, and rightbutton becomes the
		// negative button and reports 2.
		alertDialog.setPositiveButton(Leftbutton,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						clickListener.OnButtonClick(1);
					}
				});
		alertDialog.setNegativeButton(rightbutton,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						clickListener.OnButtonClick(2);
					}
				});
		final AlertDialog.Builder builder = alertDialog;
		a.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = builder.show();
			}
		});
	}

	/**
	 * Leaves the field set; isShowIng still returns false afterwards because the dialog is no
	 * longer showing.
	 */
	public static void cancleDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Returns false when no dialog has been shown yet.
	 */
	public static boolean isShowIng() {
		if (dialog == null) {
			return false;
		}
		return dialog.isShowing();
	}

	/**
	 * type is 1 for the positive (left) button and 2 for the negative (right) button.
	 */
	public interface OnMyDialogCallBack {
		void OnButtonClick(int type);
	}
}
