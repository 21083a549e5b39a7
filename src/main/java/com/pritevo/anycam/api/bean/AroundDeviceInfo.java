/*
 * Holds one entry of that list with every field kept as a String. Each field is filled by its own
 * setter, with no parsing or checking, so values that look numeric stay as text. The class has no
 * getters and no logic of its own.
 */
package com.pritevo.anycam.api.bean;

/**
 * A public camera near the user, as the server's device list ("vlist") gives it.
 */
public class AroundDeviceInfo {
    private String typeId;
    private String rid;
    private String devno;
    private String devname;
    private String devuser;
    private String devpwd;
    private String chanums;
    private String devgps;
    private String devPlace;
    private String activities;
    private String showFlag;
    private String imgUrl;
    private String contentid;

    /**
     * Each setter stores exactly what it is given, null included. None of them trims, parses or
     * rejects a value.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setDevno(String devno) {
        this.devno = devno;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setDevuser(String devuser) {
        this.devuser = devuser;
    }

    public void setDevpwd(String devpwd) {
        this.devpwd = devpwd;
    }

    public void setChanums(String chanums) {
        this.chanums = chanums;
    }

    public void setDevgps(String devgps) {
        this.devgps = devgps;
    }

    public void setDevPlace(String devPlace) {
        this.devPlace = devPlace;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
}
