/*
 * Holds one face photo for the grid as a drawable and a name, starting as a placeholder drawable
 * with an empty name. The drawable can be replaced in two ways: from a URL read on the calling
 * thread, or from a PNG cache under the app's files directory that a Fresco fetch fills and then
 * reports to a Listener by file name. lastData builds the placeholder cell that FacePhotosActivity
 * appends to offer adding a photo.
 */
package com.pritevo.anycam.activity.device.extra.face_get;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FacePhotoData {
    private static final String TAG = "FacePhotoData";
    public Drawable photoResource;
    public String photoName;

    public FacePhotoData() {
        photoName = "";
        photoResource = GlnkApplication.getApp().getDrawable(R.drawable.face_photo_src);
    }

    /**
     * Blocks on network I/O on the calling thread. Any exception leaves the placeholder drawable
     * in place, including the one Android raises for network use on the main thread.
     */
    public void LoadImageFromWebOperations(String url) {
        try (InputStream is = (InputStream) new URL(url).getContent()) {
            this.photoResource = Drawable.createFromStream(is, "src name");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.photoResource = GlnkApplication.getApp().getDrawable(R.drawable.face_photo_src);
        }
    }

    public void DownLoadImageFromWebUrl(String src, final String file_name, final Listener listener) {
        // Cache folder under the app's files directory. mkdir creates only this one level, which
        // is enough because getFilesDir already exists.
        File fileDir = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        final File file = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/" + file_name + ".png");
        // A cached PNG is used at once and reported to the listener. The Fresco fetch below still
        // runs, so the listener can hear the same file name again once a fresh copy is written.
        if (file.exists()) {
            this.photoResource = Drawable.createFromPath(file.getPath());
            if (listener != null) {
                listener.downloadSuccess(file_name);
            }
            Log.i(TAG, "原有图片" + file_name);
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(src)).setProgressiveRenderingEnabled(true).build();
        // With CallerThreadExecutor the subscriber runs on whatever thread Fresco delivers on, so
        // listener calls may arrive off the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(request, this).subscribe(new BaseBitmapDataSubscriber() {

            // The bitmap is only usable inside this callback, so it is written out here. For
            // file_name "a" it becomes files/com.pritevo.anycam.neye3ctwo.record/a.png, which is
            // then read back as the drawable.
            public void onNewResultImpl(Bitmap bitmap) {
                String file_path = "/com.pritevo.anycam.neye3ctwo.record/" + file_name + ".png";
                FileOutputStream fileOutputStream = null;
                File file = new File(GlnkApplication.getApp().getFilesDir(), file_path);
                try {
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    FacePhotoData.this.photoResource = Drawable.createFromPath(file.getPath());
                    if (listener != null) {
                        listener.downloadSuccess(file_name);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void onFailureImpl(DataSource dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * The activity recognises this add-photo cell by its position as the last item, not by its
     * content.
     */
    public static FacePhotoData lastData() {
        FacePhotoData last = new FacePhotoData();
        last.photoResource = GlnkApplication.getApp().getDrawable(R.drawable.face_photo_src);
        last.photoName = GlnkApplication.getApp().getString(R.string.string_add_photo);
        return last;
    }

    public interface Listener {
        void downloadSuccess(String str);
    }
}
