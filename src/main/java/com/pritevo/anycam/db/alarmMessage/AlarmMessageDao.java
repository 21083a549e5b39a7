/*
 * Declares the operations on the alarminfo table: inserts that keep the existing row on a key
 * clash, a full-row update, marking one device's alarms as read, deletes, and per-device reads and
 * counts.
 */
package com.pritevo.anycam.db.alarmMessage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.MapInfo;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;
import java.util.Map;

@Dao
public interface AlarmMessageDao {
    

    @Insert(onConflict = OnConflictStrategy.IGNORE) // 如果已存在报警时间相同的记录，则忽略
    void insertAlarmMessage(AlarmMessage alarmMessage);

    @Insert(onConflict = OnConflictStrategy.IGNORE) // 如果已存在报警时间相同的记录，则忽略
    void insertAlarmMessages(List<AlarmMessage> alarmMessages);

    @Update
    void updateAlarmMessage(AlarmMessage alarmMessage);

    @Query("UPDATE alarminfo SET issee = 1 WHERE gid = :gid")
    void markAlarmAsReadByGid(String gid);

    /**
     * alarmTime is compared as text, so endTime must use the same format as the stored times for
     * the cutoff to follow time order.
     */
    @Query("DELETE FROM alarminfo WHERE alarmTime < :endTime")
    void deleteAlarmBeforeTime(String endTime);

    @Query("DELETE FROM alarminfo WHERE gid = :gid")
    void deleteAlarmMessagesByGid(String gid);

    @Query("SELECT * FROM alarminfo WHERE gid = :gid")
    List<AlarmMessage> getAlarmMessagesByGid(String gid);

    /**
     * Each row maps a gid to its count, so devices with no alarms do not appear in the map.
     */
    @MapInfo(keyColumn = "gid", valueColumn = "count")
    @Query("SELECT gid, COUNT(*) as count FROM alarminfo GROUP BY gid")
    Map<String, Integer> getAlarmCountByAllGid();

    @Query("SELECT COUNT(*) FROM alarminfo WHERE gid = :gid")
    int getAlarmCountByGid(String gid);
}
