/*
 * Groups file entries under one dateTime label.
 */
package com.pritevo.anycam.activity.localfile;

import java.util.ArrayList;

public class LocalFileDataCollect {

    public  String dateTime;

    public  ArrayList<LocalFileData> data = new ArrayList<>();


    public void add(LocalFileData sd){
        data.add(sd);
    }

    /**
     * Returns a new list headed by a dateTime header; data itself stays unchanged.
     */
    public ArrayList<LocalFileData> collect(){
        LocalFileData d = new LocalFileData(true,dateTime);
        ArrayList<LocalFileData> data1  = new ArrayList<>(data);
        data1.add(0, d);
        return  data1;
    }

}
