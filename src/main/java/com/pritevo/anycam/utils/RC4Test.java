/*
 * RC4-style stream encryption: GetKey builds a shuffled 256-entry box from the key, and RC4 XORs
 * each input byte with the keystream drawn from it. One call with the same key therefore both
 * encrypts and decrypts.
 */
package com.pritevo.anycam.utils;

public class RC4Test {

    /**
     * pass must be non-empty, because its length is a divisor; its bytes are added signed, not
     * through toInt.
     */
    public static byte[] GetKey(byte[] pass, int kLen) {
        byte[] mBox = new byte[kLen];
        for (int i = 0; i < kLen; i++) {
            mBox[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < kLen; i++) {
            j = (j + toInt(mBox[i]) + pass[i % pass.length]) % kLen;
            byte temp = mBox[i];
            mBox[i] = mBox[j];
            mBox[j] = temp;
        }
        return mBox;
    }

    public static byte[] RC4(byte[] str, String key) {
        if (str == null || key == null) {
            return null;
        }
        byte[] mRes = new byte[str.length];
        // Uses the platform default charset.
        byte[] pass = key.getBytes();
        int i = 0;
        int j = 0;
        byte[] mBox = GetKey(pass, 256);
        // 加密
        for (int offset = 0; offset < str.length; offset++) {
            i = (i + 1) % mBox.length;
            j = (j + (mBox[i] + 256) % 256) % mBox.length;
            // 交换两个字节
            byte temp = mBox[i];
            mBox[i] = mBox[j];
            mBox[j] = temp;
            byte a = str[offset];
            // 转换成int
            byte b = mBox[(toInt(mBox[i]) + toInt(mBox[j])) % mBox.length];
            mRes[offset] = (byte) (a ^ toInt(b));
        }
        return mRes;
    }

    /**
     * Maps a signed byte to 0–255, e.g. -1 to 255.
     */
    public static int toInt(byte b) {
        return (b + 256) % 256;
    }

}
