/*
 * Encodes the old and new passwords into 16-byte fields with MyUtil.char2bytes and serializes them
 * one after the other. The resever array is not written.
 */
package com.pritevo.anycam.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class _GLNK_V_RenewUnlockPWDRequest {
	public byte[] oldpwd = new byte[16];
	public byte[] newpwd = new byte[16];
	public byte[] resever= new byte[8];
	
	public void setOldpwd(String oldpwdString) {
		MyUtil mUtil = new MyUtil();
		oldpwd = mUtil.char2bytes(oldpwdString, 16);
	}
	
	public void setNewpwd(String newpwdString) {
		MyUtil mUtil = new MyUtil();
		newpwd = mUtil.char2bytes(newpwdString, 16);
	}
	public byte[] serialize() {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteArrayOutputStream);
        try {
        	// The output length is oldpwd.length + newpwd.length, for example 16 + 16 = 32 after
        	// both setters have run, with the old password first.
        	dataOut.write(oldpwd);
        	dataOut.write(newpwd);
        	dataOut.close();
        	byteArrayOutputStream.close();
		} catch (Exception e) {
			//pass
		}
        return byteArrayOutputStream.toByteArray();
	}
}
