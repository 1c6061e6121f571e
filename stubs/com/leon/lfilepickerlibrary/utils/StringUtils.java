// Stand-in for LFilePicker's StringUtils: the empty-string check CompressUtils uses.
package com.leon.lfilepickerlibrary.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
