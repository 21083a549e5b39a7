/*
 * Unit checks of byte layouts the device and server protocols use: the RC4 helper, a fixed-size
 * little-endian TLV request, stream serialisers against their raw buffers, and the storage list
 * parser.
 */
package com.pritevo.anycam.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pritevo.anycam.activity.video.videocontrol.Cursie.TLV_V_ProSetPtzPresetRequest;
import com.pritevo.anycam.utils.RC4Test;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

/** The byte-level rules that the device and server protocols rest on. */
public class WireRulesTest {

  @Test
  public void rc4MatchesTheStandardCipherAndIsItsOwnInverse() {
    // A fixed expected cipher text for this key and text; since RC4 XORs a keystream, encrypting
    // again with the same key gives back the plaintext.
    byte[] cipher = RC4Test.RC4("Plaintext".getBytes(), "Key");
    assertArrayEquals(new byte[] {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40, (byte) 0xAF, 0x0A, (byte) 0xD3}, cipher);
    assertEquals("Plaintext", new String(RC4Test.RC4(cipher, "Key")));
  }

  @Test
  public void tlvRequestIsFixedSizeLittleEndian() {
    // 0x0102 is written little-endian as 2, 1, after the preset action's 4 in the first int.
    byte[] b = new TLV_V_ProSetPtzPresetRequest(TLV_V_ProSetPtzPresetRequest.GOTOPRESET, 0x0102).seriealize();
    assertEquals(32, b.length);
    assertArrayEquals(new byte[] {4, 0, 0, 0, 2, 1, 0, 0}, java.util.Arrays.copyOf(b, 8));
    // The request is zero-filled out to its 32 bytes.
    assertArrayEquals(new byte[24], java.util.Arrays.copyOfRange(b, 8, 32));
  }

  @Test
  public void streamSerialisersAgreeWithTheBufferLayout() throws Exception {
    _TLV_V_RCSwitchRequest req = new _TLV_V_RCSwitchRequest();
    req.Switch_Type = 1;
    req.Switch_Value = 0x0203;
    // Both serialisation paths must yield identical bytes.
    assertArrayEquals(req.getRawByte(), req.serialize());
    assertArrayEquals(new byte[] {1, 0, 0, 0, 3, 2, 0, 0}, java.util.Arrays.copyOf(req.serialize(), 8));
    // Offset 2 skips the two 9 bytes, so result is read from the int 0x30 that follows.
    _TLV_V_Lock_Rsp rsp = _TLV_V_Lock_Rsp.deserialize(new byte[] {9, 9, 0x30, 0, 0, 0}, 2);
    assertEquals(0x30, rsp.result);
  }

  @Test
  public void storageListCountsRecordsAfterItsOwnLength() {
    ByteBuffer bb = ByteBuffer.allocate(36).order(ByteOrder.LITTLE_ENDIAN);
    // Nine little-endian ints fill the 36 bytes, the first being the length 36; the parser finds
    // two records, with 250 and 64 in the asserted fields.
    bb.putInt(36).putInt(1).putInt(1000).putInt(250).putInt(0).putInt(2).putInt(64).putInt(8).putInt(0);
    GLNK_DeviceStorageResponset r = new GLNK_DeviceStorageResponset();
    r.deserilize(bb.array());
    assertEquals(2, r.DeviceStorageList.size());
    assertEquals(250, r.DeviceStorageList.get(0).StorageCapRemain);
    assertEquals(64, r.DeviceStorageList.get(1).StorageCap);
  }
}
