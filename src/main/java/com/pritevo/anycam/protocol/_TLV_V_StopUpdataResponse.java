/*
 * Reads the stop-update reply, taking the first four bytes of data as a little-endian int result;
 * fewer bytes throw BufferUnderflowException.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_StopUpdataResponse {
	
	public int result;
	public byte[] resever = new byte[2];
	
	
	public void deserilize(byte[] data){
		
		ByteBuffer byteBuffer = ByteBuffer.wrap(data);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		 this.result = byteBuffer.getInt();
		
	}

}
