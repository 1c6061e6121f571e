// Stand-in for the printer SDK (com.rt.printerlibrary): how a bitmap is reduced to black dots (single colour: threshold; multi colour: dithered grey).
package com.rt.printerlibrary.enumerate;

public enum BmpPrintMode { MODE_SINGLE_COLOR, MODE_MULTI_COLOR, MODE_SINGLE_FAST }
