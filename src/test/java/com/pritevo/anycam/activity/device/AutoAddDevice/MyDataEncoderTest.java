package com.pritevo.anycam.activity.device.AutoAddDevice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The camera reads the network name and password by their lengths in UTF-8 bytes, then checks the sum. */
public class MyDataEncoderTest {

    @Test
    public void lengthsCountUtf8BytesAndTheCheckIsTheLowByteOfTheirSum() throws Exception {
        // "Café" is 5 bytes; the bytes of "Café" and "pw" add up to 0x35D
        assertEquals("05Café02pw5D", MyDataEncoder.encodeSSIDWiFi("Café", "pw"));
    }
}
