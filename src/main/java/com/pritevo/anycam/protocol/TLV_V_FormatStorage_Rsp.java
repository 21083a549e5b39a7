/*
 * Reads a little-endian reply of result and then reserve, the reverse of the field declaration
 * order; it needs 8 bytes.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLV_V_FormatStorage_Rsp {
	public int reserve; 
	public int resuslt;

	public void deserialize(byte[] payload)
	{
		ByteBuffer bb = ByteBuffer.wrap(payload);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		resuslt = bb.getInt();
		reserve = bb.getInt();
	}
}
