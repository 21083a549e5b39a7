/*
 * Serializes a restart request as the four bytes of reserve, which stay zero unless they are set
 * from inside the package.
 */
package com.pritevo.anycam.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//设备重启请求

public class TLV_V_DeviceRestartRequest {
	byte[] reserve = new byte[4];
	public static int GetStructSize() {
		return 4;
	}
	public byte[] serialize() {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteArrayOutputStream);
        try {
        	// Writes exactly GetStructSize() bytes. Closing a ByteArrayOutputStream has no effect,
        	// so toByteArray still returns the written data.
        	dataOut.write(reserve, 0, 4);
        	byteArrayOutputStream.close();
        	dataOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return byteArrayOutputStream.toByteArray();
	}
}
