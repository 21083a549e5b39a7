package com.pritevo.anycam.activity.device.AutoAddDevice;

import java.io.UnsupportedEncodingException;

/**
 * The text a camera listens for in sound-wave Wi-Fi set-up: the network name and the password,
 * each after its length in UTF-8 bytes (two hex digits: a network name has at most 32, a
 * password at most 63), then a check: the low byte of the sum of
 * those bytes (two hex digits), so that a camera can drop what it heard wrong.
 */
public class MyDataEncoder {

    public static String encodeSSIDWiFi(String ssid, String password) throws UnsupportedEncodingException {
        byte[] name = ssid.getBytes("UTF-8");
        byte[] key = password.getBytes("UTF-8");
        int sum = 0;
        for (byte b : name) {
            sum += b & 0xFF;
        }
        for (byte b : key) {
            sum += b & 0xFF;
        }
        return String.format("%02X", name.length) + ssid + String.format("%02X", key.length) + password
                + String.format("%02X", sum & 0xFF);
    }
}
