/*
 * Holds one cruise slot's image name, which stays null until assigned.
 */
package com.pritevo.anycam.activity.video.videocontrol.Cursie;

public class CuriseImageData {
    public String ImageNamePath;
}
