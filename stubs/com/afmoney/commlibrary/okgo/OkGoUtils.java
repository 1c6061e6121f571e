// Stand-in for afmoney commlibrary's OkGoUtils: HTTP GET with the param's non-null fields as query, JSON reply parsed by gson into the callback's type.
package com.afmoney.commlibrary.okgo;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The base URL is the system property "okgo.baseUrl", default http://127.0.0.1:8089/ (where IconServer can listen).
 * The request runs on a background thread; success runs on the main thread; a failure is only logged.
 */
public class OkGoUtils {
    private static final String TAG = "OkGoUtils";

    public static <T> void get(Context context, final Object param, final OkGoCallBack<T> callBack) {
        final Handler main = new Handler(context.getMainLooper());
        final Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        new Thread(() -> {
            try {
                String url = System.getProperty("okgo.baseUrl", "http://127.0.0.1:8089/") + "?" + query(param);
                final T model = new Gson().fromJson(fetch(url), type);
                main.post(() -> callBack.success(model));
            } catch (Exception e) {
                Log.w(TAG, "request failed", e);
            }
        }, "OkGoUtils-get").start();
    }

    private static String query(Object param) throws IllegalAccessException, IOException {
        StringBuilder sb = new StringBuilder();
        for (Class<?> c = param.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(param);
                if (value != null) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(f.getName(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
