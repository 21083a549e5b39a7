/*
 * A list adapter for scene rows, each stored as a JSON string whose "senname" field is shown in
 * the first text view. Each row also carries a boolean flag in checkBoxState that decides whether
 * its right or left layout is visible. Tapping a row's choice area flips that flag and calls
 * AdapterCallBack.updateState, so the owner can react, for example by redrawing the list.
 */
package com.pritevo.anycam.activity.customview.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.api.network.JsonGenerator;

import java.util.LinkedList;

import org.json.JSONObject;

public class SceneAdapter extends BaseAdapter {
	private LinkedList<String> mData;
	private Context mContext;
	private String  mComer;
	/**
	 * Indexed by row position and sized once in the constructor from the list's size, so it covers
	 * only rows that existed at construction time.
	 */
	boolean[] checkBoxState;// 存放CheckBox选择状态
	AdapterCallBack itemCallBack;

	public SceneAdapter(Context context, LinkedList<String> data, AdapterCallBack callBack) {
		mContext = context;
		mData = data;
		if(mData==null){
			mData = new LinkedList<String>();
		}
		checkBoxState = new boolean[mData.size()];
		this.itemCallBack = callBack;
	}

	/**
	 * Same as the first constructor, but also stores comer.
	 */
	public SceneAdapter(Context context, LinkedList<String> data,String comer,AdapterCallBack callBack) {
		mContext = context;
		mData = data;
		if(mData==null){
			mData = new LinkedList<String>();
		}
		checkBoxState = new boolean[mData.size()];
		mComer = comer;
		this.itemCallBack = callBack;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_scene_alarm, null);
			holder = new ViewHolder();
			holder.horizontal_name1 = (TextView) convertView.findViewById(R.id.horizontal_name1);
			holder.horizontal_name2 = (TextView) convertView.findViewById(R.id.horizontal_name2);
			holder.horizontal_name3 = (TextView) convertView.findViewById(R.id.horizontal_name3);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// optString returns an empty string when "senname" is absent, so a row without a name
		// shows blank text.
		JSONObject jsonObject = JsonGenerator.castStringToJson(mData.get(position));
		holder.horizontal_name1.setText(jsonObject.optString("senname"));

		RelativeLayout choice_layout=(RelativeLayout)convertView
				.findViewById(R.id.choice_layout);
		final View right_layout=convertView
				.findViewById(R.id.right_layout);
		final View left_layout=convertView
				.findViewById(R.id.left_layout);
		// The visibility is rebuilt from the flag on every bind, so a recycled row never keeps the
		// state of the row it last showed.
		if(checkBoxState[position]){
			right_layout.setVisibility(View.VISIBLE);
			left_layout.setVisibility(View.GONE);
		}else{
			right_layout.setVisibility(View.GONE);
			left_layout.setVisibility(View.VISIBLE);

		}
		choice_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This inverts the flag, so a row whose right layout is hidden becomes true.
				// Visibility itself is not changed here; it only changes the next time getView
				// binds this row.
				checkBoxState[position]=(right_layout.getVisibility()==View.GONE)?true:false;
				itemCallBack.updateState();
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView horizontal_name1;
		TextView horizontal_name2;
		TextView horizontal_name3;
	}


	/**
	 * Implemented by the owner and called after a row's flag has been toggled.
	 */
	public interface AdapterCallBack{
		public void updateState();
	}
}
