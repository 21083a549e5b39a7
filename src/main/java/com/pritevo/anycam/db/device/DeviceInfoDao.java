/*
 * Room data-access interface for the device_info table, whose primary key is did. Inserts replace
 * any row with the same did, so they also work as upserts; reads and deletes go by did or by
 * devno.
 */
package com.pritevo.anycam.db.device;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DeviceInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevice(DeviceInfoRoom device);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevices(List<DeviceInfoRoom> devices);

    @Update
    void updateDevice(DeviceInfoRoom device);

    @Delete
    void deleteDevice(DeviceInfoRoom device);

    @Query("SELECT * FROM device_info")
    List<DeviceInfoRoom> getAllDevices();

    @Query("SELECT * FROM device_info WHERE did = :did")
    DeviceInfoRoom getDeviceByDid(String did);

    /**
     * devno is not a key column, so several rows may match; Room returns the first one, or null
     * when none match.
     */
    @Query("SELECT * FROM device_info WHERE devno = :devno")
    DeviceInfoRoom getDeviceByDevno(String devno);

    @Query("DELETE FROM device_info")
    void deleteAllDevices();

    @Query("DELETE FROM device_info WHERE did = :did")
    void deleteDeviceByDid(String did);

    @Query("DELETE FROM device_info WHERE devno = :devno")
    void deleteDeviceByDevno(String devno);
}
