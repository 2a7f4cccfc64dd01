/*
 * Thin wrappers over File; a failed rename or delete returns false instead of throwing.
 */
package com.vr9.cv62.tvl.utils;

import java.io.File;

public class FileUtils {
    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
