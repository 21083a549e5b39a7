/*
 * Builds a version record from a reply buffer. The first cmd bytes are read back over InBuf's own
 * start, which only advances the stream, and up to 256 following bytes then fill Versionbuf.
 */
package com.pritevo.anycam.activity.settings.update;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class _TLV_V_VERSIONSTR {
	byte[] Versionbuf = new byte[256];

	public static _TLV_V_VERSIONSTR deserialize(byte[] InBuf, int cmd)
			throws IOException {
		ByteArrayInputStream inbuf = new ByteArrayInputStream(InBuf);
		DataInputStream in = new DataInputStream(inbuf);

		_TLV_V_VERSIONSTR para = new _TLV_V_VERSIONSTR();
		in.read(InBuf, 0, cmd);
		in.read(para.Versionbuf, 0, 256);
		inbuf.close();
		in.close();
		return para;
	}
}
