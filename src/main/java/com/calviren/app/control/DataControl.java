/*
 * Text control whose initial text is the current time, formatted by Util.stampToDate. Its content
 * can be changed but its width and height cannot. The restore constructor passes every saved text
 * setting through to TextControl.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

/**
 * Description / 文本数据控件
 */

public class DataControl extends TextControl {
    public DataControl(LabelView labelView, Context context) {
        // The time is read once, at creation.
        super(labelView, context, Util.stampToDate(System.currentTimeMillis()));
        setHasChangContentPermissions(true);
        setHasChangWHPermissions(false);
        setName(context.getString(R.string.data));
    }

    /** Restores a saved date control (see JsonTemplateUtil.getTextControlSingle). */
    public DataControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, int TEXT_SIZE, int SPACING, float WORD_SPACE, String text
            , int bold, int isItalic, int isStrikeThru, int isUnderline, int SHOW_TYPE, int fontID, String fontStr, int incrementSN) {
        // Only the width and height permission is set here. The content permission stays as
        // TextControl's constructor leaves it.
        super(labelView, context, h, w, contentRect, selectRect, TEXT_SIZE, SPACING, WORD_SPACE, text, bold, isItalic, isStrikeThru, isUnderline, SHOW_TYPE, fontID, fontStr, incrementSN);
        setHasChangWHPermissions(false);
        setName(context.getString(R.string.data));
    }
}
