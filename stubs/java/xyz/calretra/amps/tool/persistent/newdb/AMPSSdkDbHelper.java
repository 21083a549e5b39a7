// Stand-in for the AMPS ad SDK's record store, v2 (vendor SDK, not served): keeps plain model
// objects in SQLite, one table per model class, one column per String/int/long field.
package xyz.calretra.amps.tool.persistent.newdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class AMPSSdkDbHelper extends SQLiteOpenHelper {
    private static AMPSSdkDbHelper sInstance;

    private AMPSSdkDbHelper(Context context) {
        super(context, "amps_sdk.db", null, 1);
    }

    public static synchronized AMPSSdkDbHelper getInstance(Context context) {
        if (sInstance == null) sInstance = new AMPSSdkDbHelper(context.getApplicationContext());
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (!Modifier.isStatic(f.getModifiers()) && (t == String.class || t == int.class || t == long.class)) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private SQLiteDatabase table(String table, Class<?> cls) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) sb.append(", \"").append(f.getName()).append('"');
        db.execSQL(sb.append(')').toString());
        return db;
    }

    public long insert(Object model) {
        return insert(model.getClass().getSimpleName(), model);
    }

    public long insert(String table, Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v != null) values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return table(table, model.getClass()).insert("\"" + table + "\"", null, values);
    }

    public <T> List<T> query(Class<T> cls, String selection, String[] args, String orderBy, int limit) {
        return query(cls.getSimpleName(), cls, selection, args, orderBy, limit);
    }

    public <T> List<T> query(String table, Class<T> cls, String selection, String[] args, String orderBy, int limit) {
        List<T> result = new ArrayList<>();
        try (Cursor c = table(table, cls).query("\"" + table + "\"", null, selection, args, null, null, orderBy,
                limit > 0 ? String.valueOf(limit) : null)) {
            while (c.moveToNext()) {
                T item = cls.getDeclaredConstructor().newInstance();
                for (Field f : columns(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    if (f.getType() == String.class) f.set(item, c.getString(i));
                    else if (f.getType() == int.class) f.setInt(item, c.getInt(i));
                    else f.setLong(item, c.getLong(i));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public int deleteLessThenWhere(Class<?> cls, String column, String value) {
        return deleteLessThenWhere(cls.getSimpleName(), cls, column, value);
    }

    public int deleteLessThenWhere(String table, Class<?> cls, String column, String value) {
        return table(table, cls).delete("\"" + table + "\"", "\"" + column + "\" < ?", new String[]{value});
    }
}
