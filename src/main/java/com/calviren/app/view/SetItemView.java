package com.calviren.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.app.R;

/**
 * Settings row with left and right icons and texts inflated from item_setview.
 */
public class SetItemView extends LinearLayout {
    private ImageView item_iv_left;
    private ImageView item_iv_right;

    private TextView item_tv_left;
    private TextView item_tv_right;

    public SetItemView(Context context) {
        this(context, null);
    }

    public SetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_setview, this);
        // Views must be looked up before initAttrs, which uses them.
        initView(context);
        initAttrs(attrs, context);
    }

    private void initView(Context context) {
        item_iv_left = findViewById(R.id.item_iv_left);
        item_iv_right = findViewById(R.id.item_iv_right);

        item_tv_left = findViewById(R.id.item_tv_left);
        item_tv_right = findViewById(R.id.item_tv_right);
    }

    private void initAttrs(AttributeSet attrs, Context context) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetItemView);

            // Attribute 0 hides the left icon and defaults to shown; attribute 1 hides the right
            // icon and defaults to hidden.
            boolean isHideLeftIcon = a.getBoolean(0, false);
            item_iv_left.setVisibility(isHideLeftIcon ? View.GONE : View.VISIBLE);

            boolean isHideRightIcon = a.getBoolean(1, true);
            item_iv_right.setVisibility(isHideRightIcon ? View.GONE : View.VISIBLE);

            // Left and right texts come from attribute indices 3 and 8; a missing attribute yields
            // null text.
            setLfetText(a.getString(3));
            setRightText(a.getString(8));
            a.recycle();
        }

    }

    /**
     * Private and not called here, so icons come only from the inflated layout.
     */
    private void setImageLeftResource(int resID) {
        item_iv_left.setImageResource(resID);
    }

    public void setLfetText(String text) {
        item_tv_left.setText(text);
    }

    private void setImageRightResource(int resID) {
        item_iv_right.setImageResource(resID);
    }

    public void setRightText(String text) {
        item_tv_right.setText(text);
    }


}
