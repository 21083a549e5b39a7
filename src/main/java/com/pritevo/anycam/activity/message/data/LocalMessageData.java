/*
 * Turns a list of alarm messages into the flat, sectioned list that LocalMessageAdapter displays,
 * inserting a header entry before each run of messages that share the same ten-character alarm
 * time prefix.
 */
package com.pritevo.anycam.activity.message.data;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.pritevo.anycam.activity.message.AlarmMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LocalMessageData extends SectionEntity {
    public String push_date = "";
    public String message_info = "";
    public String device_name = "";
    public static ArrayList<LocalMessageData> localMessageDataFromAlarmMessage(ArrayList<AlarmMessage> alarmMessages){
        ArrayList<LocalMessageData> ret = new ArrayList<>();
        if(alarmMessages.size() > 0) {
            //将消息列表中的数据按照从最近到以后的时间排好
            Collections.sort(alarmMessages, new Comparator<AlarmMessage>() {
                @Override
                public int compare(AlarmMessage o1, AlarmMessage o2) {
                    return o1.getAlarmTime().compareTo(o2.getAlarmTime()) * -1;
                }
            });
            String last_data = "";
            for (AlarmMessage message :
                    alarmMessages) {
                // Every alarm time must have at least ten characters, because substring throws
                // otherwise.
                String messageDate = message.getAlarmTime().substring(0, 10);
                // After the sort, a prefix change starts a new group: for prefixes A, A, B the
                // output is header A, item, item, header B, item.
                if (!messageDate.equalsIgnoreCase(last_data)) {
                    last_data = messageDate;
                    LocalMessageData header = new LocalMessageData(true, messageDate);
                    ret.add(header);
                }
                LocalMessageData alarmMessageView = new LocalMessageData(false, null);
                alarmMessageView.device_name = message.getRecordName() + "(" + message.getGid() + ")";
                alarmMessageView.message_info = message.getType();
                alarmMessageView.push_date = message.getAlarmTime();
                ret.add(alarmMessageView);
            }

        }

        return  ret;
    }
    public LocalMessageData(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
