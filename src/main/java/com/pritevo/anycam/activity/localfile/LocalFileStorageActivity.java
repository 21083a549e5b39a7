/*
 * Shows locally saved snapshots and recordings in a three-column grid under day headers, with tabs
 * for all files, photos only and videos only. collectFiles scans the image and video folders given
 * by StoragePathManager. collectPath and getDateTime group their files by modification day, and
 * collectFiles rebuilds the three lists from those groups; in allFiles, video day groups are
 * interleaved into the photo sequence by date. showType records which list the adapter is showing,
 * and the click, long-click and delete handlers all index that same list by adapter position. A
 * tap opens a file in a viewer or player chosen by its type, and a long press deletes it after
 * confirmation.
 */
package com.pritevo.anycam.activity.localfile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.video.GlnkVodSearchActivity2;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class LocalFileStorageActivity extends AppCompatActivity {

    private final static String TAG = "LocalFileStorageActivit";

    /**
     * Each collectFiles call replaces all three lists with new instances, so any older reference
     * keeps stale data. photos and videos each hold one type, while allFiles holds both, with the
     * newest day first.
     */
    private ArrayList<LocalFileData> allFiles;
    private ArrayList<LocalFileData> photos;
    private ArrayList<LocalFileData> videos;

    private LocalFileStorageAdapter adapter;
    private RecyclerView mRecyclerView;

    private RelativeLayout btn1;
    private RelativeLayout btn2;
    private RelativeLayout btn3;

    private RelativeLayout btn1_back;
    private RelativeLayout btn2_back;
    private RelativeLayout btn3_back;

    /**
     * Selects the list the adapter shows: 1 for allFiles, 2 for photos, 3 for videos. The tab
     * buttons set it together with setNewData, and the item handlers rely on that pairing to map a
     * position to the right entry.
     */
    private int showType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file_storage);

        mRecyclerView = findViewById(R.id.recyclerView);

        // Three columns per row; the gap values are passed straight to
        // GridSectionAverageGapItemDecoration.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(5, 5, 10, 5));

        // get file path
        collectFiles();
        // collectFiles must run before this line because it creates the allFiles list that the
        // adapter is given.
        adapter = new LocalFileStorageAdapter(R.layout.layout_storage_photo, R.layout.layout_header, allFiles);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is resolved against the list that matches showType, because that
                // list is the adapter's current data.
                LocalFileData item = null;
                switch (showType) {
                    case 1:
                        item = allFiles.get(position);
                        break;
                    case 2:
                        item = photos.get(position);
                        break;
                    case 3:
                        item = videos.get(position);
                        break;
                }

                // Header rows only label a day and have no file behind them, so taps on them are
                // ignored.
                if (item.isHeader) {
                    return;
                }

                // Images go to an external viewer through a FileProvider content URI under the
                // app's authority string. The grant flags let the receiving app open that URI, and
                // the type is declared as image/png.
                if (item.type.equalsIgnoreCase("image")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String uri = item.filePath;
                    File file = new File(uri);
                    Uri contentUri = FileProvider.getUriForFile(LocalFileStorageActivity.this, getString(R.string.authority), file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "image/png");
                    startActivity(intent);
                } else {
                    // Only names containing .mp4 go to the in-app player, which is forced to
                    // landscape; any other recording is routed by device capability below.
                    if (item.header.contains(".mp4")) {
                        String path = item.filePath;
                        new LocalMediaPlayerMainActivity.Builder()
                                .setVideoSource(path)
                                .setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                .start(LocalFileStorageActivity.this);
                    } else {
                        // The gid is matched against the devno of each entry in
                        // Constants.listFuntions. A panorama match opens the playback screen at
                        // once, with the extra isV7 flag. A fisheye match only sets found, and the
                        // screen then opens after the loop without isV7. If there is no match,
                        // neither flag is set, or the list is null, the tap does nothing.
                        String gid = item.getGidFromName();
                        boolean found = false;
                        if(Constants.listFuntions != null) {
                            for (DevFunInfo fun : Constants.listFuntions) {
                                if (gid.equals(fun.getDevno())) {
                                    int panorama = fun.getPanorama();
                                    int fishEye = fun.getFishEye();
                                    if (panorama == 1) {
                                        Intent intent = new Intent(LocalFileStorageActivity.this, GlnkVodSearchActivity2.class);
                                        intent.putExtra("localpath", item.filePath);
                                        intent.putExtra("gid", gid);
                                        intent.putExtra("lordinglocal", true);
                                        intent.putExtra("isV7", true);
                                        intent.putExtra("IsYuyan", true);
                                        startActivity(intent);
                                        // Returning here ends the scan, so a later entry cannot
                                        // open a second screen.
                                        return;
                                    } else if (fishEye == 1) {
                                        found = true;
                                    }
                                }
                            }
                            if (found) {
                                Intent intent = new Intent(LocalFileStorageActivity.this, GlnkVodSearchActivity2.class);
                                intent.putExtra("localpath", item.filePath);
                                intent.putExtra("gid", gid);
                                intent.putExtra("lordinglocal", true);
                                intent.putExtra("IsYuyan", true);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                LocalFileData item = null;
                switch (showType) {
                    case 1:
                        item = allFiles.get(position);
                        break;
                    case 2:
                        item = photos.get(position);
                        break;
                    case 3:
                        item = videos.get(position);
                        break;
                }

                if (item.isHeader) {
                    return false;
                }


                // The path is read now because the dialog's confirm listener runs later.
                String filePath = item.filePath;

                new AlertDialog.Builder(LocalFileStorageActivity.this).setTitle(R.string.dialog_system_tip).setMessage(R.string.dialog_delete_file)
                        .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // After deleting, the lists are rebuilt from disk, so the grid
                                // shows whichever files actually remain.
                                File f = new File(filePath);
                                f.delete();
                                // refresh recyclerview
                                collectFiles();
                                // collectFiles created new list objects, so the adapter must be
                                // given the one that matches showType. Otherwise it keeps the old
                                // data, and positions no longer match what the handlers index.
                                switch (showType) {
                                    case 1:
                                        LocalFileStorageActivity.this.adapter.setNewData(allFiles);
                                        break;
                                    case 2:
                                        LocalFileStorageActivity.this.adapter.setNewData(photos);
                                        break;
                                    case 3:
                                        LocalFileStorageActivity.this.adapter.setNewData(videos);
                                        break;
                                }
                            }
                        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();

                // Returning true marks the long press as handled.
                return true;
            }
        });

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);

        btn1_back = findViewById(R.id.btn1_back);
        btn2_back = findViewById(R.id.btn2_back);
        btn3_back = findViewById(R.id.btn3_back);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab highlights its own background, greys the other two and swaps the
                // adapter data. showType changes in the same step so the handlers index the list
                // being shown.
                showType = 1;
                btn1_back.setBackgroundResource(R.color.origin_blue);
                btn2_back.setBackgroundResource(R.color.GRAY_40);
                btn3_back.setBackgroundResource(R.color.GRAY_40);
                adapter.setNewData(allFiles);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showType = 2;
                btn1_back.setBackgroundResource(R.color.GRAY_40);
                btn2_back.setBackgroundResource(R.color.origin_blue);
                btn3_back.setBackgroundResource(R.color.GRAY_40);
                adapter.setNewData(photos);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showType = 3;
                btn1_back.setBackgroundResource(R.color.GRAY_40);
                btn2_back.setBackgroundResource(R.color.GRAY_40);
                btn3_back.setBackgroundResource(R.color.origin_blue);
                adapter.setNewData(videos);
            }
        });
    }

    /**
     * Builds photos, videos and allFiles from scratch. photos and allFiles first receive every
     * photo group, newest day first. Each video group, also newest first, is then spliced into
     * allFiles at its day position by the scan below. videos receives only the video groups.
     */
    private void collectFiles() {
        photos = new ArrayList<>();
        videos = new ArrayList<>();
        allFiles = new ArrayList<>();


        String photoPath = StoragePathManager.getSearchImgPath(this);
        String recordPath = StoragePathManager.getSearchVideoPath(this);

        ArrayList<LocalFileDataCollect> photoCollect = collectPath(photoPath, "image");
        ArrayList<LocalFileDataCollect> recordCollect = collectPath(recordPath, "video");

        // get videos
        for (LocalFileDataCollect c : recordCollect) {
            // The collect() output is appended as is; how a group becomes rows is decided by
            // LocalFileDataCollect.
            ArrayList<LocalFileData> datas = c.collect();
            videos.addAll(datas);
        }

        // get photos
        for (LocalFileDataCollect c : photoCollect) {
            ArrayList<LocalFileData> datas = c.collect();
            photos.addAll(datas);
            allFiles.addAll(datas);
        }

        // find location to all_files
        for (LocalFileDataCollect c : recordCollect) {
            // Headers are compared as yyyy-MM-dd strings. That format is fixed-width, so string
            // order equals date order. The scan stops at the first header older than this group.
            // If a header with the same day was passed, it stops at the next header after that
            // one. insertIndex moves with scanIndex on every pass that does not break, so it ends
            // at the insert point, or at size to append. Example: with photo headers for the newest
            // day A and an older day C, a video group dated between them passes A (older, not
            // found) and breaks at C, so it goes in just before C. A group dated A instead lands
            // after A's photos, before C.
            String dateTime_v = c.dateTime;
            // The scan restarts at 0 for every video group, so groups inserted by earlier passes
            // are compared too.
            int scanIndex = 0;
            boolean dateTimeFound = false;
            int insertIndex = 0;
            while (scanIndex != allFiles.size()) {
                LocalFileData source = allFiles.get(scanIndex);
                if (!source.isHeader) {
                    insertIndex++;
                } else {
                    Log.i(TAG, dateTime_v + " compare " + source.header);
                    int compare = dateTime_v.compareTo(source.header);
                    if(compare == 0){
                        Log.i(TAG, dateTime_v + " == " + source.header);
                        dateTimeFound = true;
                        insertIndex++;
                    }else if(compare > 0) {
                        Log.i(TAG, dateTime_v + " > " + source.header + " insert index is " + insertIndex);
                        break;
                    }else if(!dateTimeFound){
                        insertIndex++;
                    }else{
                        Log.i(TAG, dateTime_v + " < " + source.header + " insert index is " + insertIndex);
                        break;
                    }
                }
                scanIndex++;
            }
            // When allFiles already holds a header for this day, only the group's data list is
            // inserted. Otherwise the collect() result is used.
            if(dateTimeFound){
                allFiles.addAll(insertIndex, c.data);
            }else {
                ArrayList<LocalFileData> data = c.collect();
                allFiles.addAll(insertIndex, data);
            }
        }



    }

    /**
     * Lists only the regular files directly in dir, skipping subdirectories, and groups them by
     * day string. Each entry is tagged with the given type and its path. The groups are returned
     * newest day first: yyyy-MM-dd strings compare like dates, so reversing compareTo gives
     * descending order. If dir cannot be listed, listFiles returns null, the resulting exception
     * is caught, and an empty list is returned.
     */
    private ArrayList<LocalFileDataCollect> collectPath(String dir, String type) {
        ArrayList<LocalFileDataCollect> collect = new ArrayList<>();
        try {
            File mFile = new File(dir);
            File[] tempList = mFile.listFiles();

            for (int i = 0; i != tempList.length; i++) {
                if (tempList[i].isFile()) {
                    File file = tempList[i];
                    String dateTime = getDateTime(tempList[i]);

                    LocalFileDataCollect tempCollect = null;
                    // This is a linear search for an existing group with the same day, so files
                    // from one day share a single group whatever order the listing gives.
                    for (LocalFileDataCollect c : collect) {
                        if (c.dateTime.equalsIgnoreCase(dateTime)) {
                            tempCollect = c;
                            break;
                        }
                    }
                    if (tempCollect == null) {
                        tempCollect = new LocalFileDataCollect();
                        tempCollect.dateTime = dateTime;
                        collect.add(tempCollect);

                    }

                    LocalFileData data = new LocalFileData(false, tempList[i].getName());
                    data.filePath = file.getPath();
                    data.type = type;
                    tempCollect.add(data);
                }
            }

            Collections.sort(collect, new Comparator<LocalFileDataCollect>() {
                @Override
                public int compare(LocalFileDataCollect c1, LocalFileDataCollect c2) {
                    return c2.dateTime.compareTo(c1.dateTime);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return collect;
    }

    /**
     * Formats the file's last-modified time as a fixed-width day string in the device's default
     * time zone. The same file can therefore fall on a different day if the zone changes. A file
     * whose time cannot be read has lastModified 0 and is filed under the epoch day.
     */
    private String getDateTime(File dir) {
        long modifiedTime = dir.lastModified();
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(modifiedTime));
    }

}
