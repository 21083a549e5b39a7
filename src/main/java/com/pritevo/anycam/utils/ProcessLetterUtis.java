/*
 * Filters devices by gidtype and orders them by device name, ignoring case. sortGidForLetter
 * groups matching devices under their name in a HashMap through putDevice, sorts the names, then
 * joins the groups, so devices that share a name stay together in input order. getInstance lazily
 * keeps one shared instance, though the public constructor also allows others.
 */
package com.pritevo.anycam.utils;

import com.pritevo.anycam.api.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessLetterUtis {
    public static ProcessLetterUtis instance;
    public static ProcessLetterUtis getInstance(){
        if(null == instance) {
            instance = new ProcessLetterUtis();
        }
        return instance;
    }
    public ProcessLetterUtis(){

    }
    // 对比之后进行排序
    public List<DeviceInfo> sortGidForLetter(List<DeviceInfo> deviceInfos,String type){

        // Keyed by device name; devices with the same name are kept together in list order.
        Map<String,List<DeviceInfo>> map = new HashMap<>();
        // Null or empty input returns null, while a type other than "1" or "20" returns an empty
        // list because nothing is added.
        if (!(null ==  deviceInfos) && !(deviceInfos.size() == 0)) {
            for (DeviceInfo deviceInfo : deviceInfos) {
                if (null == deviceInfo.getGidtype()) {
                    continue;
                }
                if(type.equals("1")){
                    // Type "1" also accepts gidtype values 5, 12 and 13, and devices with a null
                    // gidtype were already skipped above.
                    if(deviceInfo.getGidtype().equals(type) | deviceInfo.getGidtype().equals("5")|deviceInfo.getGidtype().equals("12")|deviceInfo.getGidtype().equals("13")) {
                        putDevice(map, deviceInfo);
                    }
                }else if(type.equals("20")){
                    if(deviceInfo.getGidtype().equals(type)) {
                        putDevice(map, deviceInfo);
                    }
                }
            }
            String[] strKeys = new String[map.size()];
            int i = 0;
            for (Map.Entry<String,List<DeviceInfo>> deviceInfoEntry: map.entrySet()) {
                strKeys[i] = deviceInfoEntry.getKey();
                i++;
                if(i == map.size()){
                    break;
                }
            }

            // For example, the names bCam, Alpha and acam come out as acam, Alpha, bCam.
            Arrays.sort(strKeys, String.CASE_INSENSITIVE_ORDER);
            List<DeviceInfo> deviceInfoList = new ArrayList<>();
            for (i = 0; i < strKeys.length; i++){
                deviceInfoList.addAll(map.get(strKeys[i]));
            }

            return deviceInfoList;
        }
        return null;
    }

    /**
     * Appends to the name's existing list or creates one, so input order is kept within each name.
     */
    private static void putDevice(Map<String,List<DeviceInfo>> map, DeviceInfo deviceInfo) {
        List<DeviceInfo> list = map.get(deviceInfo.getDevname());
        if (list == null) {
            list = new ArrayList<>();
            map.put(deviceInfo.getDevname(), list);
        }
        list.add(deviceInfo);
    }
}
