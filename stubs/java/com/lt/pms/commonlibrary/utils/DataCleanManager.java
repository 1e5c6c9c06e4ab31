// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Measures and empties cache folders. Cleaning deletes the files inside and keeps the folders. */
public class DataCleanManager {

    /** Total bytes of the files under a folder (or of a file); 0 for null or missing. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /** A readable size such as "512B", "1.50KB", "2.00MB" or "1.25GB". */
    public static String getFormatSize(double size) {
        if (size < 1024) return (long) size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    public static void cleanInternalCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteFiles(context.getExternalCacheDir());
    }

    public static void cleanCustomCache(String path) {
        if (path != null) deleteFiles(new File(path));
    }

    private static void deleteFiles(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFiles(child);
            } else {
                child.delete();
            }
        }
    }
}
