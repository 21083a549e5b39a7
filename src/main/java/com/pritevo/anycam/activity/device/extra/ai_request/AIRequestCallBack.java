/*
 * Base callback for AI-related server requests. It is declared abstract, yet every method has a
 * default body that only logs its arguments. A subclass overrides just the results it needs, and
 * any it leaves alone are logged and otherwise ignored.
 */
package com.pritevo.anycam.activity.device.extra.ai_request;

import com.pritevo.anycam.utils.Log;

import java.util.List;

/**
 * ai请求回调
 */
public abstract class AIRequestCallBack {
    private static final String TAG = "AIRequestCallBack";

    /**
     * 获取到的token
     */
    public void getTokenSuccess(String token) {
        Log.i(TAG, "服务器获取到token");
    }

    /**
     * 错误
     */
    public void errorCode(int code) {
        Log.d(TAG, "错误码" + code);
    }

    /**
     * 检查AI套餐使用情况
     */
    public void checkAi(String registerID, String registerTime, String deadlineTime, String isExpired, String isIntelligentDetection) {
        // All values, including the expiry and detection flags, arrive as strings and are only
        // concatenated into the log here.
        Log.i(TAG, "套餐id" + registerID + " 注册时间" + registerTime + " 到期时间" + deadlineTime + " 是否可用" + isExpired + " ai类型" + isIntelligentDetection);
    }

    /**
     * 查询是否有ai和人脸识别你权限
     */
    public void checkPermission(boolean aiPermission, boolean face_recog_permission) {
        Log.i(TAG, "能买AI? " + aiPermission + " 能买智能识别?" + face_recog_permission);
    }

    /**
     * 获得到了列表
     */
    public void getMessageListSuccess(List list, List allList) {
        // The default body reads both lists' sizes, so callers must pass non-null lists unless a
        // subclass overrides this.
        Log.i(TAG, "获得到当天的消息数量" + list.size() + "识别出的人立案数：" + allList.size());
    }

    /**
     * 下载成功
     */
    public void downloadSuccess(String filePath) {
        Log.i(TAG, "下载成功" + filePath);
    }

    public void getFaceSuccess(List list) {
        // The default body reads the list's size, so it must be non-null unless overridden.
        Log.i(TAG, "获得到已经注册的人脸数" + list.size());

    }

    public void registerFaceSuccess() {
        Log.i(TAG, "注册人脸成功");
    }

    public void deleteFaceSuccess() {
        Log.i(TAG, "删除人脸成功");
    }

    public void changeFaceNameSuccess() {
        Log.i(TAG, "更换名称成功");
    }
}
