/*
 * Callback contract for GlnkPlayVideoControl, covering PTZ, sensor, zoom and cruise-point actions,
 * the options page's feature buttons, and two page-selection events. The host implements it, and
 * GlnkPlayVideoControl calls it from its page listeners, passing a point index or the current
 * point count where needed.
 */
package com.pritevo.anycam.activity.video.videocontrol;

public interface GlnkPlayVideoListener {
    /**
     * 控制面板的回调
     */
    void clickSensorIncStart();
    void clickSensorIncMov();
    void clickSensorDecStart();
    void clickSensorDecMov();
    void clickStartRun();
    void clickSwitchSensor();
    void clickPtzStop();
    void clickPtzUp();
    void clickPtzDown();
    void clickPtzLeft();
    void clickPtzRight();
    void clickPtzInc();
    void clickPtzDec();
    void clickPtzFar();
    void clickPtzNear();
    void clickVideoInc();
    void clickVideoDec();
    /**
     * localCount is the panel's current cruise count and is -1 until one has been set.
     */
    void clickAddPoint(int localCount);
    void deletePoint(int index);
    void clickRunToPoint(int index);
    void resetPoint(int index);

    /**
     * 更多功能开启的回调
     */
    void clickBlueTooth();
    void clickBlub();
    void clickRemote();
    void clickCloud();
    void clickFlow();
    /**
     * 其他事件响应
     */
    void initOss();
    void startDownloadFile();
}
