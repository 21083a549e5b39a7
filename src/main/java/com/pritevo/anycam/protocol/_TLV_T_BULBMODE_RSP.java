/*
 * Holds mode, key and reserve as ints and converts them to and from a 12-byte little-endian
 * layout, in that field order.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_T_BULBMODE_RSP {
    public int mode;
    public int key;          //按键次数
    public int reserve;

    public _TLV_T_BULBMODE_RSP(int mode,int key,int reserve) {
        this.mode = mode;
        this.key = key;
        this.reserve = reserve;
    }

    public _TLV_T_BULBMODE_RSP() {
    }

    public _TLV_T_BULBMODE_RSP(byte[] buf) {
        deserilize(buf);
    }

    public void  deserilize(byte[] buf) {
        ByteBuffer bb = ByteBuffer.wrap(buf);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        // Fields read before an underflow keep their new values and the rest keep their old ones.
        // For example, an 8-byte buffer sets mode and key, then the third getInt throws and the
        // exception is only printed.
        try {
            mode = bb.getInt();
            key = bb.getInt();
            reserve = bb.getInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] seriealize() {
        ByteBuffer bb = ByteBuffer.allocate(12);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(mode);
        bb.putInt(key);
        bb.putInt(reserve);

        return bb.array();
    }

}
