/*
 * Runs the alarminfo operations against a RoomDatabase by binding Java values into prepared SQLite
 * statements and turning cursor rows back into AlarmMessage objects. The constructor builds the
 * insert and update adapters and three shared statements once. Each write method opens a
 * transaction, runs its statement and marks success before ending it, so an exception rolls the
 * change back. Each read method acquires a pooled query, binds its argument, walks the cursor, and
 * always closes the cursor and releases the query in a finally block.
 */
package com.pritevo.anycam.db.alarmMessage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class AlarmMessageDao_Impl implements AlarmMessageDao {
  /**
   * Database shared by every statement here; every transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * OR IGNORE in its SQL means an insert whose alarmTime already exists leaves the old row
   * untouched and raises no error.
   */
  private final EntityInsertionAdapter<AlarmMessage> __insertionAdapterOfAlarmMessage;

  private final EntityDeletionOrUpdateAdapter<AlarmMessage> __updateAdapterOfAlarmMessage;

  private final SharedSQLiteStatement __preparedStmtOfMarkAlarmAsReadByGid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarmBeforeTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarmMessagesByGid;

  public AlarmMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmMessage = new EntityInsertionAdapter<AlarmMessage>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order is alarmTime first, then the other columns; bind numbers its arguments
        // in exactly this order, so adding a column means changing both.
        return "INSERT OR IGNORE INTO `alarminfo` (`alarmTime`,`alarminfo`,`recordName`,`channelId`,`gid`,`type`,`issee`,`typeCode`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmMessage entity) {
        // A null getter value is bound as SQL NULL instead of being passed to bindString.
        if (entity.getAlarmTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAlarmTime());
        }
        if (entity.getAlarminfo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAlarminfo());
        }
        if (entity.getRecordName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRecordName());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChannelId());
        }
        if (entity.getGid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGid());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        final int _tmp;
        // true is stored as 1 and false as 0, matching the read side, which treats any non-zero
        // value as true.
        _tmp = entity.isIssee() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getTypeCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTypeCode());
        }
      }
    };
    this.__updateAdapterOfAlarmMessage = new EntityDeletionOrUpdateAdapter<AlarmMessage>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE placeholder also takes the object's alarmTime, so the row is located by the
        // time the object holds now. An object whose alarmTime was changed therefore updates
        // whichever row already has the new time, or none.
        return "UPDATE OR ABORT `alarminfo` SET `alarmTime` = ?,`alarminfo` = ?,`recordName` = ?,`channelId` = ?,`gid` = ?,`type` = ?,`issee` = ?,`typeCode` = ? WHERE `alarmTime` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AlarmMessage entity) {
        if (entity.getAlarmTime() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAlarmTime());
        }
        if (entity.getAlarminfo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAlarminfo());
        }
        if (entity.getRecordName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRecordName());
        }
        if (entity.getChannelId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChannelId());
        }
        if (entity.getGid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGid());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        final int _tmp;
        _tmp = entity.isIssee() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getTypeCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTypeCode());
        }
        // The ninth argument feeds the WHERE clause and repeats the value bound to argument 1.
        if (entity.getAlarmTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAlarmTime());
        }
      }
    };
    // Shared statements are compiled once and handed out by acquire; each caller releases its
    // statement so the next call can reuse it.
    this.__preparedStmtOfMarkAlarmAsReadByGid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE alarminfo SET issee = 1 WHERE gid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlarmBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarminfo WHERE alarmTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlarmMessagesByGid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarminfo WHERE gid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAlarmMessage(final AlarmMessage alarmMessage) {
    // Throws if a suspending transaction is active on this database, since this blocking call
    // cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmMessage.insert(alarmMessage);
      // Success is marked before endTransaction so the insert commits; if insert throws, this line
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAlarmMessages(final List<AlarmMessage> alarmMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so an exception partway rolls back the whole list, while
      // rows skipped by OR IGNORE do not count as failures.
      __insertionAdapterOfAlarmMessage.insert(alarmMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAlarmMessage(final AlarmMessage alarmMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; if no row matches alarmTime, nothing changes and no error is
      // raised.
      __updateAdapterOfAlarmMessage.handle(alarmMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAlarmAsReadByGid(final String gid) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens, and the outer finally releases the
    // statement even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAlarmAsReadByGid.acquire();
    int _argIndex = 1;
    // A null gid is bound as NULL, and gid = NULL is never true in SQL, so no row is marked.
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAlarmAsReadByGid.release(_stmt);
    }
  }

  @Override
  public void deleteAlarmBeforeTime(final String endTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarmBeforeTime.acquire();
    int _argIndex = 1;
    // A null endTime makes alarmTime < NULL unknown for every row, so nothing is deleted.
    if (endTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endTime);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAlarmBeforeTime.release(_stmt);
    }
  }

  @Override
  public void deleteAlarmMessagesByGid(final String gid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarmMessagesByGid.acquire();
    int _argIndex = 1;
    // As in markAlarmAsReadByGid, a null gid matches no row and deletes nothing.
    if (gid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAlarmMessagesByGid.release(_stmt);
    }
  }

  @Override
  public List<AlarmMessage> getAlarmMessagesByGid(final String gid) {
    final String _sql = "SELECT * FROM alarminfo WHERE gid = ?";
    // Pooled query with one argument slot; the release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without an explicit transaction; false asks for the cursor without copying it, and null
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so a missing column throws here
      // instead of on every row.
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
      final int _cursorIndexOfAlarminfo = CursorUtil.getColumnIndexOrThrow(_cursor, "alarminfo");
      final int _cursorIndexOfRecordName = CursorUtil.getColumnIndexOrThrow(_cursor, "recordName");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIssee = CursorUtil.getColumnIndexOrThrow(_cursor, "issee");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      // Capacity comes from the row count, and a gid with no rows yields an empty list, never
      // null.
      final List<AlarmMessage> _result = new ArrayList<AlarmMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlarmMessage _item;
        // Each row starts from the no-argument constructor, so channelId holds "0" until the
        // column value, null included, overwrites it.
        _item = new AlarmMessage();
        final String _tmpAlarmTime;
        if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
          _tmpAlarmTime = null;
        } else {
          _tmpAlarmTime = _cursor.getString(_cursorIndexOfAlarmTime);
        }
        _item.setAlarmTime(_tmpAlarmTime);
        final String _tmpAlarminfo;
        if (_cursor.isNull(_cursorIndexOfAlarminfo)) {
          _tmpAlarminfo = null;
        } else {
          _tmpAlarminfo = _cursor.getString(_cursorIndexOfAlarminfo);
        }
        _item.setAlarminfo(_tmpAlarminfo);
        final String _tmpRecordName;
        if (_cursor.isNull(_cursorIndexOfRecordName)) {
          _tmpRecordName = null;
        } else {
          _tmpRecordName = _cursor.getString(_cursorIndexOfRecordName);
        }
        _item.setRecordName(_tmpRecordName);
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        _item.setChannelId(_tmpChannelId);
        final String _tmpGid;
        if (_cursor.isNull(_cursorIndexOfGid)) {
          _tmpGid = null;
        } else {
          _tmpGid = _cursor.getString(_cursorIndexOfGid);
        }
        _item.setGid(_tmpGid);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final boolean _tmpIssee;
        final int _tmp;
        // issee is read as an integer: 1 gives true, 0 gives false, and any other non-zero value
        // also gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIssee);
        _tmpIssee = _tmp != 0;
        _item.setIssee(_tmpIssee);
        final String _tmpTypeCode;
        // A NULL typeCode is copied as null, replacing the empty-string default from the field
        // initializer.
        if (_cursor.isNull(_cursorIndexOfTypeCode)) {
          _tmpTypeCode = null;
        } else {
          _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
        }
        _item.setTypeCode(_tmpTypeCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Map<String, Integer> getAlarmCountByAllGid() {
    // Grouping by gid lists each device once; rows whose gid is NULL form a single group that
    // becomes a null key.
    final String _sql = "SELECT gid, COUNT(*) as count FROM alarminfo GROUP BY gid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // LinkedHashMap keeps the cursor's row order and accepts the null key that a NULL gid group
      // produces.
      final Map<String, Integer> _result = new LinkedHashMap<String, Integer>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfGid)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfGid);
        }
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _result.put(_tmpKey, null);
          continue;
        }
        final Integer _tmpValue;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpValue = null;
        } else {
          // For example, a device with three stored alarms yields the entry gid mapped to 3.
          _tmpValue = _cursor.getInt(_cursorIndexOfCount);
        }
        if (_result.containsKey(_tmpKey)) {
          continue;
        }
        _result.put(_tmpKey, _tmpValue);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAlarmCountByGid(final String gid) {
    // COUNT(*) without GROUP BY always returns exactly one row, holding 0 when nothing matches,
    // including when gid is null.
    final String _sql = "SELECT COUNT(*) FROM alarminfo WHERE gid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every field maps directly to a text or integer column;
   * the returned list is empty and cannot be modified.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
