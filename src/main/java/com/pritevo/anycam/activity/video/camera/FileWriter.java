/*
 * Writes raw byte arrays to a file in the app's external Movies directory, frame.avc after init or
 * camera.yuv after inityuv. Each init closes any open stream and truncates the target file.
 * writeInFile appends, and close ends the stream.
 */
package com.pritevo.anycam.activity.video.camera;

import android.content.Context;
import android.os.Environment;

import com.pritevo.anycam.utils.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class FileWriter {
    private String path;
    private OutputStream outputStream;
    /**
     * Bytes written since the last open; it advances only after a write returns without an
     * exception.
     */
    private int off;

    public void init(Context context) {
        // requireNonNull throws NullPointerException when getExternalFilesDir returns null, which
        // it does when shared storage is unavailable.
        path =   Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)).getPath() + "/frame.avc";
        try {
            // If opening fails, outputStream keeps the previous, now closed, stream (null on the
            // first call).
            if (outputStream != null) close();
            outputStream = new FileOutputStream(path);
            off = 0;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void inityuv(Context context) {
        path =   Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)).getPath() + "/camera.yuv";
        try {
            if (outputStream != null) close();
            outputStream = new FileOutputStream(path);
            off = 0;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An IOException is printed and swallowed, so the caller gets no failure signal.
     */
    public void writeInFile(byte[]data) {
        try {
            outputStream.write(data);
            off += data.length;
            Log.i("PhoneCameraActivity","write "+data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
