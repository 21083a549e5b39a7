/*
 * Reads a 4-byte little-endian reply: a short result followed by a short reserve.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLV_V_WifiConfigResponse {

	public short result;
	public short reserve;
	
	public void deserialize(byte[] payload)
	{
		ByteBuffer bb = ByteBuffer.wrap(payload);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		result= bb.getShort();
		reserve = bb.getShort();
	}
}
