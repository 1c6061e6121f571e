// Stand-in for the printer SDK (com.rt.printerlibrary): a CPCL font, holding the font number written in TEXT.
package com.rt.printerlibrary.enumerate;

public enum CpclFontTypeEnum {
    Font_Chinese_24x24("24");

    public final String font;

    CpclFontTypeEnum(String font) {
        this.font = font;
    }
}
