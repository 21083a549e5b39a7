/*
 * Wraps a native AVI writer through a handle held in this object. OpenOutFileByPath stores the
 * handle that the library returns, and each public method passes that handle to its native
 * counterpart. Only OpenOutFileByPath sets the handle, so it must be called first; otherwise every
 * call passes 0.
 */
package com.example.aviwriter;

public class AviWriter {
	static{ 
		System.loadLibrary("AviWriterLib");
    }
	/**
	 * The native handle from OpenOutFile; it is 0 until a file is opened.
	 */
	private long avi;

	private native long OpenOutFile(String nameFile);
	
	private native void AviSetVideo(long avi, int w, int h, double fps, byte[] biData);

	private native void AviSetAudio(long avi,
			int channelNumber, long samplerate,
			int bitsPerSample, int blockAlign, long byterate);
	
	private native int AviWriteVideo(long avi, byte[] data, long size,
			int isKeyFrame);

	private native int AviWriteAudio(long avi, byte[] data, long size);

	private native void AviClose(long avi);
	
	public void OpenOutFileByPath(String path){
		avi = OpenOutFile(path);
	}
	
	/**
	 * biData is passed to the native side as is, together with width, height and frames per
	 * second.
	 */
	public void AviSetVideo(int w, int h, double fps, byte[] biData){
		AviSetVideo(avi, w, h, fps, biData);
	}
	
	public void AviSetAudio(int channelNumber, long samplerate, int bitsPerSample,int blockAlign, long byterate){
		AviSetAudio(avi, channelNumber, samplerate, bitsPerSample, blockAlign, byterate);
	}
	
	/**
	 * Returns the native result unchanged; isKeyFrame is an int flag, not a boolean.
	 */
	public int AviWriteVideo(byte[] data, long size, int isKeyFrame){
		return AviWriteVideo(avi, data, size, isKeyFrame);
	}
	
	public int AviWriteAudio(byte[] data, long size){
		return AviWriteAudio(avi, data, size);
	}
	
	public  void AviClose(){
		AviClose(avi);
	}
}
