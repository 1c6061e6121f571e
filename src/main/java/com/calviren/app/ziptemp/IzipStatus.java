package com.calviren.app.ziptemp;

/**
 * Callback for reporting whether an unzip finished.
 */
public interface IzipStatus {
    /**
     * unzip状态
     * @param status true:成功，false:失败
     */
    void iZipStatus(boolean status);
}
