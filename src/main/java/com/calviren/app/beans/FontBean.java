package com.calviren.app.beans;

import android.graphics.Typeface;

/**
 * A printer/label font: list id, name, and the Typeface used to draw it.
 */
public class FontBean {
    /**
     * A plain holder with no checks. Fields stay 0 or null until set.
     */
    private int id;
    private String name;
    private Typeface typeface;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
