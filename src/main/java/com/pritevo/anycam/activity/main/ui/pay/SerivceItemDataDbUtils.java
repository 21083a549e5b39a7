/*
 * Wraps the xUtils database for ServiceItemData rows behind one lazily created shared instance.
 * Each method opens a fresh DbUtils on the application context with
 * GlnkApplication.upgradeListener, runs one operation and closes it, so no connection is held
 * between calls. The methods are synchronized, so calls on one instance never overlap.
 */
package com.pritevo.anycam.activity.main.ui.pay;

import com.pritevo.anycam.GlnkApplication;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SerivceItemDataDbUtils {
    private static SerivceItemDataDbUtils instance;

    public static SerivceItemDataDbUtils getInstance() {
        if (instance == null) {
            instance = new SerivceItemDataDbUtils();
        }
        return instance;
    }

    public synchronized void save(ServiceItemData bean) throws DbException {
        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        db.saveOrUpdate(bean);
        db.close();
    }

    public synchronized List<ServiceItemData> findAll() throws DbException {
        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        List<ServiceItemData> list = db.findAll(ServiceItemData.class);
        db.close();
        return list;
    }


    public synchronized void deleteAll() throws DbException {
        DbUtils db = DbUtils.create(GlnkApplication.getApp(), GlnkApplication.upgradeListener);
        db.deleteAll(ServiceItemData.class);
        db.close();
    }
}
