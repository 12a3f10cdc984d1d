package com.quariza.frostrune;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class FileUtils2 {
    /** Deletes a file, or a directory with all it holds. */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The entries of {@code dir}, least recently modified first. */
    public static List<File> listFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return list;
    }

    public static byte[] readFileBytes(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        return data;
    }

    /**
     * The app's external cache directory while external storage is mounted or not removable and there is one, else
     * its internal cache directory: the directory the caches' clearing empties (DownloadManager, AdManager).
     */
    public static File getCacheDir(Context context) {
        return !StringDecoder2.decode("", "").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
                || context.getExternalCacheDir() == null ? context.getCacheDir() : context.getExternalCacheDir();
    }

    /** The file {@code name} in the sub-directory {@code dir} of the cache directory, which is made if missing. */
    public static File getCacheFile(Context context, String dir, String name) {
        File parent = new File(getCacheDir(context), dir);
        parent.mkdirs();
        return new File(parent, name);
    }
}
