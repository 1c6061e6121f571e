package com.calviren.app.beans;

/**
 * Query for the icons of one category; its fields are sent as query parameters
 * (type=3&categoryId=...).
 */
public class BorderListParam {
    /**
     * Sent as the type parameter; the icon list of a category uses 3.
     */
    private String type;
    public int categoryId;

    public void setType(String type) {
        this.type = type;
    }
}
