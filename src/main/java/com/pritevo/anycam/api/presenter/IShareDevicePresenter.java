package com.pritevo.anycam.api.presenter;

import android.graphics.Bitmap;

import com.pritevo.anycam.api.bean.DeviceInfo;

public interface IShareDevicePresenter {
    int DELSUC=1;
    int DELFAIL=2;
    int GETSHARESUC=3;
    int GETSHAREFAIL=4;

    int SHARESUC=5;
    int SHAREFAIL=6;
    int SHARECANCEL=7;
    /**
    * 删除自己的分享设备
    * deviceId 设备ID
     *beShareUser 被分享人
    * */
    void DelShareDev(String deviceId,String beShareUser);

    /**
     * 删除别人分享的设备
     * deviceId 设备ID
     *beShareUser 被分享人
     * */
    void DelShareDevBybeShare(String deviceId,String beShareUser);
    /**
    * 获取被分享的用户账号
    * deviceId 设备ID
    * */
    void GetShareAccount(String deviceId);

    /**
     * 分享设备
     * dInfo 分享的设备信息
     * beShareUser 被分享用户
     * */
    void shareDevice(String beShareUser, DeviceInfo dInfo);
    /**
     * 语音版分享设备
     * beShareUser 被分享用户
     * */
    void shareYuyanPic(String beShareUser, String userName, Bitmap qrbmp);
}
