/*
 * Persisted record for one device's data service, mapped by xUtils annotations to the
 * ServiceItemData table with one column per field. Instances are stored and read through
 * SerivceItemDataDbUtils, shown by ServiceItemAdapter, and sorted on restFlow by
 * ServiceItemFragment. Each field has a plain getter and setter, and none of them checks its
 * input.
 */
package com.pritevo.anycam.activity.main.ui.pay;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ServiceItemData")
public class ServiceItemData {
    /**
     * Primary key; saveOrUpdate uses it to decide whether to insert or replace.
     */
    @Id(column = "gid")
    private String gid;
    @Column(column = "is4G")
    private boolean is4G;
    @Column(column = "iccid")
    private String iccid;
    /**
     * Kept as text rather than a number; the empty default makes the adapter hide the flow block
     * and makes the fragment's sort place the item last.
     */
    @Column(column = "restFlow")
    private String restFlow = "";
    @Column(column = "expirationDate")
    private String expirationDate = "";
    @Column(column = "name")
    private String name;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public boolean isIs4G() {
        return is4G;
    }

    public void setIs4G(boolean is4G) {
        this.is4G = is4G;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getRestFlow() {
        return restFlow;
    }

    public void setRestFlow(String restFlow) {
        this.restFlow = restFlow;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
