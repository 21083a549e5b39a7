/*
 * Shows the device ids found on the local network and lets the user pick one to add. The ids come
 * from the "devicelist" extra when it is present. Otherwise a search runs, through
 * DeviceDPLearnSearch when the "dp" extra is true or else through the library's LAN searcher,
 * whose results gather in list1 and are filtered into searchlist when it reports finishing. The
 * adapter holds the same searchlist object, so every change is made to that list and followed by
 * notifyDataSetChanged. Tapping add either returns the id to the caller or opens
 * DeviceAddActivity, depending on the "whichfrom" extra.
 */
package com.pritevo.anycam.activity.device;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.AppActivity;
import com.pritevo.anycam.activity.customview.DialogUtil;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.pritevo.anycam.activity.device.AutoAddDevice.DeviceAddActivity;
import com.pritevo.anycam.utils.ULog;
import com.pritevo.anycam.utils.helper.DeviceCheckHelper;
import com.hjq.toast.ToastUtils;

import glnk.client.OnLanSearchListener;
import glnk.client.indep.LanSearchIndep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DeviceListActivity extends AppActivity implements View.OnClickListener, OnLanSearchListener {
    private static final String TAG = "DeviceListActivity";
    /**
     * Read from the "whichfrom" extra and passed to the adapter, where it chooses between
     * returning the id as a result and opening DeviceAddActivity directly.
     */
    boolean whichflag = false;
    private Intent intent;
    private LanSearchIndep lanSearcher = null;
    ListView listview;
    LansearchItemAdapter adapter;
    boolean flag = false;
    TextView tv_count;
    int i = 0;
    /**
     * Raw ids from the LAN searcher. Being a set, repeated reports of one device collapse into one
     * entry before filtering.
     */
    Set<String> list1 = new HashSet<String>();
    ArrayList<String> searchlist = new ArrayList<>();
    /**
     * Number shown in tv_count. The SETCOUNT message reads it when the message is handled, not
     * when it is sent.
     */
    int count = 0;
    private static final int REFRESH = 5;
    private static final int RESEARCH = 6;
    private static final int SETCOUNT = 7;
    /**
     * Runs on the main thread, so the ids collected from the LAN searcher reach the list and views
     * only through REFRESH.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    // Only ids for which isLegalGid returns true are shown. These are ids longer
                    // than 2 characters that the support check accepts.
                    for (String s1 : list1) {
                        if (isLegalGid(s1)) {
                            searchlist.add(s1);
                        }
                    }
                    // searchlist is not cleared here. reFresh clears it before each search, so
                    // REFRESH appends to an empty list.
                    count = searchlist.size();
                    DialogUtil.dismissDialog();
                    updateStatus();
                    break;
                case RESEARCH:
                    int ret = lanSearcher.start();
                    System.out.println("lanSearcher.start: " + ret);
                    break;
                case SETCOUNT:
                    tv_count.setText("" + count);
                    break;
            }
        }
    };
    TitleBarView titlebar;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_devicelist;
    }

    @Override
    protected void initView() {
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setTitle(R.string.title_adddevice);
        initListener();
        intent = getIntent();
        searchlist = intent.getStringArrayListExtra("devicelist");
        tv_count = (TextView) findViewById(R.id.device_count);
        listview = (ListView) findViewById(R.id.searchitem_listview);
        whichflag = intent.getBooleanExtra("whichfrom", false);
        // Created in both cases so that onStop and onDestroy can call it unconditionally.
        lanSearcher = new LanSearchIndep(this, this);
        // A list from the caller is shown as is, with no filtering and no new search. Without one,
        // an empty list is bound and reFresh starts a search.
        if (searchlist != null) {
            adapter = new LansearchItemAdapter(searchlist, whichflag);
            listview.setAdapter(adapter);
            tv_count.setText("" + searchlist.size());
        } else {
            searchlist = new ArrayList<String>();
            adapter = new LansearchItemAdapter(searchlist, whichflag);
            listview.setAdapter(adapter);
            reFresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键被点击
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The caller waiting for a result gets RESULT_CANCELED and no id.
            this.setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the shown list, then searches. In the dp path the result listener is set after
     * start(), which is enough because it is only read when the 4-second timeout fires. The result
     * then replaces the list and the count.
     */
    private void reFresh() {
        boolean dp = intent.getBooleanExtra("dp", false);
        if (dp == true) {
            searchlist.clear();
            updateStatus();
            DeviceDPLearnSearch search = new DeviceDPLearnSearch();
            DialogUtil.instance().showLoadingDialog(this, getString(R.string.searching));
            if (searchlist != null) {
                searchlist.clear();
            }
            search.start();
            search.setSearchResultListener(new DeviceDPLearnSearch.OnSearchResultListener() {
                @Override
                public void SearchDPFinish(ArrayList<String> gidList) {
                    searchlist.clear();
                    for (String s : gidList) {
                        searchlist.add(s);
                    }
                    count = searchlist.size();
                    updateStatus();
                    tv_count.setText("" + gidList.size());
                    ULog.d(TAG, " SearchDPFinish  = ");
                    DialogUtil.dismissDialog();
                }
            });
        } else {
            ULog.d(TAG, " reFresh  = ");
            list1.clear();
            searchlist.clear();
            updateStatus();

            // SETCOUNT is handled after this method returns, by which time count is 0, so the
            // label shows 0 while the search runs.
            handler.sendEmptyMessage(SETCOUNT);
            count = 0;
            handler.sendEmptyMessage(RESEARCH);
            DialogUtil.instance().showLoadingDialog(this, R.string.searching);
            DialogUtil.instance().showDialog();

        }
    }

    /**
     * Called by the LAN searcher when a search ends. REFRESH moves the collected ids into the list
     * on the main thread.
     */
    public void onSearchFinish() {
        handler.sendEmptyMessage(REFRESH);
    }

    public void onSearched(String gid, String ip) {
    }

    /**
     * Collects the id only. The ip is dropped, and nothing is shown until onSearchFinish.
     */
    public void onSearched2(String gid, String ip) {
        list1.add(gid);
    }

    @Override
    protected void onStop() {
        // when stop
        lanSearcher.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lanSearcher.release();
        lanSearcher = null;
        super.onDestroy();
    }

    /**
     * The adapter reads searchlist directly, so this is needed after every change to that list to
     * redraw the rows and the count.
     */
    private void updateStatus() {
        handler.sendEmptyMessage(SETCOUNT);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ids of two characters or fewer are rejected with a toast, one toast per such id. Longer ids
     * pass only if DeviceCheckHelper accepts them.
     */
    private boolean isLegalGid(String gid) {
        if (gid.length() <= 2) {
            ToastUtils.show(R.string.gidIllegal);
            return false;
        }
        return DeviceCheckHelper.isSupportDevice(gid);
    }

    /**
     * Adapter over the shared id list. The which flag picks what tapping add does.
     */
    public class LansearchItemAdapter extends BaseAdapter {

        private boolean which;
        private ArrayList<String> gidlist;

        public LansearchItemAdapter(ArrayList<String> gidlist ,boolean which) {
            this.gidlist = gidlist;
            this.which = which;
        }

        class ViewHolder {
            TextView gid;
            ImageView iv_icon;
            ImageView add;


            public ViewHolder(View view) {
                iv_icon = (ImageView) view.findViewById(R.id.lefticon);
                gid = (TextView) view.findViewById(R.id.text);
                add = (ImageView) view.findViewById(R.id.righticon);
                // 绑定标记
                view.setTag(this);
            }
        }

        @Override
        public int getCount() {
            if (gidlist == null) {
                return 0;
            }
            return gidlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rlview = convertView;
            ViewHolder viewHolder = null;
            // A new row gets a ViewHolder stored as its tag, while a recycled row already carries
            // one, so the tag read below works in both cases.
            if (rlview == null) {
                // 填充自定义好的View
                rlview = View.inflate(getApplicationContext(), R.layout.adapter_lansearch_view, null);
                viewHolder = new ViewHolder(rlview);
            }
            // 反向取出标记
            viewHolder = (ViewHolder) rlview.getTag();
            final String gid = gidlist.get(position);
            // Ids already in Constants.listServer, matched case-insensitively, get white text and
            // no add button.
            boolean gidhaveadded = gidHaveAdded(gid);
            if (!gidhaveadded) {
                viewHolder.gid.setText(gid);
                viewHolder.gid.setTextColor(getResources().getColor(R.color.GREEN));
                viewHolder.add.setImageResource(R.drawable.img_add_device);
                viewHolder.add.setVisibility(View.VISIBLE);
                viewHolder.add.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With whichfrom false, the id goes back to the calling activity as
                        // "lansearchresult" with RESULT_OK, and the class set on that result
                        // intent starts nothing. With whichfrom true, DeviceAddActivity opens with
                        // "gidadd". Both close this screen.
                        if (!which) {
                            Intent intent = new Intent();
                            ULog.v("test", gid);
                            intent.putExtra("lansearchresult", gid);
                            intent.setClass(getApplicationContext(), DeviceAddActivity.class);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (which) {
                            Intent intent = new Intent();
                            intent.putExtra("gidadd", gid);
                            intent.setClass(DeviceListActivity.this, DeviceAddActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            } else {
                viewHolder.gid.setText(gid);
                viewHolder.gid.setTextColor(getResources().getColor(R.color.background_white));
                viewHolder.add.setVisibility(View.GONE);
            }
            return rlview;
        }

    }

    /**
     * Looks up the server's device name for a gid, ignoring case. It returns the gid itself when
     * no entry matches or the list is null. For example, "abc1" matches a devno of "ABC1" and
     * returns that entry's devname.
     */
    public String getgidname(String gid) {
        if (Constants.listServer != null) {
            int size = Constants.listServer.size();
            for (int i = 0; i < size; i++) {
                if (gid.equalsIgnoreCase(Constants.listServer.get(i).getDevno()))
                    return Constants.listServer.get(i).getDevname();
            }
        }
        return gid;
    }

    /**
     * Uses the same case-insensitive match as getgidname. It returns true when the id is already
     * in Constants.listServer and false when that list is null.
     */
    public boolean gidHaveAdded(String gid) {
        if (Constants.listServer == null)
            return false;
        int size = Constants.listServer.size();
        for (int i = 0; i < size; i++) {
            if (gid.equalsIgnoreCase(Constants.listServer.get(i).getDevno())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        // Both refresh controls clear the list and run the same search again.
        if (id1 == R.id.refresh) {
            reFresh();
        } else if (id1 == R.id.refreshImg) {
            reFresh();
        }
    }

    protected void initListener() {
        findViewById(R.id.refresh).setOnClickListener(this);
        findViewById(R.id.refreshImg).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }
}
