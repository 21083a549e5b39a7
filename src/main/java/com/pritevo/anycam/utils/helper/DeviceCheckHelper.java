/*
 * Checks whether a device number is made of 8 to 14 hexadecimal characters, in either case.
 */
package com.pritevo.anycam.utils.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:
 * 设备校验帮助类
 */
public class DeviceCheckHelper {

    /**
     * 判断设备号是否为8到14位的十六进制字符
     */
    public static boolean isSupportDevice(final String gid){
        // gid must be non-null and at least two characters long, or this substring throws.
        String startId = gid.toLowerCase().substring(0,2);

        String regex = "[0-9A-Fa-f]{8,14}";
        Matcher matcher = Pattern.compile(regex).matcher(gid);
        return matcher.matches();
    }
}
