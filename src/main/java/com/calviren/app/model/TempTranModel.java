package com.calviren.app.model;

/**
 * A template in a list: key (file path for saved labels, asset name for system templates), its
 * JSON text, and what the list shows (name, size in mm, preview image string, selection).
 */
public class TempTranModel {
    /**
     * Key and text are fixed for the object's life, so a changed template needs a new
     * TempTranModel.
     */
    private final String key;
    private final String text;
    /**
     * These start as null, 0, 0, null and false until set; width and height hold millimetres.
     */
    private String name;
    private int width;
    private int height;
    private String labelViewBack;
    private boolean select;

    public TempTranModel(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLabelViewBack() {
        return labelViewBack;
    }

    public void setLabelViewBack(String labelViewBack) {
        this.labelViewBack = labelViewBack;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
