// Stand-in for the ad SDK's encryption settings, v2 (vendor SDK, not served): an AES key made on
// this device for this process (no ad server here shares one).
package xyz.calretra.common.v2.encrypt;

import java.security.SecureRandom;

public class EncryptConfig {
    public static final EncryptConfig CONFIG_AES = new EncryptConfig();

    final byte[] key = new byte[16];

    private EncryptConfig() {
        new SecureRandom().nextBytes(key);
    }
}
