/*
 * Parses a reply that holds a 16-byte token followed by a little-endian int result, 20 bytes in
 * all.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class _TLV_V_UploadPanoAlarm_Rsp {

    public byte[] szToken = new byte[16];
    public String szToken_string = "";
    public int resuslt;

    public void deserialize(byte[] content) {

        ByteBuffer byteBuffer = ByteBuffer.wrap(content);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.get(szToken);
        // Decodes with the platform charset and keeps any zero padding as NUL characters.
        szToken_string = new String(szToken);
        this.resuslt = byteBuffer.getInt();
    }


}
