// Stand-in for the vendor fisheye processor's lens parameters (com.jaldezo.fisheye, a native library).
package com.jaldezo.fisheye;

public class OneFisheye360Param {
}
