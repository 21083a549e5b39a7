// Stand-in for the vendor panorama/fisheye renderer base class (com.jaldezo.ltpanorama, a native
// OpenGL library). It does not de-warp: it draws the latest frame it was handed, as is, on a quad
// that fills the view, which touch gestures zoom and pan and double click resets. The view mode
// (setRenderMode: 360, 180, 725 VR, ...) is kept but every mode is drawn the same way.
package com.jaldezo.ltpanorama;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Frames arrive from two sources, and both go through the synchronized setFrame, which sets
 * frameChanged: addBuffer converts I420 planes pixel by pixel with integer BT.601 arithmetic, and
 * setPicture swaps red and blue in a picture file's pixels. onDrawFrame runs on the GL thread,
 * uploads the texture only when that flag is set, and then draws the quad scaled by scale and
 * shifted by the offsets that the touch handlers change. keepInView limits each offset to scale -
 * 1. At scale 2, for example, the shift stays within ±1, so the scaled quad still covers the whole
 * view.
 */
public class LTRenderManager implements GLSurfaceView.Renderer {
    private static final String VERTEX = "attribute vec2 pos; attribute vec2 tex; uniform vec3 view; varying vec2 uv;"
            + "void main() { uv = tex; gl_Position = vec4(pos * view.z + view.xy, 0.0, 1.0); }";
    private static final String FRAGMENT = "precision mediump float; uniform sampler2D frame; varying vec2 uv;"
            + "void main() { gl_FragColor = texture2D(frame, uv); }";
    private static final float[] QUAD = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};

    protected int renderMode;
    private boolean autoCruise;
    /** The frame in the byte order GL reads (R, G, B, A), rows top down. */
    private int[] frame;
    private int frameWidth, frameHeight;
    private boolean frameChanged;
    private float scale = 1, offsetX, offsetY, lastX, lastY;
    private int viewWidth = 1, viewHeight = 1;
    private int program, texture;
    private FloatBuffer quad;

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setAutoCruise(boolean autoCruise) {
        this.autoCruise = autoCruise;
    }

    /** A decoded I420 frame: y is width x height, u and v a quarter each. */
    public void addBuffer(int width, int height, byte[] y, byte[] u, byte[] v) {
        int[] rgba = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = row / 2 * (width / 2) + col / 2;
                int yy = (y[row * width + col] & 0xff) - 16, uu = (u[c] & 0xff) - 128, vv = (v[c] & 0xff) - 128;
                int r = clamp((298 * yy + 409 * vv + 128) >> 8), g = clamp((298 * yy - 100 * uu - 208 * vv + 128) >> 8),
                        b = clamp((298 * yy + 516 * uu + 128) >> 8);
                rgba[row * width + col] = 0xff000000 | b << 16 | g << 8 | r;
            }
        }
        setFrame(rgba, width, height);
    }

    public synchronized void clearBuffer() {
        frame = null;
        frameChanged = true;
    }

    /** Shows a picture file instead of video frames. */
    protected void setPicture(String path) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xff00ff00) | (c << 16 & 0xff0000) | (c >> 16 & 0xff);
        }
        setFrame(px, w, h);
    }

    private synchronized void setFrame(int[] rgba, int width, int height) {
        frame = rgba;
        frameWidth = width;
        frameHeight = height;
        frameChanged = true;
    }

    /** The shown frame as glReadPixels gives it (rows bottom up), or null before the first frame. */
    protected synchronized IntBuffer readFrame() {
        if (frame == null) return null;
        int[] out = new int[frame.length];
        for (int row = 0; row < frameHeight; row++)
            System.arraycopy(frame, row * frameWidth, out, (frameHeight - 1 - row) * frameWidth, frameWidth);
        return IntBuffer.wrap(out);
    }

    protected synchronized int frameWidth() {
        return frame == null ? 0 : frameWidth;
    }

    protected synchronized int frameHeight() {
        return frame == null ? 0 : frameHeight;
    }

    protected int viewWidth() {
        return viewWidth;
    }

    protected int viewHeight() {
        return viewHeight;
    }

    public void handleTouchDown(float x, float y) {
        lastX = x;
        lastY = y;
    }

    public void handleTouchMove(float x, float y) {
        offsetX += (x - lastX) * 2 / viewWidth;
        offsetY -= (y - lastY) * 2 / viewHeight;
        lastX = x;
        lastY = y;
        keepInView();
    }

    public void handleTouchUp(float x, float y, float xVelocity, float yVelocity) {
        handleTouchMove(x, y);
    }

    public void handleMultiTouch(float distance) {
        scale = Math.max(1, Math.min(4, scale + distance / viewWidth));
        keepInView();
    }

    public void handleDoubleClick() {
        scale = 1;
        offsetX = offsetY = 0;
    }

    private void keepInView() {
        float max = scale - 1;
        offsetX = Math.max(-max, Math.min(max, offsetX));
        offsetY = Math.max(-max, Math.min(max, offsetY));
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
        synchronized (this) {
            frameChanged = true;
        }
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = Math.max(1, width);
        viewHeight = Math.max(1, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            if (frame == null) return;
            if (frameChanged) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, frameWidth, frameHeight, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, IntBuffer.wrap(frame));
                frameChanged = false;
            }
        }
        if (autoCruise && scale > 1) {
            offsetX = (float) Math.sin(System.currentTimeMillis() / 4000.0) * (scale - 1);
        }
        GLES20.glUseProgram(program);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "view"), offsetX, offsetY, scale);
        int pos = GLES20.glGetAttribLocation(program, "pos"), tex = GLES20.glGetAttribLocation(program, "tex");
        quad.position(0);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(pos);
        quad.position(2);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
