/*
 * Parses a little-endian storage-list reply into DeviceStorageList: a leading int length, then
 * 16-byte records of four ints each.
 */
package com.pritevo.anycam.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class GLNK_DeviceStorageResponset
{

  public	int DeviceStorageListLen;
  public List<GLNK_DeviceStorageList> DeviceStorageList;
  public class GLNK_DeviceStorageList
  {
  	public int StorageID; 		
  	public int StorageCap;		 
  	public int StorageCapRemain;	
  	public int reverse;		
  }  
  public GLNK_DeviceStorageResponset()
  {
	  
  }
  public void deserilize(byte [] payload)
  {

	  // The list is recreated on every call, so entries from an earlier parse are dropped.
	  DeviceStorageList = new ArrayList<GLNK_DeviceStorageList>();
	  ByteBuffer bb = ByteBuffer.wrap(payload);

		bb.order(ByteOrder.LITTLE_ENDIAN);

		this.DeviceStorageListLen = bb.getInt();
		// The length counts its own 4 bytes, so they are subtracted first. For example, 36 gives
		// (36-4)/16 = 2 records, and any length under 20 leaves the list empty.
		int cnt = (DeviceStorageListLen-4)/16;
		if(cnt > 0){
			for(int i = 0;i < cnt;i ++){
				GLNK_DeviceStorageList DeviceStorage = new GLNK_DeviceStorageList();
				DeviceStorage.StorageID = bb.getInt();
				DeviceStorage.StorageCap = bb.getInt();
				DeviceStorage.StorageCapRemain = bb.getInt();
				DeviceStorage.reverse = bb.getInt();
				DeviceStorageList.add(DeviceStorage);
			}
		}

  }
  
}
