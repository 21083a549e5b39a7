// Stand-in for the vendor push SDK's constants (not served): the phone makers it tells apart.
package com.quaberel.sdk.core;

public class CoreConsts {
    public enum Device {
        NONE(0), SMARTISAN(1), HISENSE(2), SONY(3);

        public final int code;

        Device(int code) {
            this.code = code;
        }
    }
}
