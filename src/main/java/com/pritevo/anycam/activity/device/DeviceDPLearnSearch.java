/*
 * Runs a timed discovery of devices on the local network over UDP and collects the device ids that
 * answer. start() resets the shared id list and picks a random number from 100 to 199. It then
 * hands two pool tasks the work: one broadcasts a JSON request with a 50-byte header every 300 ms,
 * and the other listens on port 6002 and keeps only replies that echo that number. A delayed
 * handler message fires after TIME milliseconds, stops both tasks and gives the result listener a
 * copy of the ids. OnSearch fires on the receiver's pool thread for each new id, while
 * SearchDPFinish runs on the looper thread the handler was created on.
 */
package com.pritevo.anycam.activity.device;

import android.os.Handler;
import android.os.Message;

import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDPLearnSearch {

    public static final int TIME_FLAG = 0;
    /**
     * Length of the search window in milliseconds. The timeout message is posted with this delay,
     * so results are reported 4 s after start().
     */
    private long TIME = 4000;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both workers are stopped before the copy is taken. The copy is made under the
            // gidList lock, so later addGid calls from the receiver thread cannot change what the
            // listener gets.
            if (msg.what == TIME_FLAG) {
                requestWifiOrder.setStop();
                receService.setStop();
                if (searchResultListener != null) {
                    setSearchResultListener(searchResultListener);
                    ArrayList<String> result;
                    synchronized (gidList) {
                        result = new ArrayList<>(gidList);
                    }
                    searchResultListener.SearchDPFinish(result);
                }
            }
        }
    };

    public void setSearchResultListener(OnSearchResultListener listener) {
        this.searchResultListener = listener;

    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void start() {
        // Dropping a pending timeout and stopping the previous workers lets start() be called
        // again without an earlier timer cutting the new search short.
        handler.removeMessages(TIME_FLAG);
        stop();
        handler.sendEmptyMessageDelayed(TIME_FLAG, TIME);
        if (gidList == null) {
            gidList = new ArrayList<>();
        }
        synchronized (gidList) {
            gidList.clear();
        }
        requestWifiOrder = new RequestWifiOrder();
        receService = new ReceService();
        Random rand = new Random();
        // Nonce for this run, from 100 to 199. Replies carrying a different rand_num, such as
        // answers to an earlier search, are ignored.
        random = 100 + rand.nextInt(100);
        MyThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                receService.setStart();
                receService.reService();
            }
        });

        MyThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String finalMessage = getFinalMessage(creatSendJson());
                requestWifiOrder.setStart();
                requestWifiOrder.sendRequestWifiOrder(finalMessage);
            }
        });
    }

    public void stop() {
        if (requestWifiOrder != null) {
            requestWifiOrder.setStop();
        }
        if (receService != null) {
            receService.setStop();
        }
    }

    /**
     * Prefixes the message with an ASCII header, "ContentLength:" plus the message's byte count,
     * padded with spaces to 50 bytes. For a 52-byte body the header "ContentLength:52" is 16
     * bytes, so 34 spaces follow before the body. The receiver strips the same 50 characters from
     * replies.
     */
    public String getFinalMessage(String message) {
        //添加的长度
        int length = message.getBytes().length;
        // 用空格把报文头填充到50字节
        String paddedMessage = "ContentLength:" + length;
        int completelength = 50;
        while (paddedMessage.getBytes().length < completelength) {
            paddedMessage += " ";
        }
        return paddedMessage + message;
    }

    /**
     * Builds the request body with action code 1005, this run's nonce and client_port 6002, the
     * port ReceService binds. It returns null on a JSON failure, which makes the sender return
     * without broadcasting.
     */
    private String creatSendJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("action_code", 1005);
            object.put("rand_num", random);
            object.put("client_port", 6001 + 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object.toString();
    }

    /**
     * Returns true only for an id not yet in the list, so each device is reported once per search
     * even when it answers many broadcasts.
     */
    private boolean addGid(String gid) {
        synchronized (gidList) {
            if (gidList.contains(gid)) return false;
            return gidList.add(gid);
        }
    }

    class RequestWifiOrder {
        boolean requestFlag = true;

        public void setStart() {
            requestFlag = true;
        }

        public void setStop() {
            requestFlag = false;
        }

        public void sendRequestWifiOrder(String message) {

            try {
                if (message == null) return;
                // Broadcasts to port 6000 every 300 ms until setStop clears the flag, opening and
                // closing a new socket for each send. Any exception, including an interrupted
                // sleep, ends the loop for this run.
                while (requestFlag) {
                    InetAddress ipAddress = InetAddress.getByName("255.255.255.255");    //广播地址
                    ds = new DatagramSocket();
                    byte data[] = message.getBytes();

                    DatagramPacket dp = new DatagramPacket(data, message.length(), ipAddress, 6000);
                    ds.send(dp);    //发送信息
                    ds.close();
                    Thread.sleep(300);
                }
            } catch (Exception e) {
                if (ds != null) {
                    ds.close();
                }
            }

        }

    }

    class ReceService {

        boolean reFlag = true;

        /**
         * Closing the socket unblocks a pending receive(), which then throws and ends reService.
         * The method is synchronized with the bind in reService, so a stop cannot slip in between
         * the flag check and the bind.
         */
        public synchronized void setStop() {
            reFlag = false;
            if (dsServic != null) {
                dsServic.close();
            }
        }

        public void setStart() {
            reFlag = true;
        }

        public void reService() {

            //准备数据容器
            byte[] buf = new byte[1024];
            StringBuffer buppfer = new StringBuffer();
            try {
                synchronized (this) {
                    if (!reFlag) return;
                    dsServic = new DatagramSocket(6002);
                }
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                //接收

                dsServic.receive(dp);

                // Copies bytes up to the first zero byte, casting each to a char. The reply is
                // therefore read as single-byte text of at most 1024 bytes.
                for (int i = 0; i < buf.length; i++) {
                    byte b = buf[i];
                    if (b != 0) {
                        buppfer.append((char) b);
                    } else {
                        break;
                    }
                }
                try {
                if (!buppfer.toString().equals("")) {
                    ULog.v(TAG, buppfer.toString());
                    // Drops the 50-byte header. A reply shorter than 50 characters throws here and
                    // is skipped.
                    String trim = buppfer.toString().substring(50);
                    JSONObject jsonObject = new JSONObject(trim);
                    String inner_gid = jsonObject.optString("device_id");
                    int action_code = jsonObject.optInt("action_code");
                    int rand_num = jsonObject.optInt("rand_num");
                    // Only success replies (action_code 0) that echo this run's nonce count. A
                    // missing field reads as 0 through optInt.
                    if (action_code == 0 && rand_num == random) {
                        if (addGid(inner_gid)) {
                            ULog.v(TAG, "inner_gid=" + inner_gid);
                            if (searchListener != null) {
                                setOnSearchListener(searchListener);
                                searchListener.OnSearch(inner_gid);
                            }
                        }
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The socket is closed and nulled after every packet. The method then calls itself
                // to bind port 6002 afresh for the next reply while reFlag stays true.
                synchronized (this) {
                    if (dsServic != null) {
                        dsServic.close();
                    }
                    dsServic = null;
                }
                if (reFlag) {
                    reService();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public interface OnSearchListener {
        void OnSearch(String gid);
    }

    public interface OnSearchResultListener {
        void SearchDPFinish(ArrayList<String> gidList);
    }

    private ReceService receService;
    private OnSearchResultListener searchResultListener;
    private OnSearchListener searchListener;
    private DatagramSocket ds;
    private String TAG = "DeviceDPLearnSearch";
    /**
     * Receiver socket bound to port 6002. It is shared between reService and setStop under the
     * ReceService monitor.
     */
    DatagramSocket dsServic = null;
    private RequestWifiOrder requestWifiOrder;
    int random = 0;

    /**
     * Ids found in the current run. The list is created on the first start(), cleared on each
     * later one and guarded by its own monitor.
     */
    private ArrayList<String> gidList = null;
}
