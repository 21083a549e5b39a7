// Stand-in for the Getui statistics SDK's obfuscated logger (vendor SDK, not served), as the
// shipped com.getui.gs.b.e calls it: a.a().a_4.e(throwable).
package com.getui.gs.h.b;

public final class a {
    private static final a INSTANCE = new a();
    public final a a_4 = this;

    public static a a() {
        return INSTANCE;
    }

    public void e(Throwable t) {
        android.util.Log.e("GsSdk", "error", t);
    }
}
