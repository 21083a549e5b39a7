/*
 * Stores and loads DeviceInfoRoom records in the SQLite table of the same name through Room,
 * implementing DeviceInfoDao. Writes use three entity adapters (an upsert of all 25 columns, a
 * delete matched by devno and an update matched by devno) and three reusable statements (delete by
 * did, delete by devno, delete everything). Each write runs in its own transaction, which is
 * committed only if the statement finishes without throwing. Reads run a SELECT, look up each
 * column's position by name once, and then copy every column of each row into a new
 * DeviceInfoRoom, keeping SQL NULL as Java null for the string fields. Every public method blocks
 * the calling thread and first checks that it is not inside a suspending transaction.
 */
package com.pritevo.anycam.db.device;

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
import java.util.List;

/**
 * Implements DeviceInfoDao against the RoomDatabase passed to the constructor. Every adapter and
 * shared statement is built once in the constructor and reused by each call, so one instance
 * serves all callers of this DAO. Methods that take an entity match rows by devno, while the
 * String-keyed methods match by did or devno exactly as their names say.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  // Database that every adapter, shared statement and query in this class is bound to. It also
  // supplies the transaction calls (begin, mark successful, end) that wrap each write.
  private final RoomDatabase __db;

  // Writes a whole DeviceInfoRoom as one row with INSERT OR REPLACE, so inserting a device that
  // clashes with an existing row on a uniqueness constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<DeviceInfoRoom> __insertionAdapterOfDeviceInfoRoom;

  // Deletes the row whose devno equals the given entity's devno. No other field of the entity
  // takes part in the match.
  private final EntityDeletionOrUpdateAdapter<DeviceInfoRoom> __deletionAdapterOfDeviceInfoRoom;

  // Rewrites all 25 columns of the row whose devno equals the entity's devno, using UPDATE OR
  // ABORT, so a constraint violation throws and the statement's changes are undone.
  private final EntityDeletionOrUpdateAdapter<DeviceInfoRoom> __updateAdapterOfDeviceInfoRoom;

  // Reusable compiled DELETE keyed on did. It is checked out with acquire and must be handed back
  // with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByDid;

  // Reusable compiled DELETE keyed on devno, the String-argument counterpart of the entity-based
  // delete adapter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByDevno;

  // Reusable compiled DELETE with no WHERE clause, which empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevices;

  // Builds every adapter and shared statement up front against the same database. Each one
  // supplies its SQL text through createQuery and, for the adapters, a bind step that fills the
  // placeholders from an entity.
  public DeviceInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the SQL below and the bind positions that follow must stay in the same
    // order. For example, devno is the second column and is bound at position 2, and chanum is the
    // 25th column and is bound at position 25.
    this.__insertionAdapterOfDeviceInfoRoom = new EntityInsertionAdapter<DeviceInfoRoom>(__db) {
      @Override
      protected String createQuery() {
        // The entity's open-delay property is stored in the column named lockdelay, not in a
        // column named after the property. This mapping is repeated in the update adapter and in
        // every read.
        return "INSERT OR REPLACE INTO `DeviceInfoRoom` (`did`,`devno`,`devname`,`devuser`,`devpwd`,`chanums`,`pushflag`,`shareflag`,`talkflag`,`voiceflag`,`pubflag`,`recflag`,`comid`,`gwflag`,`storagerid`,`ownerflag`,`gidtype`,`openflag`,`openkey`,`status`,`chaname`,`temporaryShare`,`lockdelay`,`alarmChannel`,`chanum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 25 placeholders from the entity. Each nullable String is bound as SQL NULL when
      // it is null, because binding a null String through bindString is not done anywhere here.
      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceInfoRoom value) {
        // Position 1 holds did. The same null-or-string pattern repeats for every String field
        // down to position 25.
        if (value.getDid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDid());
        }
        if (value.getDevno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevno());
        }
        if (value.getDevname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevname());
        }
        if (value.getDevuser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevuser());
        }
        if (value.getDevpwd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDevpwd());
        }
        if (value.getChanums() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChanums());
        }
        if (value.getPushflag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPushflag());
        }
        if (value.getShareflag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShareflag());
        }
        if (value.getTalkflag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTalkflag());
        }
        if (value.getVoiceflag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVoiceflag());
        }
        if (value.getPubflag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPubflag());
        }
        if (value.getRecflag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRecflag());
        }
        if (value.getComid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComid());
        }
        if (value.getGwflag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGwflag());
        }
        if (value.getStoragerid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStoragerid());
        }
        if (value.getOwnerflag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOwnerflag());
        }
        if (value.getGidtype() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGidtype());
        }
        if (value.getOpenflag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOpenflag());
        }
        if (value.getOpenkey() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpenkey());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStatus());
        }
        if (value.getChaname() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getChaname());
        }
        // temporaryShare is bound with bindLong and has no null branch, so this column always
        // receives a number from the entity and never NULL.
        stmt.bindLong(22, value.getTemporaryShare());
        // Position 23 feeds the lockdelay column from getOpenDelay, following the mapping noted in
        // the SQL text above.
        if (value.getOpenDelay() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpenDelay());
        }
        // alarmChannel, like temporaryShare, is bound as a number without a null check.
        stmt.bindLong(24, value.getAlarmChannel());
        if (value.getChanum() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getChanum());
        }
      }
    };
    // Delete adapter: its single placeholder takes the entity's devno, so two entities with the
    // same devno delete the same row.
    this.__deletionAdapterOfDeviceInfoRoom = new EntityDeletionOrUpdateAdapter<DeviceInfoRoom>(__db) {
      @Override
      protected String createQuery() {
        // A null devno binds NULL, and devno = NULL is never true in SQL, so deleting an entity
        // whose devno is null removes nothing.
        return "DELETE FROM `DeviceInfoRoom` WHERE `devno` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceInfoRoom value) {
        // Only devno is read from the entity. All other fields may hold any value without changing
        // which row is deleted.
        if (value.getDevno() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDevno());
        }
      }
    };
    // Update adapter: 25 SET placeholders followed by one WHERE placeholder. That makes 26 binds
    // per call.
    this.__updateAdapterOfDeviceInfoRoom = new EntityDeletionOrUpdateAdapter<DeviceInfoRoom>(__db) {
      @Override
      protected String createQuery() {
        // ABORT undoes only this statement on a constraint failure and throws. The surrounding
        // transaction in updateDevice is then ended without being marked successful, so nothing
        // from the call is kept.
        return "UPDATE OR ABORT `DeviceInfoRoom` SET `did` = ?,`devno` = ?,`devname` = ?,`devuser` = ?,`devpwd` = ?,`chanums` = ?,`pushflag` = ?,`shareflag` = ?,`talkflag` = ?,`voiceflag` = ?,`pubflag` = ?,`recflag` = ?,`comid` = ?,`gwflag` = ?,`storagerid` = ?,`ownerflag` = ?,`gidtype` = ?,`openflag` = ?,`openkey` = ?,`status` = ?,`chaname` = ?,`temporaryShare` = ?,`lockdelay` = ?,`alarmChannel` = ?,`chanum` = ? WHERE `devno` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceInfoRoom value) {
        // Positions 1 to 25 repeat the insert adapter's binding exactly, including the lockdelay
        // mapping at 23 and the numeric binds at 22 and 24.
        if (value.getDid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDid());
        }
        if (value.getDevno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevno());
        }
        if (value.getDevname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevname());
        }
        if (value.getDevuser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevuser());
        }
        if (value.getDevpwd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDevpwd());
        }
        if (value.getChanums() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChanums());
        }
        if (value.getPushflag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPushflag());
        }
        if (value.getShareflag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShareflag());
        }
        if (value.getTalkflag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTalkflag());
        }
        if (value.getVoiceflag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVoiceflag());
        }
        if (value.getPubflag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPubflag());
        }
        if (value.getRecflag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRecflag());
        }
        if (value.getComid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComid());
        }
        if (value.getGwflag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGwflag());
        }
        if (value.getStoragerid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStoragerid());
        }
        if (value.getOwnerflag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOwnerflag());
        }
        if (value.getGidtype() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGidtype());
        }
        if (value.getOpenflag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOpenflag());
        }
        if (value.getOpenkey() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpenkey());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStatus());
        }
        if (value.getChaname() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getChaname());
        }
        // temporaryShare again goes in as a number, with no null case.
        stmt.bindLong(22, value.getTemporaryShare());
        // Position 23 is the lockdelay column, taken from getOpenDelay as in the insert adapter.
        if (value.getOpenDelay() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOpenDelay());
        }
        stmt.bindLong(24, value.getAlarmChannel());
        if (value.getChanum() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getChanum());
        }
        // Position 26 is the WHERE devno value, taken from the same entity that supplied position
        // 2. As a result an update always sets devno to the value it matched on and cannot move a
        // row to a new devno. A null devno matches no row, so the update changes nothing.
        if (value.getDevno() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDevno());
        }
      }
    };
    // Shared delete by did. A did that appears in several rows deletes all of them, because there
    // is no LIMIT.
    this.__preparedStmtOfDeleteDeviceByDid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceInfoRoom WHERE did = ?";
        return _query;
      }
    };
    // Shared delete by devno, used by deleteDeviceByDevno. It matches rows the same way the entity
    // delete adapter does.
    this.__preparedStmtOfDeleteDeviceByDevno = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceInfoRoom WHERE devno = ?";
        return _query;
      }
    };
    // Shared statement that clears the table and binds no arguments.
    this.__preparedStmtOfDeleteAllDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceInfoRoom";
        return _query;
      }
    };
  }

  // Inserts or replaces one device row inside its own transaction.
  @Override
  public void insertDevice(DeviceInfoRoom device) {
    // Fails before any work if the caller is inside a suspending transaction. The same check opens
    // every public method here.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write atomic. setTransactionSuccessful is reached only when insert
    // returns normally, so an exception leaves the table unchanged.
    __db.beginTransaction();
    try {
      // The row id that insert returns is discarded, because this method returns void.
      __insertionAdapterOfDeviceInfoRoom.insert(device);
      // Without this mark, endTransaction would roll back even a successful insert.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed on both success and failure. If the success mark
      // was not set it rolls back.
      __db.endTransaction();
    }
  }

  // Inserts or replaces every device in the list as one unit. An empty list commits a transaction
  // that changes nothing.
  @Override
  public void insertDevices(List<DeviceInfoRoom> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction. For example, with three devices where the third throws,
      // the two rows already written are rolled back too, and the table ends as it was before the
      // call.
      __insertionAdapterOfDeviceInfoRoom.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose devno matches the given entity. When no row matches, the call finishes
  // normally and deletes nothing.
  @Override
  public void deleteDevice(DeviceInfoRoom device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the DELETE. The number of affected rows it returns is
      // ignored.
      __deletionAdapterOfDeviceInfoRoom.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row whose devno matches the given entity. Nothing is inserted
  // when no row matches.
  @Override
  public void updateDevice(DeviceInfoRoom device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An affected-row count of 0, meaning no matching devno, is ignored just like a count of 1,
      // so callers cannot tell from this method whether a row changed.
      __updateAdapterOfDeviceInfoRoom.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose did equals the argument, and returns nothing.
  @Override
  public void deleteDeviceByDid(String did) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is checked out before binding and returned in the outer finally. This
    // keeps the shared statement available for the next call even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByDid.acquire();
    int _argIndex = 1;
    // A null did binds NULL. Because did = NULL never matches, deleteDeviceByDid(null) removes no
    // rows.
    if (did == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, did);
    }
    // The outer try covers only the release of the statement. The inner try covers commit or
    // rollback of the transaction.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows deleted. That count is not passed back to
        // the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing after the transaction has ended lets the next caller reuse the same compiled
      // statement.
      __preparedStmtOfDeleteDeviceByDid.release(_stmt);
    }
  }

  // Deletes every row whose devno equals the argument. It uses the same acquire, transaction and
  // release sequence as deleteDeviceByDid.
  @Override
  public void deleteDeviceByDevno(String devno) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByDevno.acquire();
    int _argIndex = 1;
    // As with did, a null devno binds NULL and matches nothing.
    if (devno == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, devno);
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
      __preparedStmtOfDeleteDeviceByDevno.release(_stmt);
    }
  }

  // Removes every device row inside one transaction. This acquire, transaction and release
  // sequence has no bind step because the statement has no arguments.
  @Override
  public void deleteAllDevices() {
    __db.assertNotSuspendingTransaction();
    // Acquire is paired with release in the outer finally below, which keeps the shared statement
    // reusable after a failed DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDevices.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllDevices.release(_stmt);
    }
  }

  // Returns every device row as a new list of new DeviceInfoRoom objects. An empty table yields an
  // empty list, never null.
  @Override
  public List<DeviceInfoRoom> getAllDevices() {
    final String _sql = "SELECT * FROM DeviceInfoRoom";
    // The query object comes from a pool and is declared with 0 arguments. It is returned to the
    // pool in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on the calling thread. Here the cursor is read in place rather
    // than copied, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, so the order of columns that
      // SELECT * returns does not matter. A column missing from the table throws here, before any
      // row is read.
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfDevno = CursorUtil.getColumnIndexOrThrow(_cursor, "devno");
      final int _cursorIndexOfDevname = CursorUtil.getColumnIndexOrThrow(_cursor, "devname");
      final int _cursorIndexOfDevuser = CursorUtil.getColumnIndexOrThrow(_cursor, "devuser");
      final int _cursorIndexOfDevpwd = CursorUtil.getColumnIndexOrThrow(_cursor, "devpwd");
      final int _cursorIndexOfChanums = CursorUtil.getColumnIndexOrThrow(_cursor, "chanums");
      final int _cursorIndexOfPushflag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushflag");
      final int _cursorIndexOfShareflag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareflag");
      final int _cursorIndexOfTalkflag = CursorUtil.getColumnIndexOrThrow(_cursor, "talkflag");
      final int _cursorIndexOfVoiceflag = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceflag");
      final int _cursorIndexOfPubflag = CursorUtil.getColumnIndexOrThrow(_cursor, "pubflag");
      final int _cursorIndexOfRecflag = CursorUtil.getColumnIndexOrThrow(_cursor, "recflag");
      final int _cursorIndexOfComid = CursorUtil.getColumnIndexOrThrow(_cursor, "comid");
      final int _cursorIndexOfGwflag = CursorUtil.getColumnIndexOrThrow(_cursor, "gwflag");
      final int _cursorIndexOfStoragerid = CursorUtil.getColumnIndexOrThrow(_cursor, "storagerid");
      final int _cursorIndexOfOwnerflag = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerflag");
      final int _cursorIndexOfGidtype = CursorUtil.getColumnIndexOrThrow(_cursor, "gidtype");
      final int _cursorIndexOfOpenflag = CursorUtil.getColumnIndexOrThrow(_cursor, "openflag");
      final int _cursorIndexOfOpenkey = CursorUtil.getColumnIndexOrThrow(_cursor, "openkey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfChaname = CursorUtil.getColumnIndexOrThrow(_cursor, "chaname");
      final int _cursorIndexOfTemporaryShare = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryShare");
      // The value read into the open-delay property comes from the lockdelay column, matching the
      // name used by the insert and update binds.
      final int _cursorIndexOfOpenDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "lockdelay");
      final int _cursorIndexOfAlarmChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmChannel");
      final int _cursorIndexOfChanum = CursorUtil.getColumnIndexOrThrow(_cursor, "chanum");
      // Sized to the cursor's row count so the list never needs to grow. For example, a table of
      // 12 rows gives a list with room for exactly 12 entries.
      final List<DeviceInfoRoom> _result = new ArrayList<DeviceInfoRoom>(_cursor.getCount());
      // Visits each row once. Every row gets its own DeviceInfoRoom, so changing one returned item
      // never affects another.
      while (_cursor.moveToNext()) {
        final DeviceInfoRoom _item;
        _item = new DeviceInfoRoom();
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        _item.setDid(_tmpDid);
        final String _tmpDevno;
        if (_cursor.isNull(_cursorIndexOfDevno)) {
          _tmpDevno = null;
        } else {
          _tmpDevno = _cursor.getString(_cursorIndexOfDevno);
        }
        _item.setDevno(_tmpDevno);
        final String _tmpDevname;
        if (_cursor.isNull(_cursorIndexOfDevname)) {
          _tmpDevname = null;
        } else {
          _tmpDevname = _cursor.getString(_cursorIndexOfDevname);
        }
        _item.setDevname(_tmpDevname);
        final String _tmpDevuser;
        if (_cursor.isNull(_cursorIndexOfDevuser)) {
          _tmpDevuser = null;
        } else {
          _tmpDevuser = _cursor.getString(_cursorIndexOfDevuser);
        }
        _item.setDevuser(_tmpDevuser);
        final String _tmpDevpwd;
        if (_cursor.isNull(_cursorIndexOfDevpwd)) {
          _tmpDevpwd = null;
        } else {
          _tmpDevpwd = _cursor.getString(_cursorIndexOfDevpwd);
        }
        _item.setDevpwd(_tmpDevpwd);
        final String _tmpChanums;
        if (_cursor.isNull(_cursorIndexOfChanums)) {
          _tmpChanums = null;
        } else {
          _tmpChanums = _cursor.getString(_cursorIndexOfChanums);
        }
        _item.setChanums(_tmpChanums);
        final String _tmpPushflag;
        if (_cursor.isNull(_cursorIndexOfPushflag)) {
          _tmpPushflag = null;
        } else {
          _tmpPushflag = _cursor.getString(_cursorIndexOfPushflag);
        }
        _item.setPushflag(_tmpPushflag);
        final String _tmpShareflag;
        if (_cursor.isNull(_cursorIndexOfShareflag)) {
          _tmpShareflag = null;
        } else {
          _tmpShareflag = _cursor.getString(_cursorIndexOfShareflag);
        }
        _item.setShareflag(_tmpShareflag);
        final String _tmpTalkflag;
        if (_cursor.isNull(_cursorIndexOfTalkflag)) {
          _tmpTalkflag = null;
        } else {
          _tmpTalkflag = _cursor.getString(_cursorIndexOfTalkflag);
        }
        _item.setTalkflag(_tmpTalkflag);
        final String _tmpVoiceflag;
        if (_cursor.isNull(_cursorIndexOfVoiceflag)) {
          _tmpVoiceflag = null;
        } else {
          _tmpVoiceflag = _cursor.getString(_cursorIndexOfVoiceflag);
        }
        _item.setVoiceflag(_tmpVoiceflag);
        final String _tmpPubflag;
        if (_cursor.isNull(_cursorIndexOfPubflag)) {
          _tmpPubflag = null;
        } else {
          _tmpPubflag = _cursor.getString(_cursorIndexOfPubflag);
        }
        _item.setPubflag(_tmpPubflag);
        final String _tmpRecflag;
        if (_cursor.isNull(_cursorIndexOfRecflag)) {
          _tmpRecflag = null;
        } else {
          _tmpRecflag = _cursor.getString(_cursorIndexOfRecflag);
        }
        _item.setRecflag(_tmpRecflag);
        final String _tmpComid;
        if (_cursor.isNull(_cursorIndexOfComid)) {
          _tmpComid = null;
        } else {
          _tmpComid = _cursor.getString(_cursorIndexOfComid);
        }
        _item.setComid(_tmpComid);
        final String _tmpGwflag;
        if (_cursor.isNull(_cursorIndexOfGwflag)) {
          _tmpGwflag = null;
        } else {
          _tmpGwflag = _cursor.getString(_cursorIndexOfGwflag);
        }
        _item.setGwflag(_tmpGwflag);
        final String _tmpStoragerid;
        if (_cursor.isNull(_cursorIndexOfStoragerid)) {
          _tmpStoragerid = null;
        } else {
          _tmpStoragerid = _cursor.getString(_cursorIndexOfStoragerid);
        }
        _item.setStoragerid(_tmpStoragerid);
        final String _tmpOwnerflag;
        if (_cursor.isNull(_cursorIndexOfOwnerflag)) {
          _tmpOwnerflag = null;
        } else {
          _tmpOwnerflag = _cursor.getString(_cursorIndexOfOwnerflag);
        }
        _item.setOwnerflag(_tmpOwnerflag);
        final String _tmpGidtype;
        if (_cursor.isNull(_cursorIndexOfGidtype)) {
          _tmpGidtype = null;
        } else {
          _tmpGidtype = _cursor.getString(_cursorIndexOfGidtype);
        }
        _item.setGidtype(_tmpGidtype);
        final String _tmpOpenflag;
        if (_cursor.isNull(_cursorIndexOfOpenflag)) {
          _tmpOpenflag = null;
        } else {
          _tmpOpenflag = _cursor.getString(_cursorIndexOfOpenflag);
        }
        _item.setOpenflag(_tmpOpenflag);
        final String _tmpOpenkey;
        if (_cursor.isNull(_cursorIndexOfOpenkey)) {
          _tmpOpenkey = null;
        } else {
          _tmpOpenkey = _cursor.getString(_cursorIndexOfOpenkey);
        }
        _item.setOpenkey(_tmpOpenkey);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpChaname;
        if (_cursor.isNull(_cursorIndexOfChaname)) {
          _tmpChaname = null;
        } else {
          _tmpChaname = _cursor.getString(_cursorIndexOfChaname);
        }
        _item.setChaname(_tmpChaname);
        // temporaryShare is read with getInt and no isNull check, mirroring how it is always
        // written as a number.
        _item.setTemporaryShare(_cursor.getInt(_cursorIndexOfTemporaryShare));
        final String _tmpOpenDelay;
        if (_cursor.isNull(_cursorIndexOfOpenDelay)) {
          _tmpOpenDelay = null;
        } else {
          _tmpOpenDelay = _cursor.getString(_cursorIndexOfOpenDelay);
        }
        _item.setOpenDelay(_tmpOpenDelay);
        // alarmChannel is read the same way as temporaryShare, as an int without a null branch.
        _item.setAlarmChannel(_cursor.getInt(_cursorIndexOfAlarmChannel));
        final String _tmpChanum;
        if (_cursor.isNull(_cursorIndexOfChanum)) {
          _tmpChanum = null;
        } else {
          _tmpChanum = _cursor.getString(_cursorIndexOfChanum);
        }
        _item.setChanum(_tmpChanum);
        // Items are added in the order the cursor returns them. Because the SELECT has no ORDER
        // BY, that order is whatever SQLite produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen even if reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose did equals the argument, or null when there is none. It uses the
  // same column-by-column copy as getAllDevices.
  @Override
  public DeviceInfoRoom getDeviceByDid(String did) {
    // LIMIT 1 with no ORDER BY means that, if several rows share a did, which one is returned is
    // not specified.
    final String _sql = "SELECT * FROM DeviceInfoRoom WHERE did = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and did = NULL matches no row, so getDeviceByDid(null) returns
    // null.
    if (did == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, did);
    }
    __db.assertNotSuspendingTransaction();
    // This runs the query immediately on the calling thread. The cursor is closed and the query
    // released in the finally block, even when null is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfDevno = CursorUtil.getColumnIndexOrThrow(_cursor, "devno");
      final int _cursorIndexOfDevname = CursorUtil.getColumnIndexOrThrow(_cursor, "devname");
      final int _cursorIndexOfDevuser = CursorUtil.getColumnIndexOrThrow(_cursor, "devuser");
      final int _cursorIndexOfDevpwd = CursorUtil.getColumnIndexOrThrow(_cursor, "devpwd");
      final int _cursorIndexOfChanums = CursorUtil.getColumnIndexOrThrow(_cursor, "chanums");
      final int _cursorIndexOfPushflag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushflag");
      final int _cursorIndexOfShareflag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareflag");
      final int _cursorIndexOfTalkflag = CursorUtil.getColumnIndexOrThrow(_cursor, "talkflag");
      final int _cursorIndexOfVoiceflag = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceflag");
      final int _cursorIndexOfPubflag = CursorUtil.getColumnIndexOrThrow(_cursor, "pubflag");
      final int _cursorIndexOfRecflag = CursorUtil.getColumnIndexOrThrow(_cursor, "recflag");
      final int _cursorIndexOfComid = CursorUtil.getColumnIndexOrThrow(_cursor, "comid");
      final int _cursorIndexOfGwflag = CursorUtil.getColumnIndexOrThrow(_cursor, "gwflag");
      final int _cursorIndexOfStoragerid = CursorUtil.getColumnIndexOrThrow(_cursor, "storagerid");
      final int _cursorIndexOfOwnerflag = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerflag");
      final int _cursorIndexOfGidtype = CursorUtil.getColumnIndexOrThrow(_cursor, "gidtype");
      final int _cursorIndexOfOpenflag = CursorUtil.getColumnIndexOrThrow(_cursor, "openflag");
      final int _cursorIndexOfOpenkey = CursorUtil.getColumnIndexOrThrow(_cursor, "openkey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfChaname = CursorUtil.getColumnIndexOrThrow(_cursor, "chaname");
      final int _cursorIndexOfTemporaryShare = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryShare");
      final int _cursorIndexOfOpenDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "lockdelay");
      final int _cursorIndexOfAlarmChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmChannel");
      final int _cursorIndexOfChanum = CursorUtil.getColumnIndexOrThrow(_cursor, "chanum");
      final DeviceInfoRoom _result;
      // moveToFirst is false on an empty result, which leads to the null return below. When it is
      // true, all 25 columns of that single row are copied.
      if (_cursor.moveToFirst()) {
        _result = new DeviceInfoRoom();
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        _result.setDid(_tmpDid);
        final String _tmpDevno;
        if (_cursor.isNull(_cursorIndexOfDevno)) {
          _tmpDevno = null;
        } else {
          _tmpDevno = _cursor.getString(_cursorIndexOfDevno);
        }
        _result.setDevno(_tmpDevno);
        final String _tmpDevname;
        if (_cursor.isNull(_cursorIndexOfDevname)) {
          _tmpDevname = null;
        } else {
          _tmpDevname = _cursor.getString(_cursorIndexOfDevname);
        }
        _result.setDevname(_tmpDevname);
        final String _tmpDevuser;
        if (_cursor.isNull(_cursorIndexOfDevuser)) {
          _tmpDevuser = null;
        } else {
          _tmpDevuser = _cursor.getString(_cursorIndexOfDevuser);
        }
        _result.setDevuser(_tmpDevuser);
        final String _tmpDevpwd;
        if (_cursor.isNull(_cursorIndexOfDevpwd)) {
          _tmpDevpwd = null;
        } else {
          _tmpDevpwd = _cursor.getString(_cursorIndexOfDevpwd);
        }
        _result.setDevpwd(_tmpDevpwd);
        final String _tmpChanums;
        if (_cursor.isNull(_cursorIndexOfChanums)) {
          _tmpChanums = null;
        } else {
          _tmpChanums = _cursor.getString(_cursorIndexOfChanums);
        }
        _result.setChanums(_tmpChanums);
        final String _tmpPushflag;
        if (_cursor.isNull(_cursorIndexOfPushflag)) {
          _tmpPushflag = null;
        } else {
          _tmpPushflag = _cursor.getString(_cursorIndexOfPushflag);
        }
        _result.setPushflag(_tmpPushflag);
        final String _tmpShareflag;
        if (_cursor.isNull(_cursorIndexOfShareflag)) {
          _tmpShareflag = null;
        } else {
          _tmpShareflag = _cursor.getString(_cursorIndexOfShareflag);
        }
        _result.setShareflag(_tmpShareflag);
        final String _tmpTalkflag;
        if (_cursor.isNull(_cursorIndexOfTalkflag)) {
          _tmpTalkflag = null;
        } else {
          _tmpTalkflag = _cursor.getString(_cursorIndexOfTalkflag);
        }
        _result.setTalkflag(_tmpTalkflag);
        final String _tmpVoiceflag;
        if (_cursor.isNull(_cursorIndexOfVoiceflag)) {
          _tmpVoiceflag = null;
        } else {
          _tmpVoiceflag = _cursor.getString(_cursorIndexOfVoiceflag);
        }
        _result.setVoiceflag(_tmpVoiceflag);
        final String _tmpPubflag;
        if (_cursor.isNull(_cursorIndexOfPubflag)) {
          _tmpPubflag = null;
        } else {
          _tmpPubflag = _cursor.getString(_cursorIndexOfPubflag);
        }
        _result.setPubflag(_tmpPubflag);
        final String _tmpRecflag;
        if (_cursor.isNull(_cursorIndexOfRecflag)) {
          _tmpRecflag = null;
        } else {
          _tmpRecflag = _cursor.getString(_cursorIndexOfRecflag);
        }
        _result.setRecflag(_tmpRecflag);
        final String _tmpComid;
        if (_cursor.isNull(_cursorIndexOfComid)) {
          _tmpComid = null;
        } else {
          _tmpComid = _cursor.getString(_cursorIndexOfComid);
        }
        _result.setComid(_tmpComid);
        final String _tmpGwflag;
        if (_cursor.isNull(_cursorIndexOfGwflag)) {
          _tmpGwflag = null;
        } else {
          _tmpGwflag = _cursor.getString(_cursorIndexOfGwflag);
        }
        _result.setGwflag(_tmpGwflag);
        final String _tmpStoragerid;
        if (_cursor.isNull(_cursorIndexOfStoragerid)) {
          _tmpStoragerid = null;
        } else {
          _tmpStoragerid = _cursor.getString(_cursorIndexOfStoragerid);
        }
        _result.setStoragerid(_tmpStoragerid);
        final String _tmpOwnerflag;
        if (_cursor.isNull(_cursorIndexOfOwnerflag)) {
          _tmpOwnerflag = null;
        } else {
          _tmpOwnerflag = _cursor.getString(_cursorIndexOfOwnerflag);
        }
        _result.setOwnerflag(_tmpOwnerflag);
        final String _tmpGidtype;
        if (_cursor.isNull(_cursorIndexOfGidtype)) {
          _tmpGidtype = null;
        } else {
          _tmpGidtype = _cursor.getString(_cursorIndexOfGidtype);
        }
        _result.setGidtype(_tmpGidtype);
        final String _tmpOpenflag;
        if (_cursor.isNull(_cursorIndexOfOpenflag)) {
          _tmpOpenflag = null;
        } else {
          _tmpOpenflag = _cursor.getString(_cursorIndexOfOpenflag);
        }
        _result.setOpenflag(_tmpOpenflag);
        final String _tmpOpenkey;
        if (_cursor.isNull(_cursorIndexOfOpenkey)) {
          _tmpOpenkey = null;
        } else {
          _tmpOpenkey = _cursor.getString(_cursorIndexOfOpenkey);
        }
        _result.setOpenkey(_tmpOpenkey);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpChaname;
        if (_cursor.isNull(_cursorIndexOfChaname)) {
          _tmpChaname = null;
        } else {
          _tmpChaname = _cursor.getString(_cursorIndexOfChaname);
        }
        _result.setChaname(_tmpChaname);
        _result.setTemporaryShare(_cursor.getInt(_cursorIndexOfTemporaryShare));
        final String _tmpOpenDelay;
        if (_cursor.isNull(_cursorIndexOfOpenDelay)) {
          _tmpOpenDelay = null;
        } else {
          _tmpOpenDelay = _cursor.getString(_cursorIndexOfOpenDelay);
        }
        _result.setOpenDelay(_tmpOpenDelay);
        _result.setAlarmChannel(_cursor.getInt(_cursorIndexOfAlarmChannel));
        final String _tmpChanum;
        if (_cursor.isNull(_cursorIndexOfChanum)) {
          _tmpChanum = null;
        } else {
          _tmpChanum = _cursor.getString(_cursorIndexOfChanum);
        }
        _result.setChanum(_tmpChanum);
      } else {
        // No matching did returns null rather than an empty entity, so callers must check for null
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose devno equals the argument, or null. This is the read counterpart
  // of the devno-matched delete and update.
  @Override
  public DeviceInfoRoom getDeviceByDevno(String devno) {
    // The same LIMIT 1 rule applies as in getDeviceByDid. Only one row is ever read, even if
    // several share the devno.
    final String _sql = "SELECT * FROM DeviceInfoRoom WHERE devno = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null devno binds NULL and can never match, so the method then returns null.
    if (devno == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devno);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfDevno = CursorUtil.getColumnIndexOrThrow(_cursor, "devno");
      final int _cursorIndexOfDevname = CursorUtil.getColumnIndexOrThrow(_cursor, "devname");
      final int _cursorIndexOfDevuser = CursorUtil.getColumnIndexOrThrow(_cursor, "devuser");
      final int _cursorIndexOfDevpwd = CursorUtil.getColumnIndexOrThrow(_cursor, "devpwd");
      final int _cursorIndexOfChanums = CursorUtil.getColumnIndexOrThrow(_cursor, "chanums");
      final int _cursorIndexOfPushflag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushflag");
      final int _cursorIndexOfShareflag = CursorUtil.getColumnIndexOrThrow(_cursor, "shareflag");
      final int _cursorIndexOfTalkflag = CursorUtil.getColumnIndexOrThrow(_cursor, "talkflag");
      final int _cursorIndexOfVoiceflag = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceflag");
      final int _cursorIndexOfPubflag = CursorUtil.getColumnIndexOrThrow(_cursor, "pubflag");
      final int _cursorIndexOfRecflag = CursorUtil.getColumnIndexOrThrow(_cursor, "recflag");
      final int _cursorIndexOfComid = CursorUtil.getColumnIndexOrThrow(_cursor, "comid");
      final int _cursorIndexOfGwflag = CursorUtil.getColumnIndexOrThrow(_cursor, "gwflag");
      final int _cursorIndexOfStoragerid = CursorUtil.getColumnIndexOrThrow(_cursor, "storagerid");
      final int _cursorIndexOfOwnerflag = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerflag");
      final int _cursorIndexOfGidtype = CursorUtil.getColumnIndexOrThrow(_cursor, "gidtype");
      final int _cursorIndexOfOpenflag = CursorUtil.getColumnIndexOrThrow(_cursor, "openflag");
      final int _cursorIndexOfOpenkey = CursorUtil.getColumnIndexOrThrow(_cursor, "openkey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfChaname = CursorUtil.getColumnIndexOrThrow(_cursor, "chaname");
      final int _cursorIndexOfTemporaryShare = CursorUtil.getColumnIndexOrThrow(_cursor, "temporaryShare");
      final int _cursorIndexOfOpenDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "lockdelay");
      final int _cursorIndexOfAlarmChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmChannel");
      final int _cursorIndexOfChanum = CursorUtil.getColumnIndexOrThrow(_cursor, "chanum");
      final DeviceInfoRoom _result;
      // A row is present only when moveToFirst succeeds. Every column, including lockdelay read
      // into the open-delay property, is then copied exactly as in getDeviceByDid.
      if (_cursor.moveToFirst()) {
        _result = new DeviceInfoRoom();
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        _result.setDid(_tmpDid);
        final String _tmpDevno;
        if (_cursor.isNull(_cursorIndexOfDevno)) {
          _tmpDevno = null;
        } else {
          _tmpDevno = _cursor.getString(_cursorIndexOfDevno);
        }
        _result.setDevno(_tmpDevno);
        final String _tmpDevname;
        if (_cursor.isNull(_cursorIndexOfDevname)) {
          _tmpDevname = null;
        } else {
          _tmpDevname = _cursor.getString(_cursorIndexOfDevname);
        }
        _result.setDevname(_tmpDevname);
        final String _tmpDevuser;
        if (_cursor.isNull(_cursorIndexOfDevuser)) {
          _tmpDevuser = null;
        } else {
          _tmpDevuser = _cursor.getString(_cursorIndexOfDevuser);
        }
        _result.setDevuser(_tmpDevuser);
        final String _tmpDevpwd;
        if (_cursor.isNull(_cursorIndexOfDevpwd)) {
          _tmpDevpwd = null;
        } else {
          _tmpDevpwd = _cursor.getString(_cursorIndexOfDevpwd);
        }
        _result.setDevpwd(_tmpDevpwd);
        final String _tmpChanums;
        if (_cursor.isNull(_cursorIndexOfChanums)) {
          _tmpChanums = null;
        } else {
          _tmpChanums = _cursor.getString(_cursorIndexOfChanums);
        }
        _result.setChanums(_tmpChanums);
        final String _tmpPushflag;
        if (_cursor.isNull(_cursorIndexOfPushflag)) {
          _tmpPushflag = null;
        } else {
          _tmpPushflag = _cursor.getString(_cursorIndexOfPushflag);
        }
        _result.setPushflag(_tmpPushflag);
        final String _tmpShareflag;
        if (_cursor.isNull(_cursorIndexOfShareflag)) {
          _tmpShareflag = null;
        } else {
          _tmpShareflag = _cursor.getString(_cursorIndexOfShareflag);
        }
        _result.setShareflag(_tmpShareflag);
        final String _tmpTalkflag;
        if (_cursor.isNull(_cursorIndexOfTalkflag)) {
          _tmpTalkflag = null;
        } else {
          _tmpTalkflag = _cursor.getString(_cursorIndexOfTalkflag);
        }
        _result.setTalkflag(_tmpTalkflag);
        final String _tmpVoiceflag;
        if (_cursor.isNull(_cursorIndexOfVoiceflag)) {
          _tmpVoiceflag = null;
        } else {
          _tmpVoiceflag = _cursor.getString(_cursorIndexOfVoiceflag);
        }
        _result.setVoiceflag(_tmpVoiceflag);
        final String _tmpPubflag;
        if (_cursor.isNull(_cursorIndexOfPubflag)) {
          _tmpPubflag = null;
        } else {
          _tmpPubflag = _cursor.getString(_cursorIndexOfPubflag);
        }
        _result.setPubflag(_tmpPubflag);
        final String _tmpRecflag;
        if (_cursor.isNull(_cursorIndexOfRecflag)) {
          _tmpRecflag = null;
        } else {
          _tmpRecflag = _cursor.getString(_cursorIndexOfRecflag);
        }
        _result.setRecflag(_tmpRecflag);
        final String _tmpComid;
        if (_cursor.isNull(_cursorIndexOfComid)) {
          _tmpComid = null;
        } else {
          _tmpComid = _cursor.getString(_cursorIndexOfComid);
        }
        _result.setComid(_tmpComid);
        final String _tmpGwflag;
        if (_cursor.isNull(_cursorIndexOfGwflag)) {
          _tmpGwflag = null;
        } else {
          _tmpGwflag = _cursor.getString(_cursorIndexOfGwflag);
        }
        _result.setGwflag(_tmpGwflag);
        final String _tmpStoragerid;
        if (_cursor.isNull(_cursorIndexOfStoragerid)) {
          _tmpStoragerid = null;
        } else {
          _tmpStoragerid = _cursor.getString(_cursorIndexOfStoragerid);
        }
        _result.setStoragerid(_tmpStoragerid);
        final String _tmpOwnerflag;
        if (_cursor.isNull(_cursorIndexOfOwnerflag)) {
          _tmpOwnerflag = null;
        } else {
          _tmpOwnerflag = _cursor.getString(_cursorIndexOfOwnerflag);
        }
        _result.setOwnerflag(_tmpOwnerflag);
        final String _tmpGidtype;
        if (_cursor.isNull(_cursorIndexOfGidtype)) {
          _tmpGidtype = null;
        } else {
          _tmpGidtype = _cursor.getString(_cursorIndexOfGidtype);
        }
        _result.setGidtype(_tmpGidtype);
        final String _tmpOpenflag;
        if (_cursor.isNull(_cursorIndexOfOpenflag)) {
          _tmpOpenflag = null;
        } else {
          _tmpOpenflag = _cursor.getString(_cursorIndexOfOpenflag);
        }
        _result.setOpenflag(_tmpOpenflag);
        final String _tmpOpenkey;
        if (_cursor.isNull(_cursorIndexOfOpenkey)) {
          _tmpOpenkey = null;
        } else {
          _tmpOpenkey = _cursor.getString(_cursorIndexOfOpenkey);
        }
        _result.setOpenkey(_tmpOpenkey);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpChaname;
        if (_cursor.isNull(_cursorIndexOfChaname)) {
          _tmpChaname = null;
        } else {
          _tmpChaname = _cursor.getString(_cursorIndexOfChaname);
        }
        _result.setChaname(_tmpChaname);
        _result.setTemporaryShare(_cursor.getInt(_cursorIndexOfTemporaryShare));
        final String _tmpOpenDelay;
        if (_cursor.isNull(_cursorIndexOfOpenDelay)) {
          _tmpOpenDelay = null;
        } else {
          _tmpOpenDelay = _cursor.getString(_cursorIndexOfOpenDelay);
        }
        _result.setOpenDelay(_tmpOpenDelay);
        _result.setAlarmChannel(_cursor.getInt(_cursorIndexOfAlarmChannel));
        final String _tmpChanum;
        if (_cursor.isNull(_cursorIndexOfChanum)) {
          _tmpChanum = null;
        } else {
          _tmpChanum = _cursor.getString(_cursorIndexOfChanum);
        }
        _result.setChanum(_tmpChanum);
      } else {
        // An unknown devno gives null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters. Every column is read and written directly as a
  // String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
