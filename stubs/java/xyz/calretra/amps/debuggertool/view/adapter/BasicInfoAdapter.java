// Stand-in for the AMPS ad SDK debugger tool's info list adapter (vendor SDK, not served): one
// text row per entry, titles in bold.
package xyz.calretra.amps.debuggertool.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xyz.calretra.amps.debuggertool.bean.BasicInfoBean;

public class BasicInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<BasicInfoBean> mList;

    public BasicInfoAdapter(Context context, List<BasicInfoBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasicInfoBean bean = mList.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setTypeface(null, bean.isTitle() ? Typeface.BOLD : Typeface.NORMAL);
        tv.setText(bean.isTitle() ? bean.getName() : bean.getName() + ": " + bean.getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
