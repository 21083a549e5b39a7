/*
 * Shows a bitmap as a texture wrapped on a cylinder drawn with OpenGL ES 1.x; the user can turn it
 * by dragging and set it spinning with a vertical swipe. The inner SceneRenderer runs on the GL
 * thread. onSurfaceCreated uploads the texture and builds the DrawCylinder, onSurfaceChanged sets
 * a perspective projection, and onDrawFrame re-uploads the image when setDraws has flagged a new
 * one, then draws the cylinder. Touch handling on the UI thread and a background spin thread both
 * change the cylinder's angle fields, which the renderer reads each frame. The spin thread is
 * started once, on the first swipe longer than 10 pixels, and is interrupted when the view is
 * detached.
 */
package com.pritevo.anycam.activity.customview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class MyGLSurfaceView extends GLSurfaceView {
    /**
     * One pixel of drag turns 180/320 = 0.5625 degrees, so a 100-pixel drag turns 56.25 degrees.
     */
    private final float TOUCH_SCALE_FACTOR = 180.0f / 320; // 角度缩放比例
    private SceneRenderer mRenderer; // 场景渲染器

    private float mPreviousX;// 上次的触控位置X坐标
    private float mPreviousY; // 上次的触控位置Y坐标
    Bitmap bitmap;
    private Handler handler;
    /**
     * Written by setDraws on the calling thread and cleared by onDrawFrame on the GL thread.
     */
    private boolean changeimg;
    private int cont;
    /**
     * isrun gates the spin thread's steps and isleft picks its direction. isstar records that the
     * thread has been started, so start() is never called on it twice, which Thread does not
     * allow.
     */
    private boolean isrun, isleft, isstar;
    /**
     * Angle in degrees, in the Y-Z plane, that onDrawFrame uses to place light 1.
     */
    private int lightAngle = 90;

    public MyGLSurfaceView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        mRenderer = new SceneRenderer();    //创建场景渲染器
        setRenderer(mRenderer);                //设置渲染器
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);  //设置渲染模式为主动渲染
        handler = new Handler();
        cont = 0;
        changeimg = false;
    }

    private class SceneRenderer implements Renderer {
        DrawCylinder cylinder;   //圆柱体

        public void onDrawFrame(GL10 gl) {
            // 图片更换后重新加载纹理
            if (changeimg) {
                // No texture is bound here, so the upload replaces the image of whichever texture
                // is currently bound on the GL thread. As in initTexture, the copy is rotated by
                // -90 degrees first and recycled after.
                changeimg = false;
                Matrix matrix = new Matrix();
                matrix.setRotate(-90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                Bitmap mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
                mBitmap.recycle();
            }
            // 清除屏幕和深度缓存
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            // 重置当前的模型观察矩阵
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            gl.glPushMatrix();
            //设置光源位置
            float lp[] = new float[]{0, (float) (7d * Math.cos(Math.toRadians(lightAngle))), (float) (7d * Math.sin(Math.toRadians(lightAngle))), 0};
            gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_POSITION, lp, 0);

            initMaterial(gl);
            // 远离屏幕10单位
            gl.glTranslatef(0, 0, -10.0f);
            cylinder.drawSelf(gl);
            gl.glPopMatrix();
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // 设置OpenGL场景的大小,(0,0)表示窗口内部视口的左下角，(w,h)指定了视口的大小
            gl.glViewport(0, 0, width, height);
            // 设置投影矩阵
            gl.glMatrixMode(GL10.GL_PROJECTION);
            // 重置投影矩阵
            gl.glLoadIdentity();
            // Example: 1080x1920 gives a ratio of 0.5625, so the near plane spans -0.5625..0.5625
            // across and -1..1 up, matching the viewport's shape so the image is not stretched.
            float ratio = (float) width / height;
            gl.glFrustumf(-ratio, ratio, -1, 1, 1, 100);
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glDisable(GL10.GL_DITHER);
            gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
            gl.glClearColor(0, 0, 0, 0);
            gl.glShadeModel(GL10.GL_SMOOTH);
            gl.glEnable(GL10.GL_DEPTH_TEST);
            // The texture has to exist before the cylinder is built, since the cylinder receives
            // its id.
            int u = initTexture(gl, bitmap);
            //      创建圆柱体对象
            cylinder = new DrawCylinder(9, 4.5f, 18, u);
        }

    }

    /**
     * Only x_down and x_up are written, and both hold Y coordinates, so the swipe test compares
     * vertical positions.
     */
    private float x_down = 0, y_down = 0, x_up = 0, y_up = 0;

    // 滑动后持续自动旋转
    Thread threadtrun = new Thread() {
        // While isrun is set, each 50 ms step turns the cylinder 360 / 128 = 2.8125 degrees. When
        // |mAngleZ|, folded into 0..180, exceeds 60 it spins about Y, otherwise about X; isleft
        // picks the direction. It ends when the view is detached.
        public void run() {
            while (!isInterrupted()) {
                if (isrun) {
                    float angles = mRenderer.cylinder.mAngleZ;
                    if (angles < 0)
                        angles = -angles;
                    if (angles > 180)
                        angles = angles % 180;
                    if (angles > 60) {
                        if (isleft)
                            mRenderer.cylinder.mAngleY -= 360f / 128;
                        else
                            mRenderer.cylinder.mAngleY += 360f / 128;
                    } else {
                        if (!isleft)
                            mRenderer.cylinder.mAngleX -= 360f / 128;
                        else
                            mRenderer.cylinder.mAngleX += 360f / 128;
                    }
                    requestRender();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // The interrupt stops the loop either way: isInterrupted turns true, or a pending sleep
        // throws and run returns.
        threadtrun.interrupt();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getY();//获取触控点y坐标
        float x = e.getX();//获取触控点x坐标
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE://触控

                float dy = y - mPreviousY;//计算出触控点Y方向移动的距离
                float dx = x - mPreviousX;//计算出触控点x方向移动的距离

                // Vertical drag turns the cylinder about X, and horizontal drag turns it about Y.
                mRenderer.cylinder.mAngleX += dy * TOUCH_SCALE_FACTOR;//按移动距离旋转
                mRenderer.cylinder.mAngleY += dx * TOUCH_SCALE_FACTOR;

                requestRender();//重绘画面
                break;
            case MotionEvent.ACTION_UP:
                x_up = e.getY();
                // Example: down at y=200 and up at y=260 gives 60 > 10, so spinning starts with
                // isleft true. Up at y=150 instead gives 50 the other way, so isleft is false. A
                // net movement of 10 pixels or less stops the spin.
                if (x_up - x_down > 10) {
                    isleft = true;
                    isrun = true;
                    if (!isstar) {
                        isstar = true;
                        threadtrun.start();
                    }

                } else if (x_down - x_up > 10) {
                    isleft = false;
                    isrun = true;
                    if (!isstar) {
                        isstar = true;
                        threadtrun.start();
                    }
                } else {
                    isrun = false;
                }


                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch halts any spin, so the thread does not keep turning the cylinder
                // while the user drags it.
                x_down = e.getY();
                isrun = false;
                break;
            default:
                break;
        }

        // Saved after every event, including ACTION_DOWN, so the first MOVE measures from the
        // touch-down point.
        mPreviousY = y;//记录触控点y坐标
        mPreviousX = x;//记录触控点x坐标

        return true;
    }

    //初始化光源
    private void initLight(GL10 gl) {
        // Light 1 gets a dim grey ambient term and full white diffuse and specular terms.
        gl.glEnable(GL10.GL_LIGHTING);
        gl.glEnable(GL10.GL_LIGHT1);

        float lightAmb[] = new float[]{0.2f, 0.2f, 0.2f, 1};
        float lightDif[] = new float[]{1, 1, 1, 1};
        float lightSpec[] = new float[]{1, 1, 1, 1};
        //对light1进行配置   
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_AMBIENT, lightAmb, 0);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_DIFFUSE, lightDif, 0);
        gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_SPECULAR, lightSpec, 0);
    }

    private void closeLight(GL10 gl) {
        gl.glDisable(GL10.GL_LIGHT1);
        gl.glDisable(GL10.GL_LIGHTING);
    }

    //初始化材质
    private void initMaterial(GL10 gl) {
        float matrialAmb[] = new float[]{0.972549f, 0.9490196f, 0.5647059f, 1};
        float matrialDif[] = new float[]{0.972549f, 0.9490196f, 0.5647059f, 1};
        float matrialSpec[] = new float[]{0.972549f, 0.9490196f, 0.5647059f, 1};
        // The same colour is used for the ambient, diffuse and specular terms, and shininess 100,
        // within GL's 0..128 range, gives a tight highlight.
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, matrialAmb, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, matrialDif, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, matrialSpec, 0);
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 100.0f);
    }

    /**
     * Only stores the bitmap and raises the flag; the upload happens on the GL thread at the start
     * of the next onDrawFrame. The bitmap must stay unrecycled until then.
     */
    public void setDraws(Bitmap b) {
        bitmap = b;
        changeimg = true;
    }

    //初始化纹理的方法  
    public int initTexture(GL10 gl, Bitmap bitmap) {
        int[] textures = new int[1];//生成纹理ID
        gl.glGenTextures
                (
                        1,          //产生的纹理id的数量
                        textures,   //纹理id的数组
                        0           //偏移量
                );
        int textureId = textures[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        // GL_GENERATE_MIPMAP is set before the upload, so texImage2D below builds the mipmap
        // levels that this minifying filter samples.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR_MIPMAP_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL11.GL_TRUE);
        // REPEAT makes texture coordinates outside 0..1 tile the image instead of clamping to its
        // edge.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        //加载bitmap到纹理中
        Matrix matrix = new Matrix();
        // Rotating by -90 degrees about the centre swaps the dimensions: for example, a 640x480
        // bitmap becomes a 480x640 copy, smoothed because filter is true.
        matrix.setRotate(-90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        Bitmap mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        GLUtils.texImage2D
                (
                        GL10.GL_TEXTURE_2D, 	 // 纹理类型，在OpenGL ES中必须为GL10.GL_TEXTURE_2D
                        0, 					 // 纹理的层次，0表示基本图像层，可以理解为直接贴图
                        mBitmap, 		 // 纹理图像
                        0					 // 纹理边框尺寸
                );
        // Only the rotated copy is recycled. The bitmap passed in stays usable, and onDrawFrame
        // reads the stored one again when it re-uploads.
        mBitmap.recycle(); 						 // 纹理加载成功后释放图片
        return textureId;
    }

}
