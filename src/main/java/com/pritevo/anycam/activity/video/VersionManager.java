package com.pritevo.anycam.activity.video;

/** Which version of the device's recording search the player speaks (1: the newer one). */
public class VersionManager {
    private static final VersionManager INSTANCE = new VersionManager();
    private int versionType;

    public static VersionManager getInstance() {
        return INSTANCE;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }
}
