/*
 * The constructor builds all the geometry once. For each strip it writes six corners as angle,
 * end, s and t, turns them into x, y, z and texture pairs, and packs them into direct native-order
 * float buffers. drawSelf rotates, binds the texture and draws those buffers between a push and a
 * pop, so its rotations don't stay on the caller's matrix.
 */
package com.pritevo.anycam.activity.customview.views;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured cylinder for the panorama view: length along Z, the given radius, one strip of two
 * triangles every degreeSpan degrees, the texture wrapped once around it. drawSelf turns it by
 * mAngleX, mAngleY and mAngleZ (degrees) before drawing.
 */
public class DrawCylinder {
    private final FloatBuffer vertices;
    private final FloatBuffer textures;
    private final int vertexCount;
    private final int textureId;
    public float mAngleX;
    public float mAngleY;
    public float mAngleZ;

    public DrawCylinder(float length, float radius, float degreeSpan, int textureId) {
        this.textureId = textureId;
        // A degreeSpan of 30 gives 12 strips and 72 vertices; 50 gives ceil(7.2) = 8 strips.
        int strips = (int) Math.ceil(360 / degreeSpan);
        vertexCount = strips * 6;
        float[] v = new float[vertexCount * 3];
        float[] t = new float[vertexCount * 2];
        int vi = 0;
        int ti = 0;
        for (int i = 0; i < strips; i++) {
            double a0 = Math.toRadians(i * degreeSpan);
            // The clamp at 360 lets a narrower last strip close the circle: with 50 degrees, the
            // eighth strip runs from 350 to 360.
            double a1 = Math.toRadians(Math.min(360, (i + 1) * degreeSpan));
            float s0 = i / (float) strips;
            // Texture s is shared evenly by strip, not by angle, even when the last strip is
            // narrower.
            float s1 = (i + 1) / (float) strips;
            // two triangles: (a0, top) (a0, bottom) (a1, top) and (a1, top) (a0, bottom) (a1, bottom)
            float[][] corners = {{(float) a0, 1, s0, 0}, {(float) a0, -1, s0, 1}, {(float) a1, 1, s1, 0},
                    {(float) a1, 1, s1, 0}, {(float) a0, -1, s0, 1}, {(float) a1, -1, s1, 1}};
            for (float[] c : corners) {
                v[vi++] = (float) (radius * Math.cos(c[0]));
                v[vi++] = (float) (radius * Math.sin(c[0]));
                // The ±1 picks the top or bottom end, so the cylinder spans -length/2 to length/2
                // on Z, and the top end gets texture t 0.
                v[vi++] = c[1] * length / 2;
                t[ti++] = c[2];
                t[ti++] = c[3];
            }
        }
        vertices = buffer(v);
        textures = buffer(t);
    }

    private static FloatBuffer buffer(float[] data) {
        FloatBuffer b = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds to 0 so GL reads from the first float.
        b.put(data).position(0);
        return b;
    }

    public void drawSelf(GL10 gl) {
        gl.glPushMatrix();
        gl.glRotatef(mAngleX, 1, 0, 0);
        gl.glRotatef(mAngleY, 0, 1, 0);
        gl.glRotatef(mAngleZ, 0, 0, 1);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textures);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
        // Disables each state it enabled, in reverse order.
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glPopMatrix();
    }
}
