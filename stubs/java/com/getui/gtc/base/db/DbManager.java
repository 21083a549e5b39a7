// Stand-in for the Getui base SDK's table registry (vendor SDK, not served): init records the
// database and table classes; getTable hands out one instance per table class.
package com.getui.gtc.base.db;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DbManager {
    private static final Set<Class<?>> sClasses = new HashSet<>();
    private static final Map<Class<?>, Object> sTables = new HashMap<>();

    public static synchronized void init(Context context, Class<?>... classes) {
        sClasses.addAll(Arrays.asList(classes));
    }

    public static synchronized <T> T getTable(Class<?> db, Class<T> table) {
        if (!sClasses.contains(db) || !sClasses.contains(table)) {
            throw new IllegalStateException("not registered: " + table.getName());
        }
        Object t = sTables.get(table);
        if (t == null) {
            try {
                java.lang.reflect.Constructor<T> c = table.getDeclaredConstructor();
                c.setAccessible(true);
                t = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            sTables.put(table, t);
        }
        return table.cast(t);
    }
}
