// Stand-in for the printer SDK (com.rt.printerlibrary): the rotation of a text field.
package com.rt.printerlibrary.enumerate;

public enum PrintRotation { Rotate0 }
