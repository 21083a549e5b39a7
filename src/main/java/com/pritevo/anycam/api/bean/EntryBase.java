package com.pritevo.anycam.api.bean;

/**
 * Base of the beans stored with DbUtils: the row id the database gives each record.
 */
public abstract class EntryBase {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
