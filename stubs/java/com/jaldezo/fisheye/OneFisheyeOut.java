// Stand-in for the vendor fisheye processor's 360° result (com.jaldezo.fisheye, a native library).
package com.jaldezo.fisheye;

public class OneFisheyeOut {
}
