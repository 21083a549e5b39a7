/*
 * Builds the 42-byte lock command: a 4-byte device id, 32 password bytes, a 2-byte delay, the
 * channel, the action and 2 reserved bytes. serialize and getRawData both write this field order,
 * the first through data streams and MyUtil conversions, the second through a little-endian
 * ByteBuffer.
 */
package com.pritevo.anycam.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_Lock_Req {


    public int deviceId;
    /**
     * serialize needs at least 32 bytes here. getRawData copies the whole array, so more than 32
     * bytes overflows its 42-byte buffer.
     */
    public byte[] lockPwd = new byte[32];
    public byte channel;
    public byte action = 0x01;
    public short delayTime;
    byte[] reverse = new byte[2];


    public byte[] serialize() throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(outStream);

        MyUtil myUtil = new MyUtil();

        out.write(myUtil.ChangeByteOrder(myUtil.int2bytes(deviceId), 4), 0, 4);
        out.write(lockPwd, 0, 32);
        // The delay is split by hand, low byte first, so 300 (0x012C) goes out as 0x2C then 0x01.
        out.writeByte(delayTime & 0xFF);
        out.writeByte((delayTime >> 8) & 0xFF);
        out.writeByte(channel);
        out.writeByte(action);
        out.write(reverse);


        outStream.close();
        out.close();

        return outStream.toByteArray();
    }

    public byte[] getRawData() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(42);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.putInt(deviceId);
        byteBuffer.put(lockPwd);
        byteBuffer.putShort(delayTime);
        byteBuffer.put(channel);
        byteBuffer.put(action);
        byteBuffer.put(reverse);


        return byteBuffer.array();
    }

    public static int GetStructSize() {
        return 42;
    }


}
