/*
 * Holds one row of a sectioned list, which is either a header carrying a string or an item with a
 * start and end time in minutes, a type key, a checked flag and an index. The two time string
 * getters turn the minute counts into zero-padded hours and minutes. getItemName maps the type key
 * to a localized label.
 */
package com.pritevo.anycam.activity.device.AlarmAction.AlctionTime;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;

public class ActionSectionModel extends SectionEntity {

    private boolean isShow;

    /**
     * timeStart and timeEnd count minutes from midnight, as the string getters split them by 60.
     */
    private int timeStart;
    private int timeEnd;
    private String typeName;//类型
    private boolean isTypeChecked;//类型是否选中
    private int index;

    public ActionSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getTimeStart() {
        return timeStart;
    }

    /**
     * Splits the minute count into hours and minutes. For example, 545 gives 9 and 5 and returns
     * "09:05". A value of 1440 or more gives an hour above 23.
     */
    public String getTimeStartStr() {
        int h = timeStart / 60;
        int m = timeStart % 60;
        return String.format("%02d:%02d",h, m);
    }


    public void setTimeStart(int timeStrat) {
        this.timeStart = timeStrat;
    }

    public int getTimeEnd() {
        return timeEnd;
    }
    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTimeEndStr() {
        int h = timeEnd / 60;
        int m = timeEnd % 60;
        return String.format("%02d:%02d",h, m);
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Matches the type key against three known keys, ignoring case. Any other key returns an empty
     * string, and a null typeName throws NullPointerException.
     */
    public String getItemName() {
        if (typeName.equalsIgnoreCase("actionLight")) {
            return GlnkApplication.getApp().getString(R.string.audio_open_light);
        } else if (typeName.equalsIgnoreCase("actionSound")){
            return GlnkApplication.getApp().getString(R.string.alarmaudio);
        } else if(typeName.equalsIgnoreCase("WarningLamp")){
            return GlnkApplication.getApp().getString(R.string.alarm_section_warning_lamp);
        }
        return "";
    }
    public boolean isTypeChecked() {
        return isTypeChecked;
    }

    public void setTypeChecked(boolean typeChecked) {
        isTypeChecked = typeChecked;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
