/*
 * Draws and edits one block of label text. The raw text is split into lines and measured with a
 * TextPaint, and those measurements set the control's width, height, content rectangle and
 * selection frame before the label view is redrawn. Each editing method (content, size, letter
 * spacing, line spacing, alignment) updates a field, refreshes the paint or the line list,
 * recomputes the dimensions and then the rectangles, so the order paint, lines, dimensions,
 * rectangles matters. save writes the style fields to JSON under keys that match the long
 * constructor's arguments, so a saved control can be rebuilt from them. An optional SerializeBase
 * supplies successive texts for serial numbering.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.beans.FontBean;
import com.calviren.app.factory.ControlSerialize;
import com.calviren.app.factory.SerializeBase;
import com.calviren.app.fragment.RtTextFm;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseControl. The text, rectangles, labelView and jsonObject used throughout come from
 * it, and ControlSerialize adds the serial-number hooks near the end.
 */
public class TextControl extends BaseControl implements ControlSerialize {
    /**
     * Gap in pixels added between consecutive lines. It is scaled with the label proportion and
     * saved as is.
     */
    private float SPACING = 0f;
    /**
     * Base gap passed through Util.dip2px before the line multiple is added in
     * changSpacingByDouble.
     */
    private float SPACING_ORIGINAL = 0f;
    private String TAG = "TextControl";
    /**
     * Font size handed to the paint. changTextSize keeps it at 9 or more.
     */
    private float TEXT_SIZE = 60;
    private float WORD_SPACE = 0.01f;//这个是字间距,函数控制字间距,每次增加或减少0.01

    /**
     * Line with the most characters, measured to give the control's width.
     */
    private String maxText = "";
    /**
     * Height of one line, set by setTextSize.
     */
    private float textHeight = 0;
    private TextPaint textPaint = null;
    private Paint.FontMetrics fontMetrics;
    private float textWidth;
    private float textSize = 0;
    /**
     * Lines actually drawn, rebuilt from text by initTexts or changTexts.
     */
    private List<String> texts = new ArrayList<>();
    /**
     * LEFT, RIGHT and CENTER match the SHOW_TYPE values 0, 1 and 2 used in drawContent and
     * resetContentRect.
     */
    public int LEFT = 0;
    public int RIGHT = 1;
    public int CENTER = 2;
    private int SHOW_TYPE = 0;
    private boolean isBold;
    private boolean isItalic;
    private boolean isStrikeThru;
    private boolean isUnderline;
    private String fontStr = "";
    private int fontID = 0;
    private SerializeBase serializeBase;
    private boolean incrementSN=false;
    /**
     * Style constant for Typeface.create. It stays 0 (Typeface.NORMAL) unless the long constructor
     * sets it.
     */
    private int mTypeface;

    @Override
    public void setSerializeBaseChangLister(SerializeBaseChangLister serializeBaseChangLister) {
        this.serializeBaseChangLister = serializeBaseChangLister;
    }

    private SerializeBaseChangLister serializeBaseChangLister;

    public float getTEXT_SIZE() {
        return TEXT_SIZE;
    }

    /**
     * Splits text by character count only, without measuring. A line over 30 characters loses 15
     * characters at a time, so a 40-character line gives lines of 15 and 25 characters.
     */
    private void initTexts() {
        texts.clear();
        String[] texts_ = text.split("\n");
        for (String str : texts_) {
            while (str.length() > 30) {//这里标签没问题,文字超长时就得截取
                texts.add(str.substring(0, 15));
                str = str.substring(15, str.length());
            }
            texts.add(str);
        }
        seekMaxText();
    }

    /**
     * Picks the line with the most characters, and the first one wins ties. With no lines, maxText
     * keeps its old value.
     */
    private void seekMaxText() {
        for (int i = 0; i < texts.size(); i++) {
            if (i == 0) {
                maxText = texts.get(i);
            } else {
                String text_ = texts.get(i);
                if (text_.length() > maxText.length()) {
                    maxText = text_;
                }
            }
        }
    }

    /**
     * Wraps each line to the width of the selection frame using measured widths. The inner loop
     * shortens the prefix one character at a time until it fits or only one character is left, so
     * a line always advances by at least one character.
     */
    private void changTexts() {
        RectF selectRect = getSelectRect();
        float maxWidth = selectRect.right - selectRect.left;
        texts.clear();
        for (String str : text.split("\n")) {
            while (textPaint.measureText(str) > maxWidth) {
                int length = str.length();
                // shrink the prefix until it fits, keeping at least one character
                while (textPaint.measureText(str, 0, length) > maxWidth && --length != 1) {
                }
                texts.add(str.substring(0, length));
                // When the prefix already covers the whole remaining string, the method returns
                // here, skipping the later lines and seekMaxText.
                if (length >= str.length()) {
                    return;
                }
                str = str.substring(length, str.length());
                // A single leftover character leaves the loop and is added as its own line.
                if (str.length() == 1) {
                    break;
                }
            }
            texts.add(str);
        }
        seekMaxText();
    }

    /**
     * Called after the frame is dragged. The line list is rewrapped to the new frame width, then
     * the size, content rectangle and frame bottom follow from it.
     */
    @Override
    public boolean notifySelectChange(float dx, float dy, boolean isInvalidate) {
        super.notifySelectChange(dx, dy, isInvalidate);
        LogUtils.i(TAG, "notifySelectChange: " + isInvalidate);
        LogUtils.i(TAG, "notifySelectChange left: " + selectRect.left);
        LogUtils.i(TAG, "notifySelectChange right: " + selectRect.right);
        changTexts();
        initDimension(false);
        changContentRectByWH();
        changSelectRectBottom();
        if (isInvalidate) {
            labelView.invalidate();
        }
        return true;
    }

    /**
     * Rebuilds a saved control. The int flags are 1 for on, and bold and italic combine into one
     * style for the paint. The paint must exist before setTextSize reads its metrics, and
     * changTexts runs last to wrap the text to the restored frame.
     */
    public TextControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, int TEXT_SIZE, int SPACING, float WORD_SPACE, String text
            , int bold, int isItalic, int isStrikeThru, int isUnderline, int SHOW_TYPE, int fontID, String fontStr,int incrementSN) {
        super(labelView, context, h, w, contentRect, selectRect);
        this.TEXT_SIZE = TEXT_SIZE;
        this.SPACING = SPACING;
        this.WORD_SPACE = WORD_SPACE;
        this.text = text;
        this.SHOW_TYPE = SHOW_TYPE;
        this.isBold = bold == 1;
        this.isItalic = isItalic == 1;
        this.isStrikeThru = isStrikeThru == 1;
        this.isUnderline = isUnderline == 1;
        if (isBold && this.isItalic) {
            mTypeface = Typeface.BOLD_ITALIC;
        } else if (isBold) {
            mTypeface = Typeface.BOLD;
        } else if (this.isItalic) {
            mTypeface = Typeface.ITALIC;
        } else {
            mTypeface = Typeface.NORMAL;
        }
        this.fontStr = fontStr;
        this.fontID = fontID;
        // Also passes the flag on to labelView.
        setIncrementSN(incrementSN != 0);
        initTextPaint();
        setTextSize(TEXT_SIZE);
        super.setHasTensileButtonPermissions(false);
        createFragment();
        setName(context.getString(R.string.text));
        changTexts();
    }

    /**
     * Default control showing the prompt text. SPACING is still 0 when it is converted here.
     */
    public TextControl(LabelView labelView, Context context) {
        super(labelView, context);
        setText(context.getString(R.string.please_enter_content));
        SPACING = Util.dip2px(context, SPACING);
        initData(context);
    }

    public TextControl(LabelView labelView, Context context, String text) {
        super(labelView, context);
        this.text = text;
        initData(context);
    }

    /**
     * Order matters: the paint comes first, then the lines, then the metrics, then the size that
     * uses both.
     */
    private void initData(Context context) {
        initTextPaint();
        initTexts();
        setTextSize(TEXT_SIZE);
        initDimension(false);
        super.setHasTensileButtonPermissions(false);
        createFragment();
        setName(context.getString(R.string.text));
    }

    /**
     * Attaches the text editing fragment with height and width changes turned off.
     */
    protected void createFragment() {
        fragment = new RtTextFm();
        fragment.setBaseControl(this);
        fragment.setChangHW(false);
    }


    /**
     * Lines are stacked from the content top. If the block is more than 0.3 shorter than the
     * content, it is shifted down by half the spare height to centre it.
     */
    @Override
    public void drawContent(Canvas canvas) {
        float contentHeight = contentRect.height();
        float texts_h = (textHeight * texts.size() + (SPACING * (texts.size() - 1)));
        float y = contentRect.top;
        float contentHeight_Excess = contentHeight - texts_h;

        if (contentHeight_Excess > 0.3) {
            y += contentHeight_Excess / 2;
        }
        for (int i = 0; i < texts.size(); i++) {
            float si = 0;
            if (i > 0) {
                si = SPACING;
            }
            // Line i gets i gaps, since si is SPACING for any i above 0.
            si *= i;

            // The baseline of line i is the bottom of its slot minus the descent, so descenders
            // stay inside the slot.
            float y_ = (textHeight * (i + 1.0f) + y - fontMetrics.descent);
            String text_ = texts.get(i);
            // x is the spare width. Content 200 wide and text 120 wide gives 80, so RIGHT draws at
            // left+80 and CENTER at left+40.
            float x = contentRect.width() - textPaint.measureText(text_);

            // A line that fills the width to within 0.3 is drawn at the left edge whatever the
            // alignment.
            if (SHOW_TYPE == LEFT || (x < 0.3 && x > -0.3)) {
                canvas.drawText(text_, contentRect.left, y_ + si, textPaint);//从左边开始
            } else {
                if (SHOW_TYPE == RIGHT) {
                    x += contentRect.left;
                } else if (SHOW_TYPE == CENTER) {
                    x = x / 2 + contentRect.left;
                }
                canvas.drawText(text_, x, y_ + si, textPaint);
            }
        }
    }

    @Override
    public void printf() {
        super.printf();
    }

    /**
     * Applies new content from the editor. It rewraps to the current frame width, then resizes the
     * content and frame to fit.
     */
    @Override
    public void changContent(String text) {
        LogUtils.d(TAG, "changContent: " + text);
        this.text = text;
        changTexts();
        initDimension(false);
        changContentRectByWH();
        changSelectRectBottom();
        initSmallLabel();
        labelView.invalidate();
    }

    /**
     * Bold and italic come from mTypeface. A positive fontID then looks up a local font, and its
     * typeface replaces the default one.
     */
    private void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, mTypeface));
        textPaint.setStrikeThruText(isStrikeThru);
        textPaint.setUnderlineText(isUnderline);
        textPaint.setLetterSpacing(WORD_SPACE);
        if (fontID > 0) {
            FontBean fontBean = printManager.getLocalFonts().get(fontID);
            fontBean.setTypeface(printManager.getTypeface(fontBean.getName()));
            setFont(fontBean);
        }
    }

    /**
     * Sizes below 9 are refused with a toast. Unlike changContent, the frame is rebuilt by
     * initSelectRect rather than only having its bottom moved.
     */
    public void changTextSize(float TEXT_SIZE) {
        if (TEXT_SIZE < 9) {
            Util.ToastText(context, context.getString(R.string.font_too_small));
            return;
        }
        this.TEXT_SIZE = TEXT_SIZE;
        setTextSize(TEXT_SIZE);
        initDimension(false);
        LogUtils.i(TAG, "changTextSize: ");
        changContentRectByWH();
        initSelectRect();
        initSmallLabel();
        labelView.invalidate();
    }

    /**
     * Refreshes the font metrics, so it must run after any paint change that affects them and
     * before initDimension.
     */
    private void setTextSize(float TEXT_SIZE) {
        this.TEXT_SIZE = TEXT_SIZE;
        textSize = TEXT_SIZE;
        textPaint.setTextSize(TEXT_SIZE);
        fontMetrics = textPaint.getFontMetrics();
        // Line height is the metric height less TEXT_SIZE divided by Util.dip2px(context, 3).
        textHeight = (fontMetrics.bottom - fontMetrics.top) - TEXT_SIZE / Util.dip2px(context, 3);//高度竟然没包含字间距
    }

    /**
     * Width comes from the line with the most characters, not from measuring every line. Height is
     * lines times line height plus the gaps, so 3 lines of 50 with SPACING 10 give 170.
     */
    private void initDimension(boolean isInvalidate) {
        textWidth = textPaint.measureText(maxText);
        setW(textWidth);//最大宽度
        setH(textHeight * texts.size() + (texts.size() - 1) * SPACING);
        if (isInvalidate) {
            labelView.invalidate();
        }
    }

    public float getWORD_SPACE() {
        return WORD_SPACE;
    }

    /**
     * Only steps down from 10 or more, so the result stays at or above the floor of 9.
     */
    public void lessWordSize() {
        if (TEXT_SIZE >= 10) {
            changTextSize(TEXT_SIZE - 1);
        }
    }

    public void addWordSize() {
        changTextSize(TEXT_SIZE + 1);
    }

    /**
     * Each call adds 0.01 em of letter spacing, then remeasures and resizes the content and frame.
     */
    public void addWordSpace() {
        WORD_SPACE += 0.01;
        //精度问题,保留两位小数
        WORD_SPACE = Util.twoDecimal(WORD_SPACE);
        textPaint.setLetterSpacing(WORD_SPACE);
        initDimension(false);

        LogUtils.i(TAG, "addWordSpace: ");
        changContentRectByWH();
        initSelectRect();
        initSmallLabel();

        labelView.invalidate();
    }

    /**
     * Spacing of 0.01 or less is left unchanged.
     */
    public void lessWordSpace() {
        if (WORD_SPACE > 0.01) {
            WORD_SPACE -= 0.01;
            WORD_SPACE = Util.twoDecimal(WORD_SPACE);
            textPaint.setLetterSpacing(WORD_SPACE);
            initDimension(false);

            LogUtils.i(TAG, "lessWordSpace: ");
            changContentRectByWH();
            initSelectRect();
            initSmallLabel();

            labelView.invalidate();
        }
    }

    @Override
    public void noticeProportionChange() {
        super.noticeProportionChange();
        // scale is old proportion over new. For example, going from 2 to 4 gives scale 0.5, so
        // the text size and spacing double and keep their real size on the label.
        float scale = labelView.getLastProportion() / labelView.getProportion();
        TEXT_SIZE = TEXT_SIZE / scale;
        SPACING = SPACING / scale;
        setTextSize(TEXT_SIZE);
        LogUtils.i(TAG, "noticeProportionChange: ");
    }

    /**
     * Converts the gap to millimetres at 8 dots per mm. SPACING 32 at proportion 2 is 16 dots,
     * which gives 2 mm.
     */
    public String getSpacingIsMM() {
        float spacingDots = Math.abs(SPACING) / labelView.getProportion();
        return new StringBuilder().append(Util.twoDecimal(spacingDots / 8)).append(" mm").toString();
    }

    /**
     * Turns millimetres into a line multiple. 1 mm at proportion 2 is 16 pixels, and with
     * textHeight 40 that gives 1.4, which changSpacingByDouble turns back into 16 pixels added to
     * the base gap.
     */
    public void changSpacingByCustom(float d) {
        d = labelView.getProportion() * d * 8;
        changSpacingByDouble(d / textHeight + 1);
    }

    /**
     * d is a multiple of the line height: 1 adds nothing to the base gap, and 1.5 adds half a
     * line.
     */
    public void changSpacingByDouble(float d) {
        SPACING = Util.dip2px(context, SPACING_ORIGINAL) + textHeight * (d - 1);
        // The height takes the new gaps, and the content and frame follow it.
        initDimension(false);
        changContentRectByWH();
        changSelectRectBottom();
        initSmallLabel();
        labelView.invalidate();
    }

    /**
     * super.save runs first to fill jsonObject. The keys here match the long constructor's
     * arguments, with booleans stored as 1 or 0.
     */
    @Override
    public JSONObject save() {
        try {
            super.save();
            jsonObject.put("SPACING", SPACING);
            jsonObject.put("WORD_SPACE", WORD_SPACE);
            jsonObject.put("TEXT_SIZE", TEXT_SIZE);
            jsonObject.put("text", text);
            jsonObject.put("bold", isBold ? 1 : 0);
            jsonObject.put("isItalic", isItalic ? 1 : 0);
            jsonObject.put("isStrikeThru", isStrikeThru ? 1 : 0);
            jsonObject.put("isUnderline", isUnderline ? 1 : 0);
            jsonObject.put("SHOW_TYPE", SHOW_TYPE);
            jsonObject.put("fontStr", fontStr);
            jsonObject.put("fontID", fontID);
            jsonObject.put("incrementSN", isIncrementSN() ? 1 : 0);
            // Lets a reader of the JSON tell a DataControl from a plain text control.
            jsonObject.put("isData", this instanceof DataControl ? 1 : 0);
            if (serializeBase != null) {
                serializeBase.save(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Advances the serial number and shows it through changText, which resizes the control.
     */
    @Override
    public void nextSerialize() {
        if (serializeBase != null) {
            changText(serializeBase.nextSerialize());
        }
    }

    /**
     * Puts back the restored text and re-splits it by character count. The size and rectangles are
     * not recomputed here.
     */
    @Override
    public void restoreSerialize() {
        if (serializeBase != null) {
            text = serializeBase.restoreSerialize();
            initTexts();
        }
    }

    /**
     * The listener, if set, is told of each new source.
     */
    @Override
    public void setSerializeBase(SerializeBase serializeBase) {
        this.serializeBase = serializeBase;
        if (serializeBaseChangLister != null) {
            serializeBaseChangLister.chang(serializeBase);
        }
    }

    @Override
    public SerializeBase getSerializeBase() {
        return serializeBase;
    }

    /**
     * Numeric text is the starting value for serial numbering, and non-numeric text gives 0. A
     * number that fails to parse, such as one too long for a long, shows a toast and also gives 0.
     */
    @Override
    public long getBase() {
        try {
            if (Util.isNumeric(text)) {
                return Long.valueOf(text);
            }
        } catch (Exception e) {
            Util.ToastTextThread(context, context.getString(R.string.content_to_long));
        }
        return 0;
    }

    /**
     * The change in measured width, plus 10, is passed as the horizontal move to
     * notifySelectChange. That call rewraps, resizes and redraws before the rectangles are rebuilt
     * again.
     */
    @Override
    public void changText(String text_) {
        float w_ = textPaint.measureText(text_) - (textPaint.measureText(this.text));
        this.text = text_;
        changTexts();
        notifySelectChange(w_ + 10, 0, true);
        LogUtils.i(TAG, "changText: ");
        changContentRectByWH();
        initSelectRect();
        initSmallLabel();
    }

    public boolean isBold() {
        return isBold;
    }

    /**
     * The typeface is rebuilt from Typeface.DEFAULT with the current italic flag. Line wrapping
     * and size are not recomputed.
     */
    public void setBold(boolean isBold) {
        this.isBold = isBold;
        if (this.isItalic) {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, isBold ? Typeface.BOLD_ITALIC : Typeface.ITALIC));
        } else {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, isBold ? Typeface.BOLD : Typeface.NORMAL));
        }
        labelView.invalidate();
    }

    public boolean isItalic() {
        return isItalic;
    }

    /**
     * Mirrors setBold, keeping the bold flag.
     */
    public void setItalic(boolean isItalic) {
        this.isItalic = isItalic;
        if (this.isBold) {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, isItalic ? Typeface.BOLD_ITALIC : Typeface.BOLD));
        } else {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, isItalic ? Typeface.ITALIC : Typeface.NORMAL));
        }
        labelView.invalidate();
    }

    /**
     * Stores the id and name so that save and the long constructor can restore this font.
     */
    public void setFont(FontBean fontBean) {
        LogUtils.i("setFont:" + fontBean.getId());
        fontID = fontBean.getId();
        fontStr = fontBean.getName();
        textPaint.setTypeface(fontBean.getTypeface());
        labelView.invalidate();
    }

    public int getFontID() {
        return fontID;
    }

    public boolean isStrikeThru() {
        return isStrikeThru;
    }

    public void setStrikeThru(boolean isStrikeThru) {
        this.isStrikeThru = isStrikeThru;
        textPaint.setStrikeThruText(isStrikeThru);
        labelView.invalidate();
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean isUnderline) {
        this.isUnderline = isUnderline;
        textPaint.setUnderlineText(isUnderline);
        labelView.invalidate();
    }

    public int getSHOW_TYPE() {
        return SHOW_TYPE;
    }

    public void setSHOW_TYPE(int SHOW_TYPE) {
        LogUtils.i(TAG, "setSHOW_TYPE: " + SHOW_TYPE);
        this.SHOW_TYPE = SHOW_TYPE;
        resetContentRect();
        labelView.invalidate();
    }
    public boolean isIncrementSN() {
        return incrementSN;
    }

    public void setIncrementSN(boolean incrementSN) {
        this.incrementSN = incrementSN;
        labelView.setIncrementSN(incrementSN);
    }
    /**
     * Moves the frame horizontally to match the alignment while keeping the content width. Left
     * puts it at 10, right puts it against the screen width, and centre puts it in the middle, so
     * a screen of 1080 and a width of 300 give 390 to 690.
     */
    public void resetContentRect() {
        float contentLeft, contentRight;
        float left, right;
        float centerX = (selectRect.right + selectRect.left) / 2;
        float h = getH();
        float w = getW();
        // For a SHOW_TYPE other than 0, 1 or 2 these values stand, and the content is centred on
        // the frame with width w.
        contentLeft = centerX - w / 2;
        contentRight = centerX + w / 2;
        float c_w = contentRect.right - contentRect.left;
        left = selectRect.left;
        right = selectRect.right;
        LogUtils.i(TAG, "resetContentRect h: " + h);
        LogUtils.i(TAG, "resetContentRect w: " + w);
        switch (SHOW_TYPE) {
            case 0:
                contentLeft = selectRect.left = 10;
                contentRight = selectRect.right = contentLeft + c_w;
                break;
            case 1:
                contentRight = selectRect.right = RTApp.getInstance().mScreenWidth;
                contentLeft = selectRect.left = contentRight - c_w;
                break;
            case 2:
                contentLeft = selectRect.left = RTApp.getInstance().mScreenWidth / 2f - c_w / 2;
                contentRight = selectRect.right = contentLeft + c_w;
                break;
        }
        initSmallLabel(selectRect);

        // The content is clipped to the frame and then centred vertically in it with height h.
        if (contentLeft < selectRect.left) {
            contentLeft = selectRect.left;
        }
        if (contentRight > selectRect.right) {
            contentRight = selectRect.right;
        }

        contentRect.left = contentLeft;
        contentRect.right = contentRight;
        float centerY = (selectRect.bottom + selectRect.top) / 2;
        contentRect.bottom = centerY + h / 2;
        contentRect.top = centerY - h / 2;
    }
}
