/*
 * Runs the account screen, which shows the user's avatar and offers avatar change, password reset,
 * security answer reset and logout. To change the avatar, showDialog starts a gallery pick or a
 * camera capture. onActivityResult passes the picture to cropPhoto, and the crop writes to path.
 * When the crop result comes back, the file is read, JPEG-compressed, Base64-encoded, uploaded and
 * shown. When initView finds no readable avatar file, it asks the server for user info and may
 * queue a download of the avatar address. Network callbacks never touch the UI directly: they post
 * codes to the shared handler, which shows toasts or starts the download.
 */
package com.pritevo.anycam.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.views.RoundImageView;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.api.bean.User;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.network.MessageInfo;
import com.pritevo.anycam.api.network.returnCodeResolve;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.DownloadFileUtil;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.UserInfo;
import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * my(个人中心)Activity
 */
public class AccountActivity extends AppActivity implements View.OnClickListener {

    /**
     * Last cropped avatar; it is set only after a successful crop and then shown in headview.
     */
    private Bitmap head;//头像Bitmap
    /**
     * Dialog entries: index 0 is the gallery and index 1 the camera, matching the cases in
     * showDialog.
     */
    private String[] items;
    /**
     * Message codes for handler; network failure uses the literal 999 instead of a named constant.
     */
    public static final int UPLOAD_SUC = 7;
    public static final int UPLOAD_FAIL = 8;
    public static final int DOWNLOAD = 9;
    /**
     * The three request codes let onActivityResult tell a gallery pick, a camera shot and a
     * finished crop apart.
     */
    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int RESULT_REQUEST_CODE = 3;
    private String TAG = "AccountActivity";
    private BitmapUtils bitmapUtils;

    private JsonGenerator generator = JsonGenerator.getInstance();

    /**
     * Result code handed back to the caller when the user logs out here.
     */
    public static final int RESULT_ACCOUNT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_account;
    }

    @Override
    protected void initView() {
        View reset = findViewById(R.id.reset);
        // The value must be non-null, since equals is called on it; "1" hides the reset view.
        String signflag = UserInfo.getLastSignflag(this);
        if ((signflag).equals("1")) {
            reset.setVisibility(View.INVISIBLE);
        }
        items = new String[]{getResources().getString(R.string.local_photo), getResources().getString(R.string.take_photo)};
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.title_account);
        titleBar.setTitleBarClickListener(new TitleBarHandler() {
            /**
             * 返回
             */
            @Override
            public void ClickLeft() {
                AccountActivity.this.finish();
            }

            @Override
            public void ClickRight() {
            }
        });

        headview = findViewById(R.id.head_Image);


        // Decoded only to test whether a readable avatar file exists; decodeFile gives null when
        // the file is missing or cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        bitmapUtils = new BitmapUtils(getApplicationContext());
        // Both caches are cleared before display, so the bitmap loader cannot serve an earlier
        // picture cached under the same path after a new crop has rewritten that file.
        bitmapUtils.clearDiskCache();
        bitmapUtils.clearCache();
        // A caller that passes accountPicIsNull=true gets the default image, with no file check
        // and no server request.
        if (getIntent().getBooleanExtra("accountPicIsNull", false)) {
            headview.setImageResource(R.drawable.user);
        } else {
            if (bitmap != null) {
                bitmapUtils.display(headview, path);
            } else {
                headview.setImageResource(R.drawable.user);
                // No local avatar: the default image stays until a download completes, and the
                // server is asked for the user's head image address.
                returnCodeResolve.getuserInfo(Constants.userName, new HttpUtil.IGetHttpResult() {
                    @Override
                    public void onGetHttpResult(String returnCode) {

                        MessageInfo info = generator.get_userInfo_response(returnCode);
                        // A null error code posts the network-failure toast but does not return;
                        // it then takes the else branch below, so no download follows.
                        if (info.getErrCode() == null) {
                            handler.obtainMessage(999).sendToTarget();
                        }
                        User user = null;
                        // Only error code "1" yields the real User bean; any other code builds a
                        // User from empty strings.
                        if ("1".equals(info.getErrCode())) {
                            user = (User) info.getBean1();
                        } else {
                            user = new User("", "", "", "", "", "", "", "", "", "");
                        }
                        String url = user.getHeadimgurl();
                        // Only a non-empty address is passed to handler as DOWNLOAD, which runs
                        // the download from the handler's thread.
                        if (!url.isEmpty()) {
                            Message message = handler.obtainMessage(DOWNLOAD);
                            message.obj = url;
                            message.sendToTarget();
                        }

                    }
                });
            }
        }
        // When Constants.userInfo is set, the profile entry is hidden, and that entry is the only
        // way to reach showDialog, so the avatar cannot be changed from here.
        if (Constants.userInfo != null)
        {
            findViewById(R.id.profile).setVisibility(View.GONE);
            findViewById(R.id.lin1).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        initListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending toasts and downloads are dropped when the screen stops; a download queued just
        // before stopping never starts.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    protected void initListener() {
        findViewById(R.id.profile).setOnClickListener(this);
        findViewById(R.id.reset_pswd).setOnClickListener(this);
        findViewById(R.id.reset_answer).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.head_Image).setOnClickListener(this);
    }

    /**
     * The handler is built with the activity, on the main thread, so the HTTP callbacks above use
     * it to get their results onto the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the activity is destroyed are ignored.
            if (AccountActivity.this.isDestroyed()) {
                return false;
            }
            switch (msg.what) {
                case UPLOAD_SUC:
                    ToastUtils.show(R.string.uploadhead_success);
                    break;
                case UPLOAD_FAIL:
                    ToastUtils.show(R.string.uploadhead_fail);
                    break;
                case DOWNLOAD:
                    String url = (String) msg.obj;
                    DownloadFileUtil downloadFileUtil = new DownloadFileUtil();
                    downloadFileUtil.saveToFile(url);
                    break;
                // Posted by either HTTP callback when the response has no error code.
                case 999:
                    ToastUtils.show(R.string.network_fail);
                    break;

            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        //点击事件
        int id = v.getId();
        // profile opens the avatar source dialog; head_Image is registered but deliberately does
        // nothing.
        if (id == R.id.profile) {
            showDialog();
        } else if (id == R.id.reset_pswd) {
            nextActivity(ResetPswdActivity.class);
        } else if (id == R.id.logout) {
            //设置返回退到登录界面
            setResult(RESULT_ACCOUNT);
            this.finish();
        } else if (id == R.id.head_Image) {
            // 头像点击不处理
        } else if (id == R.id.reset_answer) {
            nextActivity(ResetQuestionActivity.class);
        }
    }

    TextView tView;
    RoundImageView headview;
    Button logout;
    TitleBarView titleBar;
    /**
     * Avatar file for each user. For example, user "u1" gives <filesDir>/jaldezo/head/u1.jpg. It
     * is built when the activity is constructed, so it uses Constants.userName as it was then. The
     * crop writes here and initView reads from here.
     */
    private String path = GlnkApplication.getApp().getFilesDir().toString() + "/jaldezo/head/" + Constants.userName + ".jpg";

    /***
     * 格式化头像到byte[]数组
     * @param bitmap
     * @return
     */
    public byte[] SetImageToByteArray(Bitmap bitmap) {

        // Compresses to JPEG at quality 90 in memory; the upload below declares the type as "jpg"
        // to match.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        return baos.toByteArray();

    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content uri in data, which is passed straight to the
                    // crop.
                    Uri uri = data.getData();
                    cropPhoto(uri, false);
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // the file the camera was asked to save into (showDialog)
                    File file = new File(Environment.getExternalStorageDirectory(), "head.jpg");
                    // The result's data is not read for the camera; the uri is rebuilt from the
                    // same head.jpg file that showDialog gave the camera as its output.
                    Uri photoUri = FileProvider.getUriForFile(this, getString(R.string.authority), file);
                    cropPhoto(photoUri, true);
                }
                break;
            case RESULT_REQUEST_CODE: // 获得剪切后的图片数据
                // The crop was told to write to path and not to return data, so the picture is
                // read back from that file, not from the intent.
                if (resultCode == RESULT_OK && data != null) {
                    Bitmap bitmap = getBitmapFromUri(Uri.fromFile(new File(path)), this);
                    if (bitmap != null) {
                        head = bitmap;
                        final byte[] array = SetImageToByteArray(bitmap);
                        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside
                        // the request.
                        String image = Base64.encodeToString(array, Base64.NO_WRAP);

                        returnCodeResolve.uploadHead(Constants.userName, image, "jpg", new HttpUtil.IGetHttpResult() {
                            @Override
                            public void onGetHttpResult(String returnCode) {

                                MessageInfo info = generator.response_upload_head(returnCode);
                                // A response with no error code counts as a network failure and
                                // ends the callback.
                                if (info.getErrCode() == null) {
                                    handler.obtainMessage(999).sendToTarget();
                                    return;
                                }
                                if (("1").equals(info.getErrCode())) {
                                    handler.obtainMessage(UPLOAD_SUC).sendToTarget();
                                } else
                                    handler.obtainMessage(UPLOAD_FAIL).sendToTarget();
                            }
                        });

                        // The new avatar is shown at once, before the upload result arrives; a
                        // failed upload only adds a toast.
                        headview.setImageBitmap(head);
                    }
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns null on any exception, including a missing file, and the caller checks for null
     * before using the bitmap.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void logout() {
    }

    /**
     * 显示选择头像框
     */
    public void showDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.dialog_sethead)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                // Gallery choice: a pick of any image type from external media,
                                // answered with IMAGE_REQUEST_CODE.
                                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);

                                break;
                            }
                            case 1: {
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Camera choice: the camera writes full size into head.jpg at the
                                // root of external storage, reached through a FileProvider uri
                                // with a read grant.
                                File file = new File(Environment.getExternalStorageDirectory(), "head.jpg");
                                Uri photoUri = FileProvider.getUriForFile(AccountActivity.this, getString(R.string.authority), file);
                                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                                break;
                            }
                        }
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Forwards unchanged to the base class.
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * 调用系统的裁剪功能
     *
     * @param uri
     */
    public void cropPhoto(Uri uri, boolean isCapture) {
        // Starts the system crop with a square aspect and 150x150 output, written to path.
        // Both the camera's and the gallery's picture get a FileProvider output uri with grants.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY only fix the ratio; 200:200 is 1:1, while outputX and outputY set
        // the 150x150 pixel size.
        intent.putExtra("aspectX", 200);
        intent.putExtra("aspectY", 200);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        File file = new File(path);
        file.getParentFile().mkdirs(); // the crop app writes into it, but makes no folder
        // The output uri comes through FileProvider, with read and write grants, so the crop app
        // can write into the app's private files folder.
        Uri targetUri = FileProvider.getUriForFile(this, getString(R.string.authority), file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
        // The crop's answer returns as RESULT_REQUEST_CODE, where the file at path is uploaded.
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }
}
