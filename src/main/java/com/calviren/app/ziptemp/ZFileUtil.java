package com.calviren.app.ziptemp;

import java.io.File;
import java.io.IOException;

/**
 * File helpers for template archives.
 */
public class ZFileUtil {

    /** Copies from to to, replacing it and creating its folders; false if the copy failed. */
    public static boolean copyFile(String from, String to) {
        // FileUtils.copyFile overwrites an existing target and creates missing parent folders; any
        // IOException is printed and reported as false.
        try {
            org.apache.commons.io.FileUtils.copyFile(new File(from), new File(to));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes one file. */
    public static boolean delFile(String path) {
        File file = new File(path);
        // False for a folder or a missing path, so this never removes a folder.
        return file.isFile() && file.delete();
    }

    /** Deletes a folder and everything in it. */
    public static boolean deleteDir(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a child that stays makes the delete of its folder
                // fail.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean isFileExist(String path) {
        // A null path counts as absent instead of throwing.
        return path != null && new File(path).exists();
    }
}
