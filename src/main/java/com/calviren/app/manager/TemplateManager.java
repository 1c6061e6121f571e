/*
 * Loads label templates from two sources and turns each template's JSON into a TempTranModel. User
 * templates come from files in a storage directory, which are read on a pooled background thread
 * and passed to a callback. System templates come from assets, chosen by level and read from a
 * language folder. Each template JSON needs string fields labelViewBack, labelName, width and
 * height, and the sizes are truncated to int. A template whose name appears in keys is marked
 * selected and also handed to BigDataTransmission.put. Calling getInstance refreshes the shared
 * static language folder and system_templates, which getTemplateSystem reads.
 */
package com.calviren.app.manager;

import android.content.Context;

import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.model.TempTranModel;
import com.calviren.app.utils.BigDataTransmission;
import com.calviren.app.utils.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateManager {

    public static final String default_ = "default";
    public static final String twenty = "40×20";
    public static final String thirty1 = "40×30";
    public static final String thirty = "48×30";
    public static final String forty = "48×40";
    public static final String fifty = "48×50";
    public static final String sixty = "48×60";
    public static final String seventy = "48×70";

    /**
     * Holds the default entry followed by size labels written as width×height.
     */
    public static String[] templates = new String[]{default_, twenty, thirty1, thirty, forty, fifty, sixty, seventy};

    // Filled from resources each time getInstance is called
    public static String[] system_templates;

    /**
     * Holds the application context from the first getInstance call; later calls never replace it.
     */
    Context context = null;

    private TemplateManager() {

    }

    /**
     * The holder's static field builds the single instance when the holder class is first
     * initialized, which happens on the first getInstance call.
     */
    static class TemplateManagerHolder {
        private static TemplateManager instance = new TemplateManager();
    }

    /**
     * Every call reloads the resources and the language folder, so a locale change takes effect on
     * the next call; context must be non-null.
     */
    public static TemplateManager getInstance(Context context) {
        if (TemplateManagerHolder.instance.context == null) {
            TemplateManagerHolder.instance.context = context.getApplicationContext();
        }
        initTemplatePath(context);
        return TemplateManagerHolder.instance;
    }

    RTApp myApplication = RTApp.getInstance();

    private static void initTemplatePath(Context context) {
        system_templates = context.getResources().getStringArray(R.array.arr_templet_group);
        // Selects the asset subfolder: "cn" when Util.isZh reports Chinese, otherwise "en".
        PARENT_PATH = Util.isZh(context) ? "cn" : "en";
    }

    /**
     * Reads every regular file in path as a UTF-8 JSON template and invokes the callback once from
     * a pool thread, not the caller's thread. Here keys are matched against absolute file paths.
     */
    public void getTempleStringList(final String path, final CallBackGetTempleFile getTempleFile, final List<String> keys) {
        myApplication.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                // Creates the directory and any missing parents, so a first run lists an empty
                // folder and gets an empty list.
                if (!file.exists()) {
                    file.mkdirs();
                }

                File dir = new File(path);
                File[] files = dir.listFiles();
                List<TempTranModel> list = new ArrayList<>();
                // listFiles returns null when the path is not a directory or cannot be read; the
                // callback then receives an empty list.
                if (files == null) {
                    getTempleFile.callBack(list);
                    return;
                }
                for (File file1 : files) {
                    if (file1.isFile() && file1.exists()) {
                        // A file with invalid JSON, a missing key or a non-numeric size is
                        // skipped, and the remaining files still load.
                        try {
                            String content = FileUtils.readFileToString(file1, "utf8");
                            String fileName = file1.getAbsolutePath();
                            JSONObject jsonObject = new JSONObject(content);
                            String labelViewBack = jsonObject.getString("labelViewBack");
                            String labelName = jsonObject.getString("labelName");
                            // For example, a width of "48.9" parses to 48.9f and the cast below
                            // stores 48.
                            float width = Float.valueOf(jsonObject.getString("width"));
                            float height = Float.valueOf(jsonObject.getString("height"));
                            TempTranModel tempTranModel = new TempTranModel(fileName, content);
                            tempTranModel.setWidth((int) width);
                            tempTranModel.setHeight((int) height);
                            tempTranModel.setName(labelName);
                            if (labelViewBack != null) {
                                tempTranModel.setLabelViewBack(labelViewBack);
                            }
                            if (keys.contains(fileName)) {
                                tempTranModel.setSelect(true);
                                BigDataTransmission.put(tempTranModel);
                            }
                            list.add(tempTranModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                getTempleFile.callBack(list);
            }
        });
    }

    public interface CallBackGetTempleFile {
        void callBack(List<TempTranModel> list);
    }

    private static String PARENT_PATH = "en";

    /**
     * Joins the asset's lines with no separators, using the platform default charset, and returns
     * null on any read error.
     */
    public String getFromAssets(Context context, String fileName) {
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the templates of one asset group, where level indexes the thirteen groups 0 to 12;
     * any other level throws IndexOutOfBoundsException. Here keys are matched against bare asset
     * names such as "7", and a JSONException from any asset stops the whole call.
     */
    public List<TempTranModel> getTemplateSystem(Context context, List<String> keys, int level) throws JSONException {

        List<TempTranModel> list = new ArrayList<>();
        // Asset template names, one group per level
        String[] arr0 = {"bk01"};
        String[] arr1 = {"2", "7", "9", "10"};
        String[] arr2 = {"5", "12", "16"};
        String[] arr3 = {"6", "13", "18"};
        String[] arr4 = {"4"};
        String[] arr5 = {"1", "8",};
        String[] arr6 = {"11", "15", "17"};
        String[] arr7 = {"19"};
        String[] arr8 = {"23", "25"};
        String[] arr9 = {"26"};
        String[] arr10 = {"27"};
        String[] arr11 = {"28"};

        String[] arr12 = {"ls01", "ls02", "ls03", "ls04", "ls05", "ls06", "ls07", "ls08",};

        List<String[]> arrList = new ArrayList<>();
        arrList.add(arr0);
        arrList.add(arr1);
        arrList.add(arr2);
        arrList.add(arr3);
        arrList.add(arr4);
        arrList.add(arr5);
        arrList.add(arr6);
        arrList.add(arr7);
        arrList.add(arr8);
        arrList.add(arr9);
        arrList.add(arr10);
        arrList.add(arr11);
        arrList.add(arr12);

        // For example, level 2 selects the group "5", "12", "16".
        String[] arr = arrList.get(level);

        for (String fileName : arr) {
            // With PARENT_PATH "en" and name "ls03", this opens the asset "en/ls03" on a '/'
            // separator platform.
            String content = getFromAssets(context, PARENT_PATH + File.separator + fileName);
            TempTranModel tempTranModel = new TempTranModel(fileName, content);

            JSONObject jsonObject = new JSONObject(content);
            String labelViewBack = jsonObject.getString("labelViewBack");
            String labelName = jsonObject.getString("labelName");
            float width = Float.valueOf(jsonObject.getString("width"));
            float height = Float.valueOf(jsonObject.getString("height"));
            tempTranModel.setWidth((int) width);
            tempTranModel.setHeight((int) height);
            tempTranModel.setName(labelName);
            if (labelViewBack != null) {
                tempTranModel.setLabelViewBack(labelViewBack);
            }
            if (keys.contains(fileName)) {
                tempTranModel.setSelect(true);
                BigDataTransmission.put(tempTranModel);
            }
            if (content != null) {
                list.add(tempTranModel);
            }
        }
        return list;
    }

}
