package com.pritevo.anycam.activity.settings.streetlight;

public class StreetLightData {
    /**
     * The adapter tests isEmpty first, then isTime, then isManual. The first flag that is set
     * decides how a row is drawn.
     */
    public boolean isTime = false;
    public boolean isManual = false;
    public boolean isSmart = false;
    public boolean isEmpty = false;
    public String mode = "";
    public String title = ""; // show which mode;
    public String tips = ""; // tips for each mode
    public boolean isSelect = false; // is current mode?
    public boolean isOpen = true; // is for open or close
    public int startTime = 0; // minutes since midnight
    public int endTime = 0; // minutes since midnight

    public int powerLevel = 1;
    public int smartNightPower = 1;
    public int smartTriggerPower = 1;

    public boolean isSupportSmartPower = false;

}
