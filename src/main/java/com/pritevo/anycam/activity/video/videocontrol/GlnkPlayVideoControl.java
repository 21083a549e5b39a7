/*
 * Builds a control panel from a ViewPager of control pages and a RecyclerView navigation bar, and
 * forwards button events from those pages to one GlnkPlayVideoListener. setVideoFunc chooses the
 * page set: the normal mode builds a PTZ page and an options page, and the run mode adds a cruise
 * page as a third. Each init method creates fresh adapters and replaces the single page-change
 * listener kept in pageChangeListener, so tapping a navigation item moves the pager and swiping
 * the pager moves the navigation highlight. localCuriseCount stays at -1 until a caller sets it.
 * The cruise setters use curiseControlView, which only initPlayRun creates, so initPlayRun must
 * run before they are called.
 */
package com.pritevo.anycam.activity.video.videocontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.baseAdapter.NavigationAdapter;
import com.pritevo.anycam.activity.baseAdapter.SimpleLayoutAdapter;
import com.pritevo.anycam.activity.video.videocontrol.Cursie.CuriseControlView;
import com.pritevo.anycam.api.bean.DevFunInfo;
import com.pritevo.anycam.utils.Log;
import com.hjq.widget.layout.SimpleLayout;

import java.util.List;

public class GlnkPlayVideoControl extends SimpleLayout {
    //Normal
    private OptionsControlView optionsControlView=null;
    private PtzControlView ptzControlView=null;
    private CuriseControlView curiseControlView=null;
    /**
     * A value of -1 means the cruise point count is not known yet. In run mode, selecting page 1
     * or 2 while it is -1 asks the listener to download. The value is also passed unchanged to
     * clickAddPoint.
     */
    private int localCuriseCount=-1;

    public enum VideoFunc {
        PLAY_NORMAL,
        PLAY_RUN,
        PLAY_TWO_VIDEO
    }
    private VideoFunc videoFunc;
    public ViewPager viewPager;
    public RecyclerView mNavigationView;
    private SimpleLayoutAdapter viewPageAdapter;
    private NavigationAdapter navigationAdapter;
    /**
     * Receives every forwarded event and may be null. The button forwarders check it before
     * calling, but the run-mode page listener calls it without a check, so it must be set before
     * pages are selected in that mode.
     */
    private GlnkPlayVideoListener onListener;
    /**
     * Holds the page-change listener so that a later init call can remove it before adding a new
     * one. Without this, each re-init would stack another listener, and old listeners would keep
     * driving a navigation adapter that is no longer shown.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

//构造函数-------------------------------------------------------------------------------------------------------------------------------------public
//构造函数-------------------------------------------------------------------------------------------------------------------------------------public
    public GlnkPlayVideoControl(Context context) {
        this(context, null);
    }

    public GlnkPlayVideoControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlnkPlayVideoControl(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The three shorter constructors chain here with null attributes and zero style values. The
     * layout is inflated and attached to this view, then the pager and navigation list are looked
     * up inside it.
     */
    public GlnkPlayVideoControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_play_video_control, this, true);
        mNavigationView = findViewById(R.id.control_navigation);
        viewPager = findViewById(R.id.control_pager);
    }

    /**
     * Returns this so calls can be chained. The forwarders read the field when an event happens,
     * so the listener can be set before or after setVideoFunc.
     */
    public GlnkPlayVideoControl setOnListener(GlnkPlayVideoListener onListener) {
        this.onListener = onListener;
        return this;
    }

    //初始化的时候就知道是哪种类型
    public void setVideoFunc(VideoFunc videoFunc,String devno,DevFunInfo info){
        this.videoFunc=videoFunc;
        //info为null时按普通模式初始化
        if (info==null){
            initPlayNormal(info,devno);
            return;
        }
        switch (videoFunc){
            case PLAY_NORMAL:
                initPlayNormal(info,devno);
                break;
            case PLAY_RUN:
                initPlayRun(info,devno);
                break;
            case PLAY_TWO_VIDEO:
                initPlayTwoVideo(info);
                break;
        }
    }
    public void freshAdatper(){

    }

//初始化设置-------------------------------------------------------------------------------------------------------------------------------------
//初始化设置-------------------------------------------------------------------------------------------------------------------------------------
//初始化设置-------------------------------------------------------------------------------------------------------------------------------------
    public void initPlayNormal(DevFunInfo info,String devno){
        viewPageAdapter=new SimpleLayoutAdapter();
        ptzControlView=initPtzControlView(info);
        viewPageAdapter.addSimpleLayout(ptzControlView);
        optionsControlView=initOptionsControlView(info,devno);
        viewPageAdapter.addSimpleLayout(optionsControlView);
        viewPager.setAdapter(viewPageAdapter);
        navigationAdapter=new NavigationAdapter(getContext());
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getContext().getString(R.string.strings_ptz_control),
                ContextCompat.getDrawable(getContext(),R.drawable.selector_ptz_control), false));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getContext().getString(R.string.string_video_options),
                ContextCompat.getDrawable(getContext(),R.drawable.selector_video_options_control), false));
        mNavigationView.setAdapter(navigationAdapter);
        // Tapping navigation item n moves the pager to page n, which then fires onPageSelected and
        // updates the highlight.
        navigationAdapter.setOnNavigationListener(new NavigationAdapter.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int position) {
                viewPager.setCurrentItem(position);
                return true;
            }
        });
        // Detaches the listener left by an earlier init call, so only the newest adapter pair is
        // kept in sync.
        if (pageChangeListener!=null) viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener=new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("GlnkPlayVideoControl","scroll position:"+position);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the navigation highlight on the page the user swiped to.
                navigationAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("GlnkPlayVideoControl","state:"+state);
            }
        });

    }


    /**
     * Builds three pages, 0 PTZ, 1 options and 2 cruise, with navigation items added in the same
     * order so that positions line up.
     */
    public void initPlayRun(DevFunInfo info,final String devno){
        viewPageAdapter=new SimpleLayoutAdapter();
        ptzControlView=initPtzControlView(info);
        viewPageAdapter.addSimpleLayout(ptzControlView);
        optionsControlView=initOptionsControlView(info,devno);
        viewPageAdapter.addSimpleLayout(optionsControlView);
        curiseControlView=initCuriseControlView(info);
        viewPageAdapter.addSimpleLayout(curiseControlView);
        viewPager.setAdapter(viewPageAdapter);
        navigationAdapter=new NavigationAdapter(getContext());
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getContext().getString(R.string.strings_ptz_control),
                ContextCompat.getDrawable(getContext(),R.drawable.selector_ptz_control)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getContext().getString(R.string.string_video_options),
                ContextCompat.getDrawable(getContext(),R.drawable.selector_video_options_control)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getContext().getString(R.string.strings_video_curise),
                ContextCompat.getDrawable(getContext(),R.drawable.selector_cruise_control)));
        mNavigationView.setAdapter(navigationAdapter);
        navigationAdapter.setOnNavigationListener(new NavigationAdapter.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int position) {
                viewPager.setCurrentItem(position);
                return true;
            }
        });
        if (pageChangeListener!=null) viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener=new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("GlnkPlayVideoControl","scroll position:"+position);
            }

            @Override
            public void onPageSelected(int position) {
                navigationAdapter.setSelectedPosition(position);
                // Starts the download only while the count is still -1. For example, swiping to
                // page 1 with the count at -1 calls startDownloadFile. After
                // setLocalCuriseCount(3), selecting page 2 only refreshes the cruise list. If
                // delLocalCuriseCount brings the count from 0 back to -1, the download is
                // requested again.
                if ((position==2||position==1)&&localCuriseCount==-1) onListener.startDownloadFile();
                if (position==2) curiseControlView.freshAdapter();

                // Called on every page selection in run mode, including page 0.
                onListener.initOss();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("GlnkPlayVideoControl","state:"+state);
            }
        });

    }
    /**
     * Sets the buttons' visibility from info and devNo first, then wires each button to the outer
     * listener. The speaker button maps to clickBlueTooth; the other buttons map to listener
     * methods of the same name.
     */
    public OptionsControlView initOptionsControlView(DevFunInfo info,final String devNo){
        OptionsControlView optionsControlView=new OptionsControlView(getContext());
        optionsControlView.setDevfunInfo(info,devNo);
        optionsControlView.setOnListener(new OptionsControlView.OnListener() {
            @Override
            public void clickSpeaker() {
                if (onListener!=null){
                    onListener.clickBlueTooth();
                }
            }

            @Override
            public void clickBlub() {
                if (onListener!=null){
                    onListener.clickBlub();
                }
            }

            @Override
            public void clickRemote() {
                if (onListener!=null){
                    onListener.clickRemote();
                }
            }

            @Override
            public void clickCloud() {
                if (onListener!=null){
                    onListener.clickCloud();
                }
            }

            @Override
            public void clickFlow() {
                if (onListener!=null){
                    onListener.clickFlow();
                }
            }
        });
        return optionsControlView;
    }
    /**
     * Creates the PTZ page and maps each of its buttons to the outer listener. Most names match,
     * but clickNumInc and clickNumDec go to clickVideoInc and clickVideoDec, and clickStartCurise
     * goes to clickStartRun.
     */
    public PtzControlView initPtzControlView(DevFunInfo info){
        PtzControlView ptzControlView=new PtzControlView(getContext());
        ptzControlView.setDevfunInfo(info);
        ptzControlView.setOnListener(new PtzControlView.OnListener() {
            @Override
            public void clickSwitchSensor() {
                if (onListener!=null){
                    onListener.clickSwitchSensor();
                }
            }
            @Override
            public void clickSensorIncStart() {
                if (onListener!=null){
                    onListener.clickSensorIncStart();
                }
            }

            @Override
            public void clickSensorIncMov() {
                if (onListener!=null){
                    onListener.clickSensorIncMov();
                }
            }

            @Override
            public void clickSensorDecStart() {
                if (onListener!=null){
                    onListener.clickSensorDecStart();
                }
            }

            @Override
            public void clickSensorDecMov() {
                if (onListener!=null){
                    onListener.clickSensorDecMov();
                }
            }

            @Override
            public void clickPtzStop() {
                if (onListener!=null){
                    onListener.clickPtzStop();
                }
            }

            @Override
            public void clickPtzUp() {
                if (onListener!=null){
                    onListener.clickPtzUp();
                }
            }

            @Override
            public void clickPtzDown() {
                if (onListener!=null){
                    onListener.clickPtzDown();
                }
            }

            @Override
            public void clickPtzLeft() {
                if (onListener!=null){
                    onListener.clickPtzLeft();
                }
            }

            @Override
            public void clickPtzRight() {
                if (onListener!=null){
                    onListener.clickPtzRight();
                }
            }

            @Override
            public void clickPtzInc() {
                if (onListener!=null){
                    onListener.clickPtzInc();
                }
            }

            @Override
            public void clickPtzDec() {
                if (onListener!=null){
                    onListener.clickPtzDec();
                }
            }

            @Override
            public void clickNumInc() {
                if (onListener!=null){
                    onListener.clickVideoInc();
                }
            }

            @Override
            public void clickNumDec() {
                if (onListener!=null){
                    onListener.clickVideoDec();
                }
            }

            @Override
            public void clickPtzFar() {
                if (onListener!=null){
                    onListener.clickPtzFar();
                }
            }

            @Override
            public void clickPtzNear() {
                if (onListener!=null){
                    onListener.clickPtzNear();
                }
            }

            @Override
            public void clickStartCurise() {
                if (onListener!=null){
                    onListener.clickStartRun();
                }
            }

            // Passes the current count, which is -1 if no count has been set yet.
            @Override
            public void clickAddPoint() {
                if (onListener!=null){
                    onListener.clickAddPoint(localCuriseCount);
                }
            }
        });
        return ptzControlView;
    }
    /**
     * Creates the cruise page and forwards run-to, delete and reset actions, each with the point
     * index chosen on that page. deletPoint maps to deletePoint.
     */
    public CuriseControlView initCuriseControlView(DevFunInfo info){
        CuriseControlView curiseControlView=new CuriseControlView(getContext());
        curiseControlView.setOnListener(new CuriseControlView.OnListener() {
            @Override
            public void startRunToPoint(int index) {
                if (onListener!=null){
                    onListener.clickRunToPoint(index);
                }
            }

            @Override
            public void deletPoint(int index) {
                if (onListener!=null){
                    onListener.deletePoint(index);
                }
            }
            @Override
            public void resetPoint(int index) {
                if (onListener!=null){
                    onListener.resetPoint(index);
                }
            }
        });
        return curiseControlView;
    }

    //设计控制变量的set方法和控制确实和按钮确实的函数-------------------------------------------------------------------------------------------------------------------------------------
    //设计控制变量的set方法和控制确实和按钮确实的函数-------------------------------------------------------------------------------------------------------------------------------------
    //设计控制变量的set方法和控制确实和按钮确实的函数-------------------------------------------------------------------------------------------------------------------------------------
    public void setLocalCuriseCount(int i){
        localCuriseCount=i;
        curiseControlView.initCuriseData(localCuriseCount);
    }
    public void addLocalCuriseCount(){
        // Raises the count by one from its current value; for example, 2 becomes 3. There is no
        // bound check, and the new value goes through setLocalCuriseCount.
        setLocalCuriseCount(localCuriseCount+1);
    }
    public void delLocalCuriseCount(){
        // Lowers the count by one with no lower bound; for example, 0 becomes -1, which makes
        // selecting page 1 or 2 trigger startDownloadFile again.
        setLocalCuriseCount(localCuriseCount-1);
    }

    /**
     * 设置imagePaths*/
    public void setImagePaths(List<String> imagePaths){
        // Hands the image paths to the cruise page, so it has the same initPlayRun precondition as
        // setLocalCuriseCount.
        curiseControlView.initImages(imagePaths);
    }

    /**
     * 设置添加点按钮的是否可点*/
    public void setAddPointEnabled(boolean enabled){
        // Both init modes create ptzControlView, so this works after either initPlayNormal or
        // initPlayRun, but not before.
        ptzControlView.setAddPointBtnEnabled(enabled);
    }

    private boolean isCanZoom = true;
    /**
     * 设置数码放左右键的是否可点
     * @param isCanZoom 是否可点数码键
     */
    public void setCanZoom(boolean isCanZoom) {
        this.isCanZoom = isCanZoom;
        ptzControlView.setCanZoom(isCanZoom);
    }

    public void setRemoteButtonHidden(boolean hidden) {
        // Does nothing if no init method has built the options page yet.
        if (optionsControlView != null) {
            optionsControlView.setRemoteButtonHidden(hidden);
        }
    }

    public void initPlayTwoVideo(DevFunInfo info){

    }
}
