// Stand-in for the printer SDK (com.rt.printerlibrary): the barcode symbologies whose check digit FuncUtils completes.
package com.rt.printerlibrary.enumerate;

public enum BarcodeType { EAN8, EAN13, UPC_A }
