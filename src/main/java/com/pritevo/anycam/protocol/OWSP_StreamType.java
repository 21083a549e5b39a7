/*
 * Integer codes for stream kinds, 0 to 3 and final, and view modes, 4 to 7 and not final; by value
 * the view modes run LLD, LD, SD, HD.
 */
package com.pritevo.anycam.protocol;

public class OWSP_StreamType {
	public static final int OWSP_STREAM_MAIN	= 0;
	public static final int OWSP_STREAM_SUB		= 1;
	public static final int OWSP_STREAM_VOD		= 2;
	public static final int OWSP_MODE_SETTING	= 3;
	
	public static int OWSP_VIEWMODE_LLD = 4;
	public static int OWSP_VIEWMODE_LD = 5;
	public static int OWSP_VIEWMODE_HD = 7;
	public static int OWSP_VIEWMODE_SD = 6;

}
