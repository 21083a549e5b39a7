// Stand-in for com.dtr.zbar.build.R, the resource class of a ZBar build library (no registry
// serves it), with the two fields com.jaldezo.ltpanorama.MainActivity (a demo activity nothing
// starts) names. The library's resources are not part of this project, so the fields name no
// resource (0): a lookup with them fails with Resources.NotFoundException.
package com.dtr.zbar.build;

public final class R {
    public static final class string {
        public static int app_name;
    }

    public static final class style {
        public static int AppBaseTheme;
    }
}
