/*
 * Checks whether a string has the shape of an ICCID or holds only whitespace.
 */
package com.pritevo.anycam.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RexUtils {
    /**
     * Needs at least 19 characters starting with "89", and a trailing X or x is dropped first. So
     * 20 characters ending in X pass with 19 left, but 19 ending in X fail with 18.
     */
    public static boolean isIccid(String iccid) {
        if (TextUtils.isEmpty(iccid) || iccid.length() < 19) {
            return false;
        }
        if (!iccid.startsWith("89")) {
            return false;
        }
        if (iccid.endsWith("X")||iccid.endsWith("x")){
            iccid = iccid.substring(0,iccid.length()-1);
        }
        String str = "[A-Za-z0-9]{19,20}$";
        if (Pattern.matches(str,iccid)){
            return true;
        }
        return false;
    }

    /**
     * An empty string fails, since + needs at least one character.
     */
    public static boolean isOnlySpace(String content) {
        String str = "[\\s]+";
        if (Pattern.matches(str,content)){
            return true;
        }
        return false;
    }
}
