// Stand-in for the Huawei scan kit's camera scanner screen (vendor SDK, not served): instead of a
// camera frame it reads the picture file the system property "hms.scan.image" names; it answers
// RESULT_OK with the code found (under ScanUtil.RESULT), or RESULT_CANCELED when no file is named
// or no code is found. The file is read as the picture file it is (javax.imageio), not through the
// platform's bitmap decoder, so it reads the same in every graphics mode of the host.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanFromFileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("hms.scan.image");
        HmsScan[] found = new HmsScan[0];
        try {
            java.awt.image.BufferedImage picture = path == null || path.isEmpty() ? null : javax.imageio.ImageIO.read(new java.io.File(path));
            if (picture != null) {
                int w = picture.getWidth(), h = picture.getHeight();
                found = ScanUtil.decode(picture.getRGB(0, 0, w, h, null, 0, w), w, h, null);
            }
        } catch (java.io.IOException e) {
            found = new HmsScan[0];
        }
        if (found.length > 0) {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, found[0]));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
