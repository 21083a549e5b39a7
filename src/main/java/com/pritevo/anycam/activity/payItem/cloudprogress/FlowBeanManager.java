/*
 * Holds static caches, shared across the process, that CloudProgress reads and fills: flowBeans
 * and queryCardBeans keyed by ICCID, and simCardBeanHashMap keyed by device number. Of these, only
 * flowBeans is saved to disk, as pretty-printed JSON in flowbean.txt under the app's external
 * cache directory. writeHashMapToFile, readHashMapFromFile and clearFile share that path.
 */
package com.pritevo.anycam.activity.payItem.cloudprogress;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.activity.payItem.tle.QueryCardBean;
import com.pritevo.anycam.activity.payItem.tle.SimCardBean;
import com.pritevo.anycam.activity.payItem.tle.TleInfoBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class FlowBeanManager {

    public static HashMap<String, TleInfoBean> flowBeans = new HashMap<>();
    public static HashMap<String, QueryCardBean> queryCardBeans = new HashMap<>();
    public static HashMap<String, SimCardBean> simCardBeanHashMap = new HashMap<>();

    // 将HashMap对象写入到本地文件
    public static void writeHashMapToFile() {
        String filePath = GlnkApplication.getContext().getExternalCacheDir().getPath() + "/flowbean.txt";
        // 将HashMap对象转换为格式化的JSON字符串
        String jsonString = new GsonBuilder().setPrettyPrinting().create().toJson(flowBeans);
        try (FileWriter fileWriter = new FileWriter(filePath)) {
            fileWriter.write(jsonString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 从本地文件中读取HashMap对象
    public static void readHashMapFromFile() {
        String filePath = GlnkApplication.getContext().getExternalCacheDir().getPath() + "/flowbean.txt";
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, TleInfoBean>>() {
        }.getType();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Lines are joined without separators, which keeps the JSON valid because its newlines
            // are only whitespace.
            while ((line = reader.readLine()) != null) {

                stringBuilder.append(line);
            }
            // The whole map reference is replaced, not merged, so entries added before the read
            // are dropped; a missing file throws FileNotFoundException, which is caught and leaves
            // flowBeans as it was.
            flowBeans = gson.fromJson(stringBuilder.toString(), type);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearFile() {
        String filePath = GlnkApplication.getContext().getExternalCacheDir().getPath() + "/flowbean.txt";
        File file = new File(filePath);
        // Only the file is removed; the in-memory flowBeans keeps its entries until it is
        // replaced.
        file.delete();
    }

}
