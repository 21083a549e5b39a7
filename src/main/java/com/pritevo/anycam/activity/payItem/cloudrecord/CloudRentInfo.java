/*
 * Holds one plan's fields as plain strings, with a getter and setter for each, and maps to the
 * local table "cloudRentInfo" through the xUtils Table annotation. Values are stored exactly as
 * set, with no parsing or checks.
 */
package com.pritevo.anycam.activity.payItem.cloudrecord;

import com.pritevo.anycam.api.bean.EntryBase;
import com.lidroid.xutils.db.annotation.Table;

/** A cloud-recording plan that the server offers (stored locally by returnCodeResolve.saveCloudRentInfos). */
@Table(name = "cloudRentInfo")
public class CloudRentInfo extends EntryBase {
    private String rid;
    private String name;
    private String storagerid;
    /**
     * Kept as text, so anything that needs it as a number must parse it first.
     */
    private String rent;
    private String renttype;
    private String description;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoragerid() {
        return storagerid;
    }

    public void setStoragerid(String storagerid) {
        this.storagerid = storagerid;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRenttype() {
        return renttype;
    }

    public void setRenttype(String renttype) {
        this.renttype = renttype;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
