/*
 * Draws a ripple from three round, blue-outlined image views stacked at the center. Each view runs
 * the same endless animation that grows it to 1.5 times its size while fading it out.
 * startWaveAnimation starts the first ring at once and posts handler messages that start the
 * second and third rings one and two intervals later. stopWaveAnimation drops those pending
 * messages and clears every ring's animation. The interval and the ring size can be set through
 * the custume_ripple_imageview XML attributes.
 */
package com.pritevo.anycam.activity.device;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.pritevo.anycam.R;
import com.pritevo.anycam.utils.ULog;
import com.roundview.RoundImageView;

public class RippleImageView extends RelativeLayout {

    /**
     * 水波纹显示间隔
     */
    private static final int SHOW_SPACING_TIME = 1000;
    /**
     * 水波纹个数为3个
     */
    private static final int SIZE = 3;
    /**
     * The delay in milliseconds between ring starts. Each ring's animation cycle lasts twice this.
     */
    private int show_spacing_time = SHOW_SPACING_TIME; //水波纹显示间隔
    private static final int MSG_WAVE2_ANIMATION = 1;  //水波纹2动画消息
    private static final int MSG_WAVE3_ANIMATION = 2;  //水波纹3动画消息
    private AnimationSet[] mAnimationSet = new AnimationSet[SIZE];
    private RoundImageView[] imgs = new RoundImageView[SIZE];
    private static final int IMAMGEVIEW_SIZE = 150;
    /**
     * Passed to dip2px as a dp value when the rings are laid out.
     */
    private float imageViewWidth = IMAMGEVIEW_SIZE; //中间图标宽度
    private float imageViewHeigth = IMAMGEVIEW_SIZE; //中间图标高度

    public RippleImageView(Context context) {
        super(context);
        initView(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes must be read before initView, because setLayout and initAnimationSet use
        // these values.
        getAttributeSet(context, attrs);
        initView(context);
    }

    private void getAttributeSet(Context context, AttributeSet attrs)
    {
        TypedArray a= context.obtainStyledAttributes(attrs,
                R.styleable.custume_ripple_imageview);
        show_spacing_time = a.getInt(R.styleable.custume_ripple_imageview_show_spacing_time,SHOW_SPACING_TIME);
        imageViewWidth = a.getDimension(R.styleable.custume_ripple_imageview_imageViewWidth,IMAMGEVIEW_SIZE);
        imageViewHeigth = a.getDimension(R.styleable.custume_ripple_imageview_imageViewHeigth,IMAMGEVIEW_SIZE);

        ULog.d("TAG", "show_spacing_time=" + show_spacing_time + "mm imageViewWidth="+imageViewWidth+"px imageViewHeigth="+imageViewHeigth+"px");
        a.recycle();
    }

    private void initView(Context context) {
        setLayout(context);
        for(int i = 0; i < imgs.length; i++) {
            mAnimationSet[i] = initAnimationSet();
        }

    }

    private void setLayout(Context context) {
        // Lets the rings draw past their own bounds once they scale up to 1.5 times.
        setClipChildren(false);
        // A single LayoutParams is shared by all three rings, so they have the same size and sit
        // on the same center.
        LayoutParams params = new LayoutParams(dip2px(context, imageViewWidth), dip2px(context, imageViewHeigth));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        for(int i = 0; i < SIZE; i++) {
            imgs[i] = new RoundImageView(context);
            imgs[i].setRadius(IMAMGEVIEW_SIZE);

            imgs[i].setStrokeColor(context.getColor(R.color.origin_blue));

            imgs[i].setStrokeWidth(1.0f);

            addView(imgs[i], params);
        }

    }


    /**
     * 定义动画效果
     */
    private AnimationSet initAnimationSet() {
        // Passing true makes the scale and alpha animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // 设置放大/ 缩小动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f,
                1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(AnimationSet.RESTART);
        scaleAnimation.setDuration(show_spacing_time * 2);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        //设置透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(show_spacing_time * 2);
        scaleAnimation.setRepeatMode(AnimationSet.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * dip转px
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 150 dp at density
        // 2.0 gives 300.5, which becomes 300.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 开始水波纹波动画
     */
    public void startWaveAnimation() {
        // With an interval of 1000 ms, ring 0 starts at 0, ring 1 at 1000 and ring 2 at 2000. Ring
        // 0 begins its second cycle at 2000 as well.
        imgs[0].startAnimation(mAnimationSet[0]);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, show_spacing_time);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, show_spacing_time * 2);
    }

    /**
     * 暂停水波纹波动画
     */
    public void stopWaveAnimation() {
        // Passing null removes every pending message, so rings not yet started stay still.
        mHandler.removeCallbacksAndMessages(null);
        for(int i = 0; i < imgs.length; i++) {
            imgs[i].clearAnimation();
        }

    }

    public int getShow_spacing_time() {
        return show_spacing_time;
    }

    /**
     * Only the start delays in startWaveAnimation pick this up. The animation durations were fixed
     * when the view was constructed.
     */
    public void setShow_spacing_time(int show_spacing_time) {
        this.show_spacing_time = show_spacing_time;
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * view.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE2_ANIMATION:
                    imgs[1].startAnimation(mAnimationSet[1]);
                    break;
                case MSG_WAVE3_ANIMATION:
                    imgs[2].startAnimation(mAnimationSet[2]);
                    break;

            }
        }
    };

}
