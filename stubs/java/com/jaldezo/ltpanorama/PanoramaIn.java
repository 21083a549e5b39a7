// Stand-in for the vendor panorama processor's input (com.jaldezo.ltpanorama, a native library):
// the frame size and the two lens circles that ltpanorama.MainActivity fills in.
package com.jaldezo.ltpanorama;

public class PanoramaIn {
    public int width, height;
    public float circleCenter1X, circleCenter1Y, horizontalRadius1, verticalRadius1;
    public float circleCenter2X, circleCenter2Y, horizontalRadius2, verticalRadius2;
    public float percent;
}
