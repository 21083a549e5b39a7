/*
 * Shows a device's cruise preset slots as a three-column grid of image cells, each with a numbered
 * label. A caller first sizes the grid with initCuriseData, then fills image names by index with
 * initImages. onMeasure splits the measured space into three columns and two rows and hands the
 * cell size to the adapter. A tap asks the listener to move to that slot. A long press opens a
 * menu whose delete or reset choice goes to the listener with the pressed slot's index.
 */
package com.pritevo.anycam.activity.video.videocontrol.Cursie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuAdapter;
import com.pritevo.anycam.activity.customview.dlg.selectDevice.MenuDialog;
import com.pritevo.anycam.utils.Log;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SimpleLayout;

import java.util.ArrayList;
import java.util.List;

public class CuriseControlView extends SimpleLayout {

    private static final String TAG = "CuriseControlView";
    private RecyclerView mRecyclerView;
    private CuriseImageAdapter mAdapter;
    private ArrayList<CuriseImageData> datas;
    private OnListener onListener;
    /**
     * Stays -1 until the first long press. After that it holds the long-pressed slot, because
     * inside the menu callback the name position means the menu row, not the slot.
     */
    private int selectPosition = -1;
    public CuriseControlView(Context context) {
        this(context, null);
    }

    public CuriseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CuriseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CuriseControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById below can find rec_cruise.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cruise_view, this, true);
        mRecyclerView = findViewById(R.id.rec_cruise);

        // The column count of 3 has to match the width / 3 used in onMeasure, or cells will not
        // fill a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new CuriseImageAdapter(context);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if(onListener!=null){
                    // Passes the 0-based adapter index unchanged. A tap with no listener set does
                    // nothing.
                    onListener.startRunToPoint(position);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                // Must be stored before the dialog is built, because onSelected runs later and can
                // only reach the slot through this field.
                selectPosition = position;
                new MenuDialog.Builder(getContext())
                        .setAdapter(new MenuAdapter(getContext()))
                        .setList(R.string.string_video_curise_delete_point, R.string.string_video_curise_reset_point)
                        .setAutoDismiss(true)
                        .setCancel(R.string.dialog_cancel)
                        .setOKHidden(true)
                        .setListener(new MenuDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object object) {
                                // Menu row 0 is the first string passed to setList (delete) and
                                // row 1 is the second (reset). Any other row is ignored.
                                switch (position) {
                                    case 0:
                                        if(onListener!=null){
                                            onListener.deletPoint(selectPosition);
                                        }
                                        break;
                                    case 1:
                                        if(onListener!=null){
                                            onListener.resetPoint(selectPosition);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                MenuDialog.OnListener.super.onCancel(dialog);
                            }
                        }).create().show();
                // Returns true to report the long press as handled.
                return true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The grid starts empty and stays empty until initCuriseData adds slots.
        datas = new ArrayList<>();
        mAdapter.setData(datas);

    }

    /**
     * Assigns paths only to slots that already exist, matching slot i to path i. For example, with
     * 4 slots and 2 paths, slots 0 and 1 are set and slots 2 and 3 keep their old value. With 2
     * slots and 4 paths, the extra paths are dropped. Call initCuriseData first.
     */
    public void initImages(List<String> imagePaths) {

        for(int index = 0; index != datas.size(); index++) {
            CuriseImageData data = datas.get(index);
            if(index < imagePaths.size()) {
                data.ImageNamePath = imagePaths.get(index);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    public void initCuriseData(int currentCruiseNumber) {
        // Clearing and refilling drops every image name set before. initImages has to be called
        // again after this.
        datas.clear();
        // A count of zero leaves the grid empty. Each new slot starts with a null image name.
        for(int i = 0; i != currentCruiseNumber; i++) {
            CuriseImageData data = new CuriseImageData();
            datas.add(data);
        }
        mAdapter.setData(datas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the layout is measured before the cell size is derived from the same
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        Log.i(TAG, "measureWidth:" + measureWidth + " measureHeight:" + measureHeight + " measureWidthMode:" + measureWidthMode + " measureHeightMode:" + measureHeightMode) ;

        // three columns, two rows
        int width = measureWidth / 3;
        int height = measureHeight / 2;

        // The adapter reads these sizes only when it creates a ViewHolder. Holders built before
        // this measure keep their old size. For example, a 900×600 spec gives 300×300 cells.
        mAdapter.setmWidth(width);
        mAdapter.setmHeight(height);
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Redraws every cell after the caller has changed data in place, for example after loading new
     * image files under the same names.
     */
    public void freshAdapter(){
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each method receives the 0-based slot position from the grid.
     */
    public interface OnListener {
        void startRunToPoint(int index);
        void deletPoint(int index);
        void resetPoint(int index);
    }
}
