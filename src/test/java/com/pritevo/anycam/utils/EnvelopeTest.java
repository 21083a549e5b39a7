/*
 * Checks RC4_Base64_encode_decode: encode gives Base64 of RC4-encrypted bytes, decode reverses it
 * even with a trailing newline, and ShareDataUtl reads text made by encode3 but gives null for
 * ordinary text.
 */
package com.pritevo.anycam.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The RC4 + Base64 envelope of the server traffic and of shared devices. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
  private final RC4_Base64_encode_decode codec = new RC4_Base64_encode_decode();

  @Test
  public void envelopeIsBase64OfTheRc4BytesAndDecodesBack() {
    String json = "{\"ua\":\"user1\",\"up\":\"pässword\"}";
    String wire = codec.encode(json);
    // The wire text must decode to exactly the RC4 bytes of the JSON under the codec's key.
    assertArrayEquals(RC4Test.RC4(json.getBytes(), "DEFAULT_KEY_PLACEHOLDER"), java.util.Base64.getDecoder().decode(wire));
    assertEquals(json, codec.decode(wire));
    // A trailing newline on the wire text still decodes to the same JSON.
    assertEquals(json, codec.decode(wire + "\n"));
  }

  @Test
  public void sharedDeviceTextGivesItsIdAndPasswordOnly() {
    String share = codec.encode3("{\"gid\":\"AB12CD34\",\"pwd\":\"123456\"}", "RyAnaylzeShareString");
    assertEquals("{\"gid\":\"AB12CD34\",\"pwd\":\"123456\"}", ShareDataUtl.decodeShareJson(share));
    // Text that is not an envelope gives null rather than an exception.
    assertNull(ShareDataUtl.decodeShareJson("hello, see you at 5"));
  }
}
