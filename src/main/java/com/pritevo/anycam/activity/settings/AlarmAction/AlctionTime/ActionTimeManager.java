/*
 * Turns a device's alarm_action.get.Action JSON array into a list of ActionRealModel time
 * sections, edits that list in place, and writes it back as a JSON array padded to four entries.
 * managerJson builds the list, dropping zero-length sections and unfolding only the first. The
 * change methods toggle flags, fold state and times by list index, and addTimeObject appends a
 * section that runs to 1440. jsonFromArray serializes the list. sectionFromArray flattens the same
 * list into header and child ActionSectionModel rows. Every method is static and works on lists
 * passed in by the caller.
 */
package com.pritevo.anycam.activity.settings.AlarmAction.AlctionTime;

import com.pritevo.anycam.activity.device.AlarmAction.AlctionTime.ActionSectionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionTimeManager {

    /**
     * Whether the first alarm action entry carries a WarningLamp value.
     */
    public static boolean isHaveWarningLamp(JSONObject jsonObject) {
        boolean isHaveWarninglamp = false;
        try {
            jsonObject = jsonObject.getJSONObject("alarm_action");
            jsonObject = jsonObject.getJSONObject("get");
            JSONArray action = jsonObject.getJSONArray("Action");

            // Only the first entry is checked; a missing path or an empty array throws, is caught,
            // and the method returns false.
            JSONObject action0 = action.getJSONObject(0);
            try {
                // The value read is discarded: reaching the next line only proves that the key
                // exists and holds an int.
                action0.getInt("WarningLamp");
                isHaveWarninglamp = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHaveWarninglamp;
    }


    /**
     * Reuses argList after clearing it, or creates one when it is null, and returns it. A parse
     * failure part way through keeps the sections already added.
     */
    public static ArrayList managerJson(JSONObject jsonObject, ArrayList argList, boolean isHaveEmergencyLight) {
        if (argList == null) {
            argList = new ArrayList();
        } else {
            argList.clear();
        }

        try {
            jsonObject = jsonObject.getJSONObject("alarm_action");
            jsonObject = jsonObject.getJSONObject("get");
            JSONArray action = jsonObject.getJSONArray("Action");
            for (int i1 = 0; i1 != action.length(); i1++) {
                JSONObject entry = action.getJSONObject(i1);
                int start_time = entry.getInt("StartTime");
                int end_time = entry.getInt("EndTime");

                // Skips sections whose start equals end, such as the 1440-to-1440 padding entries
                // that jsonFromArray writes.
                if (end_time - start_time != 0) {
                    ActionRealModel section = new ActionRealModel();
                    section.StartTime = start_time;
                    section.EndTime = end_time;
                    section.isHaveEmergencyLight = isHaveEmergencyLight;
                    // When ActionLight or ActionSound is missing, the field stays null. When
                    // WarningLamp is missing, the default 1 stays and the section is marked as
                    // having no lamp.
                    try {
                        int actionLight = entry.getInt("ActionLight");
                        section.ActionLight = actionLight;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        int actionSound = entry.getInt("ActionSound");
                        section.ActionSound = actionSound;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        int warningLamp = entry.getInt("WarningLamp");
                        section.WaringLamp = warningLamp;
                        section.isHaveWaringLamp = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        section.isHaveWaringLamp = false;
                    }

                    section.isFold = true;
                    argList.add(section);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every section was added folded, so only the first opens expanded.
        if (argList.size() > 0) {
            ((ActionRealModel) argList.get(0)).isFold = false;
        }

        return argList;
    }

    /**
     * Builds one header row per non-empty section. An unfolded section is followed by light and
     * sound child rows, and by a lamp row when it has one. Each row's index points back into
     * argList.
     */
    public static ArrayList sectionFromArray(ArrayList showArray, ArrayList argList) {
        ///先清空引用的数组数据
        if (showArray == null) {
            showArray = new ArrayList();
        } else {
            showArray.clear();
        }
        for (int i1 = 0; i1 != argList.size(); i1++) {
            ActionRealModel model = (ActionRealModel) argList.get(i1);
            if (model.EndTime - model.StartTime != 0) {
                //过滤0时到0时
                ActionSectionModel section = new ActionSectionModel(true, "");
                section.setTimeStart(model.StartTime);
                section.setTimeEnd(model.EndTime);
                section.setShow(model.isFold);
                section.setIndex(i1);
                showArray.add(section);

                if (model.isFold == false) {
                    ActionSectionModel lightmodel = new ActionSectionModel(false, "");
                    lightmodel.setTypeName("ActionLight");
                    // Integer.valueOf(1).equals avoids unboxing, so a null ActionLight or
                    // ActionSound simply shows as unchecked.
                    lightmodel.setTypeChecked(Integer.valueOf(1).equals(model.ActionLight));
                    lightmodel.setIndex(i1);
                    showArray.add(lightmodel);

                    ActionSectionModel SoundModel = new ActionSectionModel(false, "");
                    SoundModel.setTypeName("ActionSound");
                    SoundModel.setTypeChecked(Integer.valueOf(1).equals(model.ActionSound));
                    SoundModel.setIndex(i1);
                    showArray.add(SoundModel);

                    if (model.isHaveWaringLamp) {
                        ActionSectionModel WarningModel = new ActionSectionModel(false, "");
                        WarningModel.setTypeName("WaringLamp");
                        // WaringLamp can be compared directly because both managerJson and
                        // addTimeObject leave it non-null.
                        WarningModel.setTypeChecked(model.WaringLamp == 1);
                        WarningModel.setIndex(i1);
                        showArray.add(WarningModel);
                    }
                }
            }
        }
        return showArray;
    }

    public static ArrayList deleteShowArrayByIndex(ArrayList showArray, int index) {

        showArray.remove(index);
        return showArray;
    }

    /**
     * Flips one 0/1 flag of the section at index by subtracting it from 1, so 0 becomes 1 and 1
     * becomes 0. The type name is matched ignoring case, and a name that matches nothing changes
     * nothing.
     */
    public static ArrayList changeChecked(ArrayList sections, int index, String typeName) {
        ActionRealModel model = (ActionRealModel) sections.get(index);

        if (typeName.equalsIgnoreCase("ActionLight")) {
            model.ActionLight = 1 - model.ActionLight;
        } else if (typeName.equalsIgnoreCase("ActionSound")) {
            model.ActionSound = 1 - model.ActionSound;
        } else if (typeName.equalsIgnoreCase("WarningLamp")) {
            model.WaringLamp = 1 - model.WaringLamp;
        }
        return sections;
    }

    public static ArrayList foldChange(ArrayList sections, int index) {
        ActionRealModel model = (ActionRealModel) sections.get(index);
        model.isFold = !model.isFold;
        return sections;
    }

    /**
     * Stores the new start only if it is not earlier than the previous section's end and is
     * strictly before this section's end. Example: with a previous end of 480 and this end of 720,
     * a time of 500 is stored, while 470 or 720 is rejected. Returns whether the value was stored.
     */
    public static boolean startTimeChange(ArrayList sections, int index, int time) {
        if (index >= sections.size()) return false;
        ActionRealModel master = (ActionRealModel) sections.get(index);
        if (index != 0) {
            ActionRealModel fomterMater = (ActionRealModel) sections.get(index - 1);
            if (fomterMater.EndTime > time) return false;
        }

        if (time < master.EndTime) {
            master.StartTime = time;
            return true;
        }
        return false;
    }

    /**
     * Mirrors startTimeChange. The new end must not pass the next section's start and must be
     * strictly after this section's start. The last section has no neighbour to check.
     */
    public static boolean endTimeChange(ArrayList sections, int index, int time) {
        if (index >= sections.size()) return false;
        ActionRealModel master = (ActionRealModel) sections.get(index);
        if (index != sections.size() - 1) {
            ActionRealModel nextMater = (ActionRealModel) sections.get(index + 1);
            if (nextMater.StartTime < time) return false;
        }

        if (master.StartTime < time) {
            master.EndTime = time;
            return true;
        }
        return false;
    }

    /**
     * Refuses when four sections already exist or when the last section already ends at 24:00.
     * Otherwise it appends a section from the last end, or from 0 for an empty list, up to 1440.
     */
    public static boolean addTimeObject(ArrayList sections, boolean isHaveWarningLamp) {
        if (sections.size() == 4) {
            return false;
        }
        int lastTimeEnd = 0;
        if (sections.size() > 0) {
            ActionRealModel lastMaster = (ActionRealModel) sections.get(sections.size() - 1);
            lastTimeEnd = lastMaster.EndTime;
            if (lastTimeEnd == 1440) {
                return false;
            }
        }

        ActionRealModel action = new ActionRealModel();
        action.StartTime = lastTimeEnd;
        action.EndTime = 1440;   //24:00
        // A new section starts with its actions off. Without a lamp, WaringLamp keeps its default
        // of 1 but is marked absent, so it is neither shown nor sent.
        action.ActionLight = 0;
        action.ActionSound = 0;
        if (isHaveWarningLamp) {
            action.WaringLamp = 0;
            action.isHaveWaringLamp = true;
        } else {
            action.isHaveWaringLamp = false;
        }
        sections.add(action);
        return true;
    }


    /**
     * Writes each section in order, with ActionPushup and ActionRecord fixed at 1, and adds
     * WarningLamp only when the device has a lamp. Pad entries are then added up to four; with
     * three sections, one pad is added.
     */
    public static JSONArray jsonFromArray(ArrayList dataArray, boolean isHaveWarningLamp) throws JSONException {
        JSONArray actionArray = new JSONArray();
        int obCount = dataArray.size();
        for (int i = 0; i != obCount; i++) {
            ActionRealModel master = (ActionRealModel) dataArray.get(i);
            JSONObject entry = new JSONObject();
            // A null ActionLight or ActionSound leaves the key out, because JSONObject.put with
            // null removes the mapping.
            entry.put("ActionLight", master.ActionLight);
            entry.put("ActionPushup", 1);
            entry.put("ActionRecord", 1);
            entry.put("ActionSound", master.ActionSound);
            entry.put("StartTime", master.StartTime);
            entry.put("EndTime", master.EndTime);
            if (isHaveWarningLamp) {
                entry.put("WarningLamp", master.WaringLamp);
            }
            actionArray.put(entry);
        }

        //不足四组的补齐数据
        int miscount = 4 - obCount;
        for (int i = 0; i != miscount; i++) {
            JSONObject entry = new JSONObject();
            entry.put("ActionLight", 0);
            entry.put("ActionPushup", 1);
            entry.put("ActionRecord", 1);
            entry.put("ActionSound", 0);
            // A start and end both at 1440 make a zero-length entry, which managerJson skips when
            // reading the list back.
            entry.put("StartTime", 1440);
            entry.put("EndTime", 1440);
            if (isHaveWarningLamp) {
                entry.put("WarningLamp", 0);
            }
            actionArray.put(entry);
        }
        return actionArray;
    }
}
