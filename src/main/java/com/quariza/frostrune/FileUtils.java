/*
 * Reads a whole text file into one string, returning null for a null or empty path. readLine
 * strips line terminators, so a file with the lines "a" and "b" yields "ab". After reading, the
 * reader is passed to l.֏.
 */
package com.quariza.frostrune;

import android.text.TextUtils;

import com.sdk.android.crash.log.l;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class FileUtils {
    static String readFile(String path) throws IOException {
        String fileValue = null;
        BufferedReader b = null;
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            b = new BufferedReader(new FileReader(f));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String str = b.readLine();
                if (str == null) {
                    break;
                }
                sb.append(str);
            }
            fileValue = sb.toString();
        }
        if (b != null) {
            l.֏(b);
        }
        return fileValue;
    }
}
