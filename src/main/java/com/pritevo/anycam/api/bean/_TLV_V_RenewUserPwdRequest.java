package com.pritevo.anycam.api.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Fixed 64-byte request body: name in 32 bytes, old password in 16, new password in 16. Each value
 * is NUL-terminated inside its slot, and unused bytes stay zero.
 */
public  class _TLV_V_RenewUserPwdRequest {

    byte[] name = new byte[32];
    byte[] oldpwd = new byte[16];
    byte[] newpwd = new byte[16];

    /**
     * Fields are written back to back with no length prefixes. The receiver finds them only by
     * fixed offsets 0, 32 and 48.
     */
    public byte[] serialize() throws IOException {
        // 将新修改的 密码存放到 写入流， 在 输出成一个 字节数组
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);

        dout.write(name, 0, name.length);
        dout.write(oldpwd, 0, oldpwd.length);
        dout.write(newpwd, 0, newpwd.length);

        // Closing a ByteArrayOutputStream has no effect, so toByteArray() still returns the
        // written bytes.
        bout.close();
        dout.close();
        return bout.toByteArray(); // 将 流 的 数据转换成  字节数组
    }

    // 将 修改的密码 封包
    public static String packetData(String name, String oldpwd, String newpwd) {
        _TLV_V_RenewUserPwdRequest req = new _TLV_V_RenewUserPwdRequest();

        byte[] oldpwdbytes = oldpwd.getBytes(); // 使用本地默认字符集将指定的字符串编码为字节序列 （非UTF-8） 将 密码转换成 字节数组
        // len counts bytes, not chars. It is clipped to 15 so the terminator fits at index 15; a
        // 20-byte password keeps its first 15 bytes plus '\0'.
        int len = oldpwdbytes.length;
        if (len > req.oldpwd.length - 1) {
            len = req.oldpwd.length - 1;
        }
        for (int i = 0; i < len; i++) {
            req.oldpwd[i] = oldpwdbytes[i]; // 初始化字节数组
        }
        req.oldpwd[len] = '\0'; // 结束符号


        byte[] newpwdbytes = newpwd.getBytes();
        // newpwd is not clipped. More than 15 bytes here, or more than 31 in name below, writes
        // past the array and throws ArrayIndexOutOfBoundsException.
        len = newpwdbytes.length;
        for (int i = 0; i < len; i++) {
            req.newpwd[i] = newpwdbytes[i];
        }
        req.newpwd[len] = '\0';

        byte[] nameb = name.getBytes();
        len = nameb.length;
        for (int i = 0; i < len; i++) {
            req.name[i] = nameb[i];
        }
        req.name[len] = '\0';

        try {
            // Decodes the raw bytes with the default charset. Zero padding becomes '\0' chars, but
            // non-ASCII bytes may not survive, which is why packetDataByte returns the bytes
            // as-is.
            return new String(req.serialize());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    // 将 修改的密码 封包
    public static byte[] packetDataByte(String name, String oldpwd, String newpwd) {
        // Same layout as packetData, but oldpwd is not clipped either. Each argument must leave
        // one byte for its terminator: at most 31 bytes for name and 15 for each password.
        _TLV_V_RenewUserPwdRequest req = new _TLV_V_RenewUserPwdRequest();

        byte[] oldpwdbytes = oldpwd.getBytes(); // 使用本地默认字符集将指定的字符串编码为字节序列 （非UTF-8） 将 密码转换成 字节数组
        int len = oldpwdbytes.length;
        for (int i = 0; i < len; i++) {
            req.oldpwd[i] = oldpwdbytes[i]; // 初始化字节数组
        }
        req.oldpwd[len] = '\0'; // 结束符号


        byte[] newpwdbytes = newpwd.getBytes();
        len = newpwdbytes.length;
        for (int i = 0; i < len; i++) {
            req.newpwd[i] = newpwdbytes[i];
        }
        req.newpwd[len] = '\0';

        byte[] nameb = name.getBytes();
        len = nameb.length;
        for (int i = 0; i < len; i++) {
            req.name[i] = nameb[i];
        }
        req.name[len] = '\0';

        try {
            return req.serialize();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获取 管理帐户 结构体长度
     *
     * @return
     */
    public static int GetStructSize() {
        // 32 + 16 + 16 = 64, matching the three array sizes. It must change whenever those arrays
        // change.
        return 32 + 16 + 16;
    }
}
