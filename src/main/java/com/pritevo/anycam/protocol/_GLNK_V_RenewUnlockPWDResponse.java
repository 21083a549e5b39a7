/*
 * Reads the little-endian short result from the first two bytes of the reply; resever stays as
 * allocated.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _GLNK_V_RenewUnlockPWDResponse {
	public short  result;
	public byte[] resever= new byte[2];
	
	public void deserilize(byte[] response) {
		ByteBuffer bb = ByteBuffer.wrap(response);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		result = bb.getShort();
	}
}
