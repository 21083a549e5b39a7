/*
 * Parses the 4-byte lock reply, a 2-byte result followed by 2 reserved bytes. result stays -1
 * until one of the parse methods sets it.
 */
package com.pritevo.anycam.protocol;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_Lock_Rsp {

    public short result = -1;
    short reverse;

    public static _TLV_V_Lock_Rsp deserialize(byte[] input,int size) throws IOException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(input);
        DataInputStream in = new DataInputStream(inStream);

        _TLV_V_Lock_Rsp rsp = new _TLV_V_Lock_Rsp();

        MyUtil myUtil = new MyUtil();

        // Consumes the first size bytes of the stream, so result and reverse are read from offsets
        // size and size+2, not from the start.
        in.read(input, 0, size);
        byte[] re = new byte[2];
        in.read(re, 0, 2);
        rsp.result = myUtil.bytes2short(re);
        in.read(re, 0, 2);
        rsp.reverse = myUtil.bytes2short(re);


        inStream.close();
        in.close();

        return rsp;


    }

    public void deserialize(byte[] data) {

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Reads only the first two bytes as a little-endian short, so 0x01 0x00 gives result 1.
        this.result = byteBuffer.getShort();

    }


    public static int GetStructSize() {
        return 4;
    }
}
