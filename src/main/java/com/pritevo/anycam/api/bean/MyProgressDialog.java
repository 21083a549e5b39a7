/*
 * Wraps a single shared Android ProgressDialog behind static methods, so any code can create,
 * retitle, show or hide it without holding a reference.
 */
package com.pritevo.anycam.api.bean;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Keeps one static ProgressDialog for the whole process. Each init call dismisses and replaces the
 * previous dialog, and the dialog holds the Context it was built with.
 */
public class MyProgressDialog {

	private static ProgressDialog progressDialog;

	/**
	 * Builds a blank dialog without showing it; call show() afterwards.
	 */
	public static void initMyProgressDialog(Context context){
		dismiss();
		progressDialog = new ProgressDialog(context);
	}

	public static void initMyProgressDialog(Context context, String title,String message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean isShow){
		dismiss();
		// ProgressDialog.show builds and displays the dialog in one call; the else branch applies
		// the same settings but leaves it hidden until show().
		if(isShow){
			progressDialog = ProgressDialog.show(context,title,message,indeterminate,cancelable,cancelListener);
		}else{
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(indeterminate);
			progressDialog.setCancelable(cancelable);
			progressDialog.setOnCancelListener(cancelListener);
		}
	}

	public static void setMessage(String message){
		if(progressDialog != null){
			progressDialog.setMessage(message);
		}
	}

	public static void setTitle(String title){
		if(progressDialog != null){
			progressDialog.setTitle(title);
		}
	}
	public static void show(){
		if(progressDialog != null){
			if(!progressDialog.isShowing()){
				progressDialog.show();
			}
		}
	}

	/**
	 * Only hides the dialog; the reference stays, so a later show() redisplays the same dialog
	 * with its last title and message. Like all Dialog calls, it belongs on the main thread.
	 */
	public static void dismiss(){
		if(progressDialog != null){
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	}
}
