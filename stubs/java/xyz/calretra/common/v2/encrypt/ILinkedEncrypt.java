// Stand-in for the ad SDK's chained encryption interface, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.encrypt;

public interface ILinkedEncrypt {
    enum B64Model {
        AS_LAST_OR_FIRST, NOT_APPEND
    }

    void initAesConfig(EncryptConfig config);

    String encrypt(String text, String patten, B64Model model, boolean urlSafe) throws Exception;

    byte[] encrypt(byte[] data, String patten, B64Model model, boolean urlSafe) throws Exception;
}
