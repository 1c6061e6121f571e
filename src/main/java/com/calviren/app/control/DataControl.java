package com.calviren.app.control;

import android.content.Context;

import com.calviren.app.R;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

/**
 * Description / 文本数据控件
 */

public class DataControl extends TextControl {
    public DataControl(LabelView labelView, Context context) {
        super(labelView, context, Util.stampToDate(System.currentTimeMillis()));
        setHasChangContentPermissions(true);
        setHasChangWHPermissions(false);
        setName(context.getString(R.string.data));
    }
}
