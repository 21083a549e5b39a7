/*
 * Holds one pushed remote event: a timestamp parsed from a digit string, and a thumbnail drawable
 * that starts as a placeholder and is replaced once an image is loaded. DownLoadImageFromWebUrl
 * reuses a PNG already saved under the app's files directory. Otherwise it fetches the image
 * through Fresco, writes it there, swaps in the new drawable and notifies the listener. The static
 * helpers work on lists of entries by time of day in seconds and ignore the date. sort orders a
 * list, listFromTimeDuration filters it to a range, and indexOfList finds a start position, so
 * indexOfList expects a list that is already sorted.
 */
package com.pritevo.anycam.activity.video.remoteAdpater;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RemotePushData {

    /**
     * These date and time parts are filled only by setDate; until it runs they are all zero.
     */
    private   int year;
    private   int day;
    private   int month;
    private   int hour;
    private  int min;
    private   int sec;


    /**
     * The adapter shows this drawable. DownLoadImageFromWebUrl replaces it when a cached or
     * fetched image is available.
     */
    private  Drawable RemotePhotoResource ;
    public RemotePushData() {

        // Placeholder shown until an image is loaded.
        RemotePhotoResource = GlnkApplication.getApp().getDrawable(R.drawable.buttonback);
    }

    /**
     * Expects at least fourteen characters: a four-digit year, then two digits each for month,
     * day, hour, minute and second. A shorter string throws StringIndexOutOfBoundsException before
     * any field is set. A non-digit part throws NumberFormatException after the fields parsed
     * before it have been assigned.
     */
    public void setDate(String date) {

        String year_sub= date.substring(0,4);
        String month_sub= date.substring(4,6);
        String day_sub= date.substring(6,8);
        String hour_sub= date.substring(8,10);
        String min_sub= date.substring(10,12);
        String sec_sub= date.substring(12,14);
        year=Integer.parseInt(year_sub);
        month=Integer.parseInt(month_sub);
        day=Integer.parseInt(day_sub);
        hour=Integer.parseInt(hour_sub);
        min=Integer.parseInt(min_sub);
        sec=Integer.parseInt(sec_sub);
    }

    public int getDay() {
        return day;
    }

    public int getYear() {
        return year;
    }
    public int getHour() {
        return hour;
    }
    public int getMin() {
        return min;
    }

    public int getMonth() {
        return month;
    }

    public int getSec() {
        return sec;
    }

    public Drawable getRemotePhotoResource() {
        return RemotePhotoResource;
    }

    public void setRemotePhotoResource(Drawable remotePhotoResource) {
        RemotePhotoResource = remotePhotoResource;
    }

    /**
     * Receives the name passed to DownLoadImageFromWebUrl, after the drawable has been replaced.
     */
    public interface Listener{
        void downloadSuccess(String cid);
    }
        /**
         * name is used both as the cached file's name and as the value handed back to the
         * listener.
         */
        public void DownLoadImageFromWebUrl(String fileUrl,final String name,final Listener listener) {
            // mkdir creates only the last folder level, so the files directory itself has to exist
            // already.
            File fileDir = new File(GlnkApplication.getApp().getFilesDir(),"/com.pritevo.anycam.neye3ctwo.record/");
            if(!fileDir.exists()){
                fileDir.mkdir();
            }
         File   file=new File(GlnkApplication.getApp().getFilesDir(),"/com.pritevo.anycam.neye3ctwo.record/"+name+".png");
            // Use the cached image if it was already downloaded
            if(file.exists()){
                // On a cache hit the method returns without any fetch, and the listener is called
                // synchronously on the caller's thread.
                RemotePhotoResource = Drawable.createFromPath(file.getPath());
                if(listener!=null){
                    listener.downloadSuccess(name);
                }
                return;
            }
            // ResizeOptions asks Fresco to decode at about 150 by 70 pixels, so the stored PNG is
            // the reduced bitmap, not the full original.
            ImageRequest request= ImageRequestBuilder.newBuilderWithSource(Uri.parse(fileUrl)).
                    setResizeOptions(new ResizeOptions(150,70)).
                    setProgressiveRenderingEnabled(true).build();
            ImagePipeline imagePipeline= Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource= imagePipeline.fetchDecodedImage(request,GlnkApplication.getContext());
            // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, so
            // the drawable swap and the listener call may happen off the main thread.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(Bitmap bitmap) {

                    // The bitmap is only valid during this callback, so it is written to disk here
                    // and the drawable is re-read from the saved file.
                    if (bitmap!=null){
                        String path="/com.pritevo.anycam.neye3ctwo.record/"+name+".png";
                        File file=new File(GlnkApplication.getApp().getFilesDir(),path );
                        FileOutputStream out=null;
                        try {
                            out=new FileOutputStream(file);
                            // The quality value 100 has no effect for PNG, which is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
                            out.flush();
                            out.close();
                            Drawable drawable = Drawable.createFromPath(file.getPath());

                            RemotePhotoResource=drawable;
                            if(listener!=null){
                                listener.downloadSuccess(name);
                            }
                        } catch (IOException e) {
                            // The partial file is deleted so that the cache check at the top of
                            // the method will not later load a broken image.
                            e.printStackTrace();
                            if(out!=null){
                                try {
                                    out.close();
                                } catch (IOException ignored) {
                                }
                            }
                            file.delete();
                        }

                    }
                }
                @Override
                public void onFailureImpl(DataSource dataSource) {

                }
            },CallerThreadExecutor.getInstance());
        }
        // Entries whose time of day in seconds lies within [start, end]
        public static ArrayList<RemotePushData> listFromTimeDuration(ArrayList<RemotePushData> listM,int start,int end){
             ArrayList<RemotePushData> result=new ArrayList<>();
            for (RemotePushData push:listM){
                // Seconds since midnight: 01:02:03 gives 3600 + 120 + 3 = 3723. Both bounds are
                // inclusive, and matching entries keep their input order.
                int second=push.getHour()*60*60+push.getMin()*60+push.getSec();
                if(second<start){
                   continue;
                }
                if(second>end){
                    continue;
                }
                result.add(push);

            }
            return result;
        }
    // Index of the first entry not earlier than five minutes before the given second of the day
    public static int indexOfList(ArrayList<RemotePushData> listM,int secondOfDay){
        int index=0;
        for (RemotePushData push:listM){
            int second=push.getHour()*60*60+push.getMin()*60+push.getSec();
            // Counts leading entries more than 300 seconds before secondOfDay. With entries at
            // 100, 500 and 900 and secondOfDay 1000, the threshold is 700, giving index 2. If
            // every entry is earlier, the result equals the list size.
            if(second<secondOfDay-300){
                index++;
                continue;
            }else
                break;


        }
        return index;
    }
        /**
         * Sorts the given list in place by time of day and returns that same list. Entries with
         * equal times keep their relative order, because Collections.sort is stable.
         */
        public static ArrayList<RemotePushData> sort(ArrayList<RemotePushData> listPush){




            Collections.sort(listPush, new Comparator<RemotePushData>() {
                @Override
                public int compare(RemotePushData o1, RemotePushData o2) {
                    int one=o1.getHour()*60*60+o1.getMin()*60+o1.getSec();
                    int two=o2.getHour()*60*60+o2.getMin()*60+o2.getSec();
                    return  one-two;
                }
            });
            return listPush;
        }

}
