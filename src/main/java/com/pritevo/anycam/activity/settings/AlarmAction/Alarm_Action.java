/*
 * Holds the alarm_action settings exchanged with the device as JSON through Gson, with field names
 * that match the JSON keys exactly. After parsing, the activity fills the IsEmpty flags from
 * whether each key appeared in the raw reply, and save() uses them to drop unreported keys before
 * serialising back. Several getters replace a null boxed value with 0 and store it, so calling
 * them changes what a later serialisation writes.
 */
package com.pritevo.anycam.activity.settings.AlarmAction;

import java.io.Serializable;
import java.util.List;

public class Alarm_Action implements Serializable {
    /**
     * Fields carry the exact JSON key names because Gson maps keys to field names, and these
     * fields have no annotations.
     */
    int AlarmAudioType;
    List<Action> Action;
    int StayDelayTime;
    /**
     * Boxed so that a missing key stays null after parsing instead of becoming 0.
     */
    Integer PirEnable;
    /**
     * Bookkeeping flag, not a device setting. It is set from the raw reply text and removed from
     * the JSON in save().
     */
    Boolean PirEnableIsEmpty;

    /**
     * A null flag is read as false and written back into the field, so after this call it
     * serialises as false.
     */
    public boolean isPirEnableIsEmpty() {
        if (PirEnableIsEmpty == null) {
            PirEnableIsEmpty = false;
        }
        return PirEnableIsEmpty;
    }

    public void setPirEnableIsEmpty(boolean pirEnableIsEmpty) {
        PirEnableIsEmpty = pirEnableIsEmpty;
    }

    public boolean isMotionEnableIsEmpty() {
        if (MotionEnableIsEmpty == null) {
            MotionEnableIsEmpty = false;
        }
        return MotionEnableIsEmpty;
    }

    public void setMotionEnableIsEmpty(boolean motionEnableIsEmpty) {
        MotionEnableIsEmpty = motionEnableIsEmpty;
    }

    public boolean isFigureFilterEnableIsEmpty() {
        if (FigureFilterEnableIsEmpty == null) {
            FigureFilterEnableIsEmpty = false;
        }
        return FigureFilterEnableIsEmpty;
    }

    public void setFigureFilterEnableIsEmpty(boolean figureFilterEnableIsEmpty) {
        FigureFilterEnableIsEmpty = figureFilterEnableIsEmpty;
    }

    Boolean MotionEnableIsEmpty;
    Boolean FigureFilterEnableIsEmpty;

    public int getAlarmAudioType() {
        return AlarmAudioType;
    }

    public void setAlarmAudioType(int alarmAudioType) {
        AlarmAudioType = alarmAudioType;
    }

    public List<Action> getAction() {
        return Action;
    }

    public void setAction(List<Action> action) {
        Action = action;
    }

    public int getStayDelayTime() {
        return StayDelayTime;
    }

    public void setStayDelayTime(int stayDelayTime) {
        StayDelayTime = stayDelayTime;
    }

    /**
     * Substitutes 0 for a missing value and stores it, so a later toJson writes 0 instead of null.
     */
    public Integer getPirEnable() {
        if (PirEnable == null) {
            PirEnable = 0;
        }
        return PirEnable;
    }

    public void setPirEnable(Integer pirEnable) {
        PirEnable = pirEnable;
    }

    /**
     * A primitive int, so a missing MotionEnable key parses as 0.
     */
    public int getMotionEnable() {
        return MotionEnable;
    }

    public void setMotionEnable(int motionEnable) {
        MotionEnable = motionEnable;
    }

    public int getMotionSensitive() {
        return MotionSensitive;
    }

    public void setMotionSensitive(int motionSensitive) {

        MotionSensitive = motionSensitive;
    }

    int MotionEnable;
    int MotionSensitive;
    Integer FigureFilterEnable;

    public Integer getFigureFilterEnable() {
        if (FigureFilterEnable == null) {
            FigureFilterEnable = 0;
        }
        return FigureFilterEnable;
    }

    public void setFigureFilterEnable(Integer figureFilterEnable) {
        FigureFilterEnable = figureFilterEnable;
    }

    //PIR
    private Boolean PIRSensitivityIsEmpty;

    /**
     * Returns the boxed value unchanged. It stays null until setPIRSensitivityIsEmpty is called,
     * which the activity does for each parsed reply.
     */
    public Boolean getPIRSensitivityIsEmpty() {
        return PIRSensitivityIsEmpty;
    }

    public void setPIRSensitivityIsEmpty(Boolean PIRSensitivityIsEmpty) {
        this.PIRSensitivityIsEmpty = PIRSensitivityIsEmpty;
    }

    /**
     * Level used by the activity as 1 to 5. A missing key parses as 0.
     */
    private int PIRSensitivity;

    public int getPIRSensitivity() {
        return PIRSensitivity;
    }

    public void setPIRSensitivity(int PIRSensitivity) {
        this.PIRSensitivity = PIRSensitivity;
    }

    /**
     * One alarm action entry from the Action list. It is a non-static inner class, so each
     * instance belongs to an Alarm_Action.
     */
    public class Action implements Serializable {
        /**
         * These initialisers give ActionRecord, ActionPushup and WarningLamp defaults when an
         * instance is created in code.
         */
        Integer ActionRecord = 1;
        int ActionPushup = 1;
        Integer WarningLamp = 0;
        Integer ActionSound;
        Integer ActionLight;
        int StartTime;
        int EndTime;
        Integer ActionV12;

        /**
         * Like the other boxed getters, this turns null into 0 and keeps it.
         */
        public Integer getWarningLamp() {
            if (WarningLamp == null) {
                WarningLamp = 0;
            }
            return WarningLamp;
        }

        public void setWarningLamp(Integer warningLamp) {
            WarningLamp = warningLamp;
        }


        public Integer getActionRecord() {
            if (ActionRecord == null) {
                ActionRecord = 0;
            }
            return ActionRecord;
        }

        public void setActionRecord(Integer actionRecord) {
            ActionRecord = actionRecord;
        }

        public Integer getActionSound() {
            if (ActionSound == null) {
                ActionSound = 0;
            }
            return ActionSound;
        }

        public void setActionSound(Integer actionSound) {
            ActionSound = actionSound;
        }

        public int getActionPushup() {
            return ActionPushup;
        }

        public void setActionPushup(int actionPushup) {
            ActionPushup = actionPushup;
        }

        public Integer getActionLight() {
            if (ActionLight == null) {
                ActionLight = 0;
            }
            return ActionLight;
        }

        public void setActionLight(Integer actionLight) {
            ActionLight = actionLight;
        }

        /**
         * Start and end values are plain ints passed through without conversion.
         */
        public int getStartTime() {
            return StartTime;
        }

        public void setStartTime(int startTime) {
            StartTime = startTime;
        }

        public int getEndTime() {
            return EndTime;
        }

        public void setEndTime(int endTime) {
            EndTime = endTime;
        }

        public Integer getActionV12() {
            if (ActionV12 == null) {
                ActionV12 = 0;
            }
            return ActionV12;
        }

        public void setActionV12(Integer actionV12) {
            ActionV12 = actionV12;
        }
    }
}
