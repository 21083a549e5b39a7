/*
 * Decodes a video mode reply. It reads an 8-byte little-endian header of device id, channel and
 * reserved short, then hands a block of OWSP_VideoDataFormat.GetStructSize() bytes to
 * OWSP_VideoDataFormat for parsing.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_VideoModeResponse {
	public int deviceId;
	public short channel;
	public short reserve;
	public OWSP_VideoDataFormat videoFormat;
	
	public _TLV_V_VideoModeResponse(byte[] b) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(b);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		deviceId = byteBuffer.getInt();
		channel = byteBuffer.getShort();
		reserve = byteBuffer.getShort();
		// Copies exactly the format's declared size, so b must hold at least 8 bytes plus that
		// many.
		byte[] b2 = new byte[OWSP_VideoDataFormat.GetStructSize()];
		byteBuffer.get(b2);
		videoFormat = new OWSP_VideoDataFormat(b2);
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("deviceid = " + deviceId).append("\t");
		sb.append("channel = " + channel).append("\t");
		sb.append("reservic = " + reserve).append("\t");
		sb.append("owsp videoFormat = " + videoFormat.toString());
		return sb.toString();
	}

	public static int GetStructSize() {
		return 24;
	}
}
