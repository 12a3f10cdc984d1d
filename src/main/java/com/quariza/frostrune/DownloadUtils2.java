package com.quariza.frostrune;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.constants.FileCheckResult;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.error.DownloadStatusException;
import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

public class DownloadUtils2 {

    private static final String TAG = "\u0574";
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    private static String cachedProcessName;
    private static Pattern fileNamePattern = null;
    private static Pattern fileNamePatternAlt = null;

    public static boolean isLargeDownload(long bytes, long millis) {
        return bytes > 65536 && millis > 500;
    }

    public static boolean canDownloadInCurrentProcess() {
        return !isRemoteProcess() && DownloadCenter.isStarted() && DispatcherRegistry.get(true).isReady();
    }

    public static boolean isTaskDownloaded(DownloadInfo2 downloadInfo) {
        return checkFileComplete(downloadInfo, downloadInfo.forceRedownload, downloadInfo.checksum);
    }

    public static String encodeMd5(String str) {
        try {
            if (str == null || str.length() == 0) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance(StringDecoder2.decode("", ""));
            instance.update(str.getBytes(StringDecoder2.decode("", "")));
            byte[] digest = instance.digest();
            if (digest == null) {
                throw new NullPointerException(StringDecoder2.decode("", ""));
            }
            return bytesToHex(digest, digest.length);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static String bytesToHex(byte[] bytes, int length) {
        if (bytes == null) {
            throw new NullPointerException(StringDecoder2.decode("", ""));
        }
        if (length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        int charCount = length * 2;
        char[] chars = new char[charCount];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            int value = bytes[i] & 0xff;
            chars[pos++] = hexDigits[value >> 4];
            chars[pos++] = hexDigits[value & 0xf];
        }
        return new String(chars, 0, charCount);
    }

    public static long getMaxFileSize() {
        return 2147483648L;
    }

    public static long getAvailableSpace(String str) throws DownloadException {
        try {
            StatFs statFs = new StatFs(str);
            return Build.VERSION.SDK_INT >= 18 ? statFs.getAvailableBytes() : (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        } catch (IllegalArgumentException e) {
            throw new DownloadException(1050, e);
        } catch (Throwable th) {
            throw new DownloadException(1052, th);
        }
    }

    public static boolean hasPermission(Context context, String str) {
        return context != null && !TextUtils.isEmpty(str) && context.checkCallingOrSelfPermission(str) == 0;
    }

    public static void throwDownloadException(Throwable th, String str) throws DownloadException {
        try {
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            if (th instanceof DownloadException) {
                ((DownloadException) th).message = str + StringDecoder2.decode("", "") + ((DownloadException) th).message;
                throw ((DownloadException) th);
            }
            if (th instanceof SSLHandshakeException) {
                throw new DownloadException(1011, getFormatErrorMessage(th, str));
            }
            if (isTimeoutError(th)) {
                throw new DownloadException(1048, getFormatErrorMessage(th, str));
            }
            if (isPreconditionFailed(th)) {
                throw new DownloadStatusException(1004, 412, getFormatErrorMessage(th, str));
            }
            if (isFileNotAvailable(th)) {
                throw new DownloadStatusException(1004, 416, getFormatErrorMessage(th, str));
            }
            if (isForbiddenError(th)) {
                throw new DownloadException(1047, getFormatErrorMessage(th, str));
            }
            if (isInterruptedError(th)) {
                throw new DownloadException(1049, getFormatErrorMessage(th, str));
            }
            if (isNoSpaceError(th)) {
                throw new DownloadException(1041, getFormatErrorMessage(th, str));
            }
            if (!(th instanceof IOException)) {
                throw new DownloadException(1000, getFormatErrorMessage(th, str));
            }
            if (isSocketError(th)) {
                throw new DownloadException(1006, getFormatErrorMessage(th, str));
            }
            throw new DownloadException(1023, getFormatErrorMessage(th, str));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String getFormatErrorMessage(Throwable th, String str) {
        return str == null ? getThrowableMessage(th) : str + StringDecoder2.decode("", "") + getThrowableMessage(th);
    }

    public static String getThrowableMessage(Throwable th) {
        if (th == null) {
            return "";
        }
        try {
            return th.toString();
        } catch (Throwable th2) {
            th2.printStackTrace();
            return StringDecoder2.decode("", "");
        }
    }

    private static boolean isTimeoutError(Throwable th) {
        if (th == null) {
            return false;
        }
        String throwableMessage = getThrowableMessage(th);
        return (th instanceof SocketTimeoutException) || (!TextUtils.isEmpty(throwableMessage) && (throwableMessage.contains(StringDecoder2.decode("", "")) || throwableMessage.contains(StringDecoder2.decode("", ""))));
    }

    private static boolean isNoSpaceError(Throwable th) {
        if (th == null) {
            return false;
        }
        String throwableMessage = getThrowableMessage(th);
        return !TextUtils.isEmpty(throwableMessage) && throwableMessage.contains(StringDecoder2.decode("", ""));
    }

    private static boolean isInterruptedError(Throwable th) {
        if (th == null) {
            return false;
        }
        String throwableMessage = getThrowableMessage(th);
        return !TextUtils.isEmpty(throwableMessage) && throwableMessage.contains(StringDecoder2.decode("", ""));
    }

    private static boolean isSocketError(Throwable th) {
        if (th == null) {
            return false;
        }
        String throwableMessage = getThrowableMessage(th);
        return !TextUtils.isEmpty(throwableMessage) && throwableMessage.contains(StringDecoder2.decode("", ""));
    }

    private static boolean isPreconditionFailed(Throwable th) {
        if (th == null) {
            return false;
        }
        String throwableMessage = getThrowableMessage(th);
        return !TextUtils.isEmpty(throwableMessage) && throwableMessage.contains(StringDecoder2.decode("", ""));
    }

    private static boolean isForbiddenError(Throwable th) {
        if (th == null) {
            return false;
        }
        String throwableMessage = getThrowableMessage(th);
        if (th instanceof DownloadStatusException) {
            DownloadStatusException cVar = (DownloadStatusException) th;
            if ((cVar != null && cVar.httpStatus == 403) || (!TextUtils.isEmpty(throwableMessage) && throwableMessage.contains(StringDecoder2.decode("", "")))) {
                return true;
            }
        }
        return !TextUtils.isEmpty(throwableMessage) && throwableMessage.contains(StringDecoder2.decode("", ""));
    }

    private static boolean isFileNotAvailable(Throwable th) {
        if (th == null) {
            return false;
        }
        String throwableMessage = getThrowableMessage(th);
        return !TextUtils.isEmpty(throwableMessage) && throwableMessage.contains(StringDecoder2.decode("", ""));
    }

    public static boolean isRetryableError(Throwable th) {
        String throwableMessage = getThrowableMessage(th);
        return !TextUtils.isEmpty(throwableMessage) && (throwableMessage.contains(StringDecoder2.decode("", "")) || throwableMessage.contains(StringDecoder2.decode("", "")));
    }

    public static boolean isUnknownLength(long j) {
        return j == -1;
    }

    public static boolean isSuccessCode(int i) {
        return i == 200 || i == 201 || i == 0;
    }

    public static boolean isSuccessOrPartial(int i) {
        return i == 206 || i == 200;
    }

    public static boolean isPartialSuccess(int i) {
        return i == 206 || i == 1;
    }

    public static boolean isRangeNotSatisfiable(DownloadException downloadException) {
        if (!(downloadException instanceof DownloadStatusException)) {
            return false;
        }
        DownloadStatusException cVar = (DownloadStatusException) downloadException;
        return cVar.httpStatus == 412 || cVar.httpStatus == 416;
    }

    public static boolean isMissingFileError(int status, String dir, String name) {
        return status == -3 && !isFileExists(dir, name);
    }

    public static boolean isFileExists(String dir, String name) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return false;
        }
        return new File(dir, name).exists();
    }

    public static boolean isSpecialError(DownloadException downloadException) {
        return downloadException.code == 1051;
    }

    public static boolean isCurrentProcess(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String currentProcessName = getProcessName(DownloadCenter.getAppContext());
        return currentProcessName != null && currentProcessName.equals(str);
    }

    public static boolean isRemoteProcess() {
        String currentProcessName = getProcessName(DownloadCenter.getAppContext());
        return currentProcessName != null && currentProcessName.equals(DownloadCenter.getAppContext().getPackageName() + StringDecoder2.decode("", ""));
    }

    public static boolean isMainProcess() {
        String currentProcessName = getProcessName(DownloadCenter.getAppContext());
        if (currentProcessName != null && currentProcessName.contains(StringDecoder2.decode("", ""))) {
            return false;
        }
        return currentProcessName != null && currentProcessName.equals(DownloadCenter.getAppContext().getPackageName());
    }

    private static String getProcessName(Context context) {
        String str = cachedProcessName;
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder2.decode("", ""));
            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo next : activityManager.getRunningAppProcesses()) {
                    if (next.pid == myPid) {
                        if (Logger2.isLoggable()) {
                            Logger2.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + next.processName);
                        }
                        cachedProcessName = next.processName;
                        return cachedProcessName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedProcessName = readProcessCmdline();
        return cachedProcessName;
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder2.decode("", ""));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && 1 == activeNetworkInfo.getType();
        } catch (Exception e) {
            return false;
        }
    }

    public static SafeFileWriter createFileWriter(String dir, String name) throws DownloadException {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            throw new DownloadException(1021, new IOException(StringDecoder2.decode("", "")));
        }
        File file = new File(dir, name);
        if (file.exists() && file.isDirectory()) {
            throw new DownloadException(1035, new IOException(String.format(StringDecoder2.decode("", ""), dir, Boolean.valueOf(file.isDirectory()))));
        } else if (!file.exists()) {
            try {
                File file2 = new File(dir);
                if (!file2.exists() || !file2.isDirectory()) {
                    if (file2.exists()) {
                        file2.delete();
                        throw new DownloadException(1031, StringDecoder2.decode("", ""));
                    } else if (!file2.mkdirs()) {
                        throw new DownloadException(1030, StringDecoder2.decode("", ""));
                    }
                }
                file.createNewFile();
            } catch (IOException e) {
                throw new DownloadException(1036, e);
            }
        }
        return new SafeFileWriter(file);
    }

    // Links child items to their root item by id; returns the roots, or the input list if there are none.
    public static List<DownloadInfo> buildTaskTree(List<DownloadInfo> list) {
        SparseArray<DownloadInfo> sparseArray = new SparseArray<>();
        SparseArray<List<DownloadInfo>> sparseArray2 = new SparseArray<>();
        for (DownloadInfo next : list) {
            if (next != null) {
                if (next.isRoot()) {
                    sparseArray.put(next.segmentCount, next);
                    List<DownloadInfo> list2 = sparseArray2.get(next.segmentCount);
                    if (list2 != null) {
                        for (DownloadInfo parent2 : list2) {
                            parent2.setParent(next);
                        }
                        next.segments = list2;
                    }
                } else {
                    DownloadInfo downloadInfo = sparseArray.get(next.getChunkIndex());
                    if (downloadInfo != null) {
                        List<DownloadInfo> list3 = downloadInfo.segments;
                        if (list3 == null) {
                            list3 = new ArrayList<>();
                            downloadInfo.segments = list3;
                        }
                        next.setParent(downloadInfo);
                        list3.add(next);
                    } else {
                        List<DownloadInfo> list4 = sparseArray2.get(next.getChunkIndex());
                        if (list4 == null) {
                            list4 = new ArrayList<>();
                            sparseArray2.put(next.getChunkIndex(), list4);
                        }
                        list4.add(next);
                    }
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < sparseArray.size(); i++) {
            arrayList.add(sparseArray.get(sparseArray.keyAt(i)));
        }
        return !arrayList.isEmpty() ? arrayList : list;
    }

    public static List<ChunkInfo> buildHeaders(List<ChunkInfo> list, String resourceTag, long rangeStart, long rangeEnd) {
        List<ChunkInfo> headers = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ChunkInfo header : list) {
                if (header != null) {
                    headers.add(header);
                }
            }
        }
        if (!TextUtils.isEmpty(resourceTag)) {
            headers.add(new ChunkInfo(StringDecoder2.decode("", ""), resourceTag));
        }
        headers.add(new ChunkInfo(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")));
        Logger2.log(TAG, StringDecoder2.decode("", "") + rangeStart + StringDecoder2.decode("", "") + rangeEnd);
        String format;
        Object[] args;
        if (rangeEnd == 0) {
            format = StringDecoder2.decode("", "");
            args = new Object[]{String.valueOf(rangeStart)};
        } else {
            format = StringDecoder2.decode("", "");
            args = new Object[]{String.valueOf(rangeStart), String.valueOf(rangeEnd)};
        }
        String value = String.format(format, args);
        headers.add(new ChunkInfo(StringDecoder2.decode("", ""), value));
        return headers;
    }

    public static List<ChunkInfo> buildHeaders(List<ChunkInfo> list, String resourceTag, DownloadInfo item) {
        return buildHeaders(list, resourceTag, item.getDownloadedBytes(), item.endOffset);
    }

    private static boolean moveFileSafely(File file, File file2) throws DownloadException {
        try {
            if (file == null || file2 == null || !file.exists() || file.isDirectory() || file.getCanonicalPath().equals(file2.getCanonicalPath())) {
                return false;
            }
            File parentFile = file2.getParentFile();
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new DownloadException(1053, StringDecoder2.decode("", "") + parentFile + StringDecoder2.decode("", ""));
            } else if (!file2.exists() || file2.canWrite() || file2.delete()) {
                copyFileChannel(file, file2);
                return true;
            } else {
                throw new IOException(StringDecoder2.decode("", "") + file2 + StringDecoder2.decode("", ""));
            }
        } catch (DownloadException e) {
            throw e;
        } catch (Throwable th) {
            throwDownloadException(th, StringDecoder2.decode("", ""));
            return false;
        }
    }

    @TargetApi(19)
    private static void copyFileChannel(File file, File file2) throws IOException {
        if (file2.exists() && file2.isDirectory()) {
            throw new IOException(StringDecoder2.decode("", "") + file2 + StringDecoder2.decode("", ""));
        }
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileChannel channel2 = fileInputStream.getChannel();
             FileOutputStream fileOutputStream = new FileOutputStream(file2);
             FileChannel channel = fileOutputStream.getChannel()) {
            long size = channel2.size();
            long j = 0;
            // Transfers at most 30 MB per call.
            while (j < size) {
                long transferFrom = channel.transferFrom(channel2, j, size - j > 31457280L ? 31457280L : size - j);
                if (transferFrom == 0) {
                    break;
                }
                j += transferFrom;
            }
        }
        long length = file.length();
        long length2 = file2.length();
        if (length == length2) {
            file2.setLastModified(file.lastModified());
            return;
        }
        throw new IOException(StringDecoder2.decode("", "") + file + StringDecoder2.decode("", "") + file2 + StringDecoder2.decode("", "") + length + StringDecoder2.decode("", "") + length2);
    }

    public static void renameTaskFile(DownloadInfo2 downloadInfo, String str) throws DownloadException {
        if (downloadInfo != null && !TextUtils.isEmpty(str) && !str.equals(downloadInfo.name)) {
            File file = new File(downloadInfo.savePath, str);
            File file2 = new File(downloadInfo.savePath, downloadInfo.name);
            if (file2.exists() && !file2.delete()) {
                throw new DownloadException(1037, StringDecoder2.decode("", ""));
            } else if (!renameOrCopyFile(file, file2)) {
                throw new DownloadException(1001, String.format(StringDecoder2.decode("", ""), downloadInfo.savePath, str, downloadInfo.savePath, downloadInfo.name));
            }
        }
    }

    private static boolean renameOrCopyFile(File file, File file2) throws DownloadException {
        boolean renameTo = file.renameTo(file2);
        if (!renameTo) {
            renameTo = moveFileSafely(file, file2);
            try {
                file.delete();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return renameTo;
    }

    public static void moveTaskFile(DownloadInfo2 downloadInfo) throws DownloadException {
        if (downloadInfo != null) {
            File file = new File(downloadInfo.getTempPath(), formatValue(downloadInfo.name));
            File file2 = new File(downloadInfo.savePath, downloadInfo.name);
            if (file2.exists() && !file2.delete()) {
                throw new DownloadException(1037, StringDecoder2.decode("", ""));
            } else if (!renameOrCopyFile(file, file2)) {
                throw new DownloadException(1038, String.format(StringDecoder2.decode("", ""), downloadInfo.getTempPath(), formatValue(downloadInfo.name), downloadInfo.savePath, downloadInfo.name));
            }
        }
    }

    public static long getContentLength(StreamBase iStreamBase) {
        if (iStreamBase == null) {
            return -1;
        }
        String value = iStreamBase.getHeader(StringDecoder2.decode("", ""));
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String resolveFileName(StreamBase iStreamBase, String str) {
        String extractFileName = stripPathComponents(extractFileName(iStreamBase.getHeader(StringDecoder2.decode("", ""))));
        if (TextUtils.isEmpty(extractFileName)) {
            return encodeMd5(str);
        }
        return extractFileName;
    }

    private static String stripPathComponents(String name) {
        if (name == null) {
            return null;
        }
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String baseName = name.substring(index + 1);
        if (".".equals(baseName) || "..".equals(baseName)) {
            return null;
        }
        return baseName;
    }

    private static String extractFileName(String str) {
        if (str == null) {
            return null;
        }
        try {
            if (fileNamePattern == null) {
                fileNamePattern = Pattern.compile(StringDecoder2.decode("", ""));
            }
            Matcher matcher = fileNamePattern.matcher(str);
            if (matcher.find()) {
                return matcher.group(1);
            }
            if (fileNamePatternAlt == null) {
                fileNamePatternAlt = Pattern.compile(StringDecoder2.decode("", ""));
            }
            Matcher matcher2 = fileNamePatternAlt.matcher(str);
            if (matcher2.find()) {
                return matcher2.group(1);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String firstNonEmpty(String fallback, String preferred) {
        if (TextUtils.isEmpty(fallback) && TextUtils.isEmpty(preferred)) {
            return null;
        }
        return !TextUtils.isEmpty(preferred) ? preferred : fallback;
    }

    public static String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return String.format(StringDecoder2.decode("", ""), value);
    }

    public static String buildFilePath(String dir, String name) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return null;
        }
        return String.format(StringDecoder2.decode("", ""), dir, File.separator, name);
    }

    public static long getTotalLength(List<DownloadInfo> list) {
        long j = 0;
        for (DownloadInfo downloadedSize : list) {
            j += downloadedSize.getDownloadedSize();
        }
        return j;
    }

    public static void deleteTaskFiles(DownloadInfo2 downloadInfo) {
        if (downloadInfo != null) {
            deleteFile(downloadInfo.savePath, downloadInfo.name);
            deleteFile(downloadInfo.getTempPath(), formatValue(downloadInfo.name));
        }
    }

    private static void deleteFile(String dir, String name) {
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(name)) {
            File file = new File(dir, name);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static String escapeControlChars(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt <= '\u001f' || charAt >= 127) {
                sb.append(String.format(StringDecoder2.decode("", ""), Integer.valueOf(charAt)));
            } else {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    public static boolean checkFileComplete(DownloadInfo2 downloadInfo, boolean z, String str) {
        if (z || TextUtils.isEmpty(downloadInfo.savePath) || TextUtils.isEmpty(downloadInfo.name)) {
            return false;
        }
        try {
            File file = new File(downloadInfo.savePath, downloadInfo.name);
            if (!file.exists() || checkFileStatus(downloadInfo.savePath, downloadInfo.name, str) != FileCheckResult.VALID) {
                return false;
            }
            return true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        }
    }

    public static FileCheckResult checkFileStatus(String dir, String name, String expectedMd5) {
        if (TextUtils.isEmpty(expectedMd5)) {
            return FileCheckResult.VALID;
        }
        File file = new File(dir, name);
        if (!file.exists()) {
            return FileCheckResult.FILE_MISSING;
        }
        String md5 = HashUtils.hash(file);
        if (TextUtils.isEmpty(md5)) {
            return FileCheckResult.CHECKSUM_EMPTY;
        }
        if (!md5.equals(expectedMd5)) {
            return FileCheckResult.CHECKSUM_MISMATCH;
        }
        return FileCheckResult.VALID;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static String readProcessCmdline() {
        String str;
        BufferedReader bufferedReader = null;
        try {
            int myPid = android.os.Process.myPid();
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder2.decode("", "") + myPid + StringDecoder2.decode("", "")), StringDecoder2.decode("", "")));
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = bufferedReader.read();
                if (read <= 0) {
                    break;
                }
                sb.append((char) read);
            }
            if (Logger2.isLoggable()) {
                Logger2.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + sb.toString());
            }
            str = sb.toString();
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                    return null;
                } catch (Exception e2) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return str;
    }

    // Rethrows DownloadException checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
