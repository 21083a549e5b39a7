// Stand-in for the Huawei scan kit's code-picture options (vendor SDK, not served).
package com.huawei.hms.ml.scan;

import android.graphics.Color;

/**
 * Keeps only margin and colours; the SDK's Creator also takes a QR error-correction level and a
 * logo bitmap.
 */
public class HmsBuildBitmapOption {
    private final int margin;
    private final int color;
    private final int backgroundColor;

    private HmsBuildBitmapOption(Creator c) {
        margin = c.margin;
        color = c.color;
        backgroundColor = c.backgroundColor;
    }

    public int getMargin() { return margin; }
    public int getColor() { return color; }
    public int getBackgroundColor() { return backgroundColor; }

    public static class Creator {
        private int margin = 1;
        private int color = Color.BLACK;
        private int backgroundColor = Color.WHITE;

        public Creator setBitmapMargin(int margin) { this.margin = margin; return this; }
        public Creator setBitmapColor(int color) { this.color = color; return this; }
        public Creator setBitmapBackgroundColor(int color) { this.backgroundColor = color; return this; }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
