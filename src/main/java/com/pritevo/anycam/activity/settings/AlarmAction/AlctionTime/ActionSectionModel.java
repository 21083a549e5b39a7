/*
 * Row model for a sectioned alarm-action list, where header rows carry a title through
 * SectionEntity. Item rows carry a time window stored as minutes since midnight, a type name,
 * checked and shown flags and an index. The Str getters turn minutes into HH:mm text. getItemName
 * maps the type name to a localized label from the application's resources.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.AlctionTime;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;

public class ActionSectionModel extends SectionEntity {

    private int timeStart;
    private int timeEnd;
    private boolean isShow;
    private String typeName;
    private boolean isTypeChecked;
    private int index;

    public ActionSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getTimeStart() {
        return timeStart;
    }

    public String getTimeStartStr(){
        //00:00
        int min = timeStart % 60;
        // Splits minutes into hours and remainder, e.g. 125 gives 2 and 5, formatted as "02:05".
        // Values of 1440 or more show hours past 23.
        int hour = timeStart / 60;
        return String.format("%02d:%02d", hour, min);
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTimeEndStr(){
        //00:00
        int min = timeEnd % 60;
        // Same conversion as the start time, e.g. 1439 gives "23:59".
        int hour = timeEnd / 60;
        return String.format("%02d:%02d", hour, min);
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

    public String getItemName(){
        String name = "";
        // Matches ignore case. Any other type name returns an empty string rather than a label.
        if (typeName.equalsIgnoreCase("actionLight")){
            name = GlnkApplication.getApp().getString(R.string.audio_open_light);
        }else if (typeName.equalsIgnoreCase("actionSound")){
            name = GlnkApplication.getApp().getString(R.string.alarmaudio);
        }else if (typeName.equalsIgnoreCase("WarningLamp")){
            name = GlnkApplication.getApp().getString(R.string.alarm_section_warning_lamp);
        }
        return name;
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
