/*
 * Registers five table classes with DbManager and keeps handles to four of them, each obtained
 * with d.class as the first argument. A single shared instance is built lazily by the nested
 * holder; any Throwable during setup is caught, so fields not yet assigned stay null.
 */
package com.getui.gs.b;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.db.DbManager;

/**
 * Database schema
 */
public final class e {

    private e() {
        try {
            DbManager.init(GtcProvider.context(), d.class, b.class, c.class, f.class, com.getui.gs.b.a.class);
            a_4 = DbManager.getTable(d.class, b.class);
            b_4 = DbManager.getTable(d.class, c.class);
            c = DbManager.getTable(d.class, f.class);
            d = DbManager.getTable(d.class, com.getui.gs.b.a.class);
        } catch (Throwable e) {
            com.getui.gs.h.b.a.a().a_4.e(e);
        }
    }

    /**
     * These fields may be null if setup threw before their assignment.
     */
    public b a_4;
    public c b_4;
    public f c;
    public com.getui.gs.b.a d;

    public static final class a {
        /**
         * The JVM initializes this holder class once, on the first call to a(), so construction is
         * thread-safe.
         */
        private static final e a = new e();

        public static e a() {
            return a;
        }
    }
}
