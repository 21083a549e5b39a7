package com.pritevo.anycam.api.updateapk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.pritevo.anycam.utils.LoadInfo;
import com.pritevo.anycam.utils.ULog;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP in several parts at once (Range requests) into a local file. The
 * bytes done per part are kept in preferences, so a paused or broken download goes on where it
 * stopped. Progress goes to the handler as message 1 (arg1 = bytes just written, obj = file size);
 * a failed part sends message 2 so the caller can try again.
 */
public class Downloader {
	private static final String TAG = "Downloader";
	private static final int INIT = 1, DOWNLOADING = 2, PAUSE = 3;

	private final String urlstr;
	private final String localfile;
	private final int threadcount;
	private final Handler mHandler;
	private final SharedPreferences progress;
	private volatile int state = INIT;
	private int fileSize;

	public Downloader(String urlstr, String localfile, int threadcount, Context context, Handler mHandler) {
		this.urlstr = urlstr;
		this.localfile = localfile;
		this.threadcount = threadcount;
		this.mHandler = mHandler;
		this.progress = context.getSharedPreferences("downloader", Context.MODE_PRIVATE);
	}

	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/** Size of the file and bytes already done; makes the local file at full size. Call off the main thread. */
	public LoadInfo getDownloaderInfors() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urlstr).openConnection();
			connection.setConnectTimeout(5000);
			fileSize = connection.getContentLength();
			connection.disconnect();
			if (fileSize > 0) {
				try (RandomAccessFile file = new RandomAccessFile(localfile, "rwd")) {
					file.setLength(fileSize);
				}
			}
		} catch (IOException e) {
			ULog.w(TAG, "size of " + urlstr + ": " + e);
		}
		int complete = 0;
		for (int i = 0; i < threadcount; i++) {
			complete += progress.getInt(key(i), 0);
		}
		return new LoadInfo(fileSize, complete, urlstr);
	}

	/** Starts the parts not yet done; returns at once. */
	public void download() {
		if (state == DOWNLOADING || fileSize <= 0) {
			return;
		}
		state = DOWNLOADING;
		int block = fileSize / threadcount;
		for (int i = 0; i < threadcount; i++) {
			int start = i * block;
			int end = i == threadcount - 1 ? fileSize - 1 : start + block - 1;
			if (start + progress.getInt(key(i), 0) <= end) {
				new PartThread(i, start, end).start();
			}
		}
	}

	public void pause() {
		state = PAUSE;
	}

	public void reset() {
		state = INIT;
	}

	/** Forgets the progress kept for this address. */
	public void delete(String urlstr) {
		SharedPreferences.Editor editor = progress.edit();
		for (int i = 0; i < threadcount; i++) {
			editor.remove(urlstr + "#" + i);
		}
		editor.commit();
	}

	private String key(int part) {
		return urlstr + "#" + part;
	}

	private class PartThread extends Thread {
		private final int part, start, end;

		PartThread(int part, int start, int end) {
			this.part = part;
			this.start = start;
			this.end = end;
		}

		@Override
		public void run() {
			int done = progress.getInt(key(part), 0);
			HttpURLConnection connection = null;
			try (RandomAccessFile file = new RandomAccessFile(localfile, "rwd")) {
				connection = (HttpURLConnection) new URL(urlstr).openConnection();
				connection.setConnectTimeout(5000);
				connection.setRequestProperty("Range", "bytes=" + (start + done) + "-" + end);
				file.seek(start + done);
				InputStream in = connection.getInputStream();
				byte[] buffer = new byte[4096];
				int length;
				while (state == DOWNLOADING && (length = in.read(buffer)) != -1) {
					file.write(buffer, 0, length);
					done += length;
					progress.edit().putInt(key(part), done).commit();
					Message message = mHandler.obtainMessage(1, length, 0, String.valueOf(fileSize));
					mHandler.sendMessage(message);
				}
			} catch (IOException e) {
				ULog.w(TAG, "part " + part + ": " + e);
				state = PAUSE;
				mHandler.sendEmptyMessage(2);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
}
