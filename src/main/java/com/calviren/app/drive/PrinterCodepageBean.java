package com.calviren.app.drive;

/**
 * A printer codepage: its number and the name shown for it. The third argument, a note left
 * empty by every entry, is not kept.
 */
public class PrinterCodepageBean {
    private final int codeNum;
    private final String showName;

    public PrinterCodepageBean(int codeNum, String showName, String note) {
        this.codeNum = codeNum;
        this.showName = showName;
    }

    public int getCodeNum() {
        return codeNum;
    }

    public String getShowName() {
        return showName;
    }
}
