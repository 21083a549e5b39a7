/*
 * Parses a version reply: deserialize skips len header bytes of data and copies the next 256 bytes
 * into Versionbuf.
 */
package com.jaldezo.fisheye;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class _TLV_V_VERSIONSTR {
/*typedef struct _TLV_V_VERSIONSTR
{
		uint8_t Versionbuf[256];
}_TLV_V_VERSIONSTR;*/
	public byte[] Versionbuf = new byte[256];
	
	public static _TLV_V_VERSIONSTR deserialize(byte[] data, int len) throws IOException {  
		ByteArrayInputStream bi = new ByteArrayInputStream(data);  
	    DataInputStream  di = new DataInputStream(bi);  
	    _TLV_V_VERSIONSTR bean = new _TLV_V_VERSIONSTR();  
	      
	    // Skip the leading len bytes
	    di.read(data, 0, len);  
	    // If fewer than len+256 bytes are present, only what remains is copied and the rest of
	    // Versionbuf stays zero.
	    di.read(bean.Versionbuf, 0, 256);  	      
	      
	    bi.close();  
	    di.close();  
	    return bean;  
	  }

}
