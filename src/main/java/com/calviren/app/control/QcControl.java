/*
 * Draws a one-dimensional barcode on a label editor, with an optional caption line above or below
 * it. createBitmap defaults the symbology to CODE_128 and completes the EAN-8, EAN-13 and UPC-A
 * check digits before encoding. It then sizes MIN_W and MIN_H from the bitmap plus textHeight, and
 * setTextSize keeps textHeight in step with the shared textPaint. drawContent splits the control
 * height between bars and caption by DRAW_TEXT_POSITION, and countTextX places the caption
 * horizontally by TEXT_STATE. save writes the same values that the restoring constructor reads
 * back.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.calviren.app.R;
import com.calviren.app.fragment.RtQcFm;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;
import com.rt.printerlibrary.enumerate.BarcodeType;
import com.rt.printerlibrary.utils.FuncUtils;
import com.yzq.zxinglibrary.decode.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**条码类
 */

public class QcControl extends CodeControl {

    /**
     * Values for DRAW_TEXT_POSITION. NO_TEXT shares the value 3 with TEXT_LEFT, but the two sets
     * live in different fields and are never compared with each other.
     */
    public static final int BUTTON = 1;
    public static final int TOP = 2;
    public static final int NO_TEXT = 3;

    /**
     * Values for TEXT_STATE, read by setPaintTypeByTextState and countTextX.
     */
    public static final int TEXT_LEFT = 3;
    public static final int TEXT_RIGHT = 4;
    public static final int TEXT_STRETCHING = 5;
    public static final int TEXT_CENTER = 6;

    private int DRAW_TEXT_POSITION = BUTTON;
    /**
     * 文字大小
     */
    private int TEXT_SIZE = 40;
    /**
     * 文字位置
     */
    private int TEXT_STATE = TEXT_STRETCHING;
    /**
     * 文字间隔
     */
    private float WORD_SPACE = 0.01f;

    /**
     * Full caption line height (fontMetrics.bottom minus fontMetrics.top), recomputed in
     * setTextSize and subtracted from the control height whenever the caption is drawn.
     */
    private float textHeight;
    /**
     * Caption anchor X from countTextX: the left edge, middle or right edge of contentRect,
     * matching the paint's text alignment.
     */
    private float textX;

    private TextPaint textPaint = null;
    private Paint.FontMetrics fontMetrics;
    private int default_H = 2;
    private float textSize;
    private TextPositionChangLister textPositionChangLister;
    private String mCurType;
    private TypeChangLister typeChangLister;
    private String mLastType;
    private boolean drawContent = false;

    public float getWORD_SPACE() {
        return WORD_SPACE;
    }

    /**
     * Raises the spacing by 0.01 and passes it through Util.twoDecimal, so 0.01 steps to 0.02.
     * textPaint must already exist.
     */
    public void addWordSpace() {
        WORD_SPACE = (float) (WORD_SPACE + 0.01);
        WORD_SPACE = Util.twoDecimal(WORD_SPACE);
        textPaint.setLetterSpacing(WORD_SPACE);
        labelView.invalidate();
    }

    /**
     * Steps down only while the spacing is above 0.01, so the lowest value reached is 0.01. At
     * that point the call changes nothing and does not redraw.
     */
    public void lessWordSpace() {
        if (WORD_SPACE > 0.01) {
            WORD_SPACE = (float) (WORD_SPACE - 0.01);
            WORD_SPACE = Util.twoDecimal(WORD_SPACE);
            textPaint.setLetterSpacing(WORD_SPACE);
            labelView.invalidate();
        }
    }

    /**
     * 比例切换时整个控件都要出发
     */
    private void changMinSize() {
        // Rescales the minimums by new over old proportion, e.g. MIN_W 120 with last proportion 1
        // and new proportion 2 becomes 240. A current width or height below the new minimum is
        // then raised to it.
        MIN_W = MIN_W / labelView.getLastProportion() * labelView.getProportion();//按比例算
        MIN_H = MIN_H / labelView.getLastProportion() * labelView.getProportion();//按比例算
        if (getW() < MIN_W) {
            setW(MIN_W);
        }
        if (getH() < MIN_H) {
            setH(MIN_H);
        }
    }

    /**
     * 初始化整个控件的MIN_W、MIN_H
     *
     * @param bitmap
     */
    private void initMinSize(Bitmap bitmap) {
        if (bitmap != null) {
            // The width scales the bitmap's pixel width by 8.5/60, the printer pixel count and the
            // proportion, e.g. 120 px with 8 printer pixels and proportion 1 gives 120 × 8.5 / 60
            // × 8 = 136. The height is bitmap height plus one caption line. A null bitmap keeps
            // the previous minimums.
            MIN_W = bitmap.getWidth() * 8.5F / 60.0F * labelView.getPRINTER_PIXELS() * labelView.getProportion();
            MIN_H = bitmap.getHeight() + textHeight;
        }
    }

    public void changTextPosition(int textPosition) {
        // Any value other than TOP or NO_TEXT is drawn like BUTTON, with the caption under the
        // bars.
        this.DRAW_TEXT_POSITION = textPosition;
        labelView.invalidate();
    }

    public int getDRAW_TEXT_POSITION() {
        return DRAW_TEXT_POSITION;
    }

    public void setDRAW_TEXT_POSITION(int drawTextPosition) {
        DRAW_TEXT_POSITION = drawTextPosition;
    }


    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();
        // Scales the font by new over old proportion and truncates to int, e.g. 40 going from
        // proportion 1 to 1.5 gives 40 / (1 / 1.5) = 60. Repeated switches can lose the fractions.
        // setTextSize then refreshes textHeight for the new size.
        TEXT_SIZE = (int) (TEXT_SIZE / (labelView.getLastProportion() / labelView.getProportion()));
        setTextSize(TEXT_SIZE, false);
        changMinSize();
    }

    public int getTEXT_STATE() {
        return TEXT_STATE;
    }

    public void changTextAlign(int alignState) {
        // The alignment reaches the paint at once, and countTextX follows it on the next draw.
        this.TEXT_STATE = alignState;
        setPaintTypeByTextState();
        labelView.invalidate();
    }

    public int getTEXT_SIZE() {
        return TEXT_SIZE;
    }

    public void changTypeFaceSize(int item) {
        // Sizes under 9 are refused with a toast and leave TEXT_SIZE unchanged; accepted sizes
        // redraw.
        if (item < 9) {
            Util.ToastText(context, context.getString(R.string.font_too_small));
        } else {
            TEXT_SIZE = item;
            setTextSize(TEXT_SIZE, true);
        }
    }

    @Override
    protected void initDataByStorage() {
        super.initDataByStorage();
    }

    public void lessWordSize() {
        // From a size of 9 or less the decrement reaches changTypeFaceSize below 9 and is refused
        // there, so this method cannot shrink the font under 9.
        if (TEXT_SIZE >= 6) {
            changTypeFaceSize(TEXT_SIZE - 1);
        }
    }

    public void addWordSize() {
        changTypeFaceSize(getTEXT_SIZE() + 1);
    }

    private void initQcData() {
        fragment = new RtQcFm();
        fragment.setBaseControl(this);
        initTextPaint(TEXT_SIZE, false);

        setGeometric(false);

        setPaintTypeByTextState();
        setName(context.getString(R.string.qc_code));
    }

    /**
     * 通过TEXT_STATE设置这个字符的paintType
     */
    private void setPaintTypeByTextState() {
        // The left, center, right and unknown states set a fixed 0.05 letter spacing on the paint,
        // replacing WORD_SPACE there. TEXT_STRETCHING keeps whatever spacing the paint already
        // has.
        switch (TEXT_STATE) {
            case TEXT_LEFT:
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setLetterSpacing(0.05f);
                break;
            case TEXT_CENTER:
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setLetterSpacing(0.05f);
                break;

            case TEXT_RIGHT:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textPaint.setLetterSpacing(0.05f);
                break;

            case TEXT_STRETCHING:
                textPaint.setTextAlign(Paint.Align.CENTER);
                break;
            default:
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setLetterSpacing(0.05f);
        }
    }

    public void setTextPositionChangLister(TextPositionChangLister positionChangLister) {
        textPositionChangLister = positionChangLister;
    }

    public void setTypeChangLister(TypeChangLister typeChangLister) {
        this.typeChangLister = typeChangLister;
    }

    /**
     * 计算文字的X
     */
    private void countTextX() {
        // Must agree with the paint alignment: LEFT draws rightward from textX, RIGHT ends at
        // textX, and CENTER centers on it. The stretching and default cases therefore use the
        // middle of contentRect.
        switch (TEXT_STATE) {
            case TEXT_LEFT:
                textX = contentRect.left;
                break;
            case TEXT_CENTER:
                textX = (contentRect.right + contentRect.left) / 2;
                break;
            case TEXT_RIGHT:
                textX = contentRect.right;
                break;
            case TEXT_STRETCHING:
                textX = (contentRect.right + contentRect.left) / 2;
                break;
            default:
                textX = (contentRect.right + contentRect.left) / 2;
        }
    }

    /**
     * 通过bitmap算Height，加上文字高度
     *
     * @param bitmapW
     */
    @Override
    protected void changHByBitmap(float bitmapW) {
        super.changHByBitmap(bitmapW);
        // The height is the value passed in plus one caption line, even when DRAW_TEXT_POSITION is
        // NO_TEXT.
        setH(textHeight + bitmapW);
    }

    /**
     * 创建位图
     *
     * @param contents
     * @param errorLevel
     * @param proportion
     * @return
     */
    @Override
    protected Bitmap createBitmap(String contents, int errorLevel, float proportion) {
        // Falls back to CODE_128 when no symbology was chosen.
        if (mCurType == null) {
            mCurType = "CODE_128";
        }
        LogUtils.i("createBitmap:", mCurType);
        // Check-digit completion happens before both setText and encoding, so both receive the
        // same completed content.
        contents = initBarText(contents, getBarcodeFormat(mCurType));
        setText(contents);
        // The height argument scales labelView's height by default_H divided by the label height.
        Bitmap bitmap = codeManager.encodeAsBitmap(contents, (int) (labelView.getHeight() * (default_H / labelView.getLabelHeight())), 0, errorLevel, getBarcodeFormat(mCurType));
        initMinSize(bitmap);
        return bitmap;
    }

    private BarcodeFormat getBarcodeFormat(String type) {
        // Maps a symbology name to its ZXing format through ImageUtil.qcTypeMap; a name missing
        // from the map yields null.
        return ImageUtil.qcTypeMap.get(type);
    }

    public QcControl(LabelView labelView, Context context) {
        super(labelView, context);
        // initQcData runs before firstInitBitmap, so textPaint and textHeight are ready before any
        // bitmap work.
        initQcData();
        firstInitBitmap();
    }

    public QcControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect
            , int drawTextPosition, int errorLevel, int textState, int textSize, float wordSpace
            , String text, String curType) {
        // The restoring constructor creates the bitmap before initQcData, so initMinSize runs while
        // textHeight is still 0 and MIN_H then covers the bitmap only.
        super(labelView, context, h, w, contentRect, selectRect);
        this.DRAW_TEXT_POSITION = drawTextPosition;
        this.ERROR_LEVEL = errorLevel;
        TEXT_STATE = textState;
        TEXT_SIZE = textSize;
        WORD_SPACE = wordSpace;
        this.text = text;
        mCurType = curType;
        if (mCurType == null || TextUtils.isEmpty(mCurType)) {
            mCurType = "CODE_128";
        }
        LogUtils.i("QcControl:"+mCurType);
        bitmap = createBitmap(text, errorLevel, labelView.getProportion());
        initQcData();
    }

    @Override
    public boolean notifySelectChange(float dx, float dy, boolean isInvalidate) {
        //dy （字体大小。选择框H），选择框H >最小的字体
        if ((contentRect.height() - textHeight + dy < 30) && dy < 0) {//30：最小高度
            // Refuses a shrinking drag that would leave the bar area under 30, e.g. height 100,
            // textHeight 50 and dy -25 gives 25 and is rejected. Drags with dy of 0 or more always
            // reach the superclass.
            return false;
        } else {
            return super.notifySelectChange(dx, dy, isInvalidate);
        }
    }

    private void initTextPaint(int textSize, boolean isInvalidate) {
        // Each call builds a new paint, which drops any alignment set earlier, so initQcData calls
        // setPaintTypeByTextState afterwards. Letter spacing is applied only on API 21 and later,
        // where TextPaint supports it.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(WORD_SPACE);
        }
        textPaint.setColor(Color.BLACK);
        setTextSize(textSize, isInvalidate);
    }

    public void setTextSize(float textSize, boolean isInvalidate) {
        // The paint is sized from the TEXT_SIZE field, so every caller sets that field first.
        // textHeight then spans the font's full top-to-bottom extent.
        textPaint.setTextSize(TEXT_SIZE);
        fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        if (isInvalidate) {
            labelView.invalidate();
        }
    }


    @Override
    protected void drawContent(Canvas canvas) {
        if (bitmap != null) {
            // With NO_TEXT the bitmap fills the whole control. Otherwise it gets the height minus
            // one caption line, placed below the caption for TOP and above it for any other
            // position.
            if (DRAW_TEXT_POSITION == NO_TEXT) {
                imageManager.drawBitmap(canvas, bitmap, getW(), getH(), contentRect.left, contentRect.top, paint);
            } else {
                countTextX();

                if (DRAW_TEXT_POSITION == TOP) {
                    imageManager.drawBitmap(canvas, bitmap, getW(), getH() - textHeight, contentRect.left, contentRect.top + textHeight, paint);
                    drawTextTop(canvas);
                } else { //DRAW_TEXT_POSITION==BUTTON
                    imageManager.drawBitmap(canvas, bitmap, getW(), getH() - textHeight, contentRect.left, contentRect.top, paint);
                    drawTextButtom(canvas);
                }

            }
        }
    }

    private void drawTextButtom(Canvas canvas) {
        // The baseline sits fontMetrics.bottom above the content bottom, so descenders end at the
        // control's lower edge.
        canvas.drawText(text, textX, contentRect.bottom - fontMetrics.bottom, textPaint);
    }

    private void drawTextTop(Canvas canvas) {
        // The baseline sits one caption line below the top, raised by fontMetrics.bottom, so the
        // caption fills the strip above the bars.
        canvas.drawText(text, textX, contentRect.top + textHeight - fontMetrics.bottom, textPaint);
    }

    @Override
    public void changContent(String content) {

        // A null content is ignored and leaves the text unchanged.
        if (content != null) {
            text = content;
            super.changContent(content);
        }
    }

    @Override
    public JSONObject save() {
        try {
            // super.save fills jsonObject first, and the keys added here mirror the restoring
            // constructor's parameters. A JSONException is only logged, and whatever was written
            // so far is returned.
            super.save();
            jsonObject.put("text", text);
            jsonObject.put("ERROR_LEVEL", ERROR_LEVEL);
            jsonObject.put("WORD_SPACE", WORD_SPACE);
            jsonObject.put("DRAW_TEXT_POSITION", DRAW_TEXT_POSITION);
            jsonObject.put("TEXT_STATE", TEXT_STATE);
            jsonObject.put("TEXT_SIZE", TEXT_SIZE);
            jsonObject.put("type", mCurType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public QcControl setCurrentType(String type) {
        // The previous type is kept so a failed changBitmap can restore it; the listener hears
        // only of a successful switch.
        mLastType = mCurType;
        mCurType = type;
        LogUtils.i("QcControl :"+mCurType);
        if (changBitmap(text, true)) {
            if (typeChangLister != null) {
                typeChangLister.chang(type);
            }
        } else {
            mCurType = mLastType;
        }
        // After either outcome the bars are re-encoded for the current type at the existing
        // bitmap's height and width, so bitmap must be non-null here. A null result keeps the old
        // bitmap.
        Bitmap bmp = codeManager.encodeAsBitmap(text, bitmap.getHeight(), bitmap.getWidth(), ERROR_LEVEL, getBarcodeFormat(mCurType));
        if (bmp != null) {
            bitmap = bmp;
        }
        labelView.invalidate();
        return this;
    }

    @Override
    public void printf() {
        super.printf();
    }

    public String getCurrentType() {
        return mCurType;
    }

    public interface TypeChangLister {
        void chang(String type);
    }

    public interface TextPositionChangLister {
        void chang(int textPositin);
    }


    private String initBarText(String text, BarcodeFormat format) {
        // Only EAN-8 with 7 characters, EAN-13 with 12 and UPC-A with 11 go through
        // FuncUtils.getBarVerifiedStr; each is one short of the full code, which ends in a check
        // digit. Every other length or format is returned unchanged.
        int len = text.length();
        switch (format){
            case EAN_8:
                if (len == 7){
                    text = FuncUtils.getBarVerifiedStr(text, BarcodeType.EAN8);
                }
                break;

            case EAN_13:
                if (len == 12){
                    text = FuncUtils.getBarVerifiedStr(text, BarcodeType.EAN13);
                }
                break;

            case UPC_A:
                if (len == 11){
                    text = FuncUtils.getBarVerifiedStr(text, BarcodeType.UPC_A);
                }
                break;
        }
        return text;
    }
}
