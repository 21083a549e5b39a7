/*
 * Mutable value holder for one sensor record. Its six string fields are set through the
 * constructor or the setters, and the getters return them unchanged. toString prints all six
 * fields for logging.
 */
package com.pritevo.anycam.api.model;

public class SensorDeviceModel {
    //传感器ID
    private String senid;
    //所属摄像头名称(摄像头id)
    private String comname;
    //传感器会警状态
    private String acode;
    //传感器（如门磁、人体感应等）类型
    private String tcode;
    //传感器自定义名称
    private String senname;
    //传感器是否推送标记
    private String pushflag;

    /**
     * Argument order matters because all six parameters are strings: id, camera name, alarm state,
     * type, custom name, push flag. Swapping two arguments still compiles.
     */
    public SensorDeviceModel(String senid, String comname,String acode, String tcode,String senname,String pushflag){

        this.senid = senid;
        this.comname = comname;
        this.acode = acode;
        this.tcode = tcode;
        this.senname = senname;
        this.pushflag = pushflag;

    }

    public String getSenid() {
        return senid;
    }

    public String getComname() {
        return comname;
    }

    public String getAcode() {
        return acode;
    }

    public String getTcode() {
        return tcode;
    }

    public String getSenname() {
        return senname;
    }

    public String getPushflag() {
        return pushflag;
    }

    /**
     * Setters store values as given with no checks, so null or empty strings pass straight through
     * to the getters and toString.
     */
    public void setSenid(String senid) {
        this.senid = senid;
    }

    public void setComname(String comname) {
        this.comname = comname;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public void setSenname(String senname) {
        this.senname = senname;
    }

    public void setPushflag(String pushflag) {
        this.pushflag = pushflag;
    }

    /**
     * Each value appears in single quotes exactly as stored, and a null field prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "SensorDeviceModel{" +
                "senid='" + senid + '\'' +
                ", comname='" + comname + '\'' +
                ", acode='" + acode + '\'' +
                ", tcode='" + tcode + '\'' +
                ", senname='" + senname + '\'' +
                ", pushflag='" + pushflag + '\'' +
                '}';
    }
}
