package com.pritevo.anycam.activity.video.camera;

public class ImageUtil {
    private final static String TAG = "ImageUtil";

    /**
     * Copies Y, then interleaves Cr and Cb (V first) after width*height, using every second chroma
     * row (a 4:2:2 chroma row is width/2 samples). Example 4x2: y holds 8 bytes, cb and cr 4 each,
     * and yuv[8..11] gets cr[0],cb[0],cr[1],cb[1].
     */
    public static void yuv422ToYuv420sp(byte[] y,byte[] cb,byte[] cr,byte[] yuv,int width,int height){
        System.arraycopy(y, 0, yuv, 0, y.length);

        int position = width * height;
        int i = 0;
        int j = 0;
        while(position< y.length+cb.length/2+cr.length/2){
            yuv[position++] = cr[i];
            yuv[position++] = cb[j];
            i ++;
            j ++;
            if (i % (width / 2) == 0) {
                i += width / 2;
                j += width / 2;
            }
        }
    }

    /**
     * Same layout for planar 4:2:0 input, using all chroma samples. yuv must hold
     * y.length+cb.length+cr.length bytes.
     */
    public static void yuv420ToYuv420sp(byte[] y,byte[] cb,byte[] cr,byte[] yuv,int width,int height){
        System.arraycopy(y, 0, yuv, 0, y.length);

        int position = width * height;
        int i = 0;
        int j = 0;
        while(position< y.length+cb.length+cr.length){
            yuv[position++] = cr[i];
            yuv[position++] = cb[j];
            i ++;
            j ++;
        }
    }

}
