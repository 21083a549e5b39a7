/*
 * Holds one alarm-action time section: each action flag as a 0/1 Integer, a start and end time in
 * minutes from midnight, and display flags for folding and for the optional emergency light and
 * warning lamp rows.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.AlctionTime;

public class ActionRealModel {
    public Integer ActionLight;
    public Integer ActionSound;
    public Integer ActionV12;
    public Integer ActionRecord = 1;
    public int ActionPushup = 1;
    public int StartTime;
    public int EndTime;
    public Integer WaringLamp = 1;

    public boolean isFold;
    public boolean isHaveEmergencyLight = false;
    public boolean isHaveWaringLamp;

    /**
     * Splits the minute count into hours and minutes, so 90 becomes "01:30" and 1440 becomes
     * "24:00".
     */
    public String getTimeStartStr() {
        int hour = StartTime / 60;
        int minu = StartTime % 60;
        return String.format("%02d:%02d", hour, minu);
    }

    public String getTimeEndStr() {
        int hour = EndTime / 60;
        int minu = EndTime % 60;
        return String.format("%02d:%02d", hour, minu);
    }
}
