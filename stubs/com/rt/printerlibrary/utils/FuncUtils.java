// Stand-in for the printer SDK (com.rt.printerlibrary): completes EAN-8, EAN-13 and UPC-A codes with their mod-10 check digit.
package com.rt.printerlibrary.utils;

import com.rt.printerlibrary.enumerate.BarcodeType;

public class FuncUtils {
    /** Appends the check digit when the digits are one short of the full code; else returns the input. */
    public static String getBarVerifiedStr(String text, BarcodeType type) {
        int dataLen = type == BarcodeType.EAN8 ? 7 : type == BarcodeType.EAN13 ? 12 : 11;
        if (text == null || text.length() != dataLen || !text.matches("[0-9]+")) return text;
        int sum = 0;
        for (int i = 0; i < dataLen; i++) {
            int d = text.charAt(dataLen - 1 - i) - '0';
            sum += i % 2 == 0 ? d * 3 : d; // weight 3 on the rightmost data digit
        }
        return text + (10 - sum % 10) % 10;
    }
}
