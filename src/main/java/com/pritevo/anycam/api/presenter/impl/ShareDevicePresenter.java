/*
 * Shares devices between accounts and shares pictures to social platforms, reporting each outcome
 * to the PresnenterCallBack with result constants inherited through IShareDevicePresenter.
 * shareDevice, DelShareDev, DelShareDevBybeShare and GetShareAccount each show a loading dialog,
 * post JSON to a path looked up in Constants.addrMap, hide the dialog in the HTTP callback, decode
 * the reply and branch on its "re" field. Picture sharing is a chain of calls. shareYuyanPic
 * fetches temporary OSS credentials, initOssClient builds a client into the oss field, postToOss
 * uploads the bitmap as a JPEG, and after a successful upload shareToWechat hands the image and a
 * preview link to ShareSDK. The oss field is set only inside this chain, so postToOss depends on
 * initOssClient having run first.
 */
package com.pritevo.anycam.api.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.PresnenterCallBack;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.api.UUID.DeviceUuidFactory;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.api.network.JsonGenerator;
import com.pritevo.anycam.api.presenter.IShareDevicePresenter;
import com.pritevo.anycam.utils.HttpUtil;
import com.pritevo.anycam.utils.RC4_Base64_encode_decode;
import com.pritevo.anycam.utils.ULog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareDevicePresenter implements IShareDevicePresenter {
    private static final String TAG = "ShareDevicePresenter";
    /**
     * Replaced by initOssClient each time credentials arrive and read by postToOss; it stays null
     * until the first successful token reply.
     */
    private OSSClient oss;
    /**
     * The field is static, so all instances share it; this class uses it only to encode the
     * picture URL placed in the preview link.
     */
    public static RC4_Base64_encode_decode encode_decode = new RC4_Base64_encode_decode();

    private PresnenterCallBack callback;
    private Context context;
    public ShareDevicePresenter(Context context, PresnenterCallBack listener){
        this.context = context;
        callback = listener;
    }
    @Override
    public void shareDevice(String sharedID, DeviceInfo deviceInfo) {

        // The request names the target sharedID, the logged-in Constants.userName and the device.
        String info = JsonGenerator.getInstance().sharedevice(sharedID, Constants.userName, deviceInfo);
        DialogUtil.instance().showLoadingDialog(context, "");
        new HttpUtil().post(Constants.ServerURL+Constants.addrMap.get(Constants.SHAREDEVICE), info, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                DialogUtil.dismissDialog();

                String nor = JsonGenerator.getInstance().getDecodeString(result.trim());
                // An empty decoded reply is reported as a failure with the generic sharefail1
                // text, and no parse is attempted.
                if(TextUtils.isEmpty(nor)){
                    callback.onAcivityResult(SHAREFAIL, context.getString(R.string.sharefail1));
                    return;
                }

                try {
                    JSONObject msdObject = new JSONObject(nor);
                    String re = msdObject.optString("re");
                    // A "re" of 1 means success, and 6 and 7 each map to their own failure text;
                    // any other value, or a parse error, falls back to sharefail1.
                    if (re.equals("1")) {
                        callback.onAcivityResult(SHARESUC);
                    } else {
                        if (re.equals("6")) {
                            callback.onAcivityResult(SHAREFAIL, context.getString(R.string.sharefail2));
                        } else if (re.equals("7")) {
                            callback.onAcivityResult(SHAREFAIL, context.getString(R.string.sharefail3));
                        } else {
                            callback.onAcivityResult(SHAREFAIL,context. getString(R.string.sharefail1));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onAcivityResult(SHAREFAIL, context.getString(R.string.sharefail1));
                }
            }
        });
    }

    @Override
    public void DelShareDev(String userName,String sharedID) {
        // The given userName goes first and the logged-in user second. DelShareDevBybeShare posts
        // to the same DELSHARE path with this order swapped.
        String info = JsonGenerator.getInstance().delsharedevice(userName, Constants.userName, sharedID);
        DialogUtil.instance().showLoadingDialog(context, "");
        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.DELSHARE), info, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                DialogUtil.dismissDialog();
                String nor = JsonGenerator.getInstance().getDecodeString(result.trim());
                try {
                    JSONObject msdObject = new JSONObject(nor);
                    String re = msdObject.optString("re");
                    // Only a "re" of 1 reports DELSUC; any other code or an unparsable reply
                    // reports DELFAIL.
                    if (re.equals("1")) {
                        callback.onAcivityResult(DELSUC);
                    } else {
                        callback.onAcivityResult(DELFAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onAcivityResult(DELFAIL);
                }
            }
        });
    }

    @Override
    public void DelShareDevBybeShare(String userName,String sharedID) {
        // Same request as DelShareDev, except that the logged-in user comes first and the given
        // userName second.
        String info = JsonGenerator.getInstance().delsharedevice(Constants.userName,userName,sharedID);
        DialogUtil.instance().showLoadingDialog(context, "");
        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.DELSHARE), info, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                DialogUtil.dismissDialog();
                String nor = JsonGenerator.getInstance().getDecodeString(result.trim());
                try {
                    JSONObject msdObject = new JSONObject(nor);
                    String re = msdObject.optString("re");
                    if (re.equals("1")) {
                        callback.onAcivityResult(DELSUC);
                    } else {
                        callback.onAcivityResult(DELFAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onAcivityResult(DELFAIL);
                }
            }
        });
    }

    @Override
    public void GetShareAccount(String sharedID) {
        String info = JsonGenerator.getInstance().getshareaccout(Constants.userName, sharedID);
        DialogUtil.instance().showLoadingDialog(context, "");
        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.GETSHAREACCOUTS), info, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                DialogUtil.dismissDialog();
                String nor = JsonGenerator.getInstance().getDecodeString(result.trim());
                try {
                    JSONObject msdObject = new JSONObject(nor);
                    String re = msdObject.optString("re");
                    List<String> list = new ArrayList<String>();
                    // A "re" of 1 with a non-empty shareList returns each entry's userid in order;
                    // for example, [{userid:a},{userid:b}] gives GETSHARESUC with [a, b]. A
                    // missing or empty list, any other code and parse errors all report
                    // GETSHAREFAIL.
                    if (re.equals("1")) {
                        JSONArray jsonArray = msdObject.optJSONArray("shareList");
                        if (jsonArray == null || jsonArray.length() == 0) {
                            callback.onAcivityResult(GETSHAREFAIL);
                        } else {
                            JSONObject jsonObject;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.optJSONObject(i);
                                // optString gives an empty string when an entry lacks userid, so
                                // such an entry adds "" to the list.
                                String userid = jsonObject.optString("userid");
                                list.add(userid);
                            }
                            callback.onAcivityResult(GETSHARESUC, list);
                        }
                    } else if (re.equals("2")) {
                        DialogUtil.dismissDialog();
                        callback.onAcivityResult(GETSHAREFAIL);
                    } else {
                        callback.onAcivityResult(GETSHAREFAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onAcivityResult(GETSHAREFAIL);
                }
            }
        });

    }

    @Override
    public void shareYuyanPic(final String picUrl, final String platform,  final Bitmap bitmap) {

        // On failure the paths below dismiss the dialog before reporting SHAREFAIL. On success the
        // dialog is left for shareToWechat's listener to dismiss.
        String info = JsonGenerator.getInstance().user_info(Constants.userName);

        new HttpUtil().post(Constants.ServerURL + Constants.addrMap.get(Constants.UPLOADTOKEN), info, new HttpUtil.IGetHttpResult() {
            @Override
            public void onGetHttpResult(String result) {
                String userInfo = JsonGenerator.getInstance().getDecodeString(result.trim());
                try {
                    JSONObject msdObject = new JSONObject(userInfo);
                    String re = msdObject.optString("re");
                    // A "re" of 1 carries temporary credentials: AccessKeyId, AccessKeySecret and
                    // SecurityToken.
                    if (re.equals("1")) {
                        String accessKeyId = msdObject
                                .optString("AccessKeyId");
                        String accessKeySecret = msdObject
                                .optString("AccessKeySecret");
                        String stsToken = msdObject.optString("SecurityToken");
                        System.currentTimeMillis();
                        // The client must be built before postToOss runs, because the upload goes
                        // through the oss field that this call replaces.
                        initOssClient(accessKeyId, accessKeySecret, stsToken);
                        postToOss(bitmap, platform);
                    } else {
                        DialogUtil.dismissDialog();
                        callback.onAcivityResult(SHAREFAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtil.dismissDialog();
                    callback.onAcivityResult(SHAREFAIL);
                }
            }});
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and returns all the bytes as one
     * array.
     */
    public byte[] SetImageToByteArray(Bitmap bitmap){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        return output.toByteArray();
    }


    /**
     * Sets up ShareSDK parameters for the named platform: share type 4, the raw image data, and a
     * preview-page link whose pic_url value is picUrl passed through the shared encoder. The
     * Wechat platform receives the caption as text, and any other platform receives it as the
     * title.
     */
    private void shareToWechat(String picUrl, String platform, Bitmap bitmap){
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform shareplatform = ShareSDK.getPlatform(platform);
            sp.setShareType(4);
            String url=Constants.ServerURL + "/preview/thressjs/preview.php?" +"pic_url="+encode_decode.encode(picUrl);
            sp.setUrl(url);
            if(platform.equals(Wechat.NAME)){sp.setText(context.getString(R.string.wechat_share_text));}
            else {sp.setTitle(context.getString(R.string.wechat_share_text));}
            sp.setImageData(bitmap);
            // The listener is attached before share so that completion, error or cancel each
            // dismiss the dialog and report SHARESUC, SHAREFAIL with the Throwable, or
            // SHARECANCEL.
            shareplatform.setPlatformActionListener(new PlatformActionListener() { // 回调函数

                @Override
                public void onComplete(Platform arg0, int arg1,
                                       HashMap<String, Object> arg2) {
                    DialogUtil.dismissDialog();
                    callback.onAcivityResult(SHARESUC);
                }

                @Override
                public void onError(Platform arg0, int arg1, Throwable message) {
                    DialogUtil.dismissDialog();
                    callback.onAcivityResult(SHAREFAIL, message);
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                   DialogUtil.dismissDialog();
                   callback.onAcivityResult(SHARECANCEL);
                }
            });
            shareplatform.share(sp);
    }
    /**
     * Wraps the temporary key ID, secret and token in an STS credential provider and replaces the
     * oss field with a new client for that endpoint. It also turns on the OSS SDK's logging.
     */
    private void initOssClient(String accid, String acckey, String tokenid) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accid, acckey, tokenid);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数
        OSSLog.enableLog();
        oss = new OSSClient(context, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
        System.currentTimeMillis();
    }

    /**
     * Returns the UUID from a DeviceUuidFactory built on the application object, as a string;
     * postToOss uses it in object names.
     */
    public String getPhoneimei() {
        return new DeviceUuidFactory(GlnkApplication.getApp()).getDeviceUuid().toString();
    }
    private void postToOss(Bitmap bitmap, final String platform) {
        // The object name joins the prefix, the UUID and the current millisecond count with no
        // separator; for example, UUID "abc" and time "123" give "goolink-abc123".
        String id = "goolink-" + getPhoneimei();
        String time = System.currentTimeMillis() + "";
        final String name = id + time;
        String bucket = "glink-pic";

        // The whole JPEG is uploaded from memory into the glink-pic bucket under that name.
        PutObjectRequest put = new PutObjectRequest(bucket, name, SetImageToByteArray(bitmap));

        // Progress is only logged; nothing is reported to the callback until the upload finishes.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ULog.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);
        // The upload runs asynchronously, and the result arrives in one of these two methods
        // instead of in this call.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
           @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ULog.d("PutObject", "UploadSuccess");
                ULog.d("ETag", result.getETag());
                ULog.d("RequestId", result.getRequestId());
                // The public URL reuses the object name from the upload, so it points at the
                // picture just stored.
                String picUrl =  "http://glink-pic.oss-cn-hangzhou.aliyuncs.com/" + name;
                shareToWechat(picUrl, platform, bitmap);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // SHAREFAIL is reported first; the exception details that follow are only printed
                // or logged.
                callback.onAcivityResult(SHAREFAIL);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    ULog.i("ErrorCode", serviceException.getErrorCode());
                    ULog.i("RequestId", serviceException.getRequestId());
                    ULog.i("HostId", serviceException.getHostId());
                    ULog.i("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
