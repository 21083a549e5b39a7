/*
 * Fetches the full-size image for a cloud AI message and hands it to a listener as a Drawable,
 * caching it as a PNG in the same private directory the thumbnails use. The cache key combines
 * photoName and push_date with a _max suffix, so messages that share a name still get separate
 * files. A cached file is served synchronously. Otherwise Fresco downloads and decodes the image,
 * and the callback writes it to disk before notifying the listener. Results arrive only through
 * the listener, and only on success.
 */
package com.pritevo.anycam.activity.message.download;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.activity.message.data.CloudAiMessageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadImgManager {


    /**
     * data.downloadUrl must be set whenever the file is not yet cached, since it becomes the
     * request URI; the listener may be null.
     */
    public static void downloadImg(final CloudAiMessageData data, final DownloadImgMangerListener listener) {

        File dir = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/" + data.photoName + "_" + data.push_date + "_max" + ".png");
        if (file.exists()) {
            Drawable drawable = Drawable.createFromPath(file.getPath());
            if (listener != null) {
                listener.downloadSuccess(drawable);
            }
            return;
        }
        // There are no resize options here, unlike the thumbnail request, so the bitmap is decoded
        // at its natural size.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.downloadUrl))
                        .setProgressiveRenderingEnabled(true)
                        .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, GlnkApplication.getContext());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {

                if (bitmap != null) {
                    File file = null;
                    // Built the same way as the cache path checked above, so a successful write
                    // makes later calls for this message hit the cache.
                    String fileName = "/com.pritevo.anycam.neye3ctwo.record/" + data.photoName + "_" + data.push_date + "_max.png";
                    file = new File(GlnkApplication.getApp().getFilesDir(), fileName);
                    FileOutputStream out = null;

                    try {
                        out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                        Drawable drawable = Drawable.createFromPath(file.getPath());
                        if (listener != null) {
                            listener.downloadSuccess(drawable);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deletes the partial file so a failed write is not taken for a cached
                        // image next time.
                        file.delete();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());


    }

}
