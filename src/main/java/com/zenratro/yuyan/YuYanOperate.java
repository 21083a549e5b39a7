/*
 * Turns fisheye-style camera frames into corrected bitmaps, either a partial view that pans or a
 * full corrected image. init copies a first frame, has ImageProc find its effective square region,
 * and sizes the corrected buffers and bitmaps from that region. imageProc is then called once per
 * frame and picks a handler from the move direction, the camera direction and the cruise flag.
 * Every handler copies the frame into m_pixels, refreshes m_effImg, may update the pan state (_nx,
 * _ny, angle, step), and writes the result into one of two reused bitmaps. setDirection,
 * setCruiseFlag and setY2xRatio change that shared state between frames.
 */
package com.zenratro.yuyan;

import android.graphics.Bitmap;
import android.util.Log;

public class YuYanOperate {
    /**
     * Created on the first getInstance call and returned by every later call; the public
     * constructor still allows separate instances with their own state.
     */
    private static YuYanOperate mInstance = null;

    /**
     * Size of the bitmap given to init; every later frame is read with these dimensions, so frames
     * must be at least this large for Bitmap.getPixels.
     */
    private int m_w;
    private int m_h;
    /**
     * Frame size scaled by y2xRatio; only the height is read, to start _ny at its middle.
     */
    private float my_winwidth;
    private float my_winheight;

    private int[] m_pixels;           // 原图像素
    /**
     * Four-int arrays filled through ImageProc at init and passed again on every getEffectiveImg
     * call, so the region found at init is reused for all frames.
     */
    private int[] m_rect;
    private int[] m_roi;
    private int m_length; // 裁剪后的边长
    public static final double Angle_SIZE = 1.0;
    public static final int CAM_DIRECTION_DWON = 1;
    public static final int CAM_DIRECTION_FORWARD = 2;
    /**
     * Set at init; it picks the width and height functions and which correction call imageProc and
     * imagProcStop use.
     */
    private int m_camDirection;

    private int m_corWidth;
    private int m_corHeight;
    /**
     * Boxed zeros made in init and handed to createTable2, then to every allCorrection call.
     */
    private Long m_cosTable;
    private Long m_sinTable;
    private int[] m_rgbaDst; // 部分矫正后返回的 rgb buffer
    private Bitmap m_corBitMap;  // 用于返回到显示端的bitmap

    private int m_corWidthAll;
    private int m_corHeightAll;
    private int[] m_rgbaDstAll; // 全图矫正后返回的 rgb buffer
    private Bitmap m_corBitMapAll;  // 全图用于返回到显示端的bitmap

    /**
     * Pan state for the partial correction: _nx starts at m_corWidth and _ny at half the window
     * height, and both are passed to the ImageProc move calls and reverse corrections.
     */
    private Long _nx;
    private Long _ny;
    private Float angle;

    /**
     * Handle of the effective image kept by ImageProc; 0 means none. Each getEffectiveImg call
     * receives the current handle and stores the one it returns.
     */
    private long m_effImg = 0;
    private float y2xRatio;

    // 移动方向
    public static final int MOVE_DIRECTION_UP =   (1<<0);   // 上
    public static final int MOVE_DIRECTION_DOWN = (1<<4);    // 下
    public static final int MOVE_DIRECTION_RIGHT =  (1<<12);//右
    public static final int MOVE_DIRECTION_LEFT =    (1<<8);   // 左
    /**
     * Each direction is its own bit, but the code only compares them with ==, so a combined mask
     * matches no setDirection branch.
     */
    public static final int MOVE_DIRECTION_ALL =  (1<<20);   // 全向移动
    public static final int MOVE_DIRECTION_NONE =  (1<<16);  //停止

    private int m_moveDirectRightOrLeft = MOVE_DIRECTION_NONE; // 水平方向移动的方向
    private int m_moveDirectUpOrDown = MOVE_DIRECTION_NONE; // 垂直方向移动的方向

    public static final float LEFTRIGHT_SIZE = (float)3.5;
    /**
     * Starting step for manual and cruise moves; cruise shrinks step one per frame while it is
     * above 15 (UPDOWN_SIZE * 0.6).
     */
    public static final int UPDOWN_SIZE = 25;
    private float angleStep;
    private float cruiseAngleStep;
    private int step;
    /**
     * When true, imageProc sends single-axis moves to the cruise handlers instead of the manual
     * ones.
     */
    private boolean m_bIsCruise;

    private boolean  bIsInit = false;
    private  final String  TAG = "YuYanOperate";

    public static YuYanOperate getInstance() {
        if (mInstance == null) {
            mInstance = new YuYanOperate();
        }
        return mInstance;
    }

    public YuYanOperate() {
        super();
    }

    public void setY2xRatio(float y2xRatio_m){
        y2xRatio = y2xRatio_m;
         // The window size follows the new ratio. After init, the corrected height, buffer and
         // bitmap are rebuilt for it; _ny keeps its value.
         my_winwidth = m_w*y2xRatio;
        my_winheight = m_h*y2xRatio;
        // Before init, m_corBitMap has not been created, so only the window size is updated;
        // m_corWidth stays as it was.
        if (bIsInit) {
            m_corHeight = (m_camDirection == CAM_DIRECTION_FORWARD)
                    ? ImageProc.getPartCorImgHeight(m_length,y2xRatio)
                    : ImageProc.getPartCorImgHeight2(m_length,y2xRatio);
            m_rgbaDst = new int[m_corWidth * m_corHeight];
            m_corBitMap = Bitmap.createBitmap(m_corWidth, m_corHeight, m_corBitMap.getConfig());
        }
    }

    /**
     * Must run before any frame handler, which otherwise returns the input unchanged or, for
     * imagPorcStopAll, dereferences null arrays. release runs first so a handle from an earlier
     * init is freed before m_effImg is reset to 0.
     */
    public void init(Bitmap bm,Bitmap.Config config,int camDir,float y2xRatio_m) {
        release();
        y2xRatio = y2xRatio_m;
        Log.e(TAG,"y2xRatio="+y2xRatio);
        m_camDirection = camDir;
        m_w = bm.getWidth();
        m_h = bm.getHeight();
        my_winwidth = m_w*y2xRatio;
        my_winheight = m_h*y2xRatio;
        m_pixels = new int[m_w * m_h];
        m_rect = new int[4];
        m_roi = new int[4];
        bm.getPixels(m_pixels, 0, m_w, 0, 0, m_w, m_h); // 拷贝
        ImageProc.getEffectiveRect(m_pixels, m_w, m_h, m_rect);
        m_length = ImageProc.getEffectiveImgSize(m_rect, m_roi); // 有效区域边长
        Log.e(TAG,"init m_w = "+m_w + ",m_h = "+m_h);
        m_effImg = 0;

        // Passing 0 as the handle here gives a new one, which release frees later.
        m_effImg = ImageProc.getEffectiveImg(m_pixels,
                m_w, m_h, m_effImg, m_rect, m_length, m_roi); // 有效区域灰度数据

        if(m_camDirection == CAM_DIRECTION_FORWARD){
            m_corWidth = ImageProc.getPartCorImgWidth(m_length); // 部分矫正 图宽
            m_corHeight = ImageProc.getPartCorImgHeight(m_length,y2xRatio);// 部分矫正 图高
            _nx =  new Long(m_corWidth);
            // For example a 1080-high frame with y2xRatio 1.0 gives my_winheight 1080 and _ny 540;
            // the two camera branches differ only in the size functions.
            _ny = new Long((long)(my_winheight/2));
        }else {
            m_corWidth = ImageProc.getPartCorImgWidth2(m_length); // 部分矫正 图宽
            m_corHeight = ImageProc.getPartCorImgHeight2(m_length,y2xRatio);// 部分矫正 图高
            _nx =  new Long(m_corWidth);
            _ny = new Long((long)(my_winheight/2));
        }
        // Buffer length matches the partial bitmap, since reverse corrections fill it and
        // setPixels reads it with stride m_corWidth.
        m_rgbaDst = new int[m_corWidth * m_corHeight];

        m_cosTable =   new Long(0);
        m_sinTable =  new Long(0);
        ImageProc.createTable2(m_effImg, m_cosTable, m_sinTable);
        m_corBitMap = Bitmap.createBitmap(m_corWidth, m_corHeight,config);

        m_corWidthAll  = ImageProc.getAllCorWidth2(m_length); // 全图矫正 图宽
        m_corHeightAll = ImageProc.getAllCorHeight2(m_length);// 全图矫正 图高
        m_rgbaDstAll = new int[m_corWidthAll * m_corHeightAll];
        m_corBitMapAll = Bitmap.createBitmap(m_corWidthAll, m_corHeightAll,config);
        // Pan angle and steps start fresh on every init, and cruising is off until
        // setCruiseFlag(true).
        angle =   new Float(1.0);
        angleStep = LEFTRIGHT_SIZE;
        cruiseAngleStep = LEFTRIGHT_SIZE;
        step = 25;
        m_bIsCruise = false;
        Log.e(TAG,"yuyan init");
        bIsInit = true;
    }

    /**
     * Restores the 3.5 step that imagProc_CamCruise lowers a little on every horizontal cruise
     * frame.
     */
    public void setCruiseAngleStep() {
        cruiseAngleStep = LEFTRIGHT_SIZE; // 巡航角度步进大小
    }

    // 返回矫正后图像高度
    public int getCoreHeigth() {
        return m_corHeight;
    }

    // 返回矫正后图像宽度
    public  int getCoreWidth(){
        return  m_corWidth;
    }
    // 返回全图矫正后图像高度
    public int getCoreHeigthAll() {
        return m_corHeightAll;
    }
    // 返回全图矫正后图像宽度
    public  int getCoreWidthAll(){
        return  m_corWidthAll;
    }


    public boolean isInit() {
        return bIsInit;
    }
    /**
     * Frees the ImageProc handle only when it is positive and zeroes it, so repeated calls are
     * harmless; bIsInit stays true.
     */
    public  void release(){
        if( m_effImg > 0){
            ImageProc.releaseMat(m_effImg);
            m_effImg = 0;
            Log.e(TAG,"yuyan release");
        }

    }
    /**
     * Any change of the cruise flag also resets step to 25, undoing the shrinking done by
     * imagProc_CamCruise2.
     */
    public void  setCruiseFlag(boolean bCruise){
        m_bIsCruise = bCruise;
        step = UPDOWN_SIZE;
    }

    /**
     * Only the horizontal axis is returned; the vertical direction has no getter.
     */
    public int getDirection() {
        // 获取水平方向移动的方向
        return m_moveDirectRightOrLeft;
    }

    /**
     * A single direction clears the other axis to NONE, so at most one axis moves at a time; an
     * unrecognised value leaves both axes unchanged.
     */
    public void setDirection(int refMoveDirect) {
        if(refMoveDirect == MOVE_DIRECTION_ALL){
            m_moveDirectRightOrLeft = MOVE_DIRECTION_ALL;
            m_moveDirectUpOrDown = MOVE_DIRECTION_ALL;
        }else if(refMoveDirect == MOVE_DIRECTION_NONE){
            m_moveDirectRightOrLeft = MOVE_DIRECTION_NONE;
            m_moveDirectUpOrDown = MOVE_DIRECTION_NONE;
        }else if(refMoveDirect == MOVE_DIRECTION_LEFT){
            m_moveDirectRightOrLeft = MOVE_DIRECTION_LEFT;
            m_moveDirectUpOrDown = MOVE_DIRECTION_NONE;
        }else if(refMoveDirect == MOVE_DIRECTION_RIGHT){
            m_moveDirectRightOrLeft = MOVE_DIRECTION_RIGHT;
            m_moveDirectUpOrDown = MOVE_DIRECTION_NONE;
        }else if(refMoveDirect == MOVE_DIRECTION_UP ){
            m_moveDirectUpOrDown = MOVE_DIRECTION_UP;
            m_moveDirectRightOrLeft = MOVE_DIRECTION_NONE;
        }else if (refMoveDirect == MOVE_DIRECTION_DOWN ){
            m_moveDirectUpOrDown = MOVE_DIRECTION_DOWN;
            m_moveDirectRightOrLeft = MOVE_DIRECTION_NONE;
        }
    }
    /**
     * NONE on both axes gives the still view and ALL on both gives the full correction; any other
     * state goes to the handler for the camera direction and cruise flag.
     */
    public Bitmap imageProc(Bitmap bitMap){
        if (!bIsInit){
            Log.e(TAG,"is not init return ");
            return  bitMap;
        }
        // If m_camDirection is neither constant, the last partial bitmap is returned without
        // processing this frame.
        Bitmap  ret= m_corBitMap;
        if(m_moveDirectUpOrDown == MOVE_DIRECTION_NONE && m_moveDirectRightOrLeft == MOVE_DIRECTION_NONE){
            // 停止移动;
            ret = imagProcStop(bitMap);
        }else if(m_moveDirectUpOrDown == MOVE_DIRECTION_ALL && m_moveDirectRightOrLeft == MOVE_DIRECTION_ALL){
            // 全向移动;
            ret = imgProc_allCorrection(bitMap);
        }else {

            if(m_camDirection == CAM_DIRECTION_FORWARD){
                if(m_bIsCruise){
                    ret = cruiseCamForward(bitMap);
                }else {
                    ret = imagProc_CamForwardMov(bitMap);
                }
            }else if( m_camDirection == CAM_DIRECTION_DWON){
                if(m_bIsCruise){
                    ret = cruiseCamDown(bitMap);
                }else {
                    ret = imagProc_CamDownMov(bitMap);
                }
            }
        }
        return ret;
    }

    /**
     * Same steps as imgProc_allCorrection but without the init check, so it needs init to have
     * run. The returned bitmap is reused and overwritten on the next call.
     */
    public Bitmap imagPorcStopAll(Bitmap bitMap) {
        bitMap.getPixels(m_pixels, 0, m_w, 0, 0, m_w, m_h); // 拷贝
        m_effImg = ImageProc.getEffectiveImg(m_pixels,
                m_w, m_h, m_effImg, m_rect, m_length, m_roi); // 有效区域灰度数据

        ImageProc.allCorrection(m_effImg, m_corWidthAll, m_corHeightAll, m_rgbaDstAll, m_cosTable, m_sinTable);
        m_corBitMapAll.setPixels(m_rgbaDstAll, 0, m_corWidthAll, 0, 0, m_corWidthAll, m_corHeightAll);

        return m_corBitMapAll;
    }

    /**
     * Shows the current pan position without moving it; the returned bitmap is the shared
     * m_corBitMap.
     */
    public Bitmap  imagProcStop(Bitmap bitMap){
        bitMap.getPixels(m_pixels, 0, m_w, 0, 0, m_w, m_h); // 拷贝
        m_effImg = ImageProc.getEffectiveImg(m_pixels,
                m_w, m_h, m_effImg, m_rect, m_length, m_roi); // 有效区域灰度数据
        // Any direction other than DWON takes the forward path with flag 0, as when no move is made.
        if(m_camDirection == CAM_DIRECTION_DWON){
            ImageProc.reversePartCorrection(m_effImg, m_rgbaDst, _ny.intValue(),angle,y2xRatio);
        }else {
            ImageProc.reversePartCorrection2(m_effImg, m_rgbaDst, _nx.intValue(),  _ny.intValue(),0,y2xRatio);
        }

        m_corBitMap.setPixels(m_rgbaDst, 0, m_corWidth, 0, 0, m_corWidth, m_corHeight);
        return m_corBitMap;
    }
    /**
     * Must run before reverseBitmap or reverseBitmap2 so they read this frame's effective image
     * rather than the previous one.
     */
    public void preProc(Bitmap bitMap){
        bitMap.getPixels(m_pixels, 0, m_w, 0, 0, m_w, m_h); // 拷贝
        m_effImg = ImageProc.getEffectiveImg(m_pixels,
                m_w, m_h, m_effImg, m_rect, m_length, m_roi); // 有效区域灰度数据
    }
    /**
     * Down-camera reverse correction, driven by _ny and angle.
     */
    public void reverseBitmap(){
        ImageProc.reversePartCorrection(m_effImg, m_rgbaDst, _ny.intValue(),angle,y2xRatio);
        m_corBitMap.setPixels(m_rgbaDst, 0, m_corWidth, 0, 0, m_corWidth, m_corHeight);
    }
    /**
     * Forward-camera reverse correction, driven by _nx and _ny; callers pass 1 for horizontal
     * moves and 0 otherwise.
     */
    public void reverseBitmap2(int flag){
        ImageProc.reversePartCorrection2(m_effImg, m_rgbaDst, _nx.intValue(),  _ny.intValue(),flag,y2xRatio);
        m_corBitMap.setPixels(m_rgbaDst, 0, m_corWidth, 0, 0, m_corWidth, m_corHeight);
    }
    // (俯视)移动镜头,
    public Bitmap imagProc_CamDownMov(Bitmap bitMap){
        if (!bIsInit)
            return bitMap;

        preProc(bitMap);
        // The vertical axis is checked first, but setDirection leaves only one axis set, so at
        // most one branch applies.
        if(m_moveDirectUpOrDown == MOVE_DIRECTION_UP ){
            Log.e(TAG,"MOVE_DIRECTION_UP");
            ImageProc.up(_ny, step, m_length,m_corHeight, _ny.intValue());
        }else if (m_moveDirectUpOrDown  == MOVE_DIRECTION_DOWN ){
            Log.e(TAG,"MOVE_DIRECTION_DOWN");
            ImageProc.down(_ny, step, _ny.intValue());
        }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_LEFT){
            Log.e(TAG,"MOVE_DIRECTION_LEFT angle = "+angle +",angleStep = " +angleStep);
            // angle is both the input and the output of the call; manual moves always use the
            // fixed 3.5 step.
            ImageProc.left(angle, angleStep, angle);
        }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_RIGHT){
            Log.e(TAG,"MOVE_DIRECTION_RIGHT angle = "+angle +",angleStep = " +angleStep);
            ImageProc.right(angle, angleStep, angle);
        }
        reverseBitmap();
        return  m_corBitMap;
    }

    // (正视)移动镜头,
    public Bitmap imagProc_CamForwardMov(Bitmap bitMap){
        if (!bIsInit)
            return bitMap;
        // 左右移动时为1, 其余为0
        int returnValue = 1;
        preProc(bitMap);
        if(m_moveDirectUpOrDown == MOVE_DIRECTION_UP ){
            ImageProc.up2(_ny, step, m_length,m_corHeight, _ny.intValue());
            returnValue = 0;
        }else if (m_moveDirectUpOrDown  == MOVE_DIRECTION_DOWN ){
            ImageProc.down2(_ny, step, _ny.intValue());
            returnValue = 0;
        }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_LEFT){
            ImageProc.left2(_nx, step,  m_length,m_corWidth,_nx.intValue());
        }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_RIGHT){
            Log.e(TAG,"imagProc_CamMov2 MOVE_DIRECTION_RIGHT");
            ImageProc.right2(_nx, step, _nx.intValue());
        }else {
            returnValue = 0;
        }
        reverseBitmap2(returnValue);

        return  m_corBitMap;
    }

    // (俯视)巡航
    public void imagProc_CamCruise(Bitmap bitMap) {
        // Unlike the forward cruise, this never flips direction; it only updates the pan state,
        // and its caller renders the frame.
        if (bIsInit) {
            if(m_moveDirectUpOrDown == MOVE_DIRECTION_UP ){
                ImageProc.up(_ny, step,m_length, m_corHeight,_ny.intValue());
            }else if (m_moveDirectUpOrDown == MOVE_DIRECTION_DOWN ){
                ImageProc.down(_ny, step,_ny.intValue());
            }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_LEFT){
                ImageProc.left(angle, cruiseAngleStep,angle);
                // The horizontal step drops 0.02 per frame while above 1.85: from 3.5 that takes
                // 83 frames and ends near 1.84.
                if(cruiseAngleStep>1.85){
                    cruiseAngleStep -= 0.02;
                }
            }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_RIGHT){
                ImageProc.right(angle, cruiseAngleStep,angle);
                if(cruiseAngleStep>1.85){
                    cruiseAngleStep  -= 0.02;
                }
            }
        }
    }
    // (俯视)巡航
    public Bitmap cruiseCamDown(Bitmap bitMap){
        if (!bIsInit)
            return bitMap;
        Log.e(TAG,"cruiseCamDown");

        // The order matters: refresh the effective image, move, then render.
        preProc(bitMap);
        imagProc_CamCruise(bitMap);
        reverseBitmap();
        return  m_corBitMap;
    }

    // (正视)巡航
    public int imagProc_CamCruise2(Bitmap bitMap) {
        // Returns -1 before init, 1 after a horizontal move and 0 otherwise, the same flag
        // convention as imagProc_CamForwardMov.
        int returnValue = -1;
        if (!bIsInit)
            return returnValue;
        if(m_moveDirectUpOrDown == MOVE_DIRECTION_UP ){
            returnValue = ImageProc.up2(_ny, step, m_length,m_corHeight,_ny.intValue());
            // When up2 returns 0, cruising turns to DOWN for the next frame; each branch flips its
            // axis the same way.
            if(returnValue == 0){
                m_moveDirectUpOrDown = MOVE_DIRECTION_DOWN;
            }
            // step shrinks by one per frame while above 15, so after 10 cruise frames it stays at
            // 15 until setCruiseFlag resets it.
            if(step>UPDOWN_SIZE*0.6){
                step--;
            }
            returnValue = 0;
        }else if (m_moveDirectUpOrDown == MOVE_DIRECTION_DOWN ){
            returnValue = ImageProc.down2(_ny, step,_ny.intValue());
            if(returnValue == 0){
                m_moveDirectUpOrDown = MOVE_DIRECTION_UP;
            }
            if(step>UPDOWN_SIZE*0.6){
                step--;
            }
            returnValue = 0;
        }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_LEFT){
            returnValue  = ImageProc.left2(_nx, step, m_length,m_corWidth, _nx.intValue());
            if(returnValue == 0){
                m_moveDirectRightOrLeft = MOVE_DIRECTION_RIGHT;
            }
            if(step>UPDOWN_SIZE*0.6) {
                step--;
            }
            returnValue = 1;
        }else if(m_moveDirectRightOrLeft == MOVE_DIRECTION_RIGHT){
            returnValue = ImageProc.right2(_nx, step, _nx.intValue());
            if(returnValue == 0){
                m_moveDirectRightOrLeft = MOVE_DIRECTION_LEFT;
            }
            if(step>UPDOWN_SIZE*0.6) {
                step--;
            }
            returnValue = 1;
        }else {
            returnValue = 0;
        }

        return  returnValue;
    }

    // (正视)巡航
    public Bitmap cruiseCamForward(Bitmap bitMap) {
        if (! bIsInit){
            return bitMap;
        }
        preProc(bitMap);
        int retValue = imagProc_CamCruise2(bitMap);
        // A negative value only comes from the not-initialised case; then the input frame is
        // returned unchanged.
        if (retValue >= 0) {
            reverseBitmap2(retValue);
            return m_corBitMap;
        }
        return  bitMap;
    }

    // 全图矫正
    public Bitmap imgProc_allCorrection(Bitmap bitMap) {
        // Full correction uses the separate *All buffers and bitmap sized at init, leaving the
        // partial view and pan state untouched.
        if (! isInit()){
            return  bitMap;
        }
        bitMap.getPixels(m_pixels, 0, m_w, 0, 0, m_w, m_h); // 拷贝
        m_effImg = ImageProc.getEffectiveImg(m_pixels,
                m_w, m_h, m_effImg, m_rect, m_length, m_roi); // 有效区域灰度数据

        ImageProc.allCorrection(m_effImg, m_corWidthAll, m_corHeightAll, m_rgbaDstAll, m_cosTable, m_sinTable);
        m_corBitMapAll.setPixels(m_rgbaDstAll, 0, m_corWidthAll, 0, 0, m_corWidthAll, m_corHeightAll);

        return m_corBitMapAll;
    }

}
