package com.calviren.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings store (keys in Configs). Values are typed by what is put, and read back typed by
 * the default: an Integer default returns an Integer, a String default a String, and so on.
 */
public class SPUtils {
    private static final String FILE_NAME = "sp_settings";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString and reads back only as a String; a Double
            // 1.5 becomes "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes the file later, so a get right after sees the
        // new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            // SharedPreferences throws ClassCastException when the key holds another type than the
            // default's.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /** The list stored under key (as a JSON array), as a new mutable list; empty if none. */
    public static List<String> getSpDataList(Context context, String key) {
        String json = sp(context).getString(key, null);
        List<String> list = json == null ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() { }.getType());
        // A stored "null" from a null list parses to null and gives an empty list; the copy lets
        // callers change it.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    public static void setSpDataList(Context context, String key, List<String> list) {
        sp(context).edit().putString(key, new Gson().toJson(list)).apply();
    }
}
