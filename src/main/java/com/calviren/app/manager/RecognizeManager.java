/*
 * Holds one shared instance with the application context and a token flag. It declares static
 * recognition calls that take a context, an image path and a ServiceListener for the result text;
 * in the shown code recGeneral only logs its extra string.
 */
package com.calviren.app.manager;

import android.content.Context;

import com.calviren.app.utils.LogUtils;

public class RecognizeManager {

    public Context context = null;

    public boolean hasGotToken = false;

    private RecognizeManager() {

    }

    static class BaiDuORCManagerHolder {
        public static RecognizeManager instance = new RecognizeManager();
    }

    public  static RecognizeManager getInstance(Context context) {

        // The first caller's application context is stored, and later ones are ignored.
        if (BaiDuORCManagerHolder.instance.context == null) {
            BaiDuORCManagerHolder.instance.context = context.getApplicationContext();
        }

        return BaiDuORCManagerHolder.instance;
    }

    public void initAccessToken() {
    }

    public boolean isHasGotToken() {
        return hasGotToken;
    }

    public static void recGeneral(Context context, String path, final ServiceListener listener,String str) {

        LogUtils.i("recGeneral:"+str);

    }

    public static void recAccurate(Context context, String path, final ServiceListener listener) {
    }


    public static void recAccurateBasic(Context context, String path, final ServiceListener listener) {

    }

    /**
     * 识别结果接口
     */
    public interface ServiceListener {
        void onResult(String result);
    }
}
