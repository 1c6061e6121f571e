package com.calviren.app.model;

import android.graphics.Bitmap;

/**
 * One tool-grid entry of the label editor: icon, caption, and the action run when tapped.
 */
public abstract class LabelAndInsertModel {
    private Bitmap bitmap;
    private String desc;

    public LabelAndInsertModel(Bitmap bitmap, String desc) {
        this.bitmap = bitmap;
        this.desc = desc;
    }

    /**
     * Each entry supplies its own action; the icon and caption are display data only and can be
     * replaced through the setters.
     */
    public abstract void processData();

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
