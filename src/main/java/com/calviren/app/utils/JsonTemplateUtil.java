/*
 * Saves a label view to a JSON file on disk, rebuilds its controls from such JSON, and separately
 * packs a list of files into a zip with an index. Saving runs on the app's cached thread pool. It
 * writes the label attributes and background, groups the controls into one array per type, picks a
 * file name and folder, writes the file, and then reports through a toast, the callback and an
 * EventBus event. Loading divides the saved proportion by the caller's scale to get one divisor.
 * Each per-type loader then reads its array and builds controls from getCommonAttribute's
 * fixed-order array plus supplementParameter.
 */
package com.calviren.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.configs.Configs;
import com.calviren.app.control.BaseControl;
import com.calviren.app.control.BitmapControl;
import com.calviren.app.control.DataControl;
import com.calviren.app.control.LineControl;
import com.calviren.app.control.QcControl;
import com.calviren.app.control.QrControl;
import com.calviren.app.control.RectangleControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.eventbus.SaveSuccessedBean;
import com.calviren.app.factory.ControlSerialize;
import com.calviren.app.factory.SerializeBase;
import com.calviren.app.manager.CodeManager;
import com.calviren.app.manager.ImageManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.view.LabelView;
import com.calviren.app.view.background.BitmapPaperBackground;
import com.calviren.app.view.background.DoublePaperBackground;
import com.calviren.app.view.background.LabelViewBackgroundInterface;
import com.calviren.app.ziptemp.CompressUtils;
import com.calviren.app.ziptemp.IzipStatus;
import com.calviren.app.ziptemp.ZFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTemplateUtil {
    /**
     * Log tag shared by the zip worker and the save path.
     */
    public static String TAG = "calvirenPrintJsonTemplateUtil";

    /** 保存模板后回调文件名，失败时回调null */
    public interface SaveCallName {
        /**
         * Both calls happen on the pool thread running the save, not on the caller's thread.
         */
        void callName(String name);
    }

    /** 复制文件并生成index.json后压缩，3分钟后删除临时文件 */
    public static void getZipHeadJson(final List<String> mList, final String zipPath, final IzipStatus izipStatus) {
        // Returns at once; the copy, index, zip, status callback and delayed cleanup all run on
        // one pool thread, so the status arrives off the caller's thread.
        RTApp.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(zipPath);
                    if (!file.exists()) {
                        // zipPath is later used as a plain string prefix (zipPath + name), so it
                        // must end with a separator for the copies to land inside this directory.
                        file.mkdirs();
                    }
                    JSONArray result = new JSONArray();
                    JSONObject indexJson;
                    for (int i = 0; i < mList.size(); i++) {
                        indexJson = new JSONObject();
                        String path = mList.get(i);
                        // The index entry maps the parent folder name to the file name, so
                        // "/x/tmpl/abc" gives {"tmpl":"abc"}; a path without any "/" makes
                        // spl[length - 2] throw, which the outer catch reports as false.
                        String[] spl = path.split("/");
                        indexJson.put(spl[spl.length - 2], spl[spl.length - 1]);
                        result.put(indexJson);
                        // Copies are flattened into zipPath by file name only, so two inputs with
                        // the same name in different folders overwrite each other and leave
                        // duplicate index entries.
                        ZFileUtil.copyFile(path, zipPath + spl[spl.length - 1]);
                    }

                    File file1 = new File(zipPath, "index.json");
                    if (!file1.exists()) {
                        file1.createNewFile();
                    }

                    // Overwrites (append false) any earlier index.json as UTF-8.
                    org.apache.commons.io.FileUtils.writeStringToFile(file1, result.toString(), "utf8", false);

                    // The status reports whether the archive was written (zip gives null on failure).
                    String zipFile = CompressUtils.zip(zipPath, zipPath, null);
                    if (izipStatus != null) {
                        izipStatus.iZipStatus(ZFileUtil.isFileExist(zipFile));
                    }
                    try {
                        // The three-minute sleep occupies this pool thread after the status has
                        // been reported; only afterwards are the copies and the index removed.
                        Thread.sleep(3 * 60 * 1000);
                        Log.i(TAG, "run:deleteDir ");
                        for (int i = 0; i < mList.size(); i++) {
                            String path = mList.get(i);
                            String[] spl = path.split("/");
                            // Rebuilds each copy's name the same way as the copy step, so the same
                            // list must still be passed in unchanged.
                            ZFileUtil.delFile(zipPath + spl[spl.length - 1]);
                        }

                        ZFileUtil.delFile(file1.getAbsolutePath());
                        // The index's parent is the zipPath directory, so this removes the staging
                        // folder itself.
                        ZFileUtil.deleteDir(file1.getParent());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure is reported as a false status.
                    CrashHandler.getInstance().saveCrashInfo2FileSaveJsonError(e);
                    if (izipStatus != null) {
                        izipStatus.iZipStatus(false);
                    }
                }
            }
        });
    }

    /**
     * 保存自定义贴纸
     */
    public static void save(final Context context, final LabelView labelView, final SaveCallName saveCallName) {
        // Passes Configs.labelPath as an explicit path, and saveTemplate takes the
        // reuse-and-overwrite branch only for an empty path, so unless that value is empty this
        // writes under a fresh UUID name.
        save(context, labelView, Configs.labelPath, saveCallName);
    }


    public static void save(final Context context, final LabelView labelView, final String path, final SaveCallName saveCallName) {
        // A null or empty path selects saveTemplate's overwrite-in-template-folder branch; any
        // other value writes a new file there.
        saveTemplate(context, labelView, path, saveCallName);
    }

    private static void saveTemplate(final Context context, final LabelView labelView, final String path
            , SaveCallName saveCallName) {
        // The method returns before anything is written; success or failure is known only through
        // the toast, the callback and the SaveSuccessedBean event.
        RTApp.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Util.ToastTextThread(context, context.getString(R.string.save_now));
                    JSONObject labelJSON = new JSONObject();
                    labelJSON.put("labelName", labelView.getName());
                    labelJSON.put("width", labelView.getLabelWidth());
                    labelJSON.put("height", labelView.getLabelHeight());
                    labelJSON.put("proportion", labelView.getProportion());
                    labelJSON.put("concentration", labelView.getPrintfConcentration());
                    // The circular shape is stored as the integer 1, any other shape as 0.
                    labelJSON.put("labelShape", labelView.isDrawCircle() ? 1 : 0);
                    LabelViewBackgroundInterface labelViewBackgroundInterface = labelView.getLabelViewBackgroundInterface();
                    // At most one background marker key is written; a bitmap background also
                    // stores its image as a string, and any other background type writes no marker
                    // at all.
                    if (labelViewBackgroundInterface instanceof BitmapPaperBackground) {
                        labelJSON.put("BitmapPaperBackground", "yes");
                        labelJSON.put("backgroundBitmap", ImageManager.getInstance(context).bitmap2String(((BitmapPaperBackground) labelViewBackgroundInterface).getBitmap()));
                    } else if (labelViewBackgroundInterface instanceof DoublePaperBackground) {
                        labelJSON.put("DoublePaperBackground", "yes");
                    }

                    JSONArray qrControls = new JSONArray();
                    JSONArray qcControls = new JSONArray();
                    JSONArray bitmapControls = new JSONArray();
                    JSONArray textControl = new JSONArray();
                    JSONArray lineControls = new JSONArray();
                    JSONArray rectangleControls = new JSONArray();
                    List<BaseControl> controls = labelView.getControls();
                    // Each control lands in the first matching branch; DataControl and TextControl
                    // share the textControl array and are told apart on load by isData, and
                    // controls of any other type are not saved.
                    for (BaseControl baseControl : controls) {
                        if (baseControl instanceof QrControl) {
                            qrControls.put(baseControl.save());
                        } else if (baseControl instanceof QcControl) {
                            qcControls.put(baseControl.save());
                        } else if (baseControl instanceof DataControl || baseControl instanceof TextControl) {
                            textControl.put(baseControl.save());
                        } else if (baseControl instanceof LineControl) {
                            lineControls.put(baseControl.save());
                        } else if (baseControl instanceof RectangleControl) {
                            rectangleControls.put(baseControl.save());
                        } else if (baseControl instanceof BitmapControl) {
                            bitmapControls.put(baseControl.save());
                        }
                    }

                    // Empty arrays are left out, and every loader checks has() first, so a missing
                    // key simply means no controls of that type.
                    if (qrControls.length() > 0) {
                        labelJSON.put("qrControls", qrControls);
                    }
                    if (qcControls.length() > 0) {
                        labelJSON.put("qcControls", qcControls);
                    }
                    if (textControl.length() > 0) {
                        labelJSON.put("textControl", textControl);
                    }
                    if (lineControls.length() > 0) {
                        labelJSON.put("lineControls", lineControls);
                    }
                    if (rectangleControls.length() > 0) {
                        labelJSON.put("rectangleControls", rectangleControls);
                    }
                    if (bitmapControls.length() > 0) {
                        labelJSON.put("bitmapControls", bitmapControls);
                    }


                    LogUtils.i(TAG, "getCurrentLabelNameFile: " + labelView.getCurrentLabelNameFile());
                    String fileNameTemp;
                    // Reusing the label's current file name lets a resave replace its file;
                    // otherwise the name is a random UUID with dashes removed, 32 hex characters.
                    if (labelView.getCurrentLabelNameFile() != null) {
                        fileNameTemp = labelView.getCurrentLabelNameFile();
                    } else {
                        fileNameTemp = UUID.randomUUID().toString().replaceAll("-", "");
                    }

                    String pathTag = path;
                    //未指定路径时使用默认模板目录，否则生成新文件名
                    if (TextUtils.isEmpty(pathTag)) {
                        // With no explicit path the file keeps the current file name and goes into
                        // the template directory that already holds it (the first one otherwise),
                        // overwriting it. With an explicit path a fresh UUID name is always used,
                        // even when the label already has a file, so saving there never overwrites.
                        pathTag = Configs.labelPath + TemplateManager.templates[0] + "/";
                        // The loop never breaks, so if the same name exists in several template
                        // folders the last one in templates order is chosen.
                        for (String folder : TemplateManager.templates) {
                            if (new File(Configs.labelPath + folder + "/", fileNameTemp).isFile()) pathTag = Configs.labelPath + folder + "/";
                        }
                    } else {
                        fileNameTemp = UUID.randomUUID().toString().replaceAll("-", "");
                    }

                    labelJSON.put("labelViewBack", ImageManager.getInstance(context).getViewString(labelView));

                    // The name stored inside the JSON equals the file name on disk.
                    labelJSON.put("fileName", fileNameTemp);
                    File file = new File(pathTag);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The default branch already ends pathTag with "/", and java.io.File collapses
                    // the doubled separator.
                    File file1 = new File(pathTag + "/", fileNameTemp);
                    if (!file1.exists()) {
                        file1.createNewFile();
                    }
                    org.apache.commons.io.FileUtils.writeStringToFile(file1, labelJSON.toString(), "utf8", false);
                    // The remembered path is a plain string join, so it can hold a doubled "/"
                    // when pathTag already ends with one.
                    SharedPreferencesManager.saveLabelNameFile(context, pathTag + "/" + fileNameTemp);

                    Util.ToastTextThread(context, context.getString(R.string.save_success));
                    // The callback runs after the success toast and before the event is posted.
                    if (saveCallName != null) {
                        saveCallName.callName(fileNameTemp);
                    }
                    //保存成功发送事件
                    EventBus.getDefault().post(new SaveSuccessedBean());
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashHandler.getInstance().saveCrashInfo2FileSaveJsonError(e);
                    // Any exception in serializing or writing, including from background or
                    // control save calls, ends here with an error toast and a null name.
                    Util.ToastTextThread(context, context.getString(R.string.save_mistake));
                    if (null != saveCallName)
                        saveCallName.callName(null);
                }
            }
        });
    }

    /**
     * The divisor is proportion / scale, so a saved proportion of 8 with scale 2 gives 4, and a
     * saved H of 40 loads as 10. Without a proportion key the list is empty. The result is grouped
     * by type in this call order, not in the view's original control order.
     */
    public static List<BaseControl> analysisControlJson(LabelView labelView, JSONObject fileJson, Context context, float scale) throws JSONException {
        List<BaseControl> baseControls = new ArrayList<>();
        if (fileJson.has("proportion")) {
            float proportion = Float.valueOf(fileJson.getString("proportion")) / scale;

            getLineControl(labelView, context, fileJson, proportion, baseControls);

            getQcControl(labelView, context, fileJson, proportion, baseControls);

            getQrControl(labelView, context, fileJson, proportion, baseControls);

            getTextControl(labelView, context, fileJson, proportion, baseControls);

            getBitmapControl(labelView, context, fileJson, proportion, baseControls);

            getRectangleControl(labelView, context, fileJson, proportion, baseControls);
        }
        return baseControls;
    }

    /**
     * Here "scale" is the divisor from analysisControlJson; unlike the text, QR and QC loaders,
     * this one attaches no SerializeBase.
     */
    public static void getBitmapControl(LabelView labelView, Context context, JSONObject fileJson, float scale, List<BaseControl> baseControls) throws JSONException {
        if (fileJson.has("bitmapControls")) {
            JSONArray jsonArray = fileJson.getJSONArray("bitmapControls");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject bitmapJSON = jsonArray.getJSONObject(i);
                BaseControl baseControl = getBitmapControlSingle(labelView, context, scale, bitmapJSON);
                baseControls.add(baseControl);
            }
        }
    }

    public static BaseControl getBitmapControlSingle(LabelView labelView, Context context, float scale, JSONObject jsonObject) throws JSONException {
        Object[] commonAttribute = getCommonAttribute(jsonObject, scale);

        Bitmap bitmap = null;
        //bitmap
        if (jsonObject.has("bitmap")) {
            String bitmapStr = jsonObject.getString("bitmap");
            // Without a bitmap key the control is built with a null bitmap.
            bitmap = ImageManager.getInstance().string2Bitmap(bitmapStr);
        }
        // The casts rely on getCommonAttribute's fixed order and boxed types: [0] H and [1] W as
        // Float, [2] and [3] as RectF or null, [4] rotate as Double.
        BaseControl baseControl = new BitmapControl(labelView, context, (float) commonAttribute[0]
                , (float) commonAttribute[1], (RectF) commonAttribute[2]
                , (RectF) commonAttribute[3], bitmap);
        baseControl.setRotate((double) commonAttribute[4]);
        supplementParameter(baseControl, jsonObject, scale);
        return baseControl;
    }

    public static void getTextControl(LabelView labelView, Context context, JSONObject fileJson, float scale, List<BaseControl> baseControls) throws JSONException {
        if (fileJson.has("textControl")) {
            JSONArray jsonArray = fileJson.getJSONArray("textControl");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Text and date controls also get a SerializeBase built from the same JSON object.
                BaseControl baseControl = getTextControlSingle(labelView, context, scale, jsonObject);
                ((ControlSerialize) baseControl).setSerializeBase(SerializeBase.getTextsByJSONObject(jsonObject));
                baseControls.add(baseControl);
            }
        }
    }

    public static BaseControl getTextControlSingle(LabelView labelView, Context context, float scale, JSONObject object) throws JSONException {
        Object[] commonAttribute = getCommonAttribute(object, scale);

        RectF selectRectF = null;
        //微调边框
        if (object.has("selectRect")) {
            selectRectF = getRectFByJson(object.getString("selectRect"), scale);
            // The select border gets 5 extra units after scaling, so each load widens it from the
            // saved value. The same selectRect is also parsed inside getCommonAttribute, but
            // that copy is not used for text controls.
            selectRectF.right += 5;
        }
        // These defaults apply to any key missing from the saved object.
        int textSize = 0;
        int spacing = 0;
        float wordSpace = 0;
        String text = "";
        int bold = 0;
        int isItalic = 0;
        int isStrikeThru = 0;
        int isUnderline = 0;
        int show_type = 0;
        int fontID = 0;
        String fontStr = "";
        int incrementSN = 0;

        if (object.has("TEXT_SIZE")) {
            // Integer division result is truncated: a saved TEXT_SIZE of 30 with divisor 4 gives
            // 7.5, stored as 7; SPACING is handled the same way.
            textSize = (int) (object.getInt("TEXT_SIZE") / scale);
        }
        if (object.has("SPACING")) {
            spacing = (int) (object.getInt("SPACING") / scale);
        }

        if (object.has("WORD_SPACE")) {
            // WORD_SPACE is taken as saved, without dividing by scale.
            wordSpace = Float.valueOf(object.getString("WORD_SPACE"));
        }

        if (object.has("text")) {
            text = object.getString("text");
        }

        if (object.has("bold")) {
            bold = object.getInt("bold");
        }

        if (object.has("isItalic")) {
            isItalic = object.getInt("isItalic");
        }

        if (object.has("isStrikeThru")) {
            isStrikeThru = object.getInt("isStrikeThru");
        }

        if (object.has("isUnderline")) {
            isUnderline = object.getInt("isUnderline");
        }

        if (object.has("SHOW_TYPE")) {
            show_type = object.getInt("SHOW_TYPE");
        }

        if (object.has("fontID")) {
            fontID = object.getInt("fontID");
        }

        if (object.has("fontStr")) {
            fontStr = object.getString("fontStr");
        }

        if (object.has("incrementSN")) {
            incrementSN = object.getInt("incrementSN");
        }

        // A date control is saved with isData 1 and comes back as a DataControl.
        BaseControl baseControl = object.optInt("isData") == 1 ? new DataControl(labelView, context, (float) commonAttribute[0]
                , (float) commonAttribute[1], (RectF) commonAttribute[2], selectRectF, textSize, spacing
                , wordSpace, text, bold, isItalic, isStrikeThru, isUnderline, show_type, fontID, fontStr, incrementSN)
                : new TextControl(labelView, context, (float) commonAttribute[0]
                , (float) commonAttribute[1], (RectF) commonAttribute[2], selectRectF, textSize, spacing
                , wordSpace, text, bold, isItalic, isStrikeThru, isUnderline, show_type, fontID, fontStr, incrementSN);
        // Rotation is copied unscaled; only the rotate_x and rotate_y values are divided, in
        // supplementParameter.
        baseControl.setRotate((double) commonAttribute[4]);

        supplementParameter(baseControl, object, scale);

        return baseControl;
    }

    public static void getQrControl(LabelView labelView, Context context, JSONObject fileJson, float scale, List<BaseControl> baseControls) throws JSONException {
        if (fileJson.has("qrControls")) {
            JSONArray jsonArray = fileJson.getJSONArray("qrControls");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject qrJSON = jsonArray.getJSONObject(i);
                BaseControl baseControl = getQrControlSingle(labelView, context, scale, qrJSON);
                ((ControlSerialize) baseControl).setSerializeBase(SerializeBase.getTextsByJSONObject(qrJSON));
                baseControls.add(baseControl);
            }
        }
    }


    public static BaseControl getQrControlSingle(LabelView labelView, Context context, float scale, JSONObject jsonObject)
            throws JSONException {
        Object[] commonAttribute = getCommonAttribute(jsonObject, scale);

        String qrText = "";
        String fType = "";
        if (jsonObject.has("text")) {
            qrText = jsonObject.getString("text");
        }

        if (jsonObject.has("type")) {
            fType = jsonObject.getString("type");
        }

        // ERROR_LEVEL falls back to CodeManager.STRONG when the key is absent.
        BaseControl baseControl = new QrControl(labelView, context, (float) commonAttribute[0], (float) commonAttribute[1]
                , (RectF) commonAttribute[2], (RectF) commonAttribute[3], jsonObject.optInt("ERROR_LEVEL", CodeManager.STRONG), qrText, fType);
        baseControl.setRotate((double) commonAttribute[4]);
        supplementParameter(baseControl, jsonObject, scale);
        return baseControl;
    }


    public static void getQcControl(LabelView labelView, Context context, JSONObject fileJson, float scale, List<BaseControl> baseControls) throws JSONException {
        if (fileJson.has("qcControls")) {
            JSONArray jsonArray = fileJson.getJSONArray("qcControls");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject qcJSON = jsonArray.getJSONObject(i);
                BaseControl baseControl = getQcControlSingle(labelView, context, scale, qcJSON);
                ((ControlSerialize) baseControl).setSerializeBase(SerializeBase.getTextsByJSONObject(qcJSON));
                baseControls.add(baseControl);
            }
        }
    }

    public static BaseControl getQcControlSingle(LabelView labelView, Context context, float scale, JSONObject jsonObject) throws JSONException {
        Object[] commonAttribute = getCommonAttribute(jsonObject, scale);

        int drawTextLocation = 0;
        // onedType is fixed at 3 here; it is never read from the JSON.
        int onedType = 3;
        int textSize = 0;
        float wordSpace = 0;
        int showText = 0;
        String text = "";
        String bcType = "";

        if (jsonObject.has("DRAW_TEXT_POSITION")) {
            drawTextLocation = jsonObject.getInt("DRAW_TEXT_POSITION");
        }
        if (jsonObject.has("TEXT_STATE")) {
            showText = jsonObject.getInt("TEXT_STATE");
        }
        if (jsonObject.has("TEXT_SIZE")) {
            // Truncated like the text size: a saved 30 with divisor 4 becomes 7.
            textSize = (int) (jsonObject.getInt("TEXT_SIZE") / scale);
        }
        if (jsonObject.has("WORD_SPACE")) {
            wordSpace = Float.valueOf(jsonObject.getString("WORD_SPACE"));
        }
        if (jsonObject.has("text")) {
            text = jsonObject.getString("text");
        }
        if (jsonObject.has("type")) {
            bcType = jsonObject.getString("type");
        }

        BaseControl baseControl = new QcControl(labelView, context, (float) commonAttribute[0], (float) commonAttribute[1]
                , (RectF) commonAttribute[2], (RectF) commonAttribute[3],
                drawTextLocation, onedType, showText, textSize, wordSpace, text, bcType);
        baseControl.setRotate((double) commonAttribute[4]);
        supplementParameter(baseControl, jsonObject, scale);
        return baseControl;
    }

    public static void getLineControl(LabelView labelView, Context context, JSONObject fileJson, float scale, List<BaseControl> baseControls) throws JSONException {
        if (fileJson.has("lineControls")) {
            JSONArray jsonArray = fileJson.getJSONArray("lineControls");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject lineJSON = jsonArray.getJSONObject(i);
                BaseControl baseControl = getLineControlSingle(labelView, context, scale, lineJSON);
                baseControls.add(baseControl);
            }
        }
    }

    public static BaseControl getLineControlSingle(LabelView labelView, Context context, float scale, JSONObject jsonObject) throws JSONException {
        Object[] commonAttribute = getCommonAttribute(jsonObject, scale);

        // A line without a position key loads as horizontal.
        int position = LineControl.HORIZONTAL;
        if (jsonObject.has("position")) {
            position = jsonObject.getInt("position");
        }

        BaseControl baseControl = new LineControl(labelView, context, (float) commonAttribute[0]
                , (float) commonAttribute[1], (RectF) commonAttribute[2]
                , (RectF) commonAttribute[3], position);
        baseControl.setRotate((double) commonAttribute[4]);
        supplementParameter(baseControl, jsonObject, scale);
        return baseControl;
    }

    /**
     * Reads the text between the first "(" and the first ")" as four comma-separated numbers, each
     * divided by scale, so "(8, 4, 40, 20)" with scale 4 gives left 2, top 1, right 10, bottom 5.
     * On any parse error the exception is only printed, and the fields not yet set stay 0; the
     * result is never null.
     */
    public static RectF getRectFByJson(String rectFValue, float scale) {
        RectF rectF = new RectF();
        try {
            String rectStr = rectFValue.substring(rectFValue.indexOf("(") + 1, rectFValue.indexOf(")"));
            String[] split = rectStr.split(",");
            rectF.left = Float.valueOf(split[0]) / scale;
            rectF.top = Float.valueOf(split[1]) / scale;
            rectF.right = Float.valueOf(split[2]) / scale;
            rectF.bottom = Float.valueOf(split[3]) / scale;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rectF;
    }

    public static void getRectangleControl(LabelView labelView, Context context, JSONObject fileJson, float scale, List<BaseControl> baseControls) throws JSONException {
        if (fileJson.has("rectangleControls")) {
            JSONArray jsonArray = fileJson.getJSONArray("rectangleControls");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject rectangleJSON = jsonArray.getJSONObject(i);
                BaseControl baseControl = getRectangleControlSingle(labelView, context, scale, rectangleJSON);
                baseControls.add(baseControl);
            }
        }
    }

    public static BaseControl getRectangleControlSingle(LabelView labelView, Context context, float scale, JSONObject jsonObject) throws JSONException {
        Object[] commonAttribute = getCommonAttribute(jsonObject, scale);

        // The default width of 3 is used as is, while a saved value is divided by scale.
        float linkWidth = 3;
        if (jsonObject.has("linkWidth")) {
            linkWidth = Float.valueOf(jsonObject.getString("linkWidth")) / scale;
        }

        BaseControl baseControl = new RectangleControl(labelView, context, (float) commonAttribute[0]
                , (float) commonAttribute[1], (RectF) commonAttribute[2]
                , (RectF) commonAttribute[3], linkWidth);

        baseControl.setRotate((double) commonAttribute[4]);
        supplementParameter(baseControl, jsonObject, scale);
        return baseControl;
    }

    /** 获取所有类的公有属性 */
    private static Object[] getCommonAttribute(JSONObject jsonObject, float scale) throws JSONException {
        // H and W default to 10 unscaled; both rects stay null when absent, and rotate is never
        // scaled.
        float H = 10;
        float W = 10;
        RectF contentRect = null;
        RectF selectRect = null;
        double rotate = 0;

        if (jsonObject.has("H")) {
            H = Float.valueOf(jsonObject.getString("H")) / scale;
        }

        if (jsonObject.has("W")) {
            W = Float.valueOf(jsonObject.getString("W")) / scale;
        }

        if (jsonObject.has("contentRect")) {
            contentRect = getRectFByJson(jsonObject.getString("contentRect"), scale);
        }

        if (jsonObject.has("selectRect")) {
            selectRect = getRectFByJson(jsonObject.getString("selectRect"), scale);
        }

        if (jsonObject.has("rotate")) {
            rotate = jsonObject.getDouble("rotate");
        }
        // Every loader casts by index into this array, so the order H, W, contentRect, selectRect,
        // rotate must not change.
        return new Object[]{H, W, contentRect, selectRect, rotate};
    }

    /**
     * Called last by every single-control loader, after the constructor and setRotate.
     */
    public static void supplementParameter(BaseControl baseControl, JSONObject jsonObject, float scale) throws JSONException {

        float rotate_x = 0;
        float rotate_y = 0;

        if (jsonObject.has("rotate_x")) {
            rotate_x = Float.parseFloat(jsonObject.getString("rotate_x"));
        }

        if (jsonObject.has("rotate_y")) {
            rotate_y = Float.parseFloat(jsonObject.getString("rotate_y"));
        }

        // The pivot values are set only when at least one of them is non-zero, so a pair of zeros
        // keeps the control's own values; a saved (40, 0) with scale 4 sets 10 and 0.
        if (rotate_x != 0 || rotate_y != 0) {
            baseControl.setRotateX(rotate_x / scale);
            baseControl.setRotateY(rotate_y / scale);
        }
    }
}
