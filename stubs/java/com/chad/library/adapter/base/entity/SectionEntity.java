// Stand-in for SectionEntity of BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's
// calls: a list entry that is either a section header (isHeader, header text) or an item carrying t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
