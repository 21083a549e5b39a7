/*
 * Builds a fixed 32-byte little-endian preset command: mode, then value, then six zero ints. mode
 * takes one of the constants below.
 */
package com.pritevo.anycam.activity.video.videocontrol.Cursie;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLV_V_ProSetPtzPresetRequest
{
	public static final int ADDPRESET = 1;		/* 增加一个预置点 */
	public static final int DELPRESET = 2;		/* 删除一个预置点 */
	public static final int REPLACEPRESET = 3;	/* 重置某一个预置点的坐标 */
	public static final int GOTOPRESET = 4;		/* 运行到某一个预置点 */
	public static final int TOURSTART = 5;		/* 开始巡航 */


	public int mode; 		/* 预置点设置模式 */
	public int value;		/* 当前预置点号 */
	public int []reserve;
	public TLV_V_ProSetPtzPresetRequest(int mode, int value)
	{
		this.mode=mode;
		this.value=value;
	}
	private TLV_V_ProSetPtzPresetRequest()
	{
		reserve=new int[6];
		for(int i: reserve)
			;
	}
	public byte[] seriealize()
	{
		// 32 bytes = 4 for mode + 4 for value + 6 × 4 reserved.
		ByteBuffer byteBuffer= ByteBuffer.allocate(32);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putInt(mode);
		byteBuffer.putInt(value);
		for(int i=0;i!=6;i++)
		{
			// The reserved part is always written as zeros, whatever the reserve field holds.
			byteBuffer.putInt(0);
		}
		// For example, GOTOPRESET with value 2 gives 04 00 00 00 02 00 00 00 followed by 24 zero
		// bytes.
		return byteBuffer.array();
	}
}
