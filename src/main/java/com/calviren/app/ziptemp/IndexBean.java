package com.calviren.app.ziptemp;

/**
 * One entry of a template archive's index.json: the template folder (key) and the file name.
 */
public class IndexBean {
    /**
     * Both fields are public and also have accessors, so an entry can be read either way.
     */
    public String fileKey;
    public String fileName;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
