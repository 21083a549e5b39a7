package com.pritevo.anycam.activity.customview.views.timeline.utilsforTL;

/** One recording on the timeline: its start and end (yyyyMMddHHmmss), the device address and its file name. */
public class TIME {
    private final String startTime;
    private final String endTime;
    private final String address;
    private final String fileName;

    public TIME(String startTime, String endTime, String address, String fileName) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.address = address;
        this.fileName = fileName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getFileName() {
        return fileName;
    }
}
