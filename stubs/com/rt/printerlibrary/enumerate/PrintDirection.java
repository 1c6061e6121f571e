// Stand-in for the printer SDK (com.rt.printerlibrary): the label print direction (TSC DIRECTION 0/1, ZPL ^PON/^POI).
package com.rt.printerlibrary.enumerate;

public enum PrintDirection { NORMAL, REVERSE }
