/*
 * Keeps one shared in-memory clip string in a lazily created singleton, and writes plain text
 * under a fixed label to a given system ClipboardManager.
 */
package com.pritevo.anycam.api.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

public class ClipManager  {
	
	private static volatile ClipManager mSingleton;
	private String clipData = "";
	
	public static ClipManager getInstance() {

		// Double-checked locking: the volatile field makes the fully built instance visible to
		// other threads.
		if (mSingleton == null) {

			synchronized (ClipManager.class) {
				if (mSingleton == null) {
					mSingleton = new ClipManager();
				} 
			}
		}
		return mSingleton;
		
	}
	public String getClipData() {
		return clipData;
	}
	public void setClipData(String clipData) {
		this.clipData = clipData;
	}
	
	public static void clearClip(final ClipboardManager clipboard){
		clipboard.setPrimaryClip(ClipData.newPlainText("Label", ""));
	}
	
	
	public static void clickClip(final ClipboardManager clipboard,final String clipData){

        clipboard.setPrimaryClip(ClipData.newPlainText("Label", clipData));
	}
 
}
