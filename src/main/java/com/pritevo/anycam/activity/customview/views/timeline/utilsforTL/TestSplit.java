/*
 * Keeps static per-device caches of alarm files and video files, keyed by did and then by title,
 * and turns recording file names into TVideoFile records with start and end times in milliseconds.
 * The addDevice overloads write only into the Temp staging maps. getFileOfDay and getDeviceOfDay
 * move staged data into the live maps when called in share-AP mode, then return a shallow clone of
 * one title's list. The parsers read the "fileName" entry of each map, split it and parse its time
 * fields with SimpleDateFormat in the default time zone. getEndTime and getEndTime2 share the
 * static calendar.
 */
package com.pritevo.anycam.activity.customview.views.timeline.utilsforTL;

import android.util.Log;

import com.pritevo.anycam.activity.customview.views.timeline.TVideoFile;
import com.pritevo.anycam.activity.message.AlarmMessageFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestSplit {
    private static final String TAG = "TestSplit";
    /**
     * Live alarm-file cache mapping did to title to list; it is created on the first getFileOfDay
     * call.
     */
    public static Map<String,FileOfDay> fileOfDevice;
    /**
     * Staging counterpart of fileOfDevice, filled only by addDevice(AlarmMessageFile, ...) and
     * drained per did in share-AP mode.
     */
    public static Map<String,FileOfDay> fileOfDeviceTemp;
    public static Map<String,DateOfDay> dataOfDevice;
    public static Map<String,DateOfDay> dataOfDeviceTemp;
    /**
     * Matched as a substring anywhere in the path, not only as the extension.
     */
    public static String CLOUD_FILE_EX = ".owsp";
    /**
     * Shared by getEndTime and getEndTime2, so each of their calls mutates the same Calendar.
     */
    static Calendar calendar = Calendar.getInstance();
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    public static class FileOfDay{
        public Map<String,ArrayList<AlarmMessageFile>> fileOfDay;
    }
    public static class DateOfDay{
        public Map<String,ArrayList<TVideoFile>> dataOfDay;
    }

    
    /**
     * In share-AP mode, staged data moves into fileOfDevice first. A new did takes the whole
     * staged entry; a known did takes every staged title list. The result is a shallow clone,
     * so callers cannot change the cached list itself.
     */
    public static ArrayList<AlarmMessageFile> getFileOfDay(String did,String title,boolean isShareAPMode){
        try {
        
            if(fileOfDevice==null){
                fileOfDevice = new HashMap<>();
            }
            
            if(isShareAPMode){
                if(fileOfDeviceTemp == null){
                    return null;
                }
                // When neither map holds did, null is stored, and the read below throws
                // NullPointerException, which the catch turns into a null result.
                if(fileOfDevice.get(did) == null){
                    FileOfDay fileOfDay = fileOfDeviceTemp.get(did);
                    fileOfDevice.put(did,fileOfDay);
                }else{
                    FileOfDay fileOfDay = fileOfDevice.get(did);
                    if(fileOfDeviceTemp.get(did)!=null){
                        // putAll replaces whole lists per title rather than appending: live
                        // "a"->[x] merged with staged "a"->[y] leaves "a"->[y].
                        fileOfDay.fileOfDay.putAll(fileOfDeviceTemp.get(did).fileOfDay);
                    }
                }
                // This clears the staged entries of did only.
                fileOfDeviceTemp.remove(did);
                
            }
            // Outside share-AP mode only the live map is read; an unknown did or title also ends
            // in the caught NullPointerException and a null result.
            Map<String,ArrayList<AlarmMessageFile>> file =  fileOfDevice.get(did).fileOfDay;
            if(file!=null)
                return (ArrayList<AlarmMessageFile>) file.get(title).clone();
            else return null;
        }catch (NullPointerException e){
            e.printStackTrace();
            return null;
        }

    }
    /**
     * Appends date to the staged list for did and title, creating the map and list on first use;
     * two calls with the same did and title leave a list of two.
     */
    public static void addDevice(AlarmMessageFile date,String did,String title){
        if(fileOfDeviceTemp==null){
            fileOfDeviceTemp = new HashMap<>();
        }
        Map<String,ArrayList<AlarmMessageFile>> fileOfDay=null;
        if(fileOfDeviceTemp.get(did)!=null){
            fileOfDay = fileOfDeviceTemp.get(did).fileOfDay ;
        }


        if(fileOfDay == null){
            fileOfDay = new HashMap<>();
            ArrayList<AlarmMessageFile> dataOfDay = null;
            dataOfDay = new ArrayList<>();
            dataOfDay.add(date);
            fileOfDay.put(title,dataOfDay);

            FileOfDay fileOfDeviceOne = new FileOfDay();
            fileOfDeviceOne.fileOfDay = fileOfDay;
            fileOfDeviceTemp.put(did,fileOfDeviceOne);
        }else{
            ArrayList<AlarmMessageFile> dataOfDay = fileOfDay.get(title);
            if(dataOfDay == null){
                dataOfDay = new ArrayList<>();
                dataOfDay.add(date);
            }else{
                //存在 才add
                dataOfDay.add(date);
            }
            fileOfDay.put(title,dataOfDay);
            // The new wrapper holds the same map, so lists staged earlier under other titles are
            // kept.
            FileOfDay fileOfDeviceOne = new FileOfDay();
            fileOfDeviceOne.fileOfDay = fileOfDay;
            fileOfDeviceTemp.put(did,fileOfDeviceOne);
        }
    }


    /**
     * Mirrors getFileOfDay for video files, but returns null for a missing title through an
     * explicit check instead of the exception.
     */
    public static ArrayList<TVideoFile> getDeviceOfDay(String did,String title,boolean isShareAPMode){

        try {
            if(dataOfDevice==null){
                dataOfDevice = new HashMap<>();
            }

            // Same merge as getFileOfDay: a new did takes the whole staged entry, a known did
            // takes every staged title list, and only did's staged entry is removed afterwards.
            if(isShareAPMode){
                if(dataOfDeviceTemp == null){
                    return null;
                }
                if(dataOfDevice.get(did) == null){
                    DateOfDay fileOfDay = dataOfDeviceTemp.get(did);
                    dataOfDevice.put(did,fileOfDay);
                }else{
                    DateOfDay fileOfDay = dataOfDevice.get(did);
                    if(dataOfDeviceTemp.get(did)!=null){
                        fileOfDay.dataOfDay.putAll(dataOfDeviceTemp.get(did).dataOfDay);
                    }
                }
                dataOfDeviceTemp.remove(did);
            }
            Map<String,ArrayList<TVideoFile>> file =  dataOfDevice.get(did).dataOfDay;
            if(file != null){
                if(file.get(title)!=null){
                    return (ArrayList<TVideoFile>) file.get(title).clone();
                }else return null;
            }
            else return null;
        }catch (NullPointerException e){
            e.printStackTrace();
            return null;
        }
    }
    public static void addDevice(TVideoFile date,String did,String title){
        if(dataOfDeviceTemp==null){
            dataOfDeviceTemp = new HashMap<>();
        }
        // Zero-length recordings, where start equals end, are never staged.
        if(date.getStartTimeInMills() == date.getEndTimeTnMills()){
            return;
        }
        Map<String,ArrayList<TVideoFile>> dataOfDay=null;
        if(dataOfDeviceTemp.get(did)!=null){
            dataOfDay = dataOfDeviceTemp.get(did).dataOfDay ;
        }


        if(dataOfDay == null){
            dataOfDay = new HashMap<>();
            ArrayList<TVideoFile> dateOfDay = null;
            dateOfDay = new ArrayList<>();
            dateOfDay.add(date);
            dataOfDay.put(title,dateOfDay);

            DateOfDay fileOfDeviceOne = new DateOfDay();
            fileOfDeviceOne.dataOfDay = dataOfDay;
            dataOfDeviceTemp.put(did,fileOfDeviceOne);
        }else{
            ArrayList<TVideoFile> dateOfDay = dataOfDay.get(title);
            if(dateOfDay == null){
                dateOfDay = new ArrayList<>();
                dateOfDay.add(date);
            }else{
                //存在 才add
                dateOfDay.add(date);
            }
            dataOfDay.put(title,dateOfDay);
            DateOfDay fileOfDeviceOne = new DateOfDay();
            fileOfDeviceOne.dataOfDay = dataOfDay;
            dataOfDeviceTemp.put(did,fileOfDeviceOne);
        }
    }

    // File names are "name,type,start,end"
    public static ArrayList<TVideoFile>  getTimeVideo_File(ArrayList<HashMap<String,Object>>  map,String split){

        // Duplicate file names collapse in the HashSet, so the output follows set iteration order
        // rather than input order.
        ArrayList<TVideoFile> timeVideo_Files = new ArrayList<>();

        Set<String> s = new HashSet<>();

        for(Map<String, Object> m:map){
            s.add((String)m.get("fileName"));
        }
        Set<String> s2 = new HashSet<>();
        Iterator it = s.iterator();
        while(it.hasNext()){
            String xx = (String) it.next();
            s2.add(xx);
        }

        ArrayList<String> newS = new ArrayList<>();

        Iterator it2 =  s2.iterator();

        timeVideo_Files.ensureCapacity(s2.size());
        while(it2.hasNext()){
            String xxd = (String) it2.next();
            newS.add(xxd);
        }
        for(String s3:newS ){
            String []result  = mySplit(s3,",");

            TVideoFile timeVideo_File = new TVideoFile();
            Calendar  s33 = Calendar.getInstance();
            Calendar e33 = Calendar.getInstance();
            // Times use a two-digit year and the default time zone; a field that fails to parse
            // drops only that record.
            SimpleDateFormat  f = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            timeVideo_File.setFileName(result[0]);
            timeVideo_File.setRecordType(result[1]);
            try {
                Date date =f.parse(result[2]);

                s33.setTime(date);
                date =f.parse(result[3]);

                e33.setTime(date);
                timeVideo_File.setEndTimeTnMills(e33.getTimeInMillis());
                timeVideo_File.setStartTimeInMills(s33.getTimeInMillis());
                timeVideo_Files.add(timeVideo_File);

            } catch (ParseException error) {
                error.printStackTrace();
            }
        }
        return timeVideo_Files;

    }


        /**
         * Keeps input order and duplicates. invoke2 splits the whole path on "/", so "x/S/E/T"
         * gives [x, S, E, T], with start S and end E in yyyyMMddHHmmss and type T. Paths with
         * fewer than four segments are skipped.
         */
        public static ArrayList<TVideoFile>  getTimeVideo_CloudFile(ArrayList<HashMap<String,Object>>  map,String split){

        ArrayList<TVideoFile> timeVideo_Files = new ArrayList<>();

        ArrayList<String> s = new ArrayList<>();

        for(Map<String, Object> m:map){
            s.add((String)m.get("fileName"));
            Log.i(TAG,(String)m.get("fileName"));
        }
        ArrayList<String> s2 = new ArrayList<>();
       s2.addAll(s);
        timeVideo_Files.ensureCapacity(s2.size());
        for(int i =0;i<s2.size();i++) {
            String b = s2.get(i);
            GetResult getResult = new GetResult(split, b).invoke2();
            String[] result = getResult.getResult();
            if (result.length < 4) {
                Log.v("test","the result length<5---------"+b+"--------->"+result.length);
                 continue;
            }
            TVideoFile timeVideo_File = new TVideoFile();
            Calendar s33 = Calendar.getInstance();
            Calendar e33 = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                Date date = f.parse(result[1]);

                s33.setTime(date);
                date = f.parse(result[2]);


                e33.setTime(date);

                timeVideo_File.setStartTimeInMills(s33.getTimeInMillis());
                // Unlike the other parsers, this keeps the path exactly as received as the file
                // name.
                timeVideo_File.setFileName(b);
                timeVideo_File.setRecordType( result[3]);
                timeVideo_File.setEndTimeTnMills(e33.getTimeInMillis());
                timeVideo_Files.add(timeVideo_File);

            } catch (ParseException error) {
                error.printStackTrace();
            }
        }
        return timeVideo_Files;

    }

    /**
     * Adds time seconds to a yyyyMMddHHmmss string and formats the result back; a start ending in
     * 235950 plus "30" rolls into the next day at 000020. If parsing fails, date stays null and
     * Calendar.setTime throws.
     */
    public static String getEndTime( String startTim,  String time ) {
        Date date = null;
        try {
            date = sdf.parse(startTim);
        } catch (ParseException error) {
            error.printStackTrace();
        }
        calendar.setLenient(true);
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, Integer.parseInt(time));
        Date d2 = calendar.getTime();
        return sdf.format(d2);
    }
    public static String getEndTime2( String startTim,  String time ) {
        // Uses a local "yyyyMMdd|HH:mm:ss" format that shadows the static sdf, but still shares
        // the static calendar.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd|HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(startTim);
        } catch (ParseException error) {
            error.printStackTrace();
        }
        calendar.setLenient(true);
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, Integer.parseInt(time));
        Date d2 = calendar.getTime();
        return sdf.format(d2);
    }
    /**
     * 获取文件扩展名
     *
     * @return string
     */
    public static String getExtensionName(String filename) {
        // Returns the text after the last dot, e.g. "a.mp4" gives "mp4"; with no dot or a trailing
        // dot, the whole name comes back.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Java文件操作 获取不带扩展名的文件名
     * 
     */
    public static String getFileNameNoEx(String filename) {
        // Cuts at the last dot, e.g. "a.b.mp4" gives "a.b" and "a." gives "a"; a name without a
        // dot is returned unchanged.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }
   

    /**
     * Removes any run of the characters in trimStr from both ends, ignoring case. The string is
     * reversed so lookingAt can strip the trailing run, reversed back, and then the leading run is
     * stripped. For example, sideTrim("xXabx", "x") gives "ab".
     */
    public static String sideTrim(String str, String trimStr) {
        if(str == null || str.length() == 0) return str;
        if(trimStr == null || trimStr.length() == 0) return str;
        // trimStr is placed inside a regex character class, so its characters follow
        // character-class syntax.
        Pattern pattern = Pattern.compile("["+trimStr+"]*+",
                Pattern.CASE_INSENSITIVE);

        StringBuffer buffer = new StringBuffer(str).reverse();
        Matcher matcher = pattern.matcher(buffer);
        if(matcher.lookingAt()) {
            int end = matcher.end();
            buffer = new StringBuffer(buffer.substring(end)).reverse();
            str = buffer.toString();
        }
        matcher = pattern.matcher(str);
        if(matcher.lookingAt()) str = str.substring(matcher.end());
        return str;
    }
    
    /**
     * Splits by regular expression, so "|" or "." must arrive escaped, and trailing empty fields
     * are dropped.
     */
    public static String[] mySplit(String s,String ss){
        return s.split(ss);
    }

    /**
     * Setting a time zone does not move the Calendar's instant, so this returns the current Unix
     * time in whole seconds as a string, the same in every zone.
     */
    public static String getTimeinchina() {
      Calendar calendar_China = Calendar.getInstance();
      calendar_China.setTimeInMillis(System.currentTimeMillis());
      TimeZone timeZone_China = TimeZone.getTimeZone("GMT+08");
      calendar_China.setTimeZone(timeZone_China);
      long currentTimeMillis_China = calendar_China.getTimeInMillis()/1000;
      return currentTimeMillis_China + "";
    }

    /**
     * Holds the split of one path; getResult and getStr1 return null until invoke or invoke2 has
     * run.
     */
    public static class GetResult {
        private String regex;
        private String path;
        private String fullName;
        private String[] result;

        public GetResult(String regex, String path) {
            this.regex = regex;
            this.path = path;
        }

        public String getStr1() {
            return fullName;
        }

        public String[] getResult() {
            return result;
        }


        /**
         * Splits only the last path segment, with its extension removed, on regex; e.g.
         * "d/a_b.mp4" with "_" gives [a, b] and fullName "a_b".
         */
        public GetResult invoke() {
            String[] result=mySplit(path,"/");
            String fileName = getFileNameNoEx(result[result.length-1]);
            this.result  = mySplit(fileName, regex);
            this.fullName = fileName;
            return this;

        }

        /**
         * Splits the whole path on "/" without using regex; fullName keeps the path unchanged.
         */
        public GetResult invoke2() {
            String[] result=mySplit(path,"/");
            String b = result[result.length-1];
            this.result  = result;
            this.fullName = path;
            return this;

        }

        }

    /**
     * Replaces "--" with "_" before de-duplicating, so "a--b" and "a_b" merge. It then takes the
     * last path segment without its extension, splits it on split and skips names with fewer than
     * five fields.
     */
    public static ArrayList<TVideoFile> getTimeVideo_FileBothLocalAndCloud(ArrayList<HashMap<String,Object>>  map,String split){

        ArrayList<TVideoFile> timeVideo_Files = new ArrayList<>();

        Set<String> s = new HashSet<>();
        String filePath = null;
        for(Map<String, Object> m:map){
            filePath = (String) m.get("fileName");
            s.add(filePath.replaceAll("--", "_"));
        }
        Set<String> s2 = new HashSet<>();
        Iterator it = s.iterator();
        while(it.hasNext()){
            String xx = (String) it.next();
            s2.add(xx);
        }

        ArrayList<String> newS = new ArrayList<>();

        Iterator it2 =  s2.iterator();

       timeVideo_Files.ensureCapacity(s2.size());
        while(it2.hasNext()){
            String xxd = (String) it2.next();
            newS.add(xxd);
        }
        boolean isCloudFile = false;
        for(String s3: newS ){
            isCloudFile = false;

            if(s3.contains(CLOUD_FILE_EX)){
                isCloudFile = true;
            }



            String name = s3.substring(s3.lastIndexOf("/")+1);
            name = getFileNameNoEx(name);
            String []result;
            Log.d(TAG,name+"regex = " + split);
           result  = mySplit(name,split);

            Log.d(TAG,Arrays.toString(result));


            if(result.length < 5){
                Log.v("test","the result length<5------------------>"+result.length);
                continue;
            }
            TVideoFile timeVideo_File = new TVideoFile();
            Calendar s33 = Calendar.getInstance();
            Calendar e33 = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat f2 = new SimpleDateFormat("yyyyMMdd|HH:mm:ss");

            try {
                // Cloud names carry the start in field 0 as yyyyMMdd|HH:mm:ss and the type in
                // field 3; local names carry the start in field 1 as yyyyMMddHHmmss and the type
                // in field 2.
                if(isCloudFile){
                    // cloud segments are taken as 30 seconds long
                    Date date = f2.parse(result[0]);
                    s33.setTime(date);
                    date =f2.parse(getEndTime2(result[0], "30"));
                    e33.setTime(date);
                    timeVideo_File.setEndTimeTnMills(e33.getTimeInMillis());
                    timeVideo_File.setStartTimeInMills(s33.getTimeInMillis());
                    // The stored name is the whole normalised path, with "--" already replaced.
                    timeVideo_File.setFileName(s3);
                    timeVideo_File.setRecordType(result[3]);
                    timeVideo_Files.add(timeVideo_File);

                }else{
                    // result[4] holds the duration in seconds
                    Date date =f.parse(result[1]);
                    s33.setTime(date);
                    // For example, field 1 ending in 120000 with field 4 "90" gives an end ending
                    // in 120130.
                    date =f.parse(getEndTime(result[1], result[4]));
                    e33.setTime(date);
                    timeVideo_File.setEndTimeTnMills(e33.getTimeInMillis());
                    timeVideo_File.setStartTimeInMills(s33.getTimeInMillis());
                    timeVideo_File.setFileName(s3);
                    timeVideo_File.setRecordType(result[2]);
                    timeVideo_Files.add(timeVideo_File);
                }

            } catch (ParseException error) {
                error.printStackTrace();
            }
        }
        Log.d(TAG,"list size = " + timeVideo_Files.size());

        return timeVideo_Files;

    }
}
