// Stand-in for yzq zxinglibrary's ImageUtil: the code type names the app lists and the zxing formats they map to.
package com.yzq.zxinglibrary.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageUtil {
    /** 1D formats that zxing's MultiFormatWriter can write; names are BarcodeFormat names. */
    public static final String[] qcTypeName = {"CODE_128", "CODE_39", "CODE_93", "CODABAR", "EAN_8", "EAN_13", "UPC_A", "UPC_E", "ITF"};
    /** 2D formats that zxing's MultiFormatWriter can write. */
    public static final String[] qrTypeName = {"QR_CODE", "DATA_MATRIX", "AZTEC", "PDF_417"};
    public static final Map<String, BarcodeFormat> qcTypeMap = toMap(qcTypeName);
    public static final Map<String, BarcodeFormat> qrTypeMap = toMap(qrTypeName);

    private static Map<String, BarcodeFormat> toMap(String[] names) {
        Map<String, BarcodeFormat> map = new LinkedHashMap<>();
        for (String name : names) {
            map.put(name, BarcodeFormat.valueOf(name));
        }
        return Collections.unmodifiableMap(map);
    }
}
