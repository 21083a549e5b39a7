/*
 * Builds the 4-byte body of a hardware-version request: serialize writes the reserved reverse
 * field as a little-endian int.
 */
package com.jaldezo.fisheye;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class _TLV_V_VERSIONRequest {
//请求查询硬件版本
/*typedef struct _TLV_V_VERSION_REQ
{
    int32_t reverse;	//仅预留
}_TLV_V_VERSION_REQ;*/
	
	public int reverse;
	

	public byte[] serialize() throws IOException {  
        	ByteArrayOutputStream bo = new ByteArrayOutputStream(); 
        	
	        DataOutputStream dos = new DataOutputStream(bo);  
	
	        // First fills b with the most significant byte first.
	        byte[] b = new byte[4];                    //int 4个字节 
	        for (int i = 0; i < b.length; ++i) { 
	            b[i] = (byte) (reverse >>> ((b.length - 1 -i) * 8)); 
	        } 	        	        
	
	        byte[] rev = new byte[4];  
	        
	        // Reverses the bytes into little-endian order. For example, reverse 0x01020304 gives b
	        // {01,02,03,04} and rev {04,03,02,01}.
	        for(int i=0;i<4;++i) 
	        	rev[i] = b[3-i];  
	        
	        dos.write(rev, 0, 4);  	             
	        
	        bo.close();  
	        dos.close(); 
		return bo.toByteArray();  
	  }  
 

}
