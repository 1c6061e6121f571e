/*
 * A settings row built from an inflated layout holding a left icon, left text, right text and
 * right icon. The constructor inflates the layout into the row, looks up the four children, and
 * then applies the XML attributes for icon visibility and both texts. After that, the texts can be
 * changed through the public setters.
 */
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
        // Passing this as the root attaches the inflated children directly to the row, so
        // findViewById on the row finds them.
        inflater.inflate(R.layout.item_setview, this);
        initView(context);
        // Must follow initView, because applying the attributes writes to the views that initView
        // looks up.
        initAttrs(attrs, context);
    }

    private void initView(Context context) {
        item_iv_left = findViewById(R.id.item_iv_left);
        item_iv_right = findViewById(R.id.item_iv_right);

        item_tv_left = findViewById(R.id.item_tv_left);
        item_tv_right = findViewById(R.id.item_tv_right);
    }

    private void initAttrs(AttributeSet attrs, Context context) {
        // A row created in code without attributes keeps the icon visibility and texts defined in
        // the layout.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetItemView);

            // The left icon defaults to shown and the right icon to hidden.
            boolean isHideLeftIcon = a.getBoolean(R.styleable.SetItemView_siv_hideLeftIcon, false);
            item_iv_left.setVisibility(isHideLeftIcon ? View.GONE : View.VISIBLE);

            boolean isHideRightIcon = a.getBoolean(R.styleable.SetItemView_siv_hideRightIcon, true);
            item_iv_right.setVisibility(isHideRightIcon ? View.GONE : View.VISIBLE);

            // A missing text attribute yields null text.
            setLfetText(a.getString(R.styleable.SetItemView_siv_leftText));
            setRightText(a.getString(R.styleable.SetItemView_siv_rightText));
            a.recycle();
        }

    }

    /**
     * Icon images come only from the layout or from these private setters; no attribute sets them.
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
