/*
 * Draws a two-dimensional code, QR_CODE by default, as a single bitmap that fills the control.
 * createBitmap encodes through codeManager using the ERROR_LEVEL field, and checkBitmap then makes
 * the bitmap's pixel size the minimum size. setCurrentType retries encoding with a new symbology
 * and reverts on failure. save stores text, error level and type, the values the restoring
 * constructor reads back.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.calviren.app.R;
import com.calviren.app.fragment.RtQrFm;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.view.LabelView;
import com.yzq.zxinglibrary.decode.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**二维码类
 */

public class QrControl extends CodeControl {

    private String mCurType;
    private TypeChangLister typeChangLister;
    private String mLastType;

    /**
     * 通过bitmap算Height
     *
     * @param bitmapW
     */
    @Override
    protected void changHByBitmap(float bitmapW) {
        super.changHByBitmap(bitmapW);
        // The height becomes the value passed in, with no caption space added.
        setH(bitmapW);
    }


    @Override
    public void changContent(String content) {
        LogUtils.i("text:"+content);
        super.changContent(content);
        text = content;
    }

    /**
     * 创建二维码
     *
     * @param contents   内容
     * @param errorLevel 纠错率
     * @param proportion 比例
     * @return 位图
     */
    @Override
    protected Bitmap createBitmap(String contents, int errorLevel, float proportion) {
        if (mCurType == null) {
            mCurType = "QR_CODE";
        }
        LogUtils.i("createBitmap QR_CODE");
        // The errorLevel argument is not read; the ERROR_LEVEL field is, and the restoring
        // constructor assigns it before calling here.
        Bitmap bitmap = codeManager.encodeQrAsBitmap(contents, ERROR_LEVEL, proportion, getBarcodeFormat(mCurType));
        return checkBitmap(contents, proportion, bitmap);
    }

    private Bitmap checkBitmap(String contents, float proportion, Bitmap bitmap) {
        // A null bitmap leaves MIN_W and MIN_H at their previous values.
        if (bitmap == null) {
            return null;
        } else {
            MIN_W = bitmap.getWidth();
            MIN_H = bitmap.getHeight();
            return bitmap;
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (bitmap != null) {
            imageManager.drawBitmap(canvas, bitmap, getW(), getH(), contentRect.left, contentRect.top, paint);
        }
    }

    private void initQrData(Context context) {
        fragment = new RtQrFm();
        fragment.setBaseControl(this);
        setName(context.getString(R.string.qr_code));
    }

    public QrControl(LabelView labelView, Context context) {
        super(labelView, context);
        // Bitmap creation here needs no caption state, so it can run before initQrData.
        firstInitBitmap();
        initQrData(context);
    }

    public QrControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect
            , int errLevel, String text, String curType) {
        super(labelView, context, h, w, contentRect, selectRect);
        this.ERROR_LEVEL = errLevel;
        this.text = text;
        mCurType = curType;
        if (mCurType == null || TextUtils.isEmpty(mCurType)) {
            mCurType = "QR_CODE";
        }
        bitmap = createBitmap(text, errLevel, labelView.getProportion());
        initQrData(context);
    }

    public void setTypeChangLister(TypeChangLister typeChangLister) {
        this.typeChangLister = typeChangLister;
    }

    @Override
    public JSONObject save() {
        try {
            super.save();
            jsonObject.put("text", text);
            jsonObject.put("ERROR_LEVEL", ERROR_LEVEL);
            jsonObject.put("type", mCurType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public interface TypeChangLister {
        void chang(String type);
    }

    public QrControl setCurrentType(String type) {
        // The old type is restored when changBitmap fails, and the listener is told only about a
        // successful change.
        mLastType = mCurType;
        mCurType = type;
        if (changBitmap(text, true)) {
            if (typeChangLister != null) {
                typeChangLister.chang(type);
            }
        } else {
            mCurType = mLastType;
        }
        return this;
    }

    public String getCurrentType() {
        return mCurType;
    }

    private BarcodeFormat getBarcodeFormat(String type) {
        // Names missing from ImageUtil.qrTypeMap give a null format.
        return ImageUtil.qrTypeMap.get(type);
    }


    @Override
    public void printf() {
        super.printf();
    }
}
