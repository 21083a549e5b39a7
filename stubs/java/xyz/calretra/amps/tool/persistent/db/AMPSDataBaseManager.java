// Stand-in for the AMPS ad SDK's record store, v1 (vendor SDK, not served): the same SQLite
// storage as v2, under the table name the caller sets. query matches the model's set String
// fields; deleteOutTime drops records older than the model's eventTime.
package xyz.calretra.amps.tool.persistent.db;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.tool.persistent.newdb.AMPSSdkDbHelper;

public class AMPSDataBaseManager<T> {
    private final AMPSSdkDbHelper mHelper;
    private String mTable;
    private Class<T> mModel;

    public AMPSDataBaseManager(Context context) {
        mHelper = AMPSSdkDbHelper.getInstance(context);
    }

    public void setTableNameAndModel(String tableName, Class<T> model) {
        mTable = tableName;
        mModel = model;
    }

    public long insert(T model) {
        return mHelper.insert(mTable, model);
    }

    public List<T> query(T model) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        try {
            for (Field f : model.getClass().getDeclaredFields()) {
                if (f.getType() != String.class || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object v = f.get(model);
                if (v != null) {
                    where.add("\"" + f.getName() + "\" = ?");
                    args.add(v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return mHelper.query(mTable, mModel, where.isEmpty() ? null : String.join(" AND ", where),
                args.toArray(new String[0]), null, 0);
    }

    public int deleteOutTime(T model) {
        try {
            Field f = model.getClass().getDeclaredField("eventTime");
            f.setAccessible(true);
            return mHelper.deleteLessThenWhere(mTable, mModel, "eventTime", String.valueOf(f.get(model)));
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
