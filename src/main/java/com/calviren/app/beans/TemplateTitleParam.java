package com.calviren.app.beans;

/**
 * Query for the icon categories; its fields are sent as query parameters (type=2).
 */
public class TemplateTitleParam {
    /**
     * Sent as the type parameter; the category list uses 2.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
