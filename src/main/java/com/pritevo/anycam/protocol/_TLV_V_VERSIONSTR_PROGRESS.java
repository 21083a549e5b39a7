/*
 * Reads a progress report as three little-endian ints, type, Size and Lenth, from offsets 0, 4 and
 * 8; data must hold at least 12 bytes.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_VERSIONSTR_PROGRESS {
    public int type;
    public int Size;
    public int Lenth;
    public byte[] resever = new byte[2];

    public void deserilize(byte[] data) {

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        this.type = byteBuffer.getInt();
        this.Size = byteBuffer.getInt();
        this.Lenth = byteBuffer.getInt();


    }
}
