/*
 * Shows nearby Wi-Fi scan results as a list of network names in a list adapter, with one known
 * camera prefix removed from each name for display. getView reads the SSID of the ScanResult at a
 * position, reuses a recycled row when one is supplied, and sets the shortened name on that row's
 * text view.
 */
package com.pritevo.anycam.activity.device.AutoAddDevice;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritevo.anycam.R;

import java.util.List;

public class AdapterAddAp extends BaseAdapter {
	private List<ScanResult> list;
	private Context context;
	public AdapterAddAp(Context context,List<ScanResult> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the full SSID string rather than the ScanResult, so callers get the unshortened
		// network name.
		return list.get(position).SSID;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder{
		public ViewHolder(View v){
			tv = v.findViewById(R.id.textView_ap);
			v.setTag(this);
		}
		TextView tv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String ap = list.get(position).SSID;
		// Only new rows are inflated and tagged with a ViewHolder; recycled rows already carry
		// their holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_landseach_ap, null);
			new ViewHolder(convertView);
		}
		
		((ViewHolder)convertView.getTag()).tv.setText(sub_String(ap));
		return convertView;
	}
	/**
	 * Strips at most one prefix, the first that matches in this order. The "cctvp2p-" test is
	 * case-sensitive, while the others ignore case, so "ipcam-1234" becomes "1234".
	 */
	private String sub_String(String value){
		String res = value;
			if(res.startsWith("cctvp2p-")){
				res = res.substring("cctvp2p-".length());
			}else if(res.toUpperCase().startsWith("LID")){
				res = res.substring("LID".length());
			}else if(res.toLowerCase().startsWith("ednet-")){
				res = res.substring("ednet-".length());
			}else if(res.toUpperCase().startsWith("IPCAM-")){
				res = res.substring("IPCAM-".length());
			}else if(res.toUpperCase().startsWith("WIFICAM-")){
				res = res.substring("WIFICAM-".length());
			}
		return res;
	}
}
