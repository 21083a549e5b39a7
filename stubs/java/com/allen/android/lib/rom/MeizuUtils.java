// Stand-in for com.allen.android.lib.rom.MeizuUtils (ROM helper of unknown origin; no registry
// serves it): opens Flyme's security page for the app.
package com.allen.android.lib.rom;

import android.content.Context;
import android.content.Intent;

public class MeizuUtils {
    public static void applyPermission(Context context) {
        RomUtils.open(context, new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .addCategory(Intent.CATEGORY_DEFAULT).putExtra("packageName", context.getPackageName()));
    }
}
