// Stand-in for the Huawei scan kit's camera scanner screen (vendor SDK, not served): instead of a
// camera frame it reads the picture file the system property "hms.scan.image" names; it answers
// RESULT_OK with the code found (under ScanUtil.RESULT), or RESULT_CANCELED when no file is named
// or no code is found.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanFromFileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("hms.scan.image");
        HmsScan[] found = path == null || path.isEmpty() ? new HmsScan[0]
                : ScanUtil.decodeWithBitmap(this, BitmapFactory.decodeFile(path), null);
        if (found.length > 0) {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, found[0]));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
