// Stand-in for the printer SDK (com.rt.printerlibrary): a TSC font, holding the font name written in TEXT.
package com.rt.printerlibrary.enumerate;

public enum TscFontTypeEnum {
    Font_TSS24_BF2_For_Simple_Chinese("TSS24.BF2");

    public final String font;

    TscFontTypeEnum(String font) {
        this.font = font;
    }
}
