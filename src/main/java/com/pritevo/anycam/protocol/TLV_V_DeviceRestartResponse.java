/*
 * Reads a restart reply that begins at offset outlen in the payload and fills reserve from the
 * bytes that follow.
 */
package com.pritevo.anycam.protocol;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class TLV_V_DeviceRestartResponse {
	public int reserve; 

	static public TLV_V_DeviceRestartResponse  deserialize(byte[] payloadBuf,int outlen) throws IOException {
		TLV_V_DeviceRestartResponse  result = new TLV_V_DeviceRestartResponse ();
		// The stream starts at outlen, which skips that many header bytes.
		ByteArrayInputStream byteInput = new ByteArrayInputStream(payloadBuf,outlen,payloadBuf.length - outlen);
		DataInputStream dataInput = new DataInputStream(byteInput);

		new MyUtil();

		 byte[]  reserve_int = new byte[4];
		 // Only two bytes go into the four-byte buffer, so the other two stay zero when
		 // MyUtil.bytes2int combines them; which bytes matter depends on its byte order.
		 dataInput.read(reserve_int,0,2);
		result.reserve = MyUtil.bytes2int(reserve_int);

		 dataInput.close();

		 byteInput.close();
		return result;
	}

	public static int GetStructSize() {
		return 32;
	}

}
