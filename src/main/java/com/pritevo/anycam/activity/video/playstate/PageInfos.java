package com.pritevo.anycam.activity.video.playstate;

import java.util.ArrayList;

/**
 * One page of the video grid: its index and what each of its windows plays, at most one info a
 * window.
 */
public class PageInfos {
    private final int maxVideos;
    private final int pageIndex;
    private final ArrayList<PlayInfoPerVideo> videoInfos = new ArrayList<PlayInfoPerVideo>();

    public PageInfos(int maxVideos, int pageIndex) {
        this.maxVideos = maxVideos;
        this.pageIndex = pageIndex;
    }

    /** A window that already has an info gets the new one in its place. */
    public void add(PlayInfoPerVideo info) {
        for (int i = 0; i < videoInfos.size(); i++) {
            if (videoInfos.get(i).videoIndex == info.videoIndex) {
                videoInfos.set(i, info);
                return;
            }
        }
        if (videoInfos.size() < maxVideos) {
            videoInfos.add(info);
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public ArrayList<PlayInfoPerVideo> getVideoInfos() {
        return videoInfos;
    }
}
