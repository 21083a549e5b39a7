/*
 * Shows one row per stored service item, with pull-to-refresh. onCreateView loads the rows from
 * SerivceItemDataDbUtils, sorts them by remaining flow and binds them through ServiceItemAdapter,
 * which shares the datas list with this fragment. A refresh clears the list, starts an
 * UpdateSimIdHelper for each device in Constants.listServer and posts REFRESH_TIME to
 * ServiceHandler. When that message fires, stopReresh reloads the rows from the database and ends
 * the spinner. Tapping a row's netflow_service view opens WebTlePayActivity with that item's gid
 * and ICCID.
 */
package com.pritevo.anycam.activity.main.ui.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.StaticHandler;
import com.pritevo.anycam.activity.payItem.tle.WebTlePayActivity;
import com.pritevo.anycam.api.bean.DeviceInfo;
import com.pritevo.anycam.utils.helper.UpdateSimIdHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServiceItemFragment extends Fragment {

    private ServiceItemViewModel mViewModel;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * What code of the single delayed message that ends a pull-to-refresh.
     */
    private static final int REFRESH_TIME = 1;

    //recyclerview
    private ArrayList<ServiceItemData> datas = new ArrayList<>();
    private RecyclerView recyclerView;

    private ServiceItemAdapter adapter;
    private View emptyContainer;
    private int loadedCount = 0;
    private int needLoadCount = 0;
    private ServiceHandler handler;

    public static ServiceItemFragment newInstance() {
        return new ServiceItemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_item_fragment, container, false);
        recyclerView = view.findViewById(R.id.service_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyContainer = view.findViewById(R.id.emptyContainer);
        try {
            // A DbException is only logged; datas then stays empty and the visibility lines below
            // are skipped.
            List<ServiceItemData> listInfo = SerivceItemDataDbUtils.getInstance().findAll();
            if (listInfo != null) {
                sort(listInfo);
                datas.clear();
                datas.addAll(listInfo);
            }

            // The empty view's visibility is set only here, from the first load.
            if (datas.size() == 0) {
                emptyContainer.setVisibility(View.VISIBLE);
            } else {
                emptyContainer.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The adapter wraps datas itself, so later clear and addAll calls on datas change what it
        // shows once it is notified.
        adapter = new ServiceItemAdapter(R.layout.adapter_service, datas);
        recyclerView.setAdapter(adapter);

        handler = new ServiceHandler(this);
        mSwipeRefreshLayout = view.findViewById(R.id.refreshLayout);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, the same list the adapter displays, so the tapped row's
                // gid and ICCID go into the intent.
                if (view.getId() == R.id.netflow_service) {
                    ServiceItemData bean = datas.get(position);

                    Intent intent = new Intent(getActivity(), WebTlePayActivity.class);
                    intent.putExtra("gid", bean.getGid());
                    intent.putExtra("iccid", bean.getIccid());


                    startActivity(intent);

                }
            }
        });

        initRefreshLayout();

        return view;
    }

    /**
     * Acts only on REFRESH_TIME; any other what value is ignored.
     */
    private static class ServiceHandler extends StaticHandler<ServiceItemFragment> {
        public ServiceHandler(ServiceItemFragment fragment) {
            super(fragment);
        }

        @Override
        public void handle(ServiceItemFragment fragment, Message msg) {
            // The message is handled several seconds after the pull, so the host activity may be
            // gone by then; these checks skip stopReresh in that case.
            if (fragment == null || fragment.getActivity() == null
                    || fragment.getActivity().isDestroyed())
                return;

            switch (msg.what) {
                case REFRESH_TIME:
                    fragment.stopReresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending messages keeps a late REFRESH_TIME from touching this view's refresh
        // layout and adapter after the view is destroyed; the second call also removes every
        // remaining message and callback.
        handler.removeMessages(REFRESH_TIME);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sorts ascending by rest flow parsed as a float, e.g. "20.5" before "100". Values that fail
     * to parse sort after all others.
     */
    private void sort(List<ServiceItemData> listInfo) {
        Collections.sort(listInfo, new Comparator<ServiceItemData>() {
            @Override
            public int compare(ServiceItemData o1, ServiceItemData o2) {
                try {
                    // When both values parse they are compared numerically, e.g. 20.5 against 100
                    // returns -1.
                    float need = Float.parseFloat(o1.getRestFlow());
                    float last = Float.parseFloat(o2.getRestFlow());
                    if (need > last)
                        return 1;
                    else if (last > need)
                        return -1;

                    return 0;
                } catch (Exception e) {
                    // Reached when either value fails to parse: null throws NullPointerException,
                    // and "" or other text throws NumberFormatException. Each value is then
                    // reparsed on its own, with failures becoming NaN, which Float.compare ranks
                    // above every number; e.g. "" against "5" gives a positive result.
                    return Float.compare(parseRestFlow(o1.getRestFlow()), parseRestFlow(o2.getRestFlow()));
                }
            }
        });
    }

    /**
     * Returns NaN instead of throwing, so the fallback can still order a parseable value against
     * an unparseable one.
     */
    private static float parseRestFlow(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return Float.NaN;
        }
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first empties the visible list while the updates run.
                // Each device gets its own UpdateSimIdHelper, and one REFRESH_TIME is sent after
                // the loop with a delay of 3 * 1000 * 2 = 6000 ms.
                datas.clear();
                adapter.notifyDataSetChanged();

                for (int i = 0; i < Constants.listServer.size(); i++) {
                    DeviceInfo device = Constants.listServer.get(i);

                    UpdateSimIdHelper simIdHelper = new UpdateSimIdHelper();
                    simIdHelper.startUpdate(ServiceItemFragment.this.getActivity(), device.getDevno());
                }
                // reload the list from the database once the updates have had time to finish
                handler.sendEmptyMessageDelayed(REFRESH_TIME, 3 * 1000 * 2);
            }
        });
    }

    /**
     * Reloads datas from the database and stops the spinner. Unlike onCreateView, it does not sort
     * the result, and if findAll returns null or throws, datas stays as onRefresh left it, empty.
     */
    private void stopReresh() {
        try {
            List<ServiceItemData> listInfo = SerivceItemDataDbUtils.getInstance().findAll();
            if (listInfo != null) {
                datas.clear();
                datas.addAll(listInfo);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        mSwipeRefreshLayout.setRefreshing(false);
        // Passes the same datas list the adapter already holds, which refreshes the displayed
        // rows.
        adapter.setNewData(datas);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ServiceItemViewModel.class);
    }

}
