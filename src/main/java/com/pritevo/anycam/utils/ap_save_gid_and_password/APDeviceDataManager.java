/*
 * Keeps a map from gid to password in memory and stores it as XML in the app's private files.
 * getInstance builds one shared instance and fills the map from the file before handing it out.
 * readFromXml replaces the map with one rebuilt from the device elements, and writeToXml writes
 * the current map back to the same file. Callers change the public devices map directly and must
 * call writeToXml to keep those changes; errors in either direction are ignored.
 */
package com.pritevo.anycam.utils.ap_save_gid_and_password;

import android.content.Context;
import android.util.Xml;

import com.pritevo.anycam.GlnkApplication;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class APDeviceDataManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes an instance whose map is
     * already loaded.
     */
    private static volatile APDeviceDataManager mSingleton;
    private String filePath = GlnkApplication.getApp().getFilesDir() + "/jaldezo/ap.xml";

    public static APDeviceDataManager getInstance(){
        if (mSingleton == null){
            synchronized (APDeviceDataManager.class){
                if (mSingleton == null){
                    APDeviceDataManager instance = new APDeviceDataManager();
                    // Loading happens before the instance is assigned to mSingleton, so no thread
                    // sees it with devices still null.
                    instance.readFromXml();
                    mSingleton = instance;
                }
            }
        }

        return mSingleton;
    }


    public HashMap<String,String> devices;

    public HashMap<String,String> readFromXml(){
        XmlPullParser parser = Xml.newPullParser();
        // A new map is made on every call, so unsaved entries are dropped; if the file is missing
        // or unreadable, the empty or partly filled map is still returned.
        devices = new HashMap<>();
        InputStream in = null;
        try{
            in = GlnkApplication.getApp().openFileInput("persons.xml");
            parser.setInput(in, "utf-8");
            int evnType = parser.getEventType();

            // These carry over between device elements, so a device without a password tag is
            // stored with the previous device's password.
            String gid = null;
            String password = null;


            while (evnType != XmlPullParser.END_DOCUMENT)
            {
                switch (evnType)
                {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        if ("password".equals(parser.getName()))
                        {
                            // nextText leaves the parser on the password end tag, so the
                            // parser.next() call below moves past it.
                            password = parser.nextText();
                        }
                        else if ("gid".equals(parser.getName()))
                        {
                            gid = parser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("device".equals(parser.getName()))
                        {
                            // A repeated gid overwrites the earlier entry, so the last one in the
                            // file wins.
                            devices.put(gid,password);
                        }
                }
                // 如果xml没有结束，则导航到下一个节点
                evnType = parser.next();
            }
        }catch (Exception e){}
        finally {
            closeQuietly(in);
        }
        return devices;

    }

    public void writeToXml(){
        XmlSerializer serializer = Xml.newSerializer();
        OutputStream out = null;
        try{
            // MODE_PRIVATE replaces the file's contents, so each write stores the whole map.
            out = GlnkApplication.getApp().openFileOutput("persons.xml", Context.MODE_PRIVATE);
            serializer.setOutput(out, "utf-8");
            serializer.startDocument("utf-8", true);

            // HashMap order is unspecified, so device order in the file can change between writes.
            Set<String> gids = devices.keySet();

            for (String gid:gids){
                String password = devices.get(gid);
                serializer.startTag(null,"device");
                serializer.startTag(null, "gid");
                serializer.text(gid);
                serializer.endTag(null, "gid");
                serializer.startTag(null, "password");
                serializer.text(password);
                serializer.endTag(null, "password");

                serializer.endTag(null,"device");
            }

            serializer.endDocument();
        }catch (Exception e){}
        finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable stream){
        try {
            // The null check covers an open that failed before the stream was assigned.
            if (stream != null) stream.close();
        } catch (IOException e) {}
    }



}
