// Stand-in for com.takephoto.app.TakePhotoActivity (repackaged TakePhoto library; no registry
// serves it): an Activity whose TakePhoto asks the platform's gallery (ACTION_GET_CONTENT) or
// camera (ACTION_IMAGE_CAPTURE) for a picture, crops the middle of the answer to the asked size,
// writes it as JPEG to the given file and passes that file's path to takeSuccess.
package com.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.takephoto.compress.CompressConfig;
import com.takephoto.model.CropOptions;
import com.takephoto.model.TImage;
import com.takephoto.model.TResult;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoActivity extends Activity {
    private static final int PICK = 1001;
    private static final int CAPTURE = 1002;
    private Uri outPutUri;
    private CropOptions cropOptions;

    private final TakePhoto takePhoto = new TakePhoto() {
        @Override
        public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
            // the picture is always written compressed (JPEG) to the output file
        }

        @Override
        public void onPickFromGalleryWithCrop(Uri uri, CropOptions options) {
            outPutUri = uri;
            cropOptions = options;
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }

        @Override
        public void onPickFromCaptureWithCrop(Uri uri, CropOptions options) {
            outPutUri = uri;
            cropOptions = options;
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), CAPTURE);
        }
    };

    public TakePhoto getTakePhoto() {
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (requestCode != PICK && requestCode != CAPTURE)) return;
        // the gallery answers with the picture's uri; the camera has written to the output file
        Uri source = requestCode == PICK && data != null ? data.getData() : outPutUri;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            int w = picture.getWidth(), h = picture.getHeight(), x = cropOptions.outputX, y = cropOptions.outputY;
            int cropW = (long) w * y > (long) h * x ? h * x / y : w;
            int cropH = cropW == w ? w * y / x : h;
            Bitmap part = Bitmap.createBitmap(picture, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
            Bitmap cropped = Bitmap.createScaledBitmap(part, x, y, true);
            try (OutputStream out = new FileOutputStream(outPutUri.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            takeSuccess(new TResult(new TImage(outPutUri.getPath())));
        } catch (Exception e) {
            Log.e("TakePhoto", "no picture", e);
        }
    }
}
