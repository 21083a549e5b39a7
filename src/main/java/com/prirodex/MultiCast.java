/*
 * Connects a native multicast receiver to Android. A single shared instance starts and stops the
 * receiver through the multicast library, and postEventFromNative turns an event into a Message
 * sent to the Handler given at first creation. If the library failed to load, the public calls
 * either return -1 or do nothing.
 */
package com.prirodex;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MultiCast {
	private static MultiCast multiCast;
	
	private Handler	handler;
	private Context context;
	
	/**
	 * Set only when loadLibrary succeeds; a failure is logged and leaves it false.
	 */
	static boolean bLoaded;
	
	static {
		try {
			System.loadLibrary("multicast");
			Log.i("", "loadLibrary multicast success");
			bLoaded = true;
		}
		catch (Throwable e) {
			Log.i("", "loadLibrary multicast fail " + e.getMessage());
		}
	}
	
	/**
	 * Only the first call's context and handler are kept; later arguments are ignored.
	 */
	public static MultiCast getInstance(Context context, Handler handler){
		if(multiCast == null){
			multiCast = new MultiCast();
			multiCast.context = context;
			multiCast.handler = handler;
		}
		return multiCast;
	}
	
	/**
	 * This method has no caller in this class. type becomes Message.what and info becomes obj,
	 * while arg1 and arg2 are dropped.
	 */
	private void postEventFromNative(int arg1, int arg2, int type, String info) {
		Message msg = new Message();
		msg.what = type;
		msg.obj = info;
		
		handler.sendMessage(msg);
	}	

	private native int CmulticastStart(String addr, String expectPic, 
			String savePath, String strMedia, int nMediaLen, int maxRcvBufCount,int concurrency);
	
	/**
	 * Returns -1 without calling native code when the library is not loaded; otherwise it returns
	 * the native result.
	 */
	public int JmulticastStart(String addr, String expectPic, 
			String savePath, String strMedia, int nMediaLen, int maxRcvBufCount, int concurrency){
		if(bLoaded)
			return CmulticastStart(addr, expectPic, savePath,
					strMedia, nMediaLen, maxRcvBufCount, concurrency);
		else
			return -1;
	}
	
	private native int closeThread();
	
	public void JcloseThread(){
		if(bLoaded)
			closeThread();
	}
	
}
