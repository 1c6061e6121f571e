// Stand-in for the printer SDK (com.rt.printerlibrary): a label size in millimetres (width, height).
package com.rt.printerlibrary.bean;

public class LableSizeBean {
    public final int width;
    public final int height;

    public LableSizeBean(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
