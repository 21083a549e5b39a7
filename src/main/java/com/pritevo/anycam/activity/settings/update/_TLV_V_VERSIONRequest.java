/*
 * Serializes the single int field reverse as four little-endian bytes. The loops take the
 * big-endian bytes and then reverse them, so 0x01020304 becomes 04 03 02 01.
 */
package com.pritevo.anycam.activity.settings.update;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class _TLV_V_VERSIONRequest {
	int reverse;

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(outbuf);

		byte[] pt = new byte[4];
		for (int i = 0; i < 4; i++)
			pt[i] = (byte) (reverse >>> (24 - i * 8));
		byte[] big2littleendian = new byte[4];
		for (int i = 0; i < 4; i++)
			big2littleendian[i] = pt[3 - i];
		out.write(big2littleendian, 0, 4);

		outbuf.close();
		out.close();
		return outbuf.toByteArray();
	}
}
