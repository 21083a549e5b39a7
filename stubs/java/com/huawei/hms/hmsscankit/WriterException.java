// Stand-in for the Huawei scan kit's code-building error (vendor SDK, not served).
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
