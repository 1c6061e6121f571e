/*
 * Holds a text entry and a selected flag, both set at construction and both changeable, and
 * toString prints both.
 */
package com.calviren.app.model;

public class TemplateSelectModel {
    private String text;

    public TemplateSelectModel(String text, boolean is_select) {
        this.text = text;
        this.is_select = is_select;
    }

    private boolean is_select;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The getter takes the field's name, so callers use is_select() rather than an isSelect form.
     */
    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    @Override
    public String toString() {
        return "TemplateSelectModel{" +
                "text='" + text + '\'' +
                ", is_select=" + is_select +
                '}';
    }
}
