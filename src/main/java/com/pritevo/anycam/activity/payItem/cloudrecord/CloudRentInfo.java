package com.pritevo.anycam.activity.payItem.cloudrecord;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A cloud-storage plan offered by the server ("storents"), kept in the database.
 */
@Table(name = "cloudrentinfo")
public class CloudRentInfo {
    @Id
    @Column(column = "rid")
    private String rid;
    @Column(column = "name")
    private String name;
    @Column(column = "storagerid")
    private String storagerid;
    @Column(column = "rent")
    private String rent;
    @Column(column = "renttype")
    private String renttype;
    @Column(column = "description")
    private String description;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStoragerid(String storagerid) {
        this.storagerid = storagerid;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public void setRenttype(String renttype) {
        this.renttype = renttype;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
