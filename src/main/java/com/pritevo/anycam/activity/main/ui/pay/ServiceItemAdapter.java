/*
 * Binds each ServiceItemData to a list row showing its name, gid, ICCID, remaining flow in MB and
 * expiration date. Taps on the row's netflow_service view are forwarded to the owning fragment's
 * child click listener.
 */
package com.pritevo.anycam.activity.main.ui.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritevo.anycam.Constants;
import com.pritevo.anycam.R;

import java.util.List;

public class ServiceItemAdapter extends BaseQuickAdapter<ServiceItemData, BaseViewHolder> {
    public ServiceItemAdapter(int layoutResId, List<ServiceItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemData item) {
        TextView name = ((TextView)helper.getView(R.id.show_dev_name));
        name.setText(item.getName());

        TextView textView = (TextView)helper.getView(R.id.gid_textview);
        textView.setText(item.getGid());

        TextView iccid = ((TextView)helper.getView(R.id.iccid_textview));
        iccid.setText(item.getIccid());

        TextView restFlow = ((TextView)helper.getView(R.id.residuFlow_textview));
        try {
            // If the conversion throws, the row shows "null MB" instead of the bind failing.
            String str = Constants.getIntStringFromStr(item.getRestFlow())+" MB";
            restFlow.setText(str);
        }catch (Exception e){
            restFlow.setText("null MB");
        }


        TextView expirationDate = ((TextView)helper.getView(R.id.expiredTime_textview));
        expirationDate.setText(item.getExpirationDate());

        // Registers netflow_service as a child-click target, so taps reach the listener set with
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.netflow_service);

        RelativeLayout flowBack = helper.getView(R.id.flow_back);

        // Hidden when restFlow is null or empty, such as an item still holding its default "";
        // both branches are needed because row views are reused across items.
        if(TextUtils.isEmpty(item.getRestFlow())){
            flowBack.setVisibility(View.GONE);
        }else{
            flowBack.setVisibility(View.VISIBLE);
        }
    }
}
