// Stand-in for com.takephoto.app.TakePhoto (a repackaged TakePhoto library; no registry serves
// it): picks a picture from the gallery or the camera, crops it and hands it to the activity.
package com.takephoto.app;

import android.net.Uri;

import com.takephoto.compress.CompressConfig;
import com.takephoto.model.CropOptions;

public interface TakePhoto {
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);
}
