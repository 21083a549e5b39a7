// Stand-in for the vendor panorama processor (com.jaldezo.ltpanorama over the native libpanorama
// and libLTPanoramaProc, which stubs/c leaves empty). Like the renderer stand-ins beside it, it
// maps nothing: the sphere it returns keeps the overlap percent it was given.
package com.jaldezo.ltpanorama;

public class PanoramaProc {
    public static PanoramaOut panoramaSphere(int type, int size, PanoramaIn in) {
        PanoramaOut out = new PanoramaOut();
        out.percent = in.percent;
        return out;
    }
}
