/*
 * Texts become the lines of a file. chang treats its first argument as a path string and reads
 * that file as UTF-8, replacing the earlier texts.
 */
package com.calviren.app.factory;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FileChangeSerializeFactory extends SerializeBase implements FileChangeSerialize {

    public FileChangeSerializeFactory() {
        super();
        setType(SerializeType.FILE_CHANGE);
    }

    @Override
    public void fileChang(File file) throws IOException {
        texts.clear();
        texts.addAll(FileUtils.readLines(file, "utf8"));
    }

    @Override
    protected void chang(Object... objects) throws IOException {
        File file = new File((String) objects[0]);
        fileChang(file);
    }
}
