/*
 * Reads one little-endian int result from the start of the payload; a payload shorter than 4 bytes
 * throws BufferUnderflowException.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLV_Control_Stream_Rsp {
	public int resuslt;
	public void deserialize(byte[] payload)
	{
		ByteBuffer bb = ByteBuffer.wrap(payload);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		resuslt = bb.getInt();
	}
}
