/*
 * Encodes a 12-byte little-endian video mode request: a 4-byte device id, a 2-byte channel, a
 * 2-byte reserved word and a 4-byte mode.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_VideoModeRequest {

	public int deviceId = 0;
	public short channel;
	public short reserve = 0;
	public int mode;
	public byte[] serialize(){
		ByteBuffer byteBuffer = ByteBuffer.allocate(4+4+4);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putInt(deviceId);
		byteBuffer.putShort(channel);
		byteBuffer.putShort(reserve);
		byteBuffer.putInt(mode);
		return byteBuffer.array();
	}
}
