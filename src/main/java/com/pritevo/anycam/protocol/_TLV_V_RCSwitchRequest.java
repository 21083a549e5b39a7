/*
 * Encodes a 12-byte switch request made of three 4-byte integers: type, value and a reserved word
 * that defaults to 0. serialize passes each value through MyUtil's int2bytes and ChangeByteOrder,
 * while getRawByte writes them little-endian into a buffer sized by GetStructSize.
 */
package com.pritevo.anycam.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_RCSwitchRequest {

	public int Switch_Type;
	public int Switch_Value;
	public int reserve = 0;

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(outStream);

		MyUtil myUtil = new MyUtil();
		out.write(myUtil.ChangeByteOrder(myUtil.int2bytes(Switch_Type),4), 0, 4);
		out.write(myUtil.ChangeByteOrder(myUtil.int2bytes(Switch_Value),4), 0, 4);
		out.write(myUtil.ChangeByteOrder(myUtil.int2bytes(reserve),4), 0, 4);

		outStream.close();
		out.close();

		return outStream.toByteArray();
	}

	public byte[] getRawByte(){
		// Sizing from GetStructSize ties the buffer to the three putInt calls, so adding a field
		// without raising 12 overflows the buffer.
		ByteBuffer byteBuffer = ByteBuffer.allocate(_TLV_V_RCSwitchRequest.GetStructSize());
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putInt(Switch_Type);
		byteBuffer.putInt(Switch_Value);
		byteBuffer.putInt(reserve);

		return byteBuffer.array();
	}

	public static int GetStructSize() {
		return 12;
	}
	
}
