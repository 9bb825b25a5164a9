package app.util;

import java.io.File;

/**
 * File-name helpers for the vault's screens.
 */
public class FileUtils {

    /** The last part of a path: a folder's or file's own name. */
    public static String getDisplayName(String path) {
        return path == null ? "" : new File(path).getName();
    }
}
