/*
 * Holds one cloud AI message entry and loads its thumbnail. The photo starts as a placeholder
 * drawable. DownLoadImageFromWebUrl replaces it from a PNG cached under the app's files directory
 * or, if none exists, by fetching the URL through Fresco and caching the decoded bitmap. The
 * adapter reads photoResource, getPhotoName, isStranger and getDateString when binding a row, so a
 * caller refreshes the row once the Listener reports the name. The string "stranger", matched
 * ignoring case, marks an unknown person.
 */
package com.pritevo.anycam.activity.message.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CloudAiMessageData {
    private static final String TAG = "CloudAiMessageData";
    public String downloadUrl;
    public boolean isDownload = false;
    /**
     * Read as at least 14 leading digits; shorter values format to an empty string and parse to
     * null.
     */
    public String push_date = "";
    public String photoName = GlnkApplication.getApp().getString(R.string.string_message_knows_people);
    /**
     * Placeholder until a download finishes; both download paths overwrite it with a drawable
     * created from the cached file.
     */
    public Drawable photoResource = GlnkApplication.getApp().getDrawable(R.drawable.buttonback);


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs when the object is garbage collected and detaches the drawable's callback so it no
        // longer refers to the view it was last drawn in.
        photoResource.setCallback(null);
    }
    public String getPhotoName() {
        if(photoName.equalsIgnoreCase("stranger")){
            return GlnkApplication.getApp().getString(R.string.string_message_stranger);
        }
        return photoName;
    }
    public boolean isStranger(){
        return photoName.equalsIgnoreCase("stranger");
    }
    /*
     * Formats a yyyyMMddHHmmss string as "yyyy-MM-dd  HH:mm:ss"
     * */
    public String getDateString() {
        // Characters 0-4, 4-6, 6-8, 8-10, 10-12 and 12-14 become year, month, day, hour, minute
        // and second; anything past the fourteenth character is dropped.
        if (push_date.length() >= 14) {
            return push_date.substring(0, 4) + "-" + push_date.substring(4, 6) + "-" + push_date.substring(6, 8) +
                    "  " + push_date.substring(8, 10) + ":" + push_date.substring(10, 12) + ":" + push_date.substring(12, 14);
        }
        return "";
    }
    /*
     * Parses a yyyyMMddHHmmss string given in UTC
     * */
    public static Date getDateFromString(String date) {
        if (date.length() >= 14) {
            String dateString = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) +
                    "  " + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12, 14);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // The pattern's zone is UTC, so the text is taken as UTC time; a parse exception or a
            // string under 14 characters yields null.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                return format.parse(dateString);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    public void DownLoadImageFromWebUrl(String url,final String name, final CloudAiMessageData.Listener listener) {

        // Thumbnails live in one subdirectory of the app's private files directory; mkdir creates
        // only that one level, which is enough because the files directory itself already exists.
        File dir = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // Use the cached image if it is already on disk
        File file = new File(GlnkApplication.getApp().getFilesDir(), "/com.pritevo.anycam.neye3ctwo.record/" + name + ".png");
        // On a cache hit the listener is called synchronously before returning, and isDownload
        // keeps its current value.
        if (file.exists()) {
            photoResource = Drawable.createFromPath(file.getPath());
            if (listener != null) {
                listener.downloadSuccess(name);
            }
            Log.i(TAG,"原有图片"+name);
            return;
        }
        // Fresco decodes the image downsized toward 150 by 70, so the PNG cached under this name
        // is only a thumbnail, kept apart from the full-size file DownloadImgManager writes.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(150, 70))
                        .setProgressiveRenderingEnabled(true)
                        .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, GlnkApplication.getContext());
        // With CallerThreadExecutor the subscriber runs on whichever thread delivers the result,
        // so the file write and the listener call may happen off the main thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {

                if (bitmap != null) {
                    File file = null;
                    String fileName = "/com.pritevo.anycam.neye3ctwo.record/" + name + ".png";
                    file = new File(GlnkApplication.getApp().getFilesDir(), fileName);
                    FileOutputStream out = null;

                    try {
                        out = new FileOutputStream(file);
                        // Writes lossless PNG to the same path the cache check looks for, so the
                        // next call for this name skips the network.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                        isDownload = true;
                        Drawable drawable = Drawable.createFromPath(file.getPath());
                        photoResource = drawable;
                        if (listener != null) {
                            listener.downloadSuccess(name);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Removes a partly written file so a later call does not take it for a
                        // valid cached thumbnail.
                        file.delete();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Receives the name that was passed in, so the caller can find which entry now has a new
     * photoResource.
     */
    public interface Listener {
        void downloadSuccess(String drawableName);
    }
}
