/*
 * Runs a one-day recorded-video search on a device channel and reports the sorted slices to a
 * SearchListener. connect() opens a GlnkChannel with this object as its listener and arms a 30 s
 * timeout. A successful authorization then schedules searchRemote(), which asks for every record
 * from 00:00:00 to 23:59:59 of the chosen day. The SDK callbacks only pack their arguments into
 * Messages, so list building, completion checks and listener calls all run in MyHandler.handle().
 * The search ends through stop() on a full result, a zero count, a rejected request or the
 * timeout.
 */
package com.pritevo.anycam.activity.video.dual;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.pritevo.anycam.activity.customview.views.ruler.model.RemoteTimeSlice;
import com.pritevo.anycam.activity.main.StaticHandler;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.util.ArrayList;
import java.util.Collections;

public class VodSearchChannel extends DataSourceListener2 {

    /**
     * Created anew by each connect(). stop() dereferences it and the handler, so stop() must not
     * run before connect().
     */
    private GlnkChannel mVodChannel;
    private int mChannelNum;
    private SearchListener mOnListener;
    private MyHandler handler;
    private int mSearchYear;
    private int mSearchMonth;
    private int mSearchDay;
    /**
     * Total announced by onRemoteFileSearchResp2. The item list is complete when its size reaches
     * this value.
     */
    private int mSearchCount = 0;
    /**
     * Slices gathered for the current search. connect() clears it, and the list object itself is
     * handed to searchFile() once complete.
     */
    private ArrayList<RemoteTimeSlice> remoteTimeSlices = new ArrayList<>();

    public interface SearchListener {
        void startSearch();

        void searchFile(ArrayList<RemoteTimeSlice> remoteTimeSlices);

        void searchEmpty();

        void searchFail();
    }

    /**
     * Records the day to search, starts the channel and arms the timeout. The listener hears
     * startSearch() only if setOnListener() was called before this.
     */
    public void connect(String sn, String password, int channelNum, int year, int month, int day) {
        Log.i("VodSearchChannel", "search vod year:" + year + " month:" + month + " day:" + day);
        this.mChannelNum = channelNum;
        mSearchYear = year;
        mSearchMonth = month;
        mSearchDay = day;
        mVodChannel = new GlnkChannel(this);
        mVodChannel.setMetaData(sn, "admin", password, channelNum, 2, 0);
        mVodChannel.start();
        handler = new MyHandler(this);
        // If nothing stops the channel within 30000 ms, TIME_OUT makes handle() call stop() and
        // then searchFail().
        handler.sendEmptyMessageDelayed(MyHandler.TIME_OUT, 30000);
        if (mOnListener != null)
            mOnListener.startSearch();

        remoteTimeSlices.clear();
    }

    /**
     * Dropping every pending handler message cancels the timeout, a queued SEARCH and undelivered
     * items, so none of those messages can reach the listener afterwards.
     */
    public void stop() {
        mVodChannel.stop();
        handler.removeCallbacksAndMessages(null);
    }

    private void searchRemote() {
        // channel -1 means all channels (bit mask 255)
        long channel = (mChannelNum == -1) ? 255 : (1 << mChannelNum);
        // Searches one whole day on the channel mask. For example, mChannelNum 2 gives 1 << 2 = 4,
        // which selects only bit 2, while -1 gives 255.
        int ret = mVodChannel.searchRemoteFile2(channel, 255,
                mSearchYear, mSearchMonth, mSearchDay,
                0, 0, 0,
                mSearchYear, mSearchMonth, mSearchDay,
                23, 59, 59);
        Log.i("VodSearchChannel", "channel: " + mChannelNum + " year: " + mSearchYear + " month: " + mSearchMonth + " day: " + mSearchDay);
        // A negative return closes the channel, which also clears the 30 s timeout, and reports
        // failure at once.
        if (ret < 0) {
            stop();
            if (mOnListener != null)
                mOnListener.searchFail();
        }
    }

    private void searchRecordList() {
        byte[] data = "{\"get\":{\"RecordDayList\":null}}".getBytes();
        mVodChannel.sendData(data);
    }

    @Override
    public void onAuthorized(int ret) {
        super.onAuthorized(ret);
        // Only ret 1 counts as authorized, and the search then waits 600 ms. Any other value posts
        // CLOSE, which handle() takes no action on, so the 30 s timeout is what later reports
        // searchFail().
        if (ret == 1)
            handler.sendEmptyMessageDelayed(MyHandler.SEARCH, 600);
        else
            handler.sendEmptyMessage(MyHandler.CLOSE);
        Log.i("VodSearchChannel", "onAuthorized " + ret);
    }

    @Override
    public void onIOCtrlByManu(byte[] data) {
        super.onIOCtrlByManu(data);
    }

    @Override
    protected void onRemoteFileSearchItem2(int recordType,
                                           int startYear,
                                           int startMonth,
                                           int startDay,
                                           int startHour,
                                           int startMinute,
                                           int startSecond,
                                           int startMs,
                                           int endYear,
                                           int endMonth,
                                           int endDay,
                                           int endHour,
                                           int endMinute,
                                           int endSecond,
                                           int endMs) {
        super.onRemoteFileSearchItem2(recordType, startYear, startMonth, startDay,
                startHour, startMinute, startSecond, startMs, endYear,
                endMonth, endDay, endHour, endMinute, endSecond, endMs);

        // The item is copied into a Bundle and queued rather than added here, so all list changes
        // happen in handle(), in the order the items arrived.
        Bundle bundle = new Bundle();
        bundle.putInt("recordType", recordType);
        bundle.putInt("startYear", startYear);
        bundle.putInt("startMonth", startMonth);
        bundle.putInt("startDay", startDay);
        bundle.putInt("startHour", startHour);
        bundle.putInt("startMinute", startMinute);
        bundle.putInt("startSecond", startSecond);
        bundle.putInt("startMs", startMs);
        bundle.putInt("endYear", endYear);
        bundle.putInt("endMonth", endMonth);
        bundle.putInt("endDay", endDay);
        bundle.putInt("endHour", endHour);
        bundle.putInt("endMinute", endMinute);
        bundle.putInt("endSecond", endSecond);
        bundle.putInt("endMs", endMs);


        Message msg = new Message();
        msg.what = MyHandler.onRemoteFileSearchItem2;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onRemoteFileSearchResp2(int state, int count) {
        // The total is stored before the message is queued, so handle() and the later item
        // messages read it from the field. The state value rides along in arg1 but is not
        // examined.
        mSearchCount = count;
        Message msg = new Message();
        msg.arg1 = state;
        msg.arg2 = mSearchCount;
        msg.what = MyHandler.onRemoteFileSearchResp2;
        handler.sendMessage(msg);
        Log.i("VodSearchChannel", "onRemoteFileSearchResp2 " + state + " count:" + count);
    }

    @Override
    public void onPermision(int i) {

    }

    /**
     * Rebuilds one slice from the queued Bundle and checks for completion. The millisecond values
     * are read but not passed to RemoteTimeSlice.
     */
    private synchronized void managerRemoteFileSearchResp2(Bundle bundle) {
        int recordType = bundle.getInt("recordType");
        int startYear = bundle.getInt("startYear");
        int startMonth = bundle.getInt("startMonth");
        int startDay = bundle.getInt("startDay");
        int startHour = bundle.getInt("startHour");
        int startMinute = bundle.getInt("startMinute");
        int startSecond = bundle.getInt("startSecond");
        int startMs = bundle.getInt("startMs");
        int endYear = bundle.getInt("endYear");
        int endMonth = bundle.getInt("endMonth");
        int endDay = bundle.getInt("endDay");
        int endHour = bundle.getInt("endHour");
        int endMinute = bundle.getInt("endMinute");
        int endSecond = bundle.getInt("endSecond");
        int endMs = bundle.getInt("endMs");
        RemoteTimeSlice slice = new RemoteTimeSlice(recordType,
                startYear, startMonth, startDay, startHour, startMinute, startSecond,
                endYear, endMonth, endDay, endHour, endMinute, endSecond);
        remoteTimeSlices.add(slice);
        int count = remoteTimeSlices.size();
        Log.i("VodSearchChannel", "search count:" + count + " onRemoteFileSearchResp2:" + mSearchCount);
        // Completion needs the announced total. With mSearchCount 3, the third item brings the
        // size to 3, which cancels the timeout, sorts the slices by their natural ordering,
        // delivers them and stops the channel. While the total is still the initial 0 no size can
        // match, because the list already holds at least one slice.
        if (mSearchCount != -1) {
            if (count == mSearchCount) {
                handler.removeMessages(MyHandler.TIME_OUT);
                Collections.sort(remoteTimeSlices);
                if (mOnListener != null) {
                    mOnListener.searchFile(remoteTimeSlices);
                }
                stop();
            }
        }
    }

    public void setOnListener(SearchListener l) {
        this.mOnListener = l;
    }

    /**
     * Receives every message this class posts, and the what codes below select the action taken in
     * handle().
     */
    private static class MyHandler extends StaticHandler<VodSearchChannel> {

        public static final int SEARCH = 1;

        public static final int CLOSE = 2;

        public static final int onRemoteFileSearchItem2 = 3;

        public static final int onRemoteFileSearchResp2 = 4;

        public static final int TIME_OUT = 5;


        public MyHandler(VodSearchChannel control) {
            super(control);
        }

        @Override
        public void handle(VodSearchChannel control, Message msg) {
            // control may be null here, and the message is then dropped without effect.
            if (control == null)
                return;
            switch (msg.what) {
                case TIME_OUT:
                    control.stop();
                    if (control.mOnListener != null)
                        control.mOnListener.searchFail();
                    break;
                case SEARCH:
                    control.searchRemote();
                    break;
                case CLOSE:
                    break;
                case onRemoteFileSearchItem2:
                    control.managerRemoteFileSearchResp2(msg.getData());
                    break;
                case onRemoteFileSearchResp2:
                    // A zero total stops the channel and reports searchEmpty(). A negative total
                    // also reports searchEmpty() but leaves the channel and the timeout running. A
                    // positive total does nothing here, and completion is left to the item
                    // messages.
                    if (control.mSearchCount == 0)
                        control.stop();
                    if (control.mSearchCount <= 0 && control.mOnListener != null)
                        control.mOnListener.searchEmpty();
                    break;
            }
        }
    }

}
