/*
 * Shows locally saved images and videos in a three-column grid with date header rows, filtered by
 * three tab buttons. LocalStorageViewModel holds the lists. A tab click sets showType; the
 * showType observer recolors the tab backgrounds and puts allFiles, photos or videos into data;
 * the data observer hands that list to the adapter. Tapping an item opens an image in an external
 * viewer, plays an .mp4 in the built-in player, or opens GlnkVodSearchActivity2 for other videos
 * whose device is marked panoramic or fish-eye. A long press offers delete, followed by a rescan,
 * or a copy to the system gallery once media permissions are granted. The view model is created in
 * onActivityCreated, after the listeners in onCreateView are attached, and those listeners read it
 * only when they fire.
 */
package com.pritevo.anycam.activity.main.ui.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuAdapter;
import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuDialog;
import com.pritevo.anycam.activity.localfile.GridSectionAverageGapItemDecoration;
import com.pritevo.anycam.activity.localfile.LocalFileData;
import com.pritevo.anycam.activity.localfile.LocalFileStorageAdapter;
import com.pritevo.anycam.activity.localfile.LocalMediaPlayerMainActivity;
import com.pritevo.anycam.activity.video.GlnkVodSearchActivity2;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.utils.PermissionUtils;
import com.pritevo.anycam.utils.SDUtils;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class LocalStorageFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onActivityCreated, so the item listeners built in onCreateView only use it once
     * they are invoked.
     */
    private LocalStorageViewModel mViewModel;
    private LocalFileStorageAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Tab buttons for all files, photos and videos; clicks map to showType 1, 2 and 3.
     */
    private RelativeLayout btn1,btn2,btn3;
    /**
     * Backgrounds that mark the selected tab: origin_blue for the active one, GRAY_40 for the
     * other two.
     */
    private RelativeLayout btn1_back,btn2_back,btn3_back;

    private MenuDialog menuDialog;

    public static LocalStorageFragment newInstance() {
        return new LocalStorageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_local_storage, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Three grid cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(
                5,5,10,5
        ));

        btn1 = (RelativeLayout) v.findViewById(R.id.btn1);
        btn2 = (RelativeLayout) v.findViewById(R.id.btn2);
        btn3 = (RelativeLayout) v.findViewById(R.id.btn3);

        btn1_back = (RelativeLayout) v.findViewById(R.id.btn1_back);
        btn2_back = (RelativeLayout) v.findViewById(R.id.btn2_back);
        btn3_back = (RelativeLayout) v.findViewById(R.id.btn3_back);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);

        // Starts empty; rows arrive through the data observer registered in onActivityCreated,
        // which calls setNewData.
        adapter = new LocalFileStorageAdapter(
                R.layout.layout_storage_photo,
                R.layout.layout_header,
                new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list currently held in mViewModel.data, which is the
                // list the data observer gave the adapter. Header rows stand for a day rather than
                // a file, so tapping them does nothing.
                LocalFileData f = (LocalFileData) mViewModel.data.getValue().get(position);
                if (f.isHeader) return;
                // type is either "image" or "video", set by collectPath according to which folder
                // the file was found in.
                if (f.type.equalsIgnoreCase("image")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(f.filePath);
                    // The file is exposed through a FileProvider content URI under the app's
                    // authority string, and read permission is granted so the outside viewer can
                    // open it.
                    Uri contentUri  = FileProvider.getUriForFile(getActivity(),
                            getString(R.string.authority),
                            file);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is always image/png, whatever the file's extension.
                    i.setDataAndType(contentUri, "image/png");
                    startActivity(i);
                } else {
                    // Entries whose header contains ".mp4" play in LocalMediaPlayerMainActivity
                    // with orientation 0. Other video files need the device capability lookup
                    // below.
                    if (f.header.contains(".mp4")) {
                        String localPath = f.filePath;
                        /** 自定义参数设置的例子 */
                        new LocalMediaPlayerMainActivity.Builder()
                                .setVideoSource(localPath)
                                .setActivityOrientation(0)
                                .start(getActivity());
                    } else {
                        // The gid taken from the file name is matched against the devno of each
                        // entry in Constants.listFuntions. When that list is null, nothing opens.
                        String gid = f.getGidFromName();
                        boolean isPanoram = false;
                        boolean isFishEye = false;
                        if(Constants.listFuntions!=null){
                            for(DevFunInfo info:Constants.listFuntions){
                                if(gid.equals(info.getDevno())){
                                    // A panoramic match opens playback right away with isV7 set. A
                                    // fish-eye-only match just records the flag, and the loop
                                    // keeps scanning.
                                    isPanoram = info.getPanorama() == 1;
                                    if (info.getFishEye() == 1) {
                                        isFishEye = true;
                                    }

                                    if (isPanoram) {
                                        Intent i = new Intent(getActivity(), GlnkVodSearchActivity2.class);
                                        i.putExtra("localpath", f.filePath);
                                        i.putExtra("gid", gid);
                                        i.putExtra("lordinglocal", true);//设置为播放本地视频
                                        i.putExtra("isV7", true);
                                        i.putExtra("IsYuyan", true);
                                        startActivity(i);
                                        return;
                                    }
                                }
                            }

                            // Reached after every entry has been checked. If any matching entry
                            // had fish-eye set, the same activity opens without isV7. If neither
                            // flag was set, the tap does nothing.
                            if (isFishEye) {
                                Intent i = new Intent(getActivity(), GlnkVodSearchActivity2.class);
                                i.putExtra("localpath", f.filePath);
                                i.putExtra("gid", gid);
                                i.putExtra("lordinglocal", true);//设置为播放本地视频
                                i.putExtra("IsYuyan", true);
                                startActivity(i);
                                return;
                            }
                        }
                    }

                }
            }
        });

        adapter.setOnItemLongClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {


                // The dialog needs a live activity. Returning false leaves the long press
                // unconsumed.
                if (getActivity() == null || getActivity().isDestroyed()) return false;

                LocalFileData fileData = (LocalFileData) mViewModel.data.getValue().get(position);
                // Header rows get no menu.
                if (fileData.isHeader) return false;

                // Captured here because the delete action runs later, when the user picks from the
                // dialog.
                String path = fileData.filePath;

                new MenuDialog.Builder(getActivity())
                        //菜单列表
                        .setAdapter(new MenuAdapter(getActivity()))
                        .setList(R.string.string_delete_storage,
                                R.string.string_save_storage)
                        .setOKHidden(true)
                        .setListener(new MenuDialog.OnListener() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object object) {

                                // Positions follow the setList order: 0 is delete and 1 is save to
                                // the gallery.
                                switch (position) {
                                    case 0:
                                        File file = new File(path);
                                        file.delete();
                                        // The full rescan rebuilds all three lists from disk and
                                        // publishes allFiles through data, so the grid reflects
                                        // what is left on disk.
                                        mViewModel.collectFiles(getActivity());
                                        break;
                                    case 1:
                                        // 申请权限，获得后保存到系统相册
                                        String tips = getString(R.string.str_do_not_ask);
                                        String msg = getString(R.string.string_file_permission_tips);


                                        // Runs only once the media permissions are granted. Images
                                        // and .mp4 files are copied out; on IOException the user
                                        // is told the file could not be saved.
                                        Runnable okRunnable = new Runnable() {
                                            @Override
                                            public void run() {

                                                if (fileData.type.equalsIgnoreCase("image")) {
                                                    try {
                                                        SDUtils.saveImage(getContext(),fileData.filePath,fileData.header);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        ToastUtils.show(R.string.string_cant_save_storage);
                                                    }
                                                } else {
                                                    if (fileData.header.contains(".mp4")) {

                                                        try {
                                                            SDUtils.saveVideo(getContext(),fileData.filePath,fileData.header);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            ToastUtils.show(R.string.string_cant_save_storage);
                                                        }

                                                    } else {
                                                        // A video entry whose header lacks ".mp4" is not
                                                        // copied; the user sees the same can't-save toast.
                                                        ToastUtils.show(R.string.string_cant_save_storage);
                                                    }
                                                }

                                            }
                                        };

                                        // Runs when the permissions are refused and shows the
                                        // permission tips message.
                                        Runnable notOkRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show(R.string.string_file_permission_tips);
                                            }
                                        };

                                        // These are the API 33+ media read permissions, given as
                                        // plain strings and requested together.
                                        ArrayList<String> permissionList = new ArrayList<>();
                                        permissionList.add("android.permission.READ_MEDIA_IMAGES");
                                        permissionList.add("android.permission.READ_MEDIA_VIDEO");
                                        permissionList.add("android.permission.READ_MEDIA_AUDIO");

                                        // okRunnable holds the copy step and notOkRunnable holds
                                        // the refusal toast. The menu is dismissed right after
                                        // this request, without waiting for its outcome.
                                        PermissionUtils.requestPermissionList(getActivity(), tips, msg, okRunnable, notOkRunnable, permissionList);

                                        break;

                                }

                                // Runs after either choice; any other position only closes the
                                // dialog.
                                dialog.dismiss();

                            }
                        }).show();


                // Consumes the long press.
                return true;
            }
        });

        return v;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the lists survive configuration changes together with it.
        mViewModel = ViewModelProviders.of(this).get(LocalStorageViewModel.class);

        // LiveData delivers the current value once the view lifecycle starts, which is after
        // collectFiles below has filled the lists. The constructor's showType of 1 therefore first
        // selects the all-files tab.
        mViewModel.showType.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                switch (integer) {
                    case 1:
                        btn1_back.setBackgroundResource(R.color.origin_blue);
                        btn2_back.setBackgroundResource(R.color.GRAY_40);
                        btn3_back.setBackgroundResource(R.color.GRAY_40);

                        // Switching tabs only republishes a list already built by collectFiles; no
                        // rescan happens here.
                        mViewModel.data.setValue(mViewModel.allFiles);
                        break;
                    case 2:
                        btn1_back.setBackgroundResource(R.color.GRAY_40);
                        btn2_back.setBackgroundResource(R.color.origin_blue);
                        btn3_back.setBackgroundResource(R.color.GRAY_40);

                        mViewModel.data.setValue(mViewModel.photos);
                        break;
                    case 3:
                        btn1_back.setBackgroundResource(R.color.GRAY_40);
                        btn2_back.setBackgroundResource(R.color.GRAY_40);
                        btn3_back.setBackgroundResource(R.color.origin_blue);

                        mViewModel.data.setValue(mViewModel.videos);
                        break;
                }

            }
        });

        // Every list placed in data, whether by a tab switch or a rescan, replaces the adapter's
        // whole content.
        mViewModel.data.observe(getViewLifecycleOwner(), new Observer<ArrayList>() {
            @Override
            public void onChanged(ArrayList localFileData) {
                adapter.setNewData(localFileData);
            }
        });

        // Scans both folders on this thread and then sets data to allFiles.
        mViewModel.collectFiles(getActivity());

    }

    @Override
    public void onClick(View view) {
        // Ids other than the three tab buttons are ignored.
        int id = view.getId();
        if (id == R.id.btn1) {
            // setValue notifies observers even when the value is unchanged, so tapping the active
            // tab republishes its list.
            mViewModel.showType.setValue(1);
        } else if (id == R.id.btn2) {
            mViewModel.showType.setValue(2);
        } else if (id == R.id.btn3) {
            mViewModel.showType.setValue(3);
        }
    }
}
