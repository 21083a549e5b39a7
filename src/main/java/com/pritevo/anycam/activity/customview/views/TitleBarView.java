/*
 * A custom title bar that inflates title_view into itself and exposes setters for the title, the
 * left back button, the right icon and texts, a middle icon, and a connection-exception label. The
 * title text and size come from the My_TitleBar layout attributes when the view is inflated.
 * Clicks on any of the three right-hand views go to the shared TitleBarHandler's ClickRight. The
 * back area calls ClickLeft, or finishes the hosting Activity when no handler is set. The second
 * right icon reports to its own onClickRight2 listener instead.
 */
package com.pritevo.anycam.activity.customview.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.handle.TitleBarHandler;
import com.pritevo.anycam.utils.Log;

/**
 * 标题栏，上面可以显示标题，还可以通过按钮放置其他的自定义控件
 * <p>
 * <br/>
 * Initial the view of {@link #mBack}, {@link #mTitle}, {@link #mTextRight}.
 */
public class TitleBarView extends LinearLayout {

    private static final String TAG = "TitleBarView";

    public TextView mTitle;
    private TextView mTextRight,mFlickerTextView,mConnException;
    private ImageView mBack,midIcon,rightIcon;
	private LinearLayout back_LL;
    /**
     * Receives left and right clicks. While it is null, the back button closes the Activity, and
     * the right views do nothing.
     */
    private TitleBarHandler handler;
    private onClickRight2 onClickRight2;
    private ImageView rightIcon2;
    private RelativeLayout layout_2;
    private View mainView;
    private Context mContext;


    /**
     * Listener for the second right icon only; it is kept separate from TitleBarHandler.
     */
    public interface onClickRight2{
    	void onClick();
    }

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Disabling the bar also disables each child control that has been found, so none of them
     * react to taps.
     */
    @Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(mBack != null)
			mBack.setEnabled(enabled);
		if(rightIcon != null)
			rightIcon.setEnabled(enabled);
		if(midIcon != null)
			midIcon.setEnabled(enabled);
		if(mConnException != null)
			mConnException.setEnabled(enabled);
		if(mTextRight != null)
			mTextRight.setEnabled(enabled);
		if(mFlickerTextView != null)
			mFlickerTextView.setEnabled(enabled);
		if(back_LL != null)
			back_LL.setEnabled(enabled);
	}

    
	/**
	 * Every child lookup below assumes title_view holds these ids; the listeners are attached once
	 * here and read handler and onClickRight2 at click time, so those may be set later.
	 */
	public TitleBarView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        this.mContext = mContext;
        mainView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.title_view, this);
        layout_2 = (RelativeLayout) mainView.findViewById(R.id.titlebar_layout);
        mTitle =  (TextView) mainView.findViewById(R.id.titleview_title);

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
                R.styleable.My_TitleBar);

        // 获取布局文件中设置的值
        String titlename =null;
        float titlesize = 18;
        if (typedArray != null) {
            titlename = typedArray.getString(R.styleable.My_TitleBar_title_text);
            // The default is 18sp converted to pixels. For example, with a display scale of 2, it
            // becomes 36px, which is why the size is applied in pixels below.
            titlesize = typedArray.getDimension(R.styleable.My_TitleBar_title_text_size,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, mContext.getResources().getDisplayMetrics()));

            mTitle.setText(titlename);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlesize);
        }

        midIcon = (ImageView) mainView.findViewById(R.id.mid_icon);
        mTextRight = (TextView) mainView.findViewById(R.id.titleview_right);
        // mTextRight, mFlickerTextView and rightIcon all forward to the same ClickRight, so the
        // handler cannot tell which one was tapped.
        mTextRight.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(handler != null){
                    handler.ClickRight();
                }
            }
        });

        mFlickerTextView = (TextView) mainView.findViewById(R.id.titleview_ftv_right);
        mFlickerTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(handler != null){
                    handler.ClickRight();
                }
            }
        });

        rightIcon = (ImageView) mainView.findViewById(R.id.right_icon);
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(handler != null){
                    handler.ClickRight();
                }
            }
        });
        back_LL =(LinearLayout) mainView.findViewById(R.id.title_back);
        mBack =(ImageView) mainView.findViewById(R.id.titleview_iv_back);
        // Without a handler, the context is cast to Activity, so this view must then be inflated
        // with an Activity context.
        back_LL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(handler != null){
                    handler.ClickLeft();
                }else{
                    ((Activity)TitleBarView.this.mContext).finish();
                }

            }
        });

        rightIcon2 = (ImageView) mainView.findViewById(R.id.right_icon2);
        rightIcon2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(onClickRight2 != null){
            		onClickRight2.onClick();
            	}
            }
        });
        
        mConnException = (TextView) mainView.findViewById(R.id.titleview_tv_conn_exception);
        // Even an empty listener makes the label clickable, so taps on it are consumed and do not
        // reach views beneath it.
        mConnException.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // The TypedArray is recycled only after all its values have been read.
        if(typedArray != null) {
            typedArray.recycle();
        }

    }

    public View getRightView(){
        return rightIcon;
    }

    public void setTitleBackgroundColor(int resid){
    	layout_2.setBackgroundResource(resid);
    }

    public void setOnClickRight2(onClickRight2 onClickRight2){
    	this.onClickRight2=onClickRight2;
    }

    public void setRightIcon2(int resid) {
    	rightIcon2.setVisibility(View.VISIBLE);
    	rightIcon2.setImageResource(resid);
    }

    /**
     * Sets both right icons at once, unlike setRightVisibility, which only affects rightIcon.
     */
    public void setRightVisiable(int visibility){
    	rightIcon2.setVisibility(visibility);
    	rightIcon.setVisibility(visibility);
    	Log.i(TAG, "设置标题右边的按钮");
    }

	/**
	 * 设置左侧按钮是否显示
	 * @param visibility	显示值
	 */
	public void setLeftVisiable(int visibility){
		back_LL.setVisibility(visibility);
	}

    /**
     * The fade animation starts before the visibility changes, so the label animates in or out
     * rather than appearing or vanishing at once.
     */
    public void showConnExceptionView(boolean bShow){
        if(bShow){
            mConnException.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
            mConnException.setVisibility(View.VISIBLE);
        }else{
            mConnException.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out));
            mConnException.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the layout parameter height, not the measured height, so it can be a MATCH_PARENT or
     * WRAP_CONTENT constant. The cast requires layout_2's parent to be a LinearLayout.
     */
    public int getTitleBarHeight(){
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) layout_2.getLayoutParams();
        return ll_params.height;
    }

    /**
     * The middle icon is sized from the bar height, in pixels. For example, a height of 130 gives
     * an icon 100 tall, and (int)(100*0.86567163) gives 86 wide.
     */
    public void setTitleBarHeight(int height){
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) layout_2.getLayoutParams();
        ll_params.height = height;
        layout_2.setLayoutParams(ll_params);

        RelativeLayout.LayoutParams rl_params = (RelativeLayout.LayoutParams) midIcon.getLayoutParams();
        rl_params.height = height - 30;
        rl_params.width = (int) (rl_params.height*0.86567163f);
        midIcon.setLayoutParams(rl_params);
        layout_2.requestLayout();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleid) {
        mTitle.setText(titleid);
    }
    /**
     * Set the typeface of the title.
     */
    public void setTitleTypeface(Typeface typeface) {
        mTitle.setTypeface(typeface);
    }

    /**
     * Set the title size.
     */
    public void setTitleSize(Float size) {
        // setTextSize(float) uses sp units, while the constructor sets the same view's size in
        // pixels.
        mTitle.setTextSize(size);
    }

    /**
     * The icon is set as the background, so it stretches to the view's size.
     */
    public void setMidIcon(int midIconId){
        midIcon.setVisibility(View.VISIBLE);
        midIcon.setBackgroundResource(midIconId);
    }

    /**
     * Set the title color.
     */
    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    /**
     * set the backgroud color of title bar
     */
    public void setTitleColorBackGroud(int color){
    	layout_2.setBackgroundColor(color);
    }

    /**
     * Set the right text name.
     */
    public void setRightText(String text) {
        // Empty or null text hides the right text view. The color is then always reset to blue, so
        // setRightTextColor must be called after this method to take effect.
        if (TextUtils.isEmpty(text)) {
            mTextRight.setVisibility(View.GONE);
        } else {
            mTextRight.setVisibility(View.VISIBLE);
        }
        mTextRight.setText(text);
        setRightTextColor(Color.BLUE);
    }

    /**
     * Non-empty text shows the flicker view and hides mTextRight. Empty text hides the flicker
     * view but does not bring mTextRight back.
     */
    public void setRightFlickerText(String text){
        if (TextUtils.isEmpty(text)) {
        	mFlickerTextView.setVisibility(View.GONE);
        } else {
        	mFlickerTextView.setVisibility(View.VISIBLE);
            mTextRight.setVisibility(View.GONE);
        }
        mFlickerTextView.setText(text);
    }
    
    public void setRightTextColor(int color){
    	mTextRight.setTextColor(color);
    }

    /**
     * Set the right icon; 0 leaves it unchanged.
     */
    public void setRightIncon(int icon) {
        Log.d(TAG, "icon" + icon);
        if (icon == 0) {
            return;
        }
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setBackgroundResource(icon);
    }
    /**
     * 
     * @param visibility View.INVISIBLE，View.VISIBLE，View.GONE
     */
    public void setRightVisibility(int visibility) {
        Log.d(TAG, "visibility" + visibility);
        rightIcon.setVisibility(visibility);
    }
    /**
     * Set the left icon.
     */
    public void setLeftIcon(int resid) {
        // Sets the image content, unlike the right icon, which uses the background.
        mBack.setImageResource(resid);
    }

    /**
     * The length is in pixels and applied to both width and height, making the back icon square.
     */
    public void setLeftIconSize(int avatorlen) {
        ViewGroup.LayoutParams param = mBack.getLayoutParams();

        param.height = avatorlen;
        param.width = avatorlen;

        mBack.setLayoutParams(param);
    }

    public void setRightIconSize(int avatorlen) {
        ViewGroup.LayoutParams param = rightIcon.getLayoutParams();

        param.height = avatorlen;
        param.width = avatorlen;

        rightIcon.setLayoutParams(param);
    }

    /**
     * Set the click handler of the left and right buttons of the title bar.
     */
    public void setTitleBarClickListener(TitleBarHandler handler) {
        // Passing null restores the default: back finishes the Activity, and the right views do
        // nothing.
        this.handler = handler;
    }

}
