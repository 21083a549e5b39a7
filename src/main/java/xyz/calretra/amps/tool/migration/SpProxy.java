/*
 * Reads and writes SharedPreferences data through either v1 CommonSpUtil or v2 CommonSpHelper,
 * deciding per call by the migration beta plan. The v2 helper is typed, so put and get dispatch on
 * the runtime class of the value or the default, while v1 takes plain Objects. v2 calls are always
 * scoped to the named fileName. remove, getAll, clear and contains pass no file name to v1, so in
 * v1 mode they work on CommonSpUtil's own store whatever fileName is given.
 */
package xyz.calretra.amps.tool.migration;

import android.content.Context;

import java.util.Map;

import xyz.calretra.amps.plan.TestPlanMediation;
import xyz.calretra.common.sp.CommonSpUtil;
import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;

/**
 * SharedPreferences 迁移代理
 * 根据测试计划动态切换v1 CommonSpUtil / v2 CommonSpHelper
 */
public class SpProxy {

    private SpProxy() {

    }

    /**
     * Evaluated on every call, so a put and a later get may reach different stores if the plan
     * result changes between them.
     */
    private static boolean isUseV2() {
        return TestPlanMediation.getInstance().isExecuteBetaPlan(TestPlanMediation.PlanIdEnum.COMMON_SDK_V2_MIGRATION_PLAN_ID);
    }

    /**
     * 基本类型存储
     * v2按值的类型分别存储，其他非空类型以toString()存为String
     */
    public static void put(Context context, String fileName, String key, Object value) {
        if(isUseV2()) {
            // The type checks are disjoint, so their order does not change the outcome. Any other
            // non-null type, such as a Double, is stored as its toString() text, so reading it
            // back needs a String default.
            if (value instanceof String) {
                CommonSpHelper.putString(context, fileName, key, (String) value);
            } else if (value instanceof Boolean) {
                CommonSpHelper.putBoolean(context, fileName, key, (Boolean) value);
            } else if (value instanceof Integer) {
                CommonSpHelper.putInt(context, fileName, key, (Integer) value);
            } else if (value instanceof Long) {
                CommonSpHelper.putLong(context, fileName, key, (Long) value);
            } else if (value instanceof Float) {
                CommonSpHelper.putFloat(context, fileName, key, (Float) value);
            } else if (value != null) {
                CommonSpHelper.putString(context, fileName, key, value.toString());
            }
        } else {
            // v1 takes the Object as is and writes it through putCommit.
            CommonSpUtil.putCommit(context, fileName, key, value);
        }
    }

    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        if(isUseV2()) {
            // The default's class decides which typed getter is used, so callers pass a default of
            // the type that put wrote. For example, a key stored from an Integer needs an Integer
            // default.
            if (defaultValue instanceof String) {
                return CommonSpHelper.getString(context, fileName, key, (String) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return CommonSpHelper.containKey(context, fileName, key) ? CommonSpHelper.getBoolean(context, fileName, key) : defaultValue;
            } else if (defaultValue instanceof Integer) {
                return CommonSpHelper.getInt(context, fileName, key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return CommonSpHelper.getLong(context, fileName, key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return CommonSpHelper.getFloat(context, fileName, key, (Float) defaultValue);
            } else {
                // Any other default, including null, reads a String. A null default becomes the
                // empty string, and a Double default becomes its toString() text.
                return CommonSpHelper.getString(context, fileName, key, defaultValue != null ? defaultValue.toString() : "");
            }
        } else {
            return CommonSpUtil.get(context, fileName, key, defaultValue);
        }
    }

    /**
     * String专用get，v2默认值为空串
     */
    public static String getString(Context context, String fileName, String key) {
        if(isUseV2()) {
            return CommonSpHelper.getString(context, fileName, key, "");
        } else {
            return CommonSpUtil.getString(context, fileName, key);
        }
    }

    public static void putString(Context context, String fileName, String key, String value) {
        if(isUseV2()) {
            CommonSpHelper.putString(context, fileName, key, value);
        } else {
            // Both branches take the same fileName, so unlike remove or contains, the v1 write is
            // scoped to the named file.
            CommonSpUtil.putString(context, fileName, key, value);
        }
    }

    /**
     * 删除指定key
     * v1 remove只接受key，不使用fileName
     */
    public static void remove(Context context, String fileName, String key) {
        if(isUseV2()) {
            CommonSpHelper.removeKey(context, fileName, key);
        } else {
            CommonSpUtil.remove(context, key);
        }
    }

    /**
     * 获取所有缓存数据
     */
    public static Map<String, ?> getAll(Context context, String fileName) {
        if(isUseV2()) {
            return CommonSpHelper.getAll(context, fileName);
        } else {
            // v1 ignores fileName and returns CommonSpUtil's whole store.
            return CommonSpUtil.getAll(context);
        }
    }

    /**
     * 清除所有数据，v2逐个删除指定SP文件中的key
     */
    public static void clear(Context context, String fileName) {
        if(isUseV2()) {
            // Keys are listed first and then removed one at a time, so only the named file is
            // affected. A null map removes nothing.
            Map<String, ?> all = CommonSpHelper.getAll(context, fileName);
            if (all != null) {
                for (String key : all.keySet()) {
                    CommonSpHelper.removeKey(context, fileName, key);
                }
            }
        } else {
            // v1 clear takes no file name, so fileName is not used on this branch.
            CommonSpUtil.clear(context);
        }
    }

    /**
     * 判断key是否存在
     * v1 contains只接受key，不使用fileName
     */
    public static boolean contains(Context context, String fileName, String key) {
        if(isUseV2()) {
            return CommonSpHelper.containKey(context, fileName, key);
        } else {
            // In v1 mode, the answer does not depend on fileName, so a key stored under one file
            // name is reported present for any other.
            return CommonSpUtil.contains(context, key);
        }
    }
}
