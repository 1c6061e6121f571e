/*
 * Walks a list of texts one per nextSerialize call, rewinds with restoreSerialize, and falls back
 * to base when the list is empty. Subclasses fill the list through chang and set a SerializeType
 * code. save and getTextsByJSONObject round-trip only the texts and the type, so a restored object
 * starts with base 0 and position 0.
 */
package com.calviren.app.factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SerializeBase implements NextSerialize {

    protected long base;
    protected int currentPosition = 0;
    protected String currentText = null;
    protected List<String> texts = new ArrayList<>();//序列化之后的文本

    private int type;//序列化的类型

    {
        // Subclass constructors overwrite this default.
        type = SerializeType.NO;
    }

    public void setBase(long base) {
        this.base = base;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChangNumber() {
        if (texts == null) return 0;
        return texts.size();
    }

    /**
     * "100","105" gives 5. One text, non-numeric texts or an empty list give 0; with one text the
     * index error is caught.
     */
    public int getChangAmount() {
        if (texts == null || texts.size() < 1) return 0;
        int amount;
        try {
            amount = Integer.valueOf(texts.get(1)) - Integer.valueOf(texts.get(0));
        } catch (Exception e) {
            return 0;
        }
        return amount;
    }

    /**
     * With no texts only serializeType is written, so reading the object back returns null.
     */
    public void save(JSONObject jsonObject) throws JSONException {
        List<String> texts = getTexts();
        if (texts != null && texts.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < texts.size(); i++) {
                jsonArray.put(texts.get(i));
            }
            jsonObject.put("serialize", jsonArray);
        }
        jsonObject.put("serializeType", type);

    }

    /**
     * Returns null when "serialize" is missing, or for any type other than NUMBER_CHANGE and
     * FILE_CHANGE; that includes the NO default used when serializeType is absent.
     */
    public static SerializeBase getTextsByJSONObject(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("serialize")) return null;
        JSONArray jsonArray = jsonObject.getJSONArray("serialize");
        List<String> texts = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            texts.add(jsonArray.getString(i));
        }
        int type = SerializeType.NO;
        if (jsonObject.has("serializeType")) {
            type = jsonObject.getInt("serializeType");
        }
        SerializeBase serializeBase = newSerializeByType(type);
        if (serializeBase == null) return serializeBase;
        serializeBase.setTexts(texts);
        serializeBase.setType(type);
        return serializeBase;
    }

    private static SerializeBase newSerializeByType(int type) {
        if (type == SerializeType.NUMBER_CHANGE)
            return new ContentChangeSerializeFactory();
        if (type == SerializeType.FILE_CHANGE)
            return new FileChangeSerializeFactory();
        return null;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public List<String> getTexts() {
        return this.texts;
    }

    @Override
    public String nextSerialize() {
        // With no texts, every call returns base as a decimal string.
        if (texts == null || texts.size() <= 0) {
            return String.valueOf(base);
        }
        // Clamps at the last index, so with three texts a fourth call repeats the third.
        if (currentPosition > (texts.size() - 1)) {
            currentPosition = texts.size() - 1;
        }
        currentText = texts.get(currentPosition);
        currentPosition++;
        return currentText;
    }

    @Override
    public String restoreSerialize() {
        // With no texts, a fixed text is returned instead of base.
        if (texts == null || texts.size() <= 0) {
            currentText = "123456";
            return currentText;
        }
        currentPosition = 0;
        currentText = texts.get(currentPosition);
        return currentText;
    }

    protected abstract void chang(Object... objects) throws IOException;

    /**
     * These codes are saved under "serializeType", so changing one makes saved objects read back
     * as the wrong type.
     */
    public static class SerializeType {
        public static int NUMBER_CHANGE = 1;
        public static int FILE_CHANGE = 2;
        public static int NO = 3;
    }
}
