/*
 * Reads a preset count from the first four bytes of a reply, as a little-endian int. For example,
 * 03 00 00 00 gives 3.
 */
package com.pritevo.anycam.activity.video.videocontrol.Cursie;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLV_V_ProGetPtzPresetResponse {
    private int preset_num;
    private int []reserve;

    public void deserilize(byte[] data) {
        ByteBuffer byteBuffer=ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        try {
            // If there are fewer than four bytes, getInt throws, the catch logs it, and preset_num
            // keeps its previous value (0 if never set).
            preset_num = byteBuffer.getInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPreset_num() {
        return preset_num;
    }
}
