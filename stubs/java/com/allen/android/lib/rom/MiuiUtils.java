// Stand-in for com.allen.android.lib.rom.MiuiUtils (ROM helper of unknown origin; no registry
// serves it): opens MIUI's permission editor for the app.
package com.allen.android.lib.rom;

import android.content.Context;
import android.content.Intent;

public class MiuiUtils {
    public static void toPermisstionSetting(Context context) {
        RomUtils.open(context, new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName()));
    }
}
