/*
 * Callback that rebuilds serialized content from a file and may throw IOException.
 */
package com.calviren.app.factory;

import java.io.File;
import java.io.IOException;

public interface FileChangeSerialize {
    void fileChang(File file) throws IOException;
}
