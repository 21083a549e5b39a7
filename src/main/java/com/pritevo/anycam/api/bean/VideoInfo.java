/*
 * Carries the image settings as plain mutable fields: two booleans for the vertical and horizontal
 * flips, four ints for the picture levels, and two strings for the scene and infrared modes.
 */
package com.pritevo.anycam.api.bean;

/**
 * The device's image settings ("ImageGetOpt" / "ImageSetOpt"): flips, lightness, colour, contrast,
 * saturation, scene mode and infrared mode.
 */
public class VideoInfo {

	private boolean VerticalRotation;
	private boolean HorizontalRotation;
	/**
	 * No setter checks its value; any int is stored as given, so ranges are left to the caller or
	 * the device.
	 */
	private int Lightness;
	private int Color;
	private int Contrast;
	private int Saturation;
	/**
	 * SceneMode and Infrared are free strings; no value is checked or mapped here.
	 */
	private String SceneMode;
	private String Infrared;

	public boolean isVerticalRotation() {
		return VerticalRotation;
	}

	public void setVerticalRotation(boolean verticalRotation) {
		VerticalRotation = verticalRotation;
	}

	public boolean isHorizontalRotation() {
		return HorizontalRotation;
	}

	public void setHorizontalRotation(boolean horizontalRotation) {
		HorizontalRotation = horizontalRotation;
	}

	public int getLightness() {
		return Lightness;
	}

	public void setLightness(int lightness) {
		Lightness = lightness;
	}

	public int getColor() {
		return Color;
	}

	public void setColor(int color) {
		Color = color;
	}

	public int getContrast() {
		return Contrast;
	}

	public void setContrast(int contrast) {
		Contrast = contrast;
	}

	public int getSaturation() {
		return Saturation;
	}

	public void setSaturation(int saturation) {
		Saturation = saturation;
	}

	public String getSceneMode() {
		return SceneMode;
	}

	public void setSceneMode(String sceneMode) {
		SceneMode = sceneMode;
	}

	public String getInfrared() {
		return Infrared;
	}

	public void setInfrared(String infrared) {
		Infrared = infrared;
	}
}
