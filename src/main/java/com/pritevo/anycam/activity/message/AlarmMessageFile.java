package com.pritevo.anycam.activity.message;

import java.util.Calendar;

/** One alarm recording of a day: its file name, the time in its name, and when it starts and ends. */
public class AlarmMessageFile {
    private final String file;
    private final Calendar fileTime;
    private final Calendar starTime;
    private final Calendar endTime;

    public AlarmMessageFile(String file, Calendar fileTime, Calendar starTime, Calendar endTime) {
        this.file = file;
        this.fileTime = fileTime;
        this.starTime = starTime;
        this.endTime = endTime;
    }

    public String getFile() {
        return file;
    }

    public Calendar getFileTime() {
        return fileTime;
    }

    public Calendar getStarTime() {
        return starTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }
}
