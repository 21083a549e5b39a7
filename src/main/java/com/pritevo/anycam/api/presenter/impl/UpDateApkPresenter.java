/*
 * Checks a version service for a newer build of the app, asks the user, downloads the APK into
 * app-private storage behind a progress dialog, and hands it to the system installer. CheckVerson
 * posts the current version, decodes the reply and, depending on its "re" code, shows an optional
 * or mandatory prompt, sets Constants.appWillupdate, or reports 1005 to the callback. downLoadApk
 * opens the progress dialog and startDownload runs the Downloader on a worker thread, with
 * mHandler passed in to receive progress and retry messages. The isTosIns flag keeps installApk to
 * one prompt per check, and the static CheckVersion runs the same query without UI, reporting to a
 * CheckVersionRecevier.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.activity.customview.DialogAllCueUtils;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.updateapk.Downloader;
import com.pritevo.anycam.api.updateapk.IUpDateApkPresenter;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.LoadInfo;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;
import com.hjq.toast.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDateApkPresenter implements IUpDateApkPresenter {

	private static final  String TAG = "UpDateApkPresenter";
	private static final String SD_PATH = "/jaldezo/down/";
	private PackageInfo packInfo;
	private PresnenterCallBack callback;
	private Context mContext;
	private boolean isMain;
	private boolean isTosIns;
	private boolean needUpdate;
	private String downUrl;
	private Downloader downloader;
	private String localfile;
	private File file;
	private ProgressDialog pd;
	/**
	 * Bound to the looper of the thread that builds the presenter. Message 1 adds arg1 to the bar,
	 * and installation starts only when the bar's progress equals its max exactly. Message 2
	 * schedules a resumed download through continueDown.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int hasDown = msg.arg1;
				if (pd != null) {
					pd.incrementProgressBy(hasDown);
					if (pd.getProgress() == pd.getMax()) {
						installApk(file);
					}
				}

			}
			if (msg.what == 2) {
				continueDown();
			}


		};
	};
	/**
	 * Set when a download starts and cleared when installApk accepts the finished file.
	 */
	public boolean isDown;

	/**
	 * If the package lookup fails, packInfo stays null.
	 */
	public UpDateApkPresenter(Context ctx, PresnenterCallBack callback) {

		PackageManager pm = ctx.getPackageManager();
		try {

			packInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG,e.toString());
		}
		this.mContext = ctx;
		this.callback = callback;
		isDown=false;



	}

	@Override
	public String getApkVersonCode() {
		// Sends the version code as a decimal string, so 42 becomes "42".
		return packInfo.versionCode+"";
	}

	@Override
	public String getApkVersonName() {
		// Fixed app identifier sent in the version request, the same literal the static
		// CheckVersion uses.
		return "neye3c";
	}

	@Override
	public void downLoadApk() {

		isDown=true;
		pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage(mContext.getString(R.string.downlord_updata_));
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		// Only in main mode does the user get a cancel button, which pauses the downloader.
		// Otherwise the dialog cannot be closed until installApk cancels it.
		if (isMain) {

			pd.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.device_433_leanr_cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					if (downloader != null) {
						downloader.pause();
					}

					pd.dismiss();

				}
			});

		}

		pd.show();

		// downUrl holds the "durl" value that CheckVerson stored from the service reply.
		startDownload(downUrl);

	}

	/**
	 * Optional prompt for re "1". Outside main mode, No reports 1005 so the caller carries on as
	 * if there were no update.
	 */
	protected void showUpdataDialog() {
		// Reset so the next finished download can show its install prompt.
		isTosIns = false;
		AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
		builer.setTitle(mContext.getString(R.string.version_upgrade));
		builer.setMessage(mContext.getString(R.string.please_upgrade));
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				downLoadApk();
			}
		});
		builer.setNegativeButton(mContext.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if(!isMain) {
							callback.onAcivityResult(1005);
						}

					}
				});
		AlertDialog dialog = builer.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		if(mContext!=null) {
			dialog.show();
		}

	}

	/**
	 * Mandatory prompt for re "5". No only closes the dialog and reports nothing to the callback.
	 */
	protected void showUpdataDialogNoCancel() {
		isTosIns = false;
		AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
		builer.setTitle(mContext.getString(R.string.version_upgrade));
		builer.setMessage(mContext.getString(R.string.please_upgrade));
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				downLoadApk();
			}
		});
		builer.setNegativeButton(mContext.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});
		AlertDialog dialog = builer.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		if(mContext!=null) {
			dialog.show();
		}

	}

	public void startDownload(String downUrl) {

		// Creates the directory first, then points file at a fixed "updata.apk" inside it. Each
		// download therefore writes to the same path, and the handler later installs from this
		// field.
		file = new File(GlnkApplication.getApp().getFilesDir() + SD_PATH);
		file.mkdirs();
		file = new File(GlnkApplication.getApp().getFilesDir() + SD_PATH, "updata.apk");
		localfile = file.getAbsolutePath();

		downloader = new Downloader(downUrl, localfile, 10, mContext, mHandler);
		// If the downloader reports a download already in progress, no second worker thread is
		// started.
		boolean isdownloading = downloader.isdownloading();
		if (isdownloading)
			return;

		// Reads the saved progress, seeds the bar with it, then downloads, all off the calling
		// thread.
		new Thread() {
			public void run() {
				super.run();

				LoadInfo loadInfo = downloader.getDownloaderInfors();
				showProgress(loadInfo);
				downloader.download();
			};

		}.start();

	}

	public void pauseDown() {

		if (downloader == null)
			return;
		downloader.pause();

	}

	/**
	 * Started by handler message 2. It waits five seconds on a new thread, then resumes with the
	 * same downloader and refreshed progress.
	 */
	public void continueDown() {
		if (downloader == null)
			return;

		new Thread() {
			public void run() {
				super.run();
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				LoadInfo loadInfo = downloader.getDownloaderInfors();
				showProgress(loadInfo);
				downloader.download();
			};

		}.start();

	}

	/**
	 * Seeds the bar from the loader's totals. For example, a size of 1000 with 400 complete shows
	 * 400/1000, and later arg1 increments that reach 1000 trigger the install.
	 */
	private void showProgress(LoadInfo loadInfo) {
		if (pd == null)
			return;
			pd.setMax(loadInfo.getFileSize());
			pd.setProgress(loadInfo.getComplete());

	}

	/**
	 * Launches the installer with no confirmation dialog. A null file only shows a toast.
	 */
	public void installApkNoShow(File files) {
		if (files == null) {
			ToastUtils.show(R.string.insert_Sdcard);
			return;

		}
			// The downloader's record for this URL is cleared before the installer opens.
			downloader.delete(downUrl);
			downloader.reset();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The APK is shared through a FileProvider content URI with a read grant, using the
		// authority from resources.
		Uri uri = FileProvider.getUriForFile(mContext, mContext.getString(R.string.authority), files);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		mContext.startActivity(intent);


	}

	@Override
	public void installApk(File files) {
		// Without this guard, further progress messages after the bar is full would stack extra
		// prompts.
		if (isTosIns)
			return;

		// Assumes the context is an Activity. If that Activity is already destroyed, nothing
		// happens and isTosIns stays false.
		if (((Activity) mContext).isDestroyed()) {
			return;
		}
		isTosIns = true;
		isDown=false;
		// pd is nulled so the handler and showProgress ignore any later progress.
		pd.cancel();
		pd=null;
		((Activity)mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new DialogAllCueUtils((Activity) mContext, mContext.getString(R.string.downed), new DialogAllCueUtils.onPositiveListener() {
					@Override
					public void showDialogPositive(Dialog dialog) {

						// On Android O and later, if the app may not request installs, the file
						// goes to the callback with 1006 and the dialog stays open.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							if (!mContext.getPackageManager().canRequestPackageInstalls()) {
								callback.onAcivityResult(1006, files);
								return;
							}
						}
						if (files == null) {
							ToastUtils.show(R.string.insert_Sdcard);
							return;
		
						}
							downloader.delete(downUrl);
							downloader.reset();
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri uri = FileProvider.getUriForFile(mContext, mContext.getString(R.string.authority), files);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(uri, "application/vnd.android.package-archive");
						mContext.startActivity(intent);
						dialog.dismiss();


					}
				}, new DialogAllCueUtils.onNegativeListener() {
					@Override
					public void showDialogNegative(Dialog dialog) {

						// Declining closes a non-main Activity. In both modes the downloader
						// record is cleared and reset.
						if (!isMain) {
                            ((Activity)mContext).finish();
						}
                        downloader.delete(downUrl);
                        downloader.reset();
                        dialog.dismiss();
					}
				}).showDialog();
			}
		});

	}

	/**
	 * Static, UI-free form of the check for callers that supply a receiver instead of a presenter
	 * callback.
	 */
	public static void CheckVersion(CheckVersionRecevier recevier) {
		PackageManager pm = GlnkApplication.getApp().getPackageManager();
		try {
			PackageInfo packInfo = pm.getPackageInfo(GlnkApplication.getApp().getPackageName(), 0);
			String body = JsonGenerator.getInstance().checkVerson("neye3c", "3", packInfo.versionCode + "");
			new HttpUtil().post(Constants.addrMap.get(Constants.GET_VERSON), body, new HttpUtil.IGetHttpResult() {

				@Override
				public void onGetHttpResult(String result) {
					// An empty reply counts as no update.
					if (TextUtils.isEmpty(result.trim())) {
						if (recevier != null) {
							recevier.NO_UPDATE_RESULT();
						}
					} else {
						// The reply is decoded with decode4 before being parsed as JSON.
						String deCode = new RC4_Base64_encode_decode().decode4(result.trim());
						ULog.i(  TAG," onGetHttpResult  = " + deCode);
						JSONObject json;
						try {
							json = new JSONObject(deCode);
							String re = json.optString("re");
							// "1" maps to CAN_UPDATE, "5" to MUST_UPDATE, and "2" or "4" to
							// NO_UPDATE_RESULT. Any other code calls nothing on the receiver.
							if (re.equals("1")) {
								String durl = json.optString("durl");
								if (recevier != null) {
									recevier.CAN_UPDATE(durl);
								}
								return;

							} else if (re.equals("5")) {
								String durl = json.optString("durl");
								if (recevier != null) {
									recevier.MUST_UPDATE(durl);
								}
								return;

							} else if (re.equals("2") || re.equals("4")) {
								if (recevier != null) {
									recevier.NO_UPDATE_RESULT();
								}

							}
						} catch (Exception e) {
							// A parse failure is reported as no update.
							if (recevier != null) {
								recevier.NO_UPDATE_RESULT();
							}
							e.printStackTrace();
						}

					}
				}
			});
		} catch (PackageManager.NameNotFoundException e) {
			// When the package lookup fails, no request is sent and the receiver is never called.
			Log.i(TAG,e.toString());
		}
	}

	@Override
	public void CheckVerson(boolean isMain) {
		this.isMain = isMain;
		isTosIns = false;
		String body = JsonGenerator.getInstance().checkVerson(getApkVersonName(), "3", getApkVersonCode());
		new HttpUtil().post(Constants.addrMap.get(Constants.GET_VERSON), body, new HttpUtil.IGetHttpResult() {

			@Override
			public void onGetHttpResult(String result)
			{
				// Closes the loading dialog whatever the reply holds.
				DialogUtil.dismissDialog();
				if (TextUtils.isEmpty(result.trim())) {



					callback.onAcivityResult(1005);

				} else {
					String deCode = new RC4_Base64_encode_decode().decode4(result.trim());
					ULog.d(  TAG," onGetHttpResult  = " + deCode);
					JSONObject json;
					try {
						json = new JSONObject(deCode);
						String re = json.optString("re");
						// For "1", non-main callers only get the appWillupdate flag and return
						// early, while main callers get 1004 followed by the optional prompt.
						if (re.equals("1")) {

							downUrl = json.optString("durl");
							if(!isMain) {

								needUpdate=true;
								Constants.appWillupdate=needUpdate;
								return;
							}
							callback.onAcivityResult(1004);

							if (isMain) {

								showUpdataDialog();
							}



						}
						// For "5", main mode stores the URL and shows the mandatory prompt, while
						// other callers only get the flag.
						if (re.equals("5")) {
							if (isMain) {

								callback.onAcivityResult(1004);
								downUrl = json.optString("durl");
								showUpdataDialogNoCancel();
							} else {
								Constants.appWillupdate = true;
							}
						}

						// For "2" or "4", 1005 is reported. A JSON error or any other code reports
						// nothing.
						if (re.equals("2") || re.equals("4")) {



							callback.onAcivityResult(1005);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Receives the outcome of the static CheckVersion, with the download URL for both update
	 * cases.
	 */
	public interface CheckVersionRecevier {
		void CAN_UPDATE(String url);

		void NO_UPDATE_RESULT();

		void MUST_UPDATE(String url);
	}
}
