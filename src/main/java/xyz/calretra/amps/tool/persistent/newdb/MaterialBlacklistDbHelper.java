/*
 * Keeps, per seat, a set of material hashes in a dedicated SQLite database with one table per
 * seat, and answers membership and listing queries against it. Tables are created on demand.
 * diffUpdateHashes ensures the table exists and then, inside one transaction, reads the current
 * rows with queryAllHashes, works out what to add and what to remove, and applies both through
 * batchInsert and batchDelete, so the table ends up matching the given set. The read methods check
 * sqlite_master through isTableExist first and return an empty or false result when the table is
 * absent. Every method works on a database handle supplied by the caller.
 */
package xyz.calretra.amps.tool.persistent.newdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 素材黑名单独立数据库操作类。
 * 每个 seatId 一张表（命名：blacklist_{seatId}），单列 material_hash TEXT PRIMARY KEY。
 * 所有写操作通过 beginTransaction + 事务内 batchInsert/batchDelete 保证原子性和一致性。
 */
public class MaterialBlacklistDbHelper extends SQLiteOpenHelper {

    /**
     * 独立数据库版本号。
     */
    private static final int MATERIAL_BLACKLIST_DB_VERSION = 1;

    /**
     * 表名前缀
     */
    private static final String TABLE_NAME_PREFIX = "blacklist_";

    /**
     * 列名
     */
    private static final String COLUMN_MATERIAL_HASH = "material_hash";

    /**
     * 批量操作分批大小
     */
    private static final int BATCH_SIZE = 1000;

    /**
     * The file name is the prefix plus dbName, so a null dbName and an empty one open the same
     * database; the version is fixed at 1.
     */
    public MaterialBlacklistDbHelper(Context context, String dbName) {
        super(context, "material_blacklist_" + (dbName == null ? "" : dbName), null, MATERIAL_BLACKLIST_DB_VERSION);
    }

    /**
     * 构建表名：表名前缀 + seatId，seatId 为 null 时按空串处理。
     */
    public static String buildTableName(String seatId) {
        // For example, seatId "A1" gives "blacklist_A1", and null gives plain "blacklist_", which
        // queryAllSeatIds skips because the name is not longer than the prefix.
        return TABLE_NAME_PREFIX + (seatId == null ? "" : seatId);
    }

    /**
     * 为 SQL 标识符加引号，避免表名中的特殊字符破坏语句。
     */
    private static String quoteIdentifier(String name) {
        // Embedded double quotes are doubled and the whole name is wrapped in double quotes, so
        // ab"c becomes "ab""c".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Left empty because per-seat tables are created on demand by createTableIfNotExist, not when
     * the database is first opened.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Version changes run no migration, so existing per-seat tables stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 确保指定表存在，不存在则创建。
     *
     * @param db     SQLite 数据库实例
     * @param seatId 广告位标识
     */
    public void createTableIfNotExist(SQLiteDatabase db, String seatId) {
        // A null seatId creates nothing here, even though buildTableName would map it to the bare
        // prefix.
        if (db == null || seatId == null) {
            return;
        }

        String tableName = buildTableName(seatId);
        if (isTableExist(db, tableName)) {
            return;
        }

        // Because material_hash is the primary key, each hash occurs at most once per table;
        // inserting one that is already present would throw, which is why diffUpdateHashes inserts
        // only hashes missing locally.
        String createTableSql = "CREATE TABLE IF NOT EXISTS " + quoteIdentifier(tableName) + " ("
                + COLUMN_MATERIAL_HASH + " TEXT PRIMARY KEY"
                + ")";
        db.execSQL(createTableSql);
    }

    /**
     * 判断表是否存在
     *
     * @param db        SQLite 数据库实例
     * @param tableName 表名
     * @return true 表示表存在，false 表示不存在
     */
    public boolean isTableExist(SQLiteDatabase db, String tableName) {
        if (db == null || tableName == null) {
            return false;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tableName}
            );
            // The name is bound as a parameter and matched exactly, and any query error is
            // reported as "not existing".
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 差异更新素材 Hash 列表（核心写方法）。
     * <p>
     * 在事务内：查出本地所有 hash → 差集计算 → batchInsert 新增 + batchDelete 删除。
     * 传入集合中的 null 或空串不会被插入。
     *
     * @param db     SQLite 数据库实例
     * @param seatId 广告位标识
     * @param hashes 需要保留的素材 Hash 集合
     */
    public void diffUpdateHashes(SQLiteDatabase db, String seatId, Set<String> hashes) {
        if (db == null || seatId == null || hashes == null) {
            return;
        }

        String tableName = buildTableName(seatId);
        // Runs before the transaction opens so that the first update for a new seat has a table to
        // write to.
        createTableIfNotExist(db, seatId);

        // The read, the diff, the inserts and the deletes share one transaction, so a failure
        // partway through rolls back and leaves the previous contents intact.
        db.beginTransaction();
        try {
            // 1. 查出本地所有 hash
            Set<String> localHashes = queryAllHashes(db, seatId);

            // 2. 计算需要新增的 hash（在远程不在本地）
            List<String> toInsert = new ArrayList<>();
            for (String hash : hashes) {
                // Worked case: local {a, b} and hashes {b, c, ""} give toInsert [c] and toDelete
                // [a]; the empty string is never inserted.
                if (hash != null && !hash.isEmpty() && !localHashes.contains(hash)) {
                    toInsert.add(hash);
                }
            }

            // 3. 计算需要删除的 hash（在本地不在远程）
            List<String> toDelete = new ArrayList<>();
            for (String localHash : localHashes) {
                // Deletion checks against the raw input set, so a local hash survives exactly when
                // it appears in hashes.
                if (!hashes.contains(localHash)) {
                    toDelete.add(localHash);
                }
            }

            // 4. 执行批量插入
            batchInsert(db, tableName, toInsert);

            // 5. 执行批量删除
            batchDelete(db, tableName, toDelete);

            // Reached only if both batch steps finished without throwing. Otherwise the exception
            // is printed and endTransaction rolls back, and the caller receives no failure signal.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 批量插入 Hash（内部事务内调用）。
     * 按每批最多 1000 条拆分，逐条执行插入。
     *
     * @param db        SQLite 数据库实例
     * @param tableName 表名
     * @param hashes    待插入的 hash 列表
     */
    private void batchInsert(SQLiteDatabase db, String tableName, List<String> hashes) {
        if (hashes == null || hashes.isEmpty()) {
            return;
        }

        String insertSql = "INSERT INTO " + quoteIdentifier(tableName) + " (" + COLUMN_MATERIAL_HASH + ") VALUES (?)";
        // Grouping here does not batch the SQL; each hash is still its own execSQL call with one
        // bound value.
        List<List<String>> batches = splitBatches(hashes);
        for (List<String> batch : batches) {
            for (String hash : batch) {
                db.execSQL(insertSql, new Object[]{hash});
            }
        }
    }

    /**
     * 批量删除 Hash（内部事务内调用）。
     * 每批最多 1000 条。
     *
     * @param db        SQLite 数据库实例
     * @param tableName 表名
     * @param hashes    待删除的 hash 列表
     */
    private void batchDelete(SQLiteDatabase db, String tableName, List<String> hashes) {
        if (hashes == null || hashes.isEmpty()) {
            return;
        }

        // Each batch becomes one DELETE statement, so the number of bound parameters per statement
        // never exceeds BATCH_SIZE.
        List<List<String>> batches = splitBatches(hashes);
        for (List<String> batch : batches) {
            StringBuilder sb = new StringBuilder("DELETE FROM ");
            sb.append(quoteIdentifier(tableName)).append(" WHERE ").append(COLUMN_MATERIAL_HASH).append(" IN (");
            for (int i = 0; i < batch.size(); i++) {
                // Emits one placeholder per element, so a batch of 3 produces "IN (?,?,?)".
                sb.append(i == 0 ? "?" : ",?");
            }
            sb.append(")");
            String deleteSql = sb.toString();
            // batch.toArray() supplies the values in the same order as the placeholders.
            db.execSQL(deleteSql, batch.toArray());
        }
    }

    /**
     * 按批大小拆分列表。
     *
     * @param hashes 待拆分的 hash 列表
     * @return 拆分后的子列表
     */
    private List<List<String>> splitBatches(List<String> hashes) {
        List<List<String>> result = new ArrayList<>();
        int size = hashes.size();
        // For example, 2500 items give the ranges [0,1000), [1000,2000) and [2000,2500), and an
        // empty list gives no batches. Copying each subList detaches the batch from the source
        // list.
        for (int i = 0; i < size; i += BATCH_SIZE) {
            result.add(new ArrayList<>(hashes.subList(i, Math.min(i + BATCH_SIZE, size))));
        }
        return result;
    }

    /**
     * 查询指定 seatId 下的所有 Hash。
     *
     * @param db     SQLite 数据库实例
     * @param seatId 广告位标识
     * @return 素材 Hash 集合，表不存在或异常时返回空集合
     */
    public Set<String> queryAllHashes(SQLiteDatabase db, String seatId) {
        Set<String> hashes = new HashSet<>();
        if (db == null || seatId == null) {
            return hashes;
        }

        String tableName = buildTableName(seatId);
        if (!isTableExist(db, tableName)) {
            return hashes;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT " + COLUMN_MATERIAL_HASH + " FROM " + quoteIdentifier(tableName), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column 0 is material_hash, the only column selected.
                    hashes.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            // If reading fails partway, the hashes already collected are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hashes;
    }

    /**
     * 判断 hash 是否命中黑名单。
     * 使用 SELECT LIMIT 1 查询。
     *
     * @param db     SQLite 数据库实例
     * @param seatId 广告位标识
     * @param hash   待检查的素材 Hash
     * @return true 表示命中黑名单，false 表示未命中
     */
    public boolean queryHash(SQLiteDatabase db, String seatId, String hash) {
        // A null hash returns false without querying.
        if (db == null || seatId == null || hash == null) {
            return false;
        }

        String tableName = buildTableName(seatId);
        if (!isTableExist(db, tableName)) {
            return false;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "SELECT " + COLUMN_MATERIAL_HASH + " FROM " + quoteIdentifier(tableName) + " WHERE " + COLUMN_MATERIAL_HASH + "=? LIMIT 1",
                    new String[]{hash}
            );
            // With LIMIT 1 the count is 0 or 1; any query error is read as "not blacklisted".
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取数据库中所有已存在的 seatId 列表。
     *
     * @param db SQLite 数据库实例
     * @return seatId 列表，异常时返回空列表
     */
    public List<String> queryAllSeatIds(SQLiteDatabase db) {
        List<String> seatIds = new ArrayList<>();
        if (db == null) {
            return seatIds;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name LIKE '" + TABLE_NAME_PREFIX + "%'",
                    null
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String tableName = cursor.getString(0);
                    // Skips a table named exactly as the prefix, so an empty seat id is never
                    // listed.
                    if (tableName != null && tableName.length() > TABLE_NAME_PREFIX.length()) {
                        String seatId = tableName.substring(TABLE_NAME_PREFIX.length());
                        seatIds.add(seatId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return seatIds;
    }
}
