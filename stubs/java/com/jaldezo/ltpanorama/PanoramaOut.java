// Stand-in for the vendor panorama processor's result (com.jaldezo.ltpanorama, a native library).
package com.jaldezo.ltpanorama;

public class PanoramaOut {
    public float percent;
}
