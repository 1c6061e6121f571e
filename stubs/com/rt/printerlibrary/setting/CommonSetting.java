// Stand-in for the printer SDK (com.rt.printerlibrary): page settings of a job: alignment (ESC), label size in mm, gap in mm, direction.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.enumerate.PrintDirection;

public class CommonSetting {
    private int align;
    private int labelGap = -1; // -1: not set, no gap command is written
    private PrintDirection printDirection = PrintDirection.NORMAL;
    private LableSizeBean lableSizeBean;

    public void setAlign(int align) { this.align = align; }
    public int getAlign() { return align; }
    public void setLabelGap(int labelGap) { this.labelGap = labelGap; }
    public int getLabelGap() { return labelGap; }
    public void setPrintDirection(PrintDirection d) { this.printDirection = d; }
    public PrintDirection getPrintDirection() { return printDirection; }
    public void setLableSizeBean(LableSizeBean b) { this.lableSizeBean = b; }
    public LableSizeBean getLableSizeBean() { return lableSizeBean; }
}
