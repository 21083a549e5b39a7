/*
 * Holds a card-query result and derives expiry status from data.exptime, a "yyyy-MM-dd HH:mm:ss"
 * string parsed in the default time zone and compared with the current clock. Every method reads
 * data, so data must be set before any call.
 */
package com.pritevo.anycam.activity.payItem.tle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QueryCardBean {

    public int re;
    public DataBean data;

    public boolean isNewFactory() {
        return data.factory_type == 2;
    }

    public boolean isCycyle() {
        return data.is_cycle == 1;
    }

    public boolean isOurCompayCard() {
        return data.card_type == 1;
    }

    /**
     * Seconds to expiry divided by 86400 and rounded up: 1.2 days left gives 2, half a day past
     * gives 0, and a full day past gives -1. Throws if exptime is null or unparseable, which the
     * callers below catch.
     */
    public long haveDays() throws Exception {
        String exptime = data.exptime;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        long time = (df.parse(exptime).getTime() - now.getTime()) / 1000;
        return (int) Math.ceil(time / ((float) 60 * 60 * 24) * 1.0f);
    }

    public boolean isNoFlow() {
        String exptime = data.exptime;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        try {
            long time = (df.parse(exptime).getTime() - now.getTime()) / 1000;
            // True only once the expiry is more than one day in the past.
            if (time < -1 * 60 * 60 * 24) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public boolean isNearExp() {
        String exptime = data.exptime;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        try {
            long time = (df.parse(exptime).getTime() - now.getTime()) / 1000;
            // Also true for a card that has already expired, since any negative time passes.
            if (time < 60 * 60 * 24 * 7) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public boolean isOutExpTime() {
        try {
            // Because haveDays rounds up, this becomes true only after a whole day past expiry.
            return haveDays() < 0;
        } catch (Exception e) {

        }
        return false;
    }

    public String getExpTime() {
        try {
            // More than 4015 days left shows this fixed far-future date instead of the real one.
            return haveDays() > 365 * 11 ? "2035-01-01 00:00:00" : data.exptime;
        } catch (Exception e) {

        }
        return "";
    }

    @Override
    public String toString() {
        try {
            return "剩余天数:" + haveDays() + "天";
        } catch (Exception e) {

        }

        // Reached when exptime cannot be parsed, so the raw string is shown.
        return "到期时间:" + data.exptime;
    }

    public static class DataBean {
        public String regtime;
        public String exptime;
        public int factory_type;
        public int status;
        public int is_cycle;
        /**
         * 卡类型，0:运营商卡，1:本公司物联卡
         */
        public int card_type;
    }
}
