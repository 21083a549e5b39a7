/*
 * Stores cruise scan pictures and a short list of integer temp values for each device as files,
 * behind a lazily built singleton. saveTempPic writes a new picture into the next numbered slot,
 * or into the overflow slot 4.png once three exist. insertLastPic then drops 1.png and shifts the
 * rest down, while deleteTempPic removes the slot just written instead. Picture counts come from
 * counting .png files in the device folder, and getPicNums creates that folder when it is missing.
 * Temp values are kept in temp.txt as colon-separated integers; insertPicTemp rewrites them and
 * checkTemps compares against them.
 */
package com.pritevo.anycam.activity.video.xunhang;

import android.graphics.Bitmap;

import com.pritevo.anycam.GlnkApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps cruise scan pictures and temp values per device under
 * filesDir/jaldezo/ScanPoint/<deviceID>/. Pictures use 1.png to 3.png, and 4.png is the overflow
 * slot.
 */
public class DeviceCrusieSave {

    private volatile static DeviceCrusieSave mSingleton = null;

    /**
     * The base path ends with a slash, so each device path is built by appending the ID directly.
     */
    private String filePath = GlnkApplication.getApp().getFilesDir() + "/jaldezo/ScanPoint/";

    /**
     * Double-checked locking: the volatile field makes the second null check see a fully built
     * instance. mkdir creates only the last folder, so it succeeds only when jaldezo already
     * exists.
     */
    public static DeviceCrusieSave getInstance() {
        if (mSingleton == null) {
            synchronized (DeviceCrusieSave.class) {
                if (mSingleton == null) {
                    mSingleton = new DeviceCrusieSave();
                    String filePath = GlnkApplication.getApp().getFilesDir() + "/jaldezo/ScanPoint/";
                    File f = new File(filePath);
                    if (!f.exists()) {
                        f.mkdir();
                    }
                }
            }
        }
        return mSingleton;
    }

    /**
     * Builds the path of the numbered slot whether or not that file exists.
     */
    public String getPicPath(String deviceID, int index) {
        return filePath + deviceID + "/" + index + ".png";
    }

    public String saveTempPic(String deviceID, Bitmap bm) {
        String fileName = "";
        // getPicNums also creates the device folder, so the FileOutputStream below has a parent
        // directory to write into.
        int nums = getPicNums(deviceID);
        // With 0, 1 or 2 pictures the next slot is count+1 (for example, 2 gives 3.png); with 3 or
        // more every new picture goes to 4.png and overwrites any earlier overflow.
        if (nums < 3) {
            nums += 1;
            fileName = filePath + deviceID + "/" + nums + ".png";
        } else {
            fileName = filePath + deviceID + "/4.png";
        }
        // A null bitmap returns null without writing, although the count and folder work above has
        // already run.
        if (bm == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Deletes the file that saveTempPic chose, which is already part of the current count. For
     * example, with 3 pictures present that is 3.png, and with 4 or more it is 4.png.
     */
    public void deleteTempPic(String deviceID) {
        String fileName = "";
        int nums = getPicNums(deviceID) - 1;
        if (nums < 3) {
            nums += 1;
            fileName = filePath + deviceID + "/" + nums + ".png";
        } else {
            fileName = filePath + deviceID + "/4.png";
        }
        File f = new File(fileName);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * A missing folder is created and counted as 0. Only names ending in .png are counted, so
     * temp.txt never adds to the count.
     */
    public int getPicNums(String deviceID) {
        String deviceDir = filePath + deviceID;
        File f = new File(deviceDir);
        if (!f.exists()) {
            f.mkdir();
            return 0;
        } else {
            File[] files;
            int pngCount = 0;
            files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".png")) {
                    pngCount++;
                }
            }
            return pngCount;
        }
    }

    public void insertLastPic(String deviceID) {

        String destFileName1 = filePath + deviceID + "/1.png";
        String destFileName2 = filePath + deviceID + "/2.png";
        String destFileName3 = filePath + deviceID + "/3.png";
        String destFileName4 = filePath + deviceID + "/4.png";
        File f1 = new File(destFileName1);
        File f2 = new File(destFileName2);
        File f3 = new File(destFileName3);
        File f4 = new File(destFileName4);
        int nums = getPicNums(deviceID);
        // Runs only when the overflow slot is in use (count above 3); with three or fewer pictures
        // nothing moves.
        if (nums > 3) {
            // delete 1.png..
            f1.delete();

            // shift the remaining scan files down by one.
            if (f2.exists()) {
                // Shifts run from low to high so each target name has already been freed; the
                // overflow picture ends up as 3.png, the newest of the three.
                f2.renameTo(f1);
            }
            if (f3.exists()) {
                f3.renameTo(f2);
            }
            if (f4.exists()) {
                f4.renameTo(f3);
            }
        }
    }

    /**
     * Drops the oldest value when two or more are stored, then appends; for example, stored "5:7"
     * plus 9 is written as "7:9".
     */
    public void insertPicTemp(String deviceID, int temp) {
        String fileName = "";
        ArrayList<Integer> alInteger = getPicTemps(deviceID);
        if (alInteger.size() > 1) {
            alInteger.remove(0);
        }

        alInteger.add(Integer.valueOf(temp));
        String content = "";
        for (int i = 0; i < alInteger.size(); i++) {
            content += alInteger.get(i).toString();
            if (i != alInteger.size() - 1) {
                content += ":";
            }
        }

        try {
            fileName = filePath + deviceID + "/temp.txt";
            // FileWriter truncates, so the whole list is rewritten on each call.
            FileWriter fw = new FileWriter(fileName);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(content);
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first line is parsed. A missing file raises an IOException that is caught, giving
     * an empty list.
     */
    public ArrayList<Integer> getPicTemps(String deviceID) {
        String fileName = "";
        fileName = filePath + deviceID + "/temp.txt";
        String line = "";

        ArrayList<Integer> alInteger = new ArrayList<Integer>();
        try {
            FileReader fr = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fr);
            line = br.readLine();
            if (line != null) {
                String[] temps = line.split(":");

                for (String temp : temps) {
                    alInteger.add(Integer.valueOf(temp));
                }
            }
            br.close();
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return alInteger;
    }

    /**
     * Sizes must match, and each given value must appear somewhere in the stored list; order does
     * not matter.
     */
    public boolean  checkTemps(String deviceID,ArrayList<Integer> temps){
        ArrayList<Integer> alInteger = getPicTemps(deviceID);
        if(alInteger.size() != temps.size()){
            return false;
        }

        for(Integer temp : temps){
            Boolean isFidned = false;
            for(Integer exist : alInteger){
                if(exist.equals(temp))
                    isFidned = true;
            }
            if(isFidned == false)
                return false;
        }
        return true;
    }
}
