/*
 * Section-list entry holding a header or a file path and type.
 */
package com.pritevo.anycam.activity.localfile;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LocalFileData extends SectionEntity{

    public String filePath;
    public String type;

    public LocalFileData(boolean isHeader, String header) {
        super(isHeader, header);
    }


    /**
     * Text before the first underscore; without one, substring(0, -1) throws.
     */
    public String getGidFromName(){
        int i = header.indexOf("_");
        return header.substring(0,i);
    }
}
