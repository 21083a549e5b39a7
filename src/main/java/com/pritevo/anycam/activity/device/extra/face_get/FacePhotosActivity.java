/*
 * Manages the registered face photos of one device group. It loads them from the AI service, shows
 * up to nine in a three-column grid, and lets the user add, rename, delete or preview them.
 * onCreate reads token, gid and device from the intent, shows a loading dialog and calls
 * loadFacePhotos. Every server reply becomes a message to the main-thread handler, which either
 * swaps the adapter's data or shows a toast. Adding goes through TakePhoto's gallery or camera
 * flow with an 800 by 800 crop, then takeSuccess asks for a name and uploads the image as Base64.
 * Each successful add, rename or delete reloads the list from the server.
 */
package com.pritevo.anycam.activity.device.extra.face_get;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.library.PhotoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestCallBack;
import com.pritevo.anycam.activity.device.extra.ai_request.AIRequestManager;
import com.pritevo.anycam.activity.device.extra.face_get.popupwindow.ManagerPicturePopupWindow;
import com.pritevo.anycam.activity.device.extra.face_get.popupwindow.SelectPicPopupWindow;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.Log;
import com.pritevo.anycam.utils.animutils.ByteArrayOutputStream;
import com.hjq.toast.ToastUtils;
import com.takephoto.app.TakePhoto;
import com.takephoto.app.TakePhotoActivity;
import com.takephoto.compress.CompressConfig;
import com.takephoto.model.CropOptions;
import com.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FacePhotosActivity extends TakePhotoActivity {
    private static final String TAG = "FacePhotosActivity";
    private AIRequestManager aiRequestManager;
    /**
     * Group id sent with every load, register, rename and delete request.
     */
    private String gid;
    ManagerPicturePopupWindow managerPicturePopupWindow;
    SelectPicPopupWindow menuWindow;
    private FacePhotoAdapter photoAdapter;
    /**
     * getFaceSuccess replaces this reference, so the adapter keeps showing the old list until
     * HANDLER_LOAD_RECORDS passes the new one through setNewData.
     */
    private ArrayList<FacePhotoData> photoDatas;
    /**
     * Number of faces the server returned, not counting the add cell. The value 9 means the grid
     * is full and has no add cell.
     */
    private int photoCount = 0;
    private PhotoView photoView;

    /**
     * Message 4 is sent and compared as the literal 4, not ERROR, because it also carries the
     * success toasts.
     */
    private final int HANDLER_LOAD_TOKEN = 1;
    private final int HANDLER_LOAD_RECORDS = 2;
    private final int HANDLER_FRESH = 3;
    private final int ERROR = 4;
    private DeviceInfo dinfo;
    private RecyclerView photoGrids;
    /**
     * Read from the intent and only logged in this class.
     */
    private String token;

    /**
     * The null check covers a destroy that happens before onCreate reaches the line that creates
     * the manager.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.aiRequestManager != null) {
            this.aiRequestManager.cancel();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_photos);
        this.photoView = (PhotoView) findViewById(R.id.photoView);
        // Tapping the full-screen preview hides it and returns to the grid.
        this.photoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FacePhotosActivity.this.photoView.setVisibility(View.GONE);
            }
        });
        Intent intent = getIntent();
        this.token = intent.getStringExtra("token");
        this.gid = intent.getStringExtra("gid");
        this.dinfo = (DeviceInfo)intent.getParcelableExtra("device");
        this.photoGrids = findViewById(R.id.photos);
        // Three columns, matching PhotoDecoration, which spaces cells by position modulo 3 and by
        // rows of three.
        this.photoGrids.setLayoutManager(new GridLayoutManager(this, 3));
        this.photoGrids.addItemDecoration(new PhotoDecoration());
        // Before the first load the list holds only the add cell and photoCount is 0, so tapping
        // position 0 opens the add menu.
        this.photoDatas = new ArrayList<>();
        FacePhotoData last = FacePhotoData.lastData();
        this.photoDatas.add(last);
        this.photoAdapter = new FacePhotoAdapter(R.layout.layout_face_photo, this.photoDatas);
        this.photoGrids.setAdapter(this.photoAdapter);
        this.photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With nine photos there is no add cell, so every click opens the preview.
                    // The last position is the add cell whenever other than nine photos exist,
                    // because getFaceSuccess appends it only in that case.
                    if (FacePhotosActivity.this.photoCount != 9 && position == FacePhotosActivity.this.photoDatas.size() - 1) {
                        // Each menu button dismisses the menu first, then starts the gallery or
                        // camera flow. Both flows end in takeSuccess.
                        FacePhotosActivity.this.menuWindow = new SelectPicPopupWindow(FacePhotosActivity.this, new View.OnClickListener() {
                            public void onClick(View v) {
                                FacePhotosActivity.this.menuWindow.dismiss();
                                int id = v.getId();
                                if (id == R.id.btn_take_lib_photo) {
                                    FacePhotosActivity.this.libPicture();
                                } else if (id == R.id.btn_capture_photo) {
                                    FacePhotosActivity.this.capturePicture();
                                }
                            }
                        });
                        // The menu is anchored at the bottom centre of the main view.
                        FacePhotosActivity.this.menuWindow.showAtLocation((View) FacePhotosActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        // The preview shows the drawable already held in memory and can be zoomed
                        // up to twice its size.
                        FacePhotoData data = FacePhotosActivity.this.photoDatas.get(position);
                        FacePhotosActivity.this.photoView.setImageDrawable(data.photoResource);
                        FacePhotosActivity.this.photoView.enable();
                        FacePhotosActivity.this.photoView.setMaxScale(2.0f);
                        FacePhotosActivity.this.photoView.setVisibility(View.VISIBLE);
                    }
            }
        });
        this.photoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on the add cell is consumed without opening a menu.
                if (FacePhotosActivity.this.photoCount != 9 && position == FacePhotosActivity.this.photoDatas.size() - 1) {
                    return true;
                }
                // The name is captured now because requests identify the face by name, not by
                // position. The action then targets this face even if the list reloads while the
                // popup is open.
                final String name = FacePhotosActivity.this.photoDatas.get(position).photoName;
                FacePhotosActivity.this.managerPicturePopupWindow = new ManagerPicturePopupWindow(FacePhotosActivity.this, new View.OnClickListener() {
                    public void onClick(View v) {
                        FacePhotosActivity.this.managerPicturePopupWindow.dismiss();
                        int id = v.getId();
                        if (id == R.id.btn_modify_name) {
                            final EditText inputServer = new EditText(FacePhotosActivity.this);
                            AlertDialog.Builder builder = new AlertDialog.Builder(FacePhotosActivity.this);
                            builder.setTitle(FacePhotosActivity.this.getString(R.string.string_cloud_ai_input_name)).setView(inputServer).setNegativeButton(FacePhotosActivity.this.getString(R.string.dialog_cancel), null);
                            // The old name identifies the face, and the new name is sent exactly
                            // as typed, including an empty string.
                            builder.setPositiveButton(FacePhotosActivity.this.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    String nameValue = inputServer.getText().toString();
                                    FacePhotosActivity.this.modifyPhotoName(name, nameValue, FacePhotosActivity.this.gid);
                                }
                            });
                            builder.show();
                        } else if (id == R.id.btn_delete_photo) {
                            FacePhotosActivity.this.delete_face(name, FacePhotosActivity.this.gid);
                        }
                    }
                });
                FacePhotosActivity.this.managerPicturePopupWindow.showAtLocation((View) FacePhotosActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return true;
            }
        });
        // HANDLER_LOAD_RECORDS and message 4 dismiss this dialog.
        DialogUtil.instance().showLoadingDialog(this, R.string.obtain_data);
        DialogUtil.instance().showDialog();
        // The manager must exist before loadFacePhotos, which uses it at once.
        this.aiRequestManager = new AIRequestManager();
        loadFacePhotos(this.gid);
        ((TitleBarView) findViewById(R.id.titlebar)).setTitle(getString(R.string.string_tips_photo_face));
    }

    private void loadFacePhotos(String gid) {
        Log.i(TAG, "cloud ai token is " + this.token);
        // Every callback posts to handler instead of touching views. Views are therefore only
        // changed on the thread that owns the handler, which is the main thread that created the
        // activity.
        this.aiRequestManager.loadRegisterFace(Constants.userName, gid, new AIRequestCallBack() {
            // Redisplays the current photoDatas without changing it, which also dismisses the
            // loading dialog.
            public void downloadSuccess(String file_name) {
                super.downloadSuccess(file_name);
                FacePhotosActivity.this.handler.sendEmptyMessage(HANDLER_LOAD_RECORDS);
            }

            public void errorCode(int code) {
                super.errorCode(code);
                Message msg = FacePhotosActivity.this.handler.obtainMessage(4);
                msg.obj = AIRequestManager.messageFromCode(code);
                msg.sendToTarget();
            }

            // Example: four faces give photoCount 4 and a five-item list whose last item, at
            // position 4, is the add cell. Nine faces give nine items and no add cell. The add
            // cell is appended to the list passed in before it is copied.
            public void getFaceSuccess(List list) {
                super.getFaceSuccess(list);
                FacePhotosActivity.this.photoCount = list.size();
                if (list.size() != 9) {
                    list.add(FacePhotoData.lastData());
                }
                // The adapter sees the new list only when HANDLER_LOAD_RECORDS calls setNewData.
                FacePhotosActivity.this.photoDatas = new ArrayList(list);
                FacePhotosActivity.this.handler.sendEmptyMessage(HANDLER_LOAD_RECORDS);
            }
        });
    }

    private void libPicture() {
        // The file is named after the current time in milliseconds under files/temp, so each pick
        // gets a new file. mkdirs creates the temp folder on first use.
        File file = new File(GlnkApplication.getApp().getFilesDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        TakePhoto takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(new CompressConfig.Builder().enableReserveRaw(true).create(), true);
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
    }

    private void capturePicture() {
        File file = new File(GlnkApplication.getApp().getFilesDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        TakePhoto takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(new CompressConfig.Builder().enableReserveRaw(true).create(), true);
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    /**
     * The cropped output is 800 by 800 pixels. setWithOwnCrop(false) means cropping is not done by
     * the library's own cropper.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Reads the compressed copy that TakePhoto produced and re-encodes it as PNG, for which
        // the quality value 100 has no effect. It is then Base64-encoded with flags 0, Android's
        // DEFAULT, which inserts line breaks.
        Bitmap bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        final byte[] bytesimg = Base64.encode(os.toByteArray(), 0);
        final EditText inputServer = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.string_cloud_ai_input_name)).setView(inputServer).setNegativeButton(getString(R.string.dialog_cancel), null);
        // Registration starts only when the user confirms a name. Cancelling the dialog drops the
        // image.
        builder.setPositiveButton(getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String nameValue = inputServer.getText().toString();
                FacePhotosActivity.this.register_face(new String(bytesimg), nameValue, FacePhotosActivity.this.gid);
            }
        });
        builder.show();
    }

    private void register_face(String imgBase64, String name, final String gid) {
        // Errors become message 4, carrying the text that messageFromCode gives for the code.
        this.aiRequestManager.register_face(imgBase64, name, gid, new AIRequestCallBack() {

            // The reload runs on the UI thread, and its reply refreshes the grid through handler.
            // Unlike rename and delete, no success toast is shown for a new face.
            public void registerFaceSuccess() {
                super.registerFaceSuccess();
                FacePhotosActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        FacePhotosActivity.this.loadFacePhotos(gid);
                    }
                });
            }

            public void errorCode(int code) {
                super.errorCode(code);
                Message msg = FacePhotosActivity.this.handler.obtainMessage(4);
                msg.obj = AIRequestManager.messageFromCode(code);
                msg.sendToTarget();
            }
        });
    }

    private void delete_face(String name, final String gid) {
        this.aiRequestManager.delete_face(name, gid, new AIRequestCallBack() {
            public void errorCode(int code) {
                super.errorCode(code);
                Message msg = FacePhotosActivity.this.handler.obtainMessage(4);
                msg.obj = AIRequestManager.messageFromCode(code);
                msg.sendToTarget();
            }

            // Toasts the success text through message 4, then reloads. The deleted face disappears
            // and, below nine faces, the add cell comes back.
            public void deleteFaceSuccess() {
                super.deleteFaceSuccess();
                Message msg = FacePhotosActivity.this.handler.obtainMessage(4);
                msg.obj = FacePhotosActivity.this.getString(R.string.result_buy_suc);
                msg.sendToTarget();
                FacePhotosActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        FacePhotosActivity.this.loadFacePhotos(gid);
                    }
                });
            }
        });
    }

    private void modifyPhotoName(String oldName, String newName, final String gid) {
        this.aiRequestManager.modifyPhotoName(oldName, newName, gid, new AIRequestCallBack() {

            public void errorCode(int code) {
                super.errorCode(code);
                Message msg = FacePhotosActivity.this.handler.obtainMessage(4);
                msg.obj = AIRequestManager.messageFromCode(code);
                msg.sendToTarget();
            }

            // Same steps as a delete: a success toast through message 4, then a reload that shows
            // the new name.
            public void changeFaceNameSuccess() {
                super.changeFaceNameSuccess();
                Message msg = FacePhotosActivity.this.handler.obtainMessage(4);
                msg.obj = FacePhotosActivity.this.getString(R.string.result_buy_suc);
                msg.sendToTarget();
                FacePhotosActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        FacePhotosActivity.this.loadFacePhotos(gid);
                    }
                });
            }
        });
    }

    /**
     * HANDLER_LOAD_RECORDS dismisses the loading dialog and shows photoDatas, HANDLER_FRESH reloads
     * from the server, and 4 dismisses the loading dialog and toasts msg.obj, which must be a
     * String.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Example: a getFaceSuccess reply sends 2, which dismisses the loading dialog and
            // hands the freshly copied photoDatas to the adapter. Codes other than 2, 3 and 4,
            // such as 1, are ignored.
            int i = msg.what;
            if (i == HANDLER_LOAD_RECORDS) {
                DialogUtil.dismissDialog();
                FacePhotosActivity.this.photoAdapter.setNewData(FacePhotosActivity.this.photoDatas);
            } else if (i != HANDLER_FRESH) {
                if (i == 4) {
                    DialogUtil.dismissDialog();
                    ToastUtils.show((String) msg.obj);
                }
            } else {
                FacePhotosActivity.this.loadFacePhotos(FacePhotosActivity.this.gid);
            }
            // Returning false lets Handler's own handleMessage run as well. It is not overridden,
            // so it does nothing.
            return false;
        }
    });

    /**
     * Adds pixel gaps for the three-column grid: 40 on the outer edges of the top and bottom rows,
     * 20 on the outer columns, and 10 on inner edges.
     */
    private class PhotoDecoration extends RecyclerView.ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildLayoutPosition(view);
            // Rows by position: 0 to 2 is the top row, 3 to 5 the middle, 6 and above the bottom.
            // There are at most nine items, since the add cell is only present below nine faces,
            // so positions run from 0 to 8.
            if (position < 3) {
                outRect.top = 40;
            } else if (position < 6) {
                outRect.top = 10;
                outRect.bottom = 10;
            } else {
                outRect.bottom = 40;
            }
            // Example: position 4 is in the middle row and middle column, so it gets 10 on every
            // side. Position 6 gets bottom 40 and left 20.
            int mod = position % 3;
            if (mod == 0) {
                outRect.left = 20;
            } else if (mod == 2) {
                outRect.right = 20;
            } else {
                outRect.left = 10;
                outRect.right = 10;
            }
        }
    }
}
