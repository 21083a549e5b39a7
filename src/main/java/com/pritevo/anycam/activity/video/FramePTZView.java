/*
 * A horizontally scrolling toolbar for the video screen that inflates its buttons into itself and
 * turns each tap into one integer action code for a single registered listener. Image and text
 * controls that form a pair share one code in onClick, while the zoom and focus buttons have their
 * own listeners. The app language decides which controls show: in Chinese locale ch_layout and the
 * text controls are visible, elsewhere en_layout and the image controls. The update methods only
 * restyle icons, text and colors, and the host calls them to reflect state after it acts on a
 * code.
 */
package com.pritevo.anycam.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.protocol.OWSP_StreamType;
import com.pritevo.anycam.utils.LanguageEnv;

public class FramePTZView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Callback contract for toolbar taps: actionCode is one of the constants here, and view is the
     * child that was tapped, so a handler can tell the image control from the text control.
     */
    public interface OnPTZControlClick {
        int CODE_CAPTURE = 0;//抓拍
        int CODE_RECORD = 1;//录制视频
        int CODE_AUDIO = 2;//语音
        int CODE_TALK = 3;//对讲
        int CODE_SW_LAND = 4;//横竖屏切换
        int CODE_ZOOM_INC = 5;//放大
        int CODE_ZOOM_DEC = 6;//缩小
        int CODE_FOCUS_INC = 7;//Focus+1
        int CODE_FOCUS_DEC = 8;//Focus-1
        int CODE_IRIS_INC = 9;
        int CODE_IRIS_DEC = 10;
        int CODE_UNLOCK = 11;
        int CODE_STEAM_CHANGE = 12;
        int CODE_CONTROL_VIDEO = 13;
        int CODE_CONTROL_BULB = 15;
        int CODE_SHOW_PTZ_CONTROL = 16;
        int CODE_SHOW_CAMERA_FRONT = 17;

        void onPTZClick(View view, int actionCode);
    }

    /**
     * Single listener slot that is null until setOnPTZControlClick runs; setOnClick drops any tap
     * that arrives before then.
     */
    private OnPTZControlClick onPtzClick = null;
    /**
     * Holds what inflate returns when given this as parent, which is this scroll view itself, so
     * lookups through rootView and through findViewById reach the same children.
     */
    private View rootView;

    /**
     * All three constructors inflate the same layout, so the toolbar behaves the same whether it
     * is built from XML or in code.
     */
    public FramePTZView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPTZLayout(context);
    }

    public FramePTZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPTZLayout(context);
    }

    public FramePTZView(Context context) {
        super(context);
        initPTZLayout(context);
    }

    /**
     * Inflates layout_ptz_view as this view's child; a HorizontalScrollView accepts only one
     * direct child, so that layout must have a single root.
     */
    private void initPTZLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_ptz_view, this);
        // The image and the text of each pair both route to onClick below, which maps them to the
        // same code.
        rootView.findViewById(R.id.ima_capture).setOnClickListener(this);
        rootView.findViewById(R.id.tv_capture).setOnClickListener(this);
        rootView.findViewById(R.id.ima_record).setOnClickListener(this);
        rootView.findViewById(R.id.tv_record).setOnClickListener(this);
        rootView.findViewById(R.id.ima_audio).setOnClickListener(this);
        rootView.findViewById(R.id.tv_audio).setOnClickListener(this);
        rootView.findViewById(R.id.ima_talk).setOnClickListener(this);
        rootView.findViewById(R.id.tv_talk).setOnClickListener(this);
        rootView.findViewById(R.id.tv_camera).setOnClickListener(this);
        rootView.findViewById(R.id.ima_video).setOnClickListener(this);
        rootView.findViewById(R.id.ima_switch_land).setOnClickListener(this);
        rootView.findViewById(R.id.tv_switch_land).setOnClickListener(this);
        rootView.findViewById(R.id.ima_straam).setOnClickListener(this);
        rootView.findViewById(R.id.tv_straam).setOnClickListener(this);
        rootView.findViewById(R.id.img_ptz_control).setOnClickListener(this);
        rootView.findViewById(R.id.tv_ptz_control).setOnClickListener(this);
        // Zoom and focus buttons skip onClick and send their codes directly, which is why onClick
        // has no branches for them.
        rootView.findViewById(R.id.iv_zoom_inc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v, OnPTZControlClick.CODE_ZOOM_INC);
            }
        });
        rootView.findViewById(R.id.iv_zoom_dec).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v, OnPTZControlClick.CODE_ZOOM_DEC);
            }
        });
        rootView.findViewById(R.id.iv_focus_increase).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v, OnPTZControlClick.CODE_FOCUS_INC);
            }
        });
        rootView.findViewById(R.id.iv_focus_decrease).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(v, OnPTZControlClick.CODE_FOCUS_DEC);
            }
        });
        initLanguageShowView(rootView);
    }
 
    @Override
    public void onClick(View v) {
        // Matches on view id, and a child whose id is not listed sends no code. Example: tapping
        // tv_talk fails the first three checks, matches the fourth branch and sends CODE_TALK (3).
        int viewId = v.getId();
        if (viewId == R.id.ima_capture || viewId == R.id.tv_capture) {
            setOnClick(v, OnPTZControlClick.CODE_CAPTURE);
        } else if (viewId == R.id.ima_record || viewId == R.id.tv_record) {
            setOnClick(v, OnPTZControlClick.CODE_RECORD);
        } else if (viewId == R.id.ima_audio|| viewId== R.id.tv_audio) {
            setOnClick(v, OnPTZControlClick.CODE_AUDIO);
        } else if (viewId == R.id.ima_talk || viewId== R.id.tv_talk) {
            setOnClick(v, OnPTZControlClick.CODE_TALK);
        } else if (viewId == R.id.ima_switch_land || viewId== R.id.tv_switch_land) {
            setOnClick(v, OnPTZControlClick.CODE_SW_LAND);
        } else if (viewId == R.id.ima_straam || viewId== R.id.tv_straam) {
            setOnClick(v, OnPTZControlClick.CODE_STEAM_CHANGE);
        } else if (viewId == R.id.img_ptz_control || viewId== R.id.tv_ptz_control) {
            setOnClick(v, OnPTZControlClick.CODE_SHOW_PTZ_CONTROL);
        } else if (viewId == R.id.tv_camera || viewId== R.id.ima_video) {
            setOnClick(v, OnPTZControlClick.CODE_SHOW_CAMERA_FRONT);
        }
    }

    /**
     * 初始化语言显示
     */
    private void initLanguageShowView(View view) {
        // The two values are always opposite: in Chinese locale en_layout becomes GONE and
        // ch_layout VISIBLE, and in any other locale the reverse.
        int visibleEn = LanguageEnv.isZh(getContext())?ViewGroup.GONE:ViewGroup.VISIBLE;
        int visibleCh = !LanguageEnv.isZh(getContext())?ViewGroup.GONE:ViewGroup.VISIBLE;
        view.findViewById(R.id.en_layout).setVisibility(visibleEn);
        view.findViewById(R.id.ch_layout).setVisibility(visibleCh);
    }

    /**
     * Shows at most one of the pair: tv_camera in Chinese locale, ima_video otherwise, and neither
     * when visibile is false. Example: a non-Chinese locale with visibile true gives show false,
     * so tv_camera is GONE, and show_ true, so ima_video is VISIBLE.
     */
    public void setCameraButtonVisibile(boolean visibile){
        boolean show=LanguageEnv.isZh(getContext())?true:false;
        show=show&visibile;
        rootView.findViewById(R.id.tv_camera).setVisibility(show? ViewGroup.VISIBLE:ViewGroup.GONE);
        boolean show_=LanguageEnv.isZh(getContext())?false:true;
        show_=show_&visibile;
        rootView.findViewById(R.id.ima_video).setVisibility(show_? ViewGroup.VISIBLE:ViewGroup.GONE);
    }

    /**
     * Applies the same locale rule as setCameraButtonVisibile to the stream switch pair, tv_straam
     * and ima_straam.
     */
    public void setSwitchSteamButtonVisibile(boolean visibile){
        boolean show=LanguageEnv.isZh(getContext())?true:false;
        show=show&visibile;
        rootView.findViewById(R.id.tv_straam).setVisibility(show? ViewGroup.VISIBLE:ViewGroup.GONE);
        boolean show_=LanguageEnv.isZh(getContext())?false:true;
        show_=show_&visibile;
        rootView.findViewById(R.id.ima_straam).setVisibility(show_? ViewGroup.VISIBLE:ViewGroup.GONE);
    }

    /**
     * Every tap goes through here, and with no listener set it does nothing.
     */
    private void setOnClick(View view, int code) {
        if (onPtzClick != null) {
            onPtzClick.onPTZClick(view, code);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops delivery.
     */
    public void setOnPTZControlClick(OnPTZControlClick onPTZControlClick) {
        this.onPtzClick = onPTZControlClick;
    } 

    /**
     * Restyles both the audio icon and its label whether or not they are visible. Muted gives the
     * off icon and white text, and unmuted gives the on icon and green text.
     */
    public void updateAudioStatus(boolean isMute) {
    	ImageView mImaAudio = (ImageView) findViewById(R.id.ima_audio);
        mImaAudio.setImageResource(isMute?R.drawable.selector_volume_off:R.drawable.volume_small_grey_on_preesed);
        TextView mTvaudio=(TextView)findViewById(R.id.tv_audio);
        mTvaudio.setTextColor(getResources().getColor(isMute?R.color.white: R.color.GREEN));
    }

    /**
     * Uses the same muted and unmuted styling as updateAudioStatus, applied to the talk pair.
     */
    public void updateTalkStatus(boolean isMute) {
        ImageView mImaTalk = (ImageView) findViewById(R.id.ima_talk);
        mImaTalk.setImageResource(isMute?R.drawable.selector_microphone_off: R.drawable.microphone_small_on_pressed);
        TextView mTvtalk=(TextView)findViewById(R.id.tv_talk);
        mTvtalk.setTextColor(getResources().getColor(isMute?R.color.white: R.color.GREEN));
    }
    
    /**
     * While the PTZ panel is shown the icon is pressed and the text green, otherwise normal and
     * white.
     */
    public void updatePtzControlStatus(boolean show){
    	 ImageView ptz_control = (ImageView) findViewById(R.id.img_ptz_control);
         ptz_control.setImageResource(show?R.drawable.ptz_control_pressed: R.drawable.ptz_control);
         TextView tvptz_control=(TextView)findViewById(R.id.tv_ptz_control);
         tvptz_control.setTextColor(getResources().getColor(show?R.color.GREEN: R.color.white));
    }

    /**
     * When isRecording is true the icon is video_small_off and the text green, otherwise
     * video_small_on and white.
     */
    public void updateRecordStatus(boolean isRecording) {
        ImageView mImaRecord = (ImageView) findViewById(R.id.ima_record);
        mImaRecord.setImageResource(isRecording?R.drawable.video_small_off: R.drawable.video_small_on);
        TextView mTvRecord=(TextView)findViewById(R.id.tv_record);
        mTvRecord.setTextColor(getResources().getColor(isRecording?R.color.GREEN: R.color.white));
    }

    public void updateCameraStatus(boolean show){
        TextView tvCamera=(TextView)findViewById(R.id.tv_camera);
        tvCamera.setTextColor(getResources().getColor(show?R.color.GREEN: R.color.white));
        ImageView videoImage = (ImageView) findViewById(R.id.ima_video);
        videoImage.setImageResource(show?R.drawable.phonecallselected: R.drawable.phonecallnormal);
    }

    /**
     * Enables or disables both camera controls together, and a disabled view does not deliver
     * clicks to onClick.
     */
    public void updateCameraEnabled(boolean enabled){
        TextView tvCamera=(TextView)findViewById(R.id.tv_camera);
        tvCamera.setEnabled(enabled);
        ImageView videoImage = (ImageView) findViewById(R.id.ima_video);
        videoImage.setEnabled(enabled);
    }

    /**
     * Only OWSP_VIEWMODE_HD gets the pressed icon and green text, and any other stream type gets
     * the normal icon and white text.
     */
    public void updateStreamType(int streamType) {
        ImageView mImaStream = (ImageView) findViewById(R.id.ima_straam);
        mImaStream.setImageResource( streamType== OWSP_StreamType.OWSP_VIEWMODE_HD?R.drawable.ic_stream_hd_pressed: R.drawable.ic_stream_hd);
        TextView mTvStream=(TextView)findViewById(R.id.tv_straam);
        int textColor= streamType== OWSP_StreamType.OWSP_VIEWMODE_HD?R.color.GREEN: R.color.white;
        mTvStream.setText(streamType== OWSP_StreamType.OWSP_VIEWMODE_SD?"高清":"标清");
        mTvStream.setTextColor(getResources().getColor(textColor));

    }
    
    /**
     * see android.view.View#VISIBLE,{@link android.view.View#GONE},{@link android.view.View#INVISIBLE}
     * @param visible
     */
    public void showPtzControlVisible(int visible){
    	// Applies the given visibility only to the control of the pair that belongs to the current
    	// language, tv_ptz_control in Chinese locale and img_ptz_control otherwise, and leaves the
    	// other one unchanged.
    	if(LanguageEnv.isZh(getContext())){
    		TextView mTvptzControl=(TextView)findViewById(R.id.tv_ptz_control);
    		mTvptzControl.setVisibility(visible);
    	}else{
    		ImageView mImaptzControl = (ImageView) findViewById(R.id.img_ptz_control);
    		mImaptzControl.setVisibility(visible);
    	}
    }

    /**
     * Changes only the text control, and the image of the switch pair is left as it is.
     */
    public void updateSwitchLandText(String content){
        TextView tvSwitchLand = (TextView) findViewById(R.id.tv_switch_land);
        tvSwitchLand.setText(content);
    }
 
}
