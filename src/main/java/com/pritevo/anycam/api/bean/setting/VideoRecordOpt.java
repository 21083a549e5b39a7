package com.pritevo.anycam.api.bean.setting;

import java.util.List;

/** The device's "VideoRecordOpt": whether recording is closed, and one VideoRecordList per channel. */
public class VideoRecordOpt {

	private boolean VideoRecClose;
	private List<VideoRecordList> VideoRecordList;

	public boolean isVideoRecClose() {
		return VideoRecClose;
	}

	public void setVideoRecClose(boolean videoRecClose) {
		VideoRecClose = videoRecClose;
	}

	public List<VideoRecordList> getVideoRecordList() {
		return VideoRecordList;
	}

	public void setVideoRecordList(List<VideoRecordList> videoRecordList) {
		VideoRecordList = videoRecordList;
	}
}
