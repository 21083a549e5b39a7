/*
 * Process-wide singleton that runs LAN searches through LanSearchIndep in two phases.
 * startSearchInContext collects every gid reported over several search rounds into gidArr, then
 * calls the delegate's fristSearchFinsih. startSearchNewDevice then keeps restarting rounds until
 * it sees a gid that matches the requested one or is missing from gidArr, and reports it through
 * searchNewDevice. Meanwhile a Timer fires after timeout milliseconds and reports a timeout or a
 * fallback gid. delegate must be set before either search starts; onClear stops the search and
 * timer and drops gidArr.
 */
package com.pritevo.anycam.activity.device.WiFiFindDevice;

import android.content.Context;

import com.pritevo.anycam.utils.Log;

import glnk.client.OnLanSearchListener;
import glnk.client.indep.LanSearchIndep;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WiFiFindDevice {

    private ArrayList<String> gidArr;
    private Timer timer;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static WiFiFindDevice mSingleton = null;
    /**
     * Counts finished rounds of the first-phase search.
     */
    private int loop = 0;
    private LanSearchIndep lanSearchIndep;

    /**
     * Default 2 × 60 × 1000 = 120000 ms; read when startSearchNewDevice schedules its task, so
     * setTimeout must be called before that.
     */
    private int timeout = 2 * 60 * 1000;
    private String newGid;
    /**
     * Reset by each startSearchNewDevice and set once any round sees a matching gid.
     */
    private Boolean isFind = false;
    public WiFiFindDeviceDelegate delegate;


    public static WiFiFindDevice getInstance() {
        if (mSingleton == null) {
            synchronized (WiFiFindDevice.class) {
                if (mSingleton == null) {
                    mSingleton = new WiFiFindDevice();
                }
            }
        }
        return mSingleton;
    }


    public void startSearchInContext(final Context context) {
        loop = 0;
        gidArr = new ArrayList<String>();
        lanSearchIndep = new LanSearchIndep(context, new OnLanSearchListener() {
            @Override
            public void onSearched(String gid, String ip) {
                // Keeps gidArr free of duplicates when the same gid is reported more than once.
                if (!gidArr.contains(gid)) {
                    gidArr.add(gid);
                    Log.v("WiFiFINDDevice", String.format("search gid %s", gid));
                }
            }

            @Override
            public void onSearched2(String gid, String cnid) {

            }

            @Override
            public void onSearchFinish() {
                // Trace: the finish callback sees loop 0, 1 and 2 and restarts each time, then at
                // 3 stops and notifies, so four rounds run in total.
                if (loop < 3) {
                    if (lanSearchIndep != null) {
                        lanSearchIndep.start();
                    }
                } else {
                    if (lanSearchIndep != null) {
                        lanSearchIndep.stop();
                    }
                    delegate.fristSearchFinsih();
                }
                loop++;
            }
        });
        lanSearchIndep.start();
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void startSearchNewDevice(Context context) {
        // An empty gid has length 0, so any gid missing from the first-phase gidArr counts as new.
        startSearchNewDevice(context, "");
    }

    public void startSearchNewDevice(Context context, String gid) {
        isFind = false;
        // Stops a search still running from the first phase or from an earlier call before
        // replacing it.
        if (lanSearchIndep != null) {
            lanSearchIndep.stop();
        }
        lanSearchIndep = new LanSearchIndep(context, new OnLanSearchListener() {
            @Override
            public void onSearched(String foundGid, String ip) {
                // 指定了gid时只匹配该设备，否则匹配首次搜索中未出现过的设备
                boolean isNew = gid.length() > 2 ? gid.equalsIgnoreCase(foundGid) : !gidArr.contains(foundGid);
                if (isNew) {
                    // If several gids match within one round, the last one reported is the one
                    // passed to the delegate.
                    newGid = foundGid;
                    Log.i("WiFiFindDevice", String.format("search new gid :%s", foundGid));
                    isFind = true;
                }
            }

            @Override
            public void onSearched2(String gid, String cnid) {

            }

            @Override
            public void onSearchFinish() {
                // Results are reported only at the end of a round; with no match the search
                // restarts and runs until a match or the timer fires.
                if (isFind) {
                    delegate.searchNewDevice(newGid);
                    lanSearchIndep.stop();
                    // Cancelling the timer keeps the timeout task from also reporting after a
                    // success.
                    if (timer != null) {
                        timer.cancel();
                    }
                } else {
                    if (lanSearchIndep != null) {
                        lanSearchIndep.start();
                    }
                }
            }
        });
        lanSearchIndep.start();
        // Cancels any earlier timer so only one timeout task is pending.
        if (timer != null) timer.cancel();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread. With no gid from the first phase it reports timeout;
                // otherwise it reports the first gid that phase saw.
                if (gidArr == null || gidArr.size() <= 0) {
                    delegate.timeout();
                    Log.i("WiFiFindDevice", "search time out!");
                } else {
                    delegate.searchNewDevice(gidArr.get(0));
                }
                if (lanSearchIndep != null) {
                    lanSearchIndep.stop();
                }
            }
        };
        timer.schedule(task, timeout);
    }

    public void onClear() {
        if (lanSearchIndep != null) {
            lanSearchIndep.stop();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        lanSearchIndep = null;
        gidArr = null;
    }
}
