/*
 * Abstract base for controls that render their text as a code bitmap through a subclass's
 * createBitmap, using the error level and the view's proportion. A text change regenerates the
 * bitmap and then recomputes W, H, the centre, the content and selection rectangles, and the small
 * label. Serial numbering comes from an optional SerializeBase, which supplies the next text or
 * restores it, and a registered listener hears when the base is replaced. CODE_ORIGINAL_W keeps
 * the width that a regenerated code is given.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.factory.ControlSerialize;
import com.calviren.app.factory.SerializeBase;
import com.calviren.app.manager.CodeManager;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.ToastUtil;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 条码和二维码的 父类
 */
public abstract class CodeControl extends CenterControl implements ControlSerialize {
    protected Bitmap bitmap = null;
    protected String text = "123456";
    protected PrintManager printManager;
    protected CodeManager codeManager;
    /**
     * The error level is passed to createBitmap. changLever replaces it and redraws.
     */
    protected int ERROR_LEVEL = CodeManager.STRONG;//错误等级
    //    二维码资源
    protected SerializeBase serializeBase;
    protected ControlSerialize.SerializeBaseChangLister serializeBaseChangLister;

    /**
     * Hook for subclasses. The restore constructor calls it after the managers are obtained and
     * before the width is captured.
     */
    protected void initDataByStorage() {
    }

    /**
     * This width is captured after restore, after each selection change and after firstInitBitmap.
     * setWH reuses it, raised to MIN_W if needed.
     */
    protected float CODE_ORIGINAL_W = 0;//控件的原始宽度

    public void setCODE_ORIGINAL_W(float CODE_ORIGINAL_W) {
        this.CODE_ORIGINAL_W = CODE_ORIGINAL_W;
    }

    @Override
    public long getBase() {
        // A numeric text becomes its long value, for example "123456" gives 123456. A non-numeric
        // text gives 0. If Long.valueOf throws, for example on a number past the long range, a
        // toast is shown and 0 is returned.
        try {
            if (Util.isNumeric(text))
                return Long.valueOf(text);
            else return 0;
        } catch (Exception e) {
            Util.ToastTextThread(context, context.getString(R.string.content_to_long));
            return 0;
        }
    }

    @Override
    public void changText(String text) {
        this.text = text;
        initBitmap(text, true);
    }

    @Override
    public void setSerializeBaseChangLister(ControlSerialize.SerializeBaseChangLister serializeBaseChangLister) {
        this.serializeBaseChangLister = serializeBaseChangLister;
    }

    @Override
    public void nextSerialize() {
        // Without a serial base, this does nothing.
        if (this.serializeBase != null) {
            changText(this.serializeBase.nextSerialize());
        }
    }

    @Override
    public void restoreSerialize() {
        if (this.serializeBase != null) {
            // Same effect as changText: the text is replaced and the code is rebuilt with
            // re-centring.
            text = this.serializeBase.restoreSerialize();
            initBitmap(text, true);
        }
    }

    @Override
    public void setSerializeBase(SerializeBase serializeBase) {
        this.serializeBase = serializeBase;
        // Only a listener registered before this call is told of the new base.
        if (this.serializeBaseChangLister != null)
            this.serializeBaseChangLister.chang(this.serializeBase);
    }

    @Override
    public SerializeBase getSerializeBase() {
        return this.serializeBase;
    }

    public int getERROR_LEVEL() {
        return ERROR_LEVEL;
    }

    public CodeControl(LabelView labelView, Context context) {
        super(labelView, context);
        iniCodeData();
    }

    /**
     * 更具json数据数据
     *
     * @param labelView
     * @param context
     * @param h
     * @param w
     * @param contentRect
     * @param selectRect
     */
    public CodeControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect) {
        super(labelView, context, h, w, contentRect, selectRect);
        iniCodeData();
        initDataByStorage();
        initCodeOriginalW();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private void iniCodeData() {
        codeManager = CodeManager.getInstance(context);
        printManager = PrintManager.getInstance(context);
    }


    @Override
    public void notifySelectChange(float dx, float dy) {
        // The width is re-captured after a move or resize, so the next rebuild keeps the size the
        // user chose.
        super.notifySelectChange(dx, dy);
        initCodeOriginalW();
    }

    private void initCodeOriginalW() {
        CODE_ORIGINAL_W = getW();
    }

    public boolean changBitmap(final String text, boolean isInvalidate) {
        // A null text rebuilds from the current text. Only the bitmap is replaced here, never
        // this.text. If creation fails, a toast is shown, the old bitmap stays and false is
        // returned.
        String changText = null == text ? this.text : text;
        LogUtils.i("changBitmap text:" + changText + ";" + isInvalidate);
        Bitmap changBitmap = createBitmap(changText, ERROR_LEVEL, labelView.getProportion());
        if (changBitmap == null) {
            ToastUtil.showShortToast(context.getResources().getString(R.string.code_chuang_error));
            return false;
        }

        this.bitmap = changBitmap;
        if (isInvalidate)
            labelView.invalidate();
        return true;
    }

    public void firstInitBitmap() {
        // Builds from the current text without re-centring, then takes the resulting W as the
        // width to keep.
        initBitmap(null);
        initCodeOriginalW();
    }

    public void initBitmap(String text) {
        initBitmap(text, false);
    }

    @Override
    public JSONObject save() throws JSONException {
        super.save();
        if(null!=serializeBase)
            serializeBase.save(jsonObject);
        return jsonObject;
    }

    /**
     * 提供给子类使用
     *
     * @param text
     * @param isChangCenter 是否需要改变为中心点
     */
    public void initBitmap(String text, boolean isChangCenter) {
        // Order matters: bitmap, then W and H, then the optional centre change, then the content
        // rectangle from W and H, then the selection rectangle, then the small label. The result
        // of changBitmap is ignored, so the layout is recomputed even if the old bitmap was kept.
        changBitmap(text, false);//不执行刷新
        setWH();//传递新的宽高进去
        if (isChangCenter)
            initChangeCenter();
        changContentRectByWH();//重新设置下绘制的时候点
        initSelectRect();
        initSmallLabel();
    }

    protected void setWH() {

        // Example: with MIN_W 100 and a kept width of 80, W becomes 100. H keeps its value unless
        // it is below MIN_H.
        setW(MIN_W > CODE_ORIGINAL_W ? MIN_W : CODE_ORIGINAL_W);
        setH((MIN_H > getH()) ? MIN_H : getH());
    }

    public void changLever(int errorLever) {
        // Only the bitmap is regenerated; W, H and the rectangles stay as they are.
        ERROR_LEVEL = errorLever;
        changBitmap(text, true);
    }

    protected void changHByBitmap(float bitmapW) {
    }


    /**
     * 根据内容改变变量时 ，需要重新设置内容
     *
     * @param content
     */
    @Override
    public void changContent(String content) {
        // The bitmap is rebuilt from content without re-centring, while the text field keeps its
        // previous value.
        initBitmap(content);
        labelView.invalidate();
    }

    /**
     * Returning null marks a failure, which changBitmap reports with a toast.
     */
    protected abstract Bitmap createBitmap(String text, int ERROR_LEVEL, float proportion);
}
