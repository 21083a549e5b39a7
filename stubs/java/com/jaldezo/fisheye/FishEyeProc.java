// Stand-in for the vendor fisheye processor (com.jaldezo.fisheye over the native libone_fisheye
// and libLTFishEyeProc, which stubs/c leaves empty). It reads no lens parameters from a picture,
// so it answers -1 (none found) and the caller skips the de-warp.
package com.jaldezo.fisheye;

public class FishEyeProc {
    public static int getOneFisheye360Param(byte[] image, int width, int height, OneFisheye360Param out) {
        return -1;
    }

    public static OneFisheyeOut oneFisheye360Func(int size, OneFisheye360Param param) {
        return new OneFisheyeOut();
    }
}
