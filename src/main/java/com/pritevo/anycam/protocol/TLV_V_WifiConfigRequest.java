package com.pritevo.anycam.protocol;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Wi-Fi settings for a camera: NUL-terminated name (the gid), ssid and password, 32 + 128 + 32 bytes. */
public class TLV_V_WifiConfigRequest {
	public byte[] name = new byte[32];
	public byte[] ssid = new byte[128];
	public byte[] password = new byte[32];

	public byte[] serialize() throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(GetStructSize());
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put(name);
		bb.put(ssid);
		bb.put(password);
		return bb.array();
	}

	public static int GetStructSize() {
		return 192;
	}
}
