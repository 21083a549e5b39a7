/*
 * Per-device record for the xUtils ORM, keyed by devno as its @Id column, with an int isChecked
 * column that starts at 0 and stores whatever the setter is given.
 */
package com.pritevo.anycam.api.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class LocalDevicePushStatus implements Serializable {

    /**
     * 设备gid
     */
    @Id
    @Column(column = "devno")
    private String devno;
    @Column(column = "isChecked")
    private int isChecked = 0;

    public String getDevno() {
        return devno;
    }

    public void setDevno(String devno) {
        this.devno = devno;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
