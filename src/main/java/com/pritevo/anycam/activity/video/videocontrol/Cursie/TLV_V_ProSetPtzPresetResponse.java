/*
 * Parses a preset command reply into result, cmd and point. They are read as consecutive
 * little-endian ints. result is meant to be compared with the APL_PTZ_PRESET constants.
 */
package com.pritevo.anycam.activity.video.videocontrol.Cursie;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLV_V_ProSetPtzPresetResponse
{
	public static final int APL_PTZ_PRESET_ERR			=		0;		/*发生错误*/
	public static final int APL_PTZ_PRESET_OK				=		1;		/*表现话正常*/
	public static final int APL_PTZ_PRESET_ILLEGAL_PARAM	=		1001;	/*非法参数*/
	public static final int APL_PTZ_PRESET_NOT_SUPPORT		=		1002;	/*不支持的操作*/
	public static final int APL_PTZ_PRESET_EXIST			=		1003;	/*预置点已存在*/
	public static final int APL_PTZ_PRESET_UNEXIST			=		1004;	/*预置点不存在*/
	public static final int APL_PTZ_PRESET_BUSY			=		1005;	/*正在运动，忙*/

	public int result;
	public int cmd;
	public int point;
	public int reserve;

	public void deserilize(byte[] data)
	{
		ByteBuffer byteBuffer=ByteBuffer.wrap(data);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		try
		{
			// The fields are filled in order. If the reply is short, getInt throws part-way, so
			// with 8 bytes result and cmd are set but point keeps its old value. The catch only
			// logs the error.
			result=byteBuffer.getInt();
			cmd=byteBuffer.getInt();
			point=byteBuffer.getInt();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}


}
