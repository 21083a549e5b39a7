/*
 * Row of the xUtils table "calendarsave", each field stored in the column its Column annotation
 * names, with the Id annotation making the text id the primary key. year, month and day are kept
 * as numbers beside the id, so they are read back without parsing it.
 */
package com.pritevo.anycam.utils.CalendarDataModel;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A day with recordings on a device, kept by CalendarDataModel; id is "yyyy-MM-dd-gid".
 */
@Table(name = "calendarsave")
public class CalendarSave {
    /**
     * Being the key, each day and device pair holds one row.
     */
    @Id
    @Column(column = "id")
    private String id;
    @Column(column = "gid")
    private String gid;
    @Column(column = "year")
    private int year;
    @Column(column = "month")
    private int month;
    @Column(column = "day")
    private int day;

    public void setId(String id) {
        this.id = id;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
