/*
 * Parses a Wi-Fi scan reply: a little-endian count followed by count entries, each a 32-byte name,
 * a 32-byte SSID and a 4-byte signal level, 68 bytes per entry. deserilize rebuilds WifiinfoList
 * on every call and fills it through the byte-array getString helper.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class _TLV_V_WifiSearchResponse {
int count;
public List<_TLV_V_WifiInfo> WifiinfoList;

    public class _TLV_V_WifiInfo{
        public String name;
        public String ssid;
        public int level;
    }

    public void deserilize(byte[] data){

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        this.count = byteBuffer.getInt();
        WifiinfoList = new ArrayList<_TLV_V_WifiInfo>();
        _TLV_V_WifiInfo info;
        // A count of zero or less gives an empty list. A count of 2 needs 4 + 2 × 68 = 140 bytes.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                info = new _TLV_V_WifiInfo();
                byte name[] = new byte[32];
                byte ssid[] = new byte[32];
                getString(byteBuffer, name);
                getString(byteBuffer, ssid);
                info.name = new String(name);
                // Only the SSID is trimmed, which strips its zero padding; name keeps its padding.
                info.ssid = new String(ssid).trim();

                info.level = byteBuffer.getInt();
                WifiinfoList.add(info);

            }
        }
    }

    public void getCount(byte[] data) {
    }

    /**
     * Reads two bytes per char in little-endian order, unlike the byte variant that deserilize
     * uses.
     */
    public void getString(ByteBuffer byteBuffer, char[] s) {
        for (int i = 0; i < s.length; i++) {
            s[i] = byteBuffer.getChar();
        }

    }

    public void getString(ByteBuffer byteBuffer, byte[] s) {
        for (int i = 0; i < s.length; i++) {
            s[i] = byteBuffer.get();
        }

    }


}
