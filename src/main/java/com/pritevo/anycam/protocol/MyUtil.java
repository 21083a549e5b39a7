package com.pritevo.anycam.protocol;

/**
 * Byte helpers of the device structs, which are little-endian on the wire: int2bytes gives the
 * big-endian bytes and ChangeByteOrder turns them round; bytes2int / bytes2short read
 * little-endian bytes; char2bytes puts a string in a fixed, zero-filled field.
 */
public class MyUtil {

	/** Big-endian bytes of the value. */
	public byte[] int2bytes(int value) {
		return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
	}

	/** The first len bytes in reverse order. */
	public byte[] ChangeByteOrder(byte[] bytes, int len) {
		byte[] out = new byte[len];
		for (int i = 0; i < len; i++) {
			out[i] = bytes[len - 1 - i];
		}
		return out;
	}

	/** Little-endian int from the first 4 bytes. */
	public static int bytes2int(byte[] b) {
		return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}

	/** Little-endian short from the first 2 bytes. */
	public short bytes2short(byte[] b) {
		return (short) ((b[0] & 0xff) | (b[1] & 0xff) << 8);
	}

	/** The string's bytes in a field of len bytes, cut or zero-filled. */
	public byte[] char2bytes(String s, int len) {
		byte[] out = new byte[len];
		if (s != null) {
			byte[] b = s.getBytes();
			System.arraycopy(b, 0, out, 0, Math.min(b.length, len));
		}
		return out;
	}
}
