/*
 * Reads a result int and a reserve int that follow outlen header bytes in the payload.
 */
package com.pritevo.anycam.protocol;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

//开启遥控模式功能相应命令

public class _TLV_T_REMOTE_CONTROL_SWITCH_RSP {

	 public int result;
	 public int reserve;
	 public static int GetStructSize() {
			return 8;
		}
	static public _TLV_T_REMOTE_CONTROL_SWITCH_RSP deserialize(byte[] payloadBuf,int outlen) throws IOException {
		ByteArrayInputStream byteIn = new ByteArrayInputStream(payloadBuf);
		DataInputStream dataIn = new DataInputStream(byteIn);
		_TLV_T_REMOTE_CONTROL_SWITCH_RSP result = new  _TLV_T_REMOTE_CONTROL_SWITCH_RSP();
		new MyUtil();
		// skip the header bytes
		dataIn.read(payloadBuf, 0, outlen);
 	    // The header read copies payloadBuf's own first bytes back into the same positions, so the
 	    // array is unchanged. Each int then comes from 4 bytes decoded by MyUtil.bytes2int, and
 	    // the same buffer is reused for reserve.
 	    byte[]   result_int = new byte[4];
	    dataIn.read(result_int,0,4);
	    result.result = MyUtil.bytes2int(result_int);

	    dataIn.read(result_int,0,4);
	    result.reserve = MyUtil.bytes2int(result_int);

	    byteIn.close();
	    dataIn.close();
		return result;
	}
}
