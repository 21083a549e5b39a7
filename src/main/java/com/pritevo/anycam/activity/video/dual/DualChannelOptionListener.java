/*
 * Callbacks a dual-channel video screen raises for user actions: lighting, talk and listening,
 * snapshots, recording, PTZ and zoom, channel switching, screen layout, history, resolution, cloud
 * recordings and flow control. Several methods take a boolean down, a channel index or a
 * direction.
 */
package com.pritevo.anycam.activity.video.dual;

public interface DualChannelOptionListener {
    // 照明灯
    void event_light();
    // 开麦
    void event_talk(boolean down);
    // 抓拍
    void event_snapshot();
    // 监听声音
    void event_listen(boolean down);
    // 摄像机切换
    void event_zoomChannel(int selectedChanne);
    // 云台控制
    void event_ptz_move(int direction);
    // 调焦移动，松手则停止调焦
    void event_zoom_in();
    void event_zoom_out();
    // 关闭云台控制
    void event_showPtzBack(boolean mShowWaitFial);
    // 开启录像
    void event_record(boolean down);
    // 开麦
    void event_openMic(boolean down);

    void show_talkPressBack(boolean show);
    // 设置录像通道，络像时使用
    void event_record_channel(int newZoomChannel);

    /**
     * AF zoom is reported as a start followed by event_af_zoom_stop, unlike event_zoom_in and
     * event_zoom_out, which have no matching stop.
     */
    void event_af_zoom_in_start();
    void event_af_zoom_out_start();
    void event_af_zoom_stop();
    // 是否全屏
    void event_fullScreen(boolean down);
    // 分屏事件
    void event_splitScreen(boolean down);
    // 历史视频
    void event_history();
    // 切换录像清晰度
    void event_resolution(boolean high);
    // 云录像
    void event_cloud();
    // 流量控制
    void event_flow();

    void event_zoomPressBack(boolean pressBack);
    // 点击运镜方式
    void event_click_ptz_near();
    void event_click_ptz_far();
}
