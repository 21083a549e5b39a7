/*
 * Public fields describe one video stream and one audio stream. The native method
 * streamFormateFromData takes a raw byte array and is implemented in AviWriterLib, which the class
 * loads when it is first initialized.
 */
package com.example.aviwriter;

public class AVStreamDataFormat {

	public int videoCodec;
	public byte videoChannel;
	public short videoWidth; 
	public short videoHeight; 
	public int videoBitrate;
	public byte videoFrameRate;
	public byte videoColorDepth;
	public byte videoFrameInterval;
	public byte videoReserve;
	
	public byte audioChannel;
	public short audioFormat; 
	public short audioChannelNumber;
	public int audioSamplesRate;
	public int audioBitrate;
	public short audioBlockAlign;
	public short audioBitsPerSample;
	public short audioReserve;
	public short audioFrameInterval;
	public byte dataType;
	
	public byte reserve;
	
	static{ 
		// This runs once, at class initialization. If the library cannot be found, the
		// UnsatisfiedLinkError propagates and the class is unusable.
		System.loadLibrary("AviWriterLib");
    }
	public native void streamFormateFromData(byte[] data);
}
