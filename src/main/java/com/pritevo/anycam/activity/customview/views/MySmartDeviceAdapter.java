/*
 * A list adapter that shows each SmartSwithWifiDevice as one row displaying only its device name.
 * The adapter reads the list it is given or handed through updatelist, so the caller's later edits
 * to that list show up on the next redraw. Rows are reused, and each row finds its child views
 * through a ViewHolder stored in the row's tag.
 */
package com.pritevo.anycam.activity.customview.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.api.bean.SmartSwithWifiDevice;

import java.util.ArrayList;
import java.util.List;

public class MySmartDeviceAdapter extends BaseAdapter {
	private List<SmartSwithWifiDevice> list = new ArrayList<SmartSwithWifiDevice>();
	private Context context;

	public MySmartDeviceAdapter(List<SmartSwithWifiDevice> list, Context context) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * A null list is ignored and the current one kept. Otherwise the reference replaces the old
	 * list, and the view is told to redraw.
	 */
	public void updatelist(List<SmartSwithWifiDevice> list2) {
		if (list2 == null) {
			return;
		}
		this.list = list2;
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position serves as its id, so ids are not stable if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.adapter_listview_item, null);
			// The ViewHolder constructor stores itself as the view's tag, so the new instance is
			// reached through getTag below rather than kept in a local variable.
			new ViewHolder(convertView);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		SmartSwithWifiDevice mySmartDevice = list.get(position);
		holder.address.setText(mySmartDevice.getDevname());
		return convertView;
	}

	class ViewHolder {
		public ViewHolder(View convertView) {
			iv_icon = (ImageView) convertView.findViewById(R.id.picture);
			address = (TextView) convertView.findViewById(R.id.address);
			status = (ImageView) convertView.findViewById(R.id.status);
			convertView.setTag(this);
		}

		ImageView iv_icon;
		TextView address;
		ImageView status;
	}
}
