package com.pritevo.anycam.protocol;

/**
 * Byte helpers of the TLV structs. int2bytes writes big-endian and ChangeByteOrder reverses the
 * first len bytes, which together give the devices' little-endian order; bytes2int and bytes2short
 * read little-endian.
 */
public class MyUtil {

	public byte[] int2bytes(int value) {
		return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
	}

	public byte[] ChangeByteOrder(byte[] data, int len) {
		byte[] out = new byte[len];
		for (int i = 0; i < len; i++) {
			out[i] = data[len - 1 - i];
		}
		return out;
	}

	public static int bytes2int(byte[] b) {
		return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
	}

	public short bytes2short(byte[] b) {
		return (short) ((b[0] & 0xFF) | (b[1] & 0xFF) << 8);
	}

	/** The string's bytes in a zero-filled array of len bytes, cut to len. */
	public byte[] char2bytes(String s, int len) {
		byte[] out = new byte[len];
		if (s != null) {
			byte[] b = s.getBytes();
			System.arraycopy(b, 0, out, 0, Math.min(b.length, len));
		}
		return out;
	}
}
