/*
 * Builds an 8-byte little-endian request that names the storage to format by StorageID, followed
 * by a reserve int.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//格式化SD卡

public class TLV_V_FormatStorage_Req {
	public int StorageID;
	public int reserve;
	public byte[] seriealize() {
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(StorageID);
		bb.putInt(reserve);
		return bb.array();
	}

}
