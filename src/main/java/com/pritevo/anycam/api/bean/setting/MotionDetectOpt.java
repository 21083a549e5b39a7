package com.pritevo.anycam.api.bean.setting;

import java.util.List;

/** The device's "MotionDetectOpt": whether motion detection is closed, and one MotionDetectList per channel. */
public class MotionDetectOpt {

	private boolean MDetectClose;
	private List<MotionDetectList> MotionDetectList;

	public boolean isMDetectClose() {
		return MDetectClose;
	}

	public void setMDetectClose(boolean mDetectClose) {
		MDetectClose = mDetectClose;
	}

	public List<MotionDetectList> getMotionDetectList() {
		return MotionDetectList;
	}

	public void setMotionDetectList(List<MotionDetectList> motionDetectList) {
		MotionDetectList = motionDetectList;
	}
}
