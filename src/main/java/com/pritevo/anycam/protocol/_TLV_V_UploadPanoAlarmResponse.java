/*
 * Builds an upload message with a 60-byte header: a 16-byte token, a 32-byte file name and the
 * little-endian integers type, size and len. When type is 2 the header is followed by len payload
 * bytes taken from dateBuffer; any other type sends the header alone. The token and file name
 * strings are converted to fixed-width bytes on every serialize call.
 */
package com.pritevo.anycam.protocol;

import com.pritevo.anycam.utils.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_UploadPanoAlarmResponse {
    public ByteBuffer dateBuffer;
    public int type, size, len;
    public String szToken_string="downloadfile";
    public String filename_string="alert.wav";
    public byte[] szToken = new byte[16];
    public byte[] filename = new byte[32];

    public void setToken(String szToken) {
        // Only the string is stored here; szToken is rebuilt from it in serialize.
        this.szToken_string = szToken;
    }

    public byte[] serialize() {
        MyUtil myUtil = new MyUtil();
        byte[] b = null;
        ByteBuffer byteBuffer;

        if (type == 2) {
            // For len 1024 this allocates 1084 bytes. dateBuffer must be non-null and array-backed
            // on this path.
            byteBuffer = ByteBuffer.allocate(60 + len);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            szToken = myUtil.char2bytes(szToken_string, 16);
            filename = myUtil.char2bytes(filename_string, 32);

            byteBuffer.put(szToken);
            byteBuffer.put(filename);
            byteBuffer.putInt(type);
            byteBuffer.putInt(size);
            byteBuffer.putInt(len);
            Log.d("", "len"+len);
            byte[] context = dateBuffer.array();
            Log.d("", "dateBuffer"+context.length);
            // If the payload array's length differs from len, the payload is not copied and the
            // trailing len bytes stay zero.
            if (len == context.length){
                byteBuffer.put(context);
            }
            b = byteBuffer.array();
        }else{
            byteBuffer = ByteBuffer.allocate(60);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            szToken = myUtil.char2bytes(szToken_string, 16);
            filename = myUtil.char2bytes(filename_string, 32);

            byteBuffer.put(szToken);
            byteBuffer.put(filename);
            byteBuffer.putInt(type);
            byteBuffer.putInt(size);
            byteBuffer.putInt(len);
            b = byteBuffer.array();

        }


        return b;
    }
}
