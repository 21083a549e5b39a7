// Stand-in for DbUtils of xUtils 2 (com.lidroid.xutils), written from the app's calls: an SQLite store
// (android.database.sqlite) of beans annotated with @Table, @Column and @Id. A table is made from its class on
// the first save; a bean without @Id uses its field "id" or "_id"; values always go to SQLite as arguments.
// All handles of one database share one connection, which closes when the last handle does.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves each bean class once into a cached TableInfo and reads or writes its rows through
 * reflection, mapping Java types to INTEGER, REAL, BLOB or TEXT. xUtils 2 keeps one DbUtils per
 * database name and drops the whole database on a version change when no listener is given. Here
 * each create hands out a fresh handle, and a version change never drops tables.
 */
public class DbUtils {

    /** Called by create when the database on disk has another version than this build's. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final String TAG = "DbUtils";
    private static final String DB_NAME = "xUtils.db";
    private static final int DB_VERSION = 1;
    private static final Map<String, SQLiteDatabase> OPEN = new HashMap<>();
    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();

    private final SQLiteDatabase database;
    private boolean closed;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return create(context, null);
    }

    public static DbUtils create(Context context, DbUpgradeListener listener) {
        File file = context.getDatabasePath(DB_NAME);
        synchronized (OPEN) {
            SQLiteDatabase database = OPEN.get(file.getPath());
            if (database != null && database.isOpen()) {
                database.acquireReference();
                return new DbUtils(database);
            }
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            OPEN.put(file.getPath(), database);
            DbUtils db = new DbUtils(database);
            int oldVersion = database.getVersion();
            if (oldVersion != DB_VERSION) {
                if (oldVersion != 0 && listener != null) {
                    listener.onUpgrade(db, oldVersion, DB_VERSION);
                }
                database.setVersion(DB_VERSION);
            }
            return db;
        }
    }

    /**
     * Releases only this handle's reference, so other handles keep working, whereas xUtils 2's
     * close shuts the database for every user of its shared instance.
     */
    public void close() {
        synchronized (OPEN) {
            if (!closed) {
                closed = true;
                database.close();
            }
        }
    }

    /**
     * The generated id is written back into the bean here as well, whereas xUtils 2 does that only
     * in saveBindingId and its save leaves the bean unchanged.
     */
    public void save(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    /** Stores the bean; a row with the same id or unique key is replaced. */
    public void saveOrUpdate(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void replace(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveAll(List<?> entities) throws DbException {
        insertAll(entities, SQLiteDatabase.CONFLICT_NONE);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        insertAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the row with the bean's id. */
    public void delete(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        try {
            if (tableIsExist(table)) {
                database.delete(table.quotedName, '"' + table.idColumn + "\" = ?", new String[]{String.valueOf(table.id.get(entity))});
            }
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = table(entityType);
        try {
            if (tableIsExist(table)) {
                database.delete(table.quotedName, whereBuilder.getWhereSql(), whereBuilder.getBindArgs());
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        try {
            if (tableIsExist(table)) {
                database.delete(table.quotedName, null, null);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + table(entityType).quotedName);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** null when the table was never made, else every row. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** null when the table was never made, else the rows that meet the selector's conditions. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, null);
    }

    /** null when the table was never made or no row meets the selector's conditions. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = query(selector, "1");
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        TableInfo table = table(selector.getEntityType());
        WhereBuilder where = selector.getWhereBuilder();
        try {
            if (!tableIsExist(table)) {
                return null;
            }
            ArrayList<T> rows = new ArrayList<>();
            try (Cursor cursor = database.query(table.quotedName, null, where == null ? null : where.getWhereSql(),
                    where == null ? null : where.getBindArgs(), null, null, null, limit)) {
                Constructor<?> constructor = selector.getEntityType().getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    Object entity = constructor.newInstance();
                    for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                        int index = cursor.getColumnIndex(column.getKey());
                        if (index >= 0) {
                            read(cursor, index, column.getValue(), entity);
                        }
                    }
                    rows.add((T) entity);
                }
            }
            return rows;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private void insertAll(List<?> entities, int conflict) throws DbException {
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                insert(entity, conflict);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void insert(Object entity, int conflict) throws DbException {
        TableInfo table = table(entity.getClass());
        try {
            createTableIfNotExist(table);
            Object idValue = table.id.get(entity);
            // An id SQLite gives out is left out while the bean has none yet, and set from the new row.
            boolean newId = table.autoId && (idValue == null || ((Number) idValue).longValue() == 0);
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                if (!(newId && column.getValue() == table.id)) {
                    put(values, column.getKey(), column.getValue().get(entity));
                }
            }
            long rowId = database.insertWithOnConflict(table.quotedName, null, values, conflict);
            if (newId) {
                Class<?> type = table.id.getType();
                table.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(TableInfo table) {
        if (tableIsExist(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.quotedName).append(" (");
        String separator = "";
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            sql.append(separator).append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
            if (column.getValue() == table.id) {
                sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            separator = ", ";
        }
        database.execSQL(sql.append(')').toString());
        // When this SQL fails, xUtils 2 throws a DbException out of the call that made the table;
        // here the failure is only logged and the insert goes on.
        if (!table.execAfterTableCreated.isEmpty()) {
            try {
                database.execSQL(table.execAfterTableCreated);
            } catch (SQLException e) {
                // The table stays usable without what this SQL adds (e.g. an index whose name is taken).
                Log.w(TAG, "execAfterTableCreated of " + table.quotedName + " failed", e);
            }
        }
    }

    private boolean tableIsExist(TableInfo table) {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table.name})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class || type == short.class
                || type == Short.class || type == byte.class || type == Byte.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return type == byte[].class ? "BLOB" : "TEXT";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == byte[].class) {
            field.set(entity, cursor.getBlob(index));
        } else {
            field.set(entity, cursor.getString(index));
        }
    }

    private static TableInfo table(Class<?> type) throws DbException {
        TableInfo table = TABLES.get(type);
        if (table == null) {
            table = new TableInfo(type);
            TABLES.put(type, table);
        }
        return table;
    }

    /** A bean class read as a table: its name, its stored fields by column name, and its id field. */
    private static final class TableInfo {
        final String name;
        final String quotedName;
        final String execAfterTableCreated;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field id;
        String idColumn;
        final boolean autoId;

        TableInfo(Class<?> type) throws DbException {
            Table annotation = type.getAnnotation(Table.class);
            name = annotation == null || annotation.name().isEmpty() ? type.getName().replace('.', '_') : annotation.name();
            quotedName = '"' + name + '"';
            execAfterTableCreated = annotation == null ? "" : annotation.execAfterTableCreated();
            List<Class<?>> classes = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                classes.add(0, c);
            }
            Map<String, Field> others = new LinkedHashMap<>();
            for (Class<?> c : classes) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    Id idAnnotation = field.getAnnotation(Id.class);
                    Column column = field.getAnnotation(Column.class);
                    String columnName = column == null || column.column().isEmpty() ? field.getName() : column.column();
                    if (idAnnotation != null) {
                        id = field;
                        idColumn = idAnnotation.column().isEmpty() ? columnName : idAnnotation.column();
                    } else if (column != null || field.getName().equals("id") || field.getName().equals("_id")) {
                        others.put(columnName, field);
                    }
                }
            }
            for (String name : new String[]{"id", "_id"}) {
                if (id == null && others.containsKey(name) && others.get(name).getName().equals(name)) {
                    id = others.get(name);
                    idColumn = name;
                }
            }
            if (id == null) {
                throw new DbException(type.getName() + " has no @Id field and no field named id or _id");
            }
            others.remove(idColumn);
            columns.put(idColumn, id);
            columns.putAll(others);
            for (Field field : columns.values()) {
                field.setAccessible(true);
            }
            Class<?> idType = id.getType();
            autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }
    }
}
