// Stand-in for the printer SDK (com.rt.printerlibrary): a print position in dots (x, y) from the label's top left corner.
package com.rt.printerlibrary.bean;

public class Position {
    public final int x;
    public final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
