package com.pritevo.anycam.utils.timecomp;

import java.util.Date;

/**
 * The resend countdown of the SMS code, kept across screens: it starts on the first counting call
 * and gives the seconds left.
 */
public class TimeSolid {
    private static final TimeSolid instance = new TimeSolid();
    private Date start;

    private TimeSolid() {
    }

    public static TimeSolid getInstance() {
        return instance;
    }

    /**
     * @param now      the time now
     * @param maxDur   length of the countdown in seconds
     * @param counting true while the countdown runs (starts it if none is running); false only asks
     * @return seconds left (0 when it has just run out), or maxDur when no countdown is running
     */
    public synchronized long timeInterval(Date now, int maxDur, boolean counting) {
        if (start == null) {
            if (!counting) {
                return maxDur;
            }
            start = now;
        }
        long left = maxDur - (now.getTime() - start.getTime()) / 1000;
        if (left <= 0) {
            start = null;
            return 0;
        }
        return left;
    }
}
