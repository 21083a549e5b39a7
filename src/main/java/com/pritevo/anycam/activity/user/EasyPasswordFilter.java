/*
 * Keeps a fixed list of common weak passwords and tells whether a candidate matches one of them.
 */
package com.pritevo.anycam.activity.user;

public class EasyPasswordFilter {
    public static final String[] filter = new String[]{
        "111111",
        "111111111",
        "112233",
        "121212",
        "123123",
        "123456",
        "1234567",
        "12345678",
        "131313",
        "232323",
        "654321",
        "000000",
        "555555",
        "888888",
        "999999",
        "666666",
        "696969",
        "777777",
        "7777777",
        "87654321",
        "8675309",
        "987654",
        "aaaaaa",
        "abc123",
        "abc321",
        "abcdef",
        "abgrtyu",
        "arsenal",
        "asdfgh",
        "bbbbbb",
        "cccccc",
        "dddddd",
        "qqqqqq",
        "qwerty",
        "zxcvb",
        "zzzzzz"
    };
    /**
     * The whole string must match an entry, ignoring case: "QWERTY" matches, but "qwerty1" does
     * not. A null password throws.
     */
    public static boolean isEasyPassword(String password){
        for(String f: filter){
            if(password.equalsIgnoreCase(f)){
                return true;
            }
        }
        return false;
    }
}
