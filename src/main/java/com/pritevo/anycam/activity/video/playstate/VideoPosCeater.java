/*
 * Saves PageInfos entries in a list keyed by page index. archived() replaces the entry stored for
 * a page index, and restore() returns it, or null when that index was never archived.
 */
package com.pritevo.anycam.activity.video.playstate;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoPosCeater {

    ArrayList<PageInfos> mPageInfos;

    public VideoPosCeater() {
        mPageInfos = new ArrayList<>();
    }


    /**
     * Adds info only if contains() finds no equal entry. A stored entry with the same page index
     * is removed first.
     */
    public void archived(PageInfos info) {
        if (mPageInfos != null) {
            // info must be non-null, because its page index is read for every comparison. The loop
            // stops after the first match.
            Iterator<PageInfos> iterator = mPageInfos.iterator();
            while (iterator.hasNext()) {
                PageInfos next = iterator.next();
                if (next.getPageIndex() == info.getPageIndex()) {
                    iterator.remove();
                    break;
                }
            }

            if (!mPageInfos.contains(info)) {
                mPageInfos.add(info);
            }
        }
    }

    /**
     * Finds the entry by a linear scan on page index and returns the stored object itself.
     */
    public PageInfos restore(int pageIndex) {
        if (mPageInfos == null) {
            return null;
        }
        Iterator<PageInfos> iterator = mPageInfos.iterator();
        while (iterator.hasNext()) {
            PageInfos next = iterator.next();
            if (next.getPageIndex() == pageIndex) {
                return next;
            }
        }

        return null;
    }


}
