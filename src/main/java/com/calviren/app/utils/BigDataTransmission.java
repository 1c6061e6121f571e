/*
 * Keeps text values in a static, process-wide map keyed by a model's key, each held through a soft
 * reference, next to a separate ordered list of keys. The list methods never touch the map, so
 * callers keep the two in step. A value cleared under memory pressure makes get return null, just
 * as for an unknown key.
 */
package com.calviren.app.utils;

import com.calviren.app.model.TempTranModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BigDataTransmission {
    private static Map<String, SoftReference> map = new ConcurrentHashMap<>();
    private static List<String> keys = new ArrayList<>();

    public static List<String> getKeys() {
        return keys;
    }

    public static void addKey(String key) {
        keys.add(key);
    }

    public static void removeKey(String key) {
        keys.remove(key);
    }

    public static String getKey(int pos) {
        return keys.get(pos);
    }

    public static void put(TempTranModel model) {
        if (model != null) {
            map.put(model.getKey(), new SoftReference(model.getText()));
        }
    }

    public static String get(String key) {
        if (key != null && map != null) {
            SoftReference<String> ref = map.get(key);
            return ref != null ? ref.get() : null;
        }
        return null;
    }
}
