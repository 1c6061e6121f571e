// Stand-in for the printer SDK (com.rt.printerlibrary): a ZPL font, holding the font name written after ^A.
package com.rt.printerlibrary.enumerate;

public enum ZplFontTypeEnum {
    FONT_DOWNLOAD_FONT("0");

    public final String font;

    ZplFontTypeEnum(String font) {
        this.font = font;
    }
}
