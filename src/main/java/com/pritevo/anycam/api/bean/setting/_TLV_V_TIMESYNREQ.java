package com.pritevo.anycam.api.bean.setting;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Time sync request (TLV 1007): 20 bytes, five little-endian ints in the order istwelve (0 = 24 h,
 * 1 = 12 h), zone (seconds east of GMT), dst (seconds), sec (unix time), usec (milliseconds 0..999).
 */
public class _TLV_V_TIMESYNREQ {

	public int istwelve;
	public int zone;
	public int dst;
	public int sec;
	public int usec;

	public byte[] serialize() throws IOException {
		ByteBuffer byteBuffer = ByteBuffer.allocate(4 * 5);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putInt(istwelve);
		byteBuffer.putInt(zone);
		byteBuffer.putInt(dst);
		byteBuffer.putInt(sec);
		byteBuffer.putInt(usec);
		return byteBuffer.array();
	}
}
