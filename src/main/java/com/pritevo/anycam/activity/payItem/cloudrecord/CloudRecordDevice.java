/*
 * Holds one device's cloud-recording storage record as an xUtils database entity for the
 * cloudrecordDevice table, with every value kept as a String and exposed through plain getters and
 * setters. The fields after the constructor carry explicit column names. msgId, days, storageName
 * and targettype carry no annotation. toString builds a compact JSON-like text of the device,
 * storage, time, size, status and type values.
 */
package com.pritevo.anycam.activity.payItem.cloudrecord;

import com.pritevo.anycam.api.bean.EntryBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * xUtils reads and writes this entity under the table name given here, so changing it points all
 * stored data at a different table.
 */
@Table(name = "cloudrecordDevice")
public class CloudRecordDevice extends EntryBase {
    private  String msgId ;
    private String days;
    private String storageName;
    private String targettype;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public String getDays() {
        return days;
    }

    public void setDays(String day) {
        this.days = day;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }
    public String getTargettype() {
        return targettype;
    }

    public void setTargettype(String targettype) {
        this.targettype = targettype;
    }

    public CloudRecordDevice() {
    }

    @Column(column = "rid")
    private String rid;
    @Column(column = "devno")
    private String devno;
    @Column(column = "storagerid")
    private String storagerid ;
    @Column(column = "rentrid")
    private String rentrid;
    @Column(column = "regtime")
    private String regtime;
    @Column(column = "exptime")
    private String exptime;
    @Column(column = "dsize")
    private String dsize;
    @Column(column = "status")
    private String status;
    @Column(column = "optype")
    private String optype;


    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getDevno() {
        return devno;
    }

    public void setDevno(String devno) {
        this.devno = devno;
    }

    public String getStoragerid() {
        return storagerid;
    }

    public void setStoragerid(String storagerid) {
        this.storagerid = storagerid;
    }

    public String getRentrid() {
        return rentrid;
    }

    public void setRentrid(String rentrid) {
        this.rentrid = rentrid;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    /**
     * The accessors for exptime are named getExptimeString and setExptimeString, so code looking
     * for getExptime will not find them.
     */
    public String getExptimeString() {
        return exptime;
    }

    public void setExptimeString(String exptime) {
        this.exptime = exptime;
    }

    public String getDsize() {
        return dsize;
    }

    public void setDsize(String dsize) {
        this.dsize = dsize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }



    @Override
    public String toString(){
        // Values are appended as they are, without quotes or escaping, so devno abc and dsize 10
        // give {"devno":abc,...,"dsize":10,...}, and an unset field prints null. exptime is
        // written under the key exption, and rid, rentrid, msgId, days and storageName are left
        // out.
        StringBuffer send = new StringBuffer("{");
        send.append("\"devno\":").append(devno);
        send.append(",\"storagerid\":").append(storagerid);
        send.append(",\"regtime\":").append(regtime);
        send.append(",\"exption\":").append(exptime);
        send.append(",\"dsize\":").append(dsize);
        send.append(",\"status\":").append(status);
        send.append(",\"optype\":").append(optype);
        send.append(",\"targettype\":").append(targettype);
        send.append("}");
        return  send.toString();
    }


}
