/*
 * Scans an image folder and a video folder, groups their files by last-modified day, and builds
 * three lists for the storage screen: photos, videos, and allFiles, which merges both. Day groups
 * come from collectPath sorted newest first. The video groups are then merged into allFiles by
 * walking its header rows. collectFiles replaces all three lists and publishes allFiles through
 * data. showType holds the selected tab (1 all, 2 photos, 3 videos), which the fragment uses to
 * choose a list. All work runs on the calling thread, and setValue must be called on the main
 * thread.
 */
package com.pritevo.anycam.activity.main.ui.local;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritevo.anycam.activity.localfile.LocalFileData;
import com.pritevo.anycam.activity.localfile.LocalFileDataCollect;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.storageMap.StoragePathManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class LocalStorageViewModel extends ViewModel {
    /**
     * A raw ArrayList of LocalFileData rows: the list the fragment's adapter shows.
     */
    public MutableLiveData<ArrayList> data;
    public MutableLiveData<Integer> showType;
    //1为全部，2为photo,3为video
    private static final String TAG = "LocalStorageViewModel";
    /**
     * Null until collectFiles runs; each call replaces all three with new lists.
     */
    public ArrayList<LocalFileData> photos,videos,allFiles;

    public  LocalStorageViewModel() {
        data = new MutableLiveData<>();
        showType = new MutableLiveData<>();

        // Before any scan, data holds an empty list and the all-files tab is selected.
        data.setValue(new ArrayList());
        showType.setValue(1);
    }

    public void collectFiles(Context context) {

        photos = new ArrayList<>();
        videos = new ArrayList<>();
        allFiles = new ArrayList<>();

        String imgPath = StoragePathManager.getSearchImgPath(context);
        String videoPath = StoragePathManager.getSearchVideoPath(context);

        ArrayList<LocalFileDataCollect> collectsPhoto = collectPath(imgPath,"image");
        ArrayList<LocalFileDataCollect> collectsVideo = collectPath(videoPath,"video");

        // Videos and photos each keep collectPath's newest-day-first order; allFiles starts with
        // the photo rows only.
        for (LocalFileDataCollect c:collectsVideo) {
            videos.addAll(c.collect());
        }

        for (LocalFileDataCollect c:collectsPhoto) {
            ArrayList<LocalFileData> data = c.collect();
            photos.addAll(data);
            allFiles.addAll(data);
        }

        //使用插入排序的方式，插入时间
        for (LocalFileDataCollect current:collectsVideo) {

            int iterNum = 0;
            // Used when no header stops the scan: the video day is appended at the end, for
            // example when it is older than every photo day.
            int insetIndex = allFiles.size();
            boolean alreadyHasData = false;
            String currentDate = current.dateTime;

            for (iterNum = 0;iterNum != allFiles.size();iterNum ++){
                LocalFileData fileData = allFiles.get(iterNum);
                if (fileData.isHeader) {
                    ULog.i(TAG, currentDate + " compare " + fileData.header);
                    // Both strings use yyyy-MM-dd, so string order is date order and a positive
                    // result means the video day is newer. With photo headers for days D3 and D1
                    // and a video day D2 (D3 > D2 > D1): the comparison with D3 is negative and
                    // nothing has matched yet, so scanning continues. The comparison with D1 is
                    // positive, so the group is inserted at D1's header, between the two sections.
                    int compare = currentDate.compareTo(fileData.header);
                    if (compare == 0) {
                        alreadyHasData = true;
                        ULog.i(TAG, currentDate + " == " + fileData.header);
                    } else {
                        if(compare > 0) {
                            insetIndex = iterNum;
                            ULog.i(TAG, currentDate + " > " + fileData.header +
                                    " insert index is " + insetIndex);
                            break;
                        } else {
                            // After a matching day has been found, the next older header ends that
                            // day's photos. For video day D3, its rows are inserted just before
                            // the D1 header.
                            if (alreadyHasData) {
                                insetIndex = iterNum;
                                ULog.i(TAG, currentDate + " < " + fileData.header +
                                        " insert index is " + insetIndex);
                                break;
                            }
                        }
                    }
                }
            }

            // When the day already has a photo section, only current.data is inserted rather than
            // current.collect(), so the rows join the existing section.
            if (alreadyHasData) {
                allFiles.addAll(insetIndex,current.data);
            } else {
                allFiles.addAll(insetIndex,current.collect());
            }
        }
        // Always publishes allFiles, whatever tab showType holds.
        this.data.setValue(allFiles);
    }


    /**
     * Reads only the folder's direct entries and skips subfolders. Each file becomes a non-header
     * LocalFileData with its path and the given type, added to the group for its last-modified
     * day.
     */
    private ArrayList<LocalFileDataCollect> collectPath(String path, String type) {

        ArrayList<LocalFileDataCollect> collectList = new ArrayList<>();

        try {
            File pathFile = new File(path);
            // listFiles returns null for a missing or unreadable folder. The resulting exception
            // is caught below, and the groups built so far are returned unsorted.
            File[] files = pathFile.listFiles();
            for (int i = 0;i != files.length;i ++) {
                File f = files[i];
                if (f.isFile()) {
                    //转成yyyy-MM-dd

                    String datetime = getDateTime(f);

                    //寻找是否存在一模一样的data,如果没有，新建一个并置入collectList
                    LocalFileDataCollect selectCollect = null;
                    // Linear search for an existing group with the same day string, compared
                    // ignoring case.
                    for( LocalFileDataCollect collect : collectList) {
                        if (collect.dateTime.equalsIgnoreCase(datetime)){
                            selectCollect = collect;
                            break;
                        }
                    }

                    if(selectCollect == null) {
                        selectCollect = new LocalFileDataCollect();
                        selectCollect.dateTime = datetime;
                        collectList.add(selectCollect);
                    }

                    LocalFileData data = new LocalFileData(false,f.getName());
                    data.filePath = f.getPath();

                    data.type = type;

                    selectCollect.add(data);

                }
            }

            //排序一下，日期新的在前

            Collections.sort(collectList, new Comparator<LocalFileDataCollect>() {
                @Override
                public int compare(LocalFileDataCollect o1, LocalFileDataCollect o2) {
                    // Comparing o2 against o1 gives descending order, so the newest day comes
                    // first.
                    return o2.dateTime.compareTo(o1.dateTime);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            return collectList;
        }

        return collectList;
    }

    private String getDateTime(File file) {
        Date date = new Date(file.lastModified());
        // Uses the device's default time zone, so which day a file is grouped under depends on it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

}
