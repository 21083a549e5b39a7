// Stand-in for the ad SDK's encryption manager, v2 (vendor SDK, not served): AES/CBC with the
// configured key and a random IV put in front; AS_LAST_OR_FIRST adds a Base64 step.
package xyz.calretra.common.v2.encrypt;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LinkedEncryptManager {
    private static final LinkedEncryptManager INSTANCE = new LinkedEncryptManager();
    private EncryptConfig mConfig = EncryptConfig.CONFIG_AES;

    public static LinkedEncryptManager getInstance() {
        return INSTANCE;
    }

    public ILinkedEncrypt getGlobalInstance(Context context) {
        return new ILinkedEncrypt() {
            @Override
            public void initAesConfig(EncryptConfig config) {
                mConfig = config;
            }

            @Override
            public String encrypt(String text, String patten, B64Model model, boolean urlSafe) throws Exception {
                byte[] out = aes(text.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(out, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
            }

            @Override
            public byte[] encrypt(byte[] data, String patten, B64Model model, boolean urlSafe) throws Exception {
                byte[] out = aes(data);
                return model == B64Model.AS_LAST_OR_FIRST
                        ? Base64.encode(out, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0)) : out;
            }
        };
    }

    private byte[] aes(byte[] data) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(mConfig.key, "AES"), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(data);
        byte[] out = new byte[16 + enc.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(enc, 0, out, 16, enc.length);
        return out;
    }
}
