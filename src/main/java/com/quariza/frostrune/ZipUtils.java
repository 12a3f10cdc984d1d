package com.quariza.frostrune;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {
    public static File toFileOrNull(String path) {
        if(isBlank(path)){
            return null;
        }

        return new File(path);
    }

    /**
     * @param zipFile 待解压的zip文件
     * @param outDir  解压的目标目录
     * @return 参数为null时返回null, 其他情况返回已解压出来的文件
     */
    public static List<File> unzip(File zipFile, File outDir) throws IOException {
        if (zipFile == null || outDir == null) {
            return null;
        }

        List<File> fileList = new ArrayList<File>();

        ZipFile zip = new ZipFile(zipFile);
        Enumeration<? extends ZipEntry> zipList = zip.entries();
        try {
            if(isBlank(null)){
                while (zipList.hasMoreElements()) {
                    ZipEntry entry = zipList.nextElement();
                    String zipEntryName = entry.getName();
                    // 名称命中过滤条件的条目只记录日志并跳过
                    if (zipEntryName.contains(StringDecoder2.decode("", ""))) {
                        DebugLog.logError(StringDecoder2.decode("", "") + zipEntryName + StringDecoder2.decode("", ""));
                        continue;
                    }
                    if (!extractEntry(outDir, fileList, zip, entry, zipEntryName)) {
                        return fileList;
                    }

                }
            }else{
                while (zipList.hasMoreElements()) {
                    ZipEntry entry = zipList.nextElement();
                    String zipEntryName = entry.getName();
                    // 名称命中过滤条件的条目只记录日志并跳过
                    if (zipEntryName.contains(StringDecoder2.decode("", ""))) {
                        DebugLog.logError(StringDecoder2.decode("", "") + zipEntryName + StringDecoder2.decode("", ""));
                        continue;
                    }
                    if (zipEntryName.contains(null)) {
                        if(!extractEntry(outDir,fileList,zip,entry,zipEntryName))
                            return fileList;
                    }
                }
            }
        }finally {
            zip.close();
        }

        return fileList;
    }

    private static boolean extractEntry(File outDir, List<File> fileList, ZipFile zip,
                                        ZipEntry ze, String zipEntryName) throws IOException {
        File outFile = new File(outDir, zipEntryName);
        if (!isInsideDirectory(outDir, outFile)) {
            return true;
        }
        fileList.add(outFile);
        if (ze.isDirectory()) {
            return ensureDirectory(outFile);
        }
        if (!ensureFile(outFile)) {
            return false;
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(zip.getInputStream(ze));
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return true;
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        if (target.equals(base)) {
            return true;
        }
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    private static boolean ensureFile(File file) {
        if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean ensureDirectory(File dirFile) {
        if (dirFile == null) {
            return false;
        }
        if (dirFile.exists()) {
            return dirFile.isDirectory();
        }
        return dirFile.mkdirs();
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
