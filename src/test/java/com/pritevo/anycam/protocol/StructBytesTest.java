package com.pritevo.anycam.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Device structs built and read through MyUtil keep the wire's little-endian order. */
public class StructBytesTest {

  @Test
  public void switchRequestIsLittleEndianBothWays() throws Exception {
    _TLV_V_RCSwitchRequest req = new _TLV_V_RCSwitchRequest();
    req.Switch_Type = 0x0102;
    req.Switch_Value = 1;
    assertArrayEquals(req.getRawByte(), req.serialize());
    assertArrayEquals(new byte[] {2, 1, 0, 0}, java.util.Arrays.copyOf(req.serialize(), 4));

    _TLV_T_REMOTE_CONTROL_SWITCH_RSP rsp =
        _TLV_T_REMOTE_CONTROL_SWITCH_RSP.deserialize(new byte[] {9, 9, 1, 0, 0, 0, 0x10, 0x27, 0, 0}, 2);
    assertEquals(1, rsp.result);
    assertEquals(10000, rsp.reserve);
  }
}
