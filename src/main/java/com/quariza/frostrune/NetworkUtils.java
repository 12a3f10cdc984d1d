package com.quariza.frostrune;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.sdk.opensdk.config.LinkConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class NetworkUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Charset charset = Charset.forName(StringDecoder.decode("", ""));
    private static final ExecutorService backgroundExecutor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static int getCpuCount() {
        if (Build.VERSION.SDK_INT >= 17) {
            return Math.max(Runtime.getRuntime().availableProcessors(), 1);
        }
        try {
            File cpuDir = new File(StringDecoder.decode("", ""));
            if (cpuDir.exists()) {
                File[] cpuFiles = cpuDir.listFiles(new FilenameFilter() {
                    private Pattern pattern = Pattern.compile(StringDecoder.decode("", ""));

                    @Override
                    public final boolean accept(File file, String str) {
                        return this.pattern.matcher(str).matches();
                    }
                });
                if (cpuFiles != null) {
                    return Math.max(cpuFiles.length, 1);
                }
            }
        } catch (Throwable unused) {
        }
        return 1;
    }

    private static String joinHeaders(List<LinkConfig.LinkParam> list) {
        if (list == null || list.size() == 0) return "";

        StringBuilder builder = new StringBuilder();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            LinkConfig.LinkParam param = list.get(i);

            if (param != null) {
                builder.append(param.name).append(StringDecoder.decode("", "")).append(
                    param.value
                ).append("\r\n");
            }
        }

        return builder.toString();
    }

    public static int getContentLength(TrackSource trackSource) {
        String substring;
        if (trackSource == null) {
            return -1;
        }
        if (trackSource.size() == 200) {
            substring = trackSource.getUrl(StringDecoder.decode("", ""));
        } else if (trackSource.size() != 206) {
            return -1;
        } else {
            String headerValue = trackSource.getUrl(StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(headerValue)) {
                return -1;
            }
            int lastIndexOf = headerValue.lastIndexOf(StringDecoder.decode("", ""));
            if (lastIndexOf < 0 || lastIndexOf >= headerValue.length() - 1) {
                return -1;
            }
            substring = headerValue.substring(lastIndexOf + 1);
        }
        return parseIntOrDefault(substring, -1);
    }

    private static int parseIntOrDefault(String str, int i) {
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    public static int parseIntOrZero(String str) {
        return parseIntOrDefault(str, 0);
    }

    public static LoadRequest getOrCreateRecord(TrackSource trackSource, RecordCache cache, String str, int i) {
        LoadRequest request = cache.find(str, i);
        if (request == null) {
            int contentLength = getContentLength(trackSource);
            String header = trackSource.getUrl(StringDecoder.decode("", ""));
            if (contentLength > 0 && !TextUtils.isEmpty(header)) {
                String httpLine = "";
                String httpLines = "";
                HttpResponse2 response = trackSource.currentTrack;
                if (response != null) {
                    httpLine = response.http_line;
                    Map<String, String> map = response.headers;
                    if (map != null && map.size() != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            sb.append(entry.getKey()).append(StringDecoder.decode("", "")).append(entry.getValue()).append("\r\n");
                        }
                        httpLines = sb.toString();
                    } else {
                        httpLines = "";
                    }
                }
                String joinHeaders = joinHeaders(trackSource.getItems());
                String httpInfo = httpLine;
                String httpHeaders = httpLines;
                String httpMaterials = joinHeaders;
                String json = "";
                try {
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode("", ""), httpInfo);
                    object.put(StringDecoder.decode("", ""), httpHeaders);
                    object.put(StringDecoder.decode("", ""), httpMaterials);
                    json = object.toString();
                } catch (Throwable unused) {
                }
                request = new LoadRequest(str, header, contentLength, i, json);
                Map<String, LoadRequest> group = cache.records.get(request.groupKey);
                if (group != null) {
                    group.put(request.key, request);
                }
                cache.executor.execute(new RecordCache.PersistTask(cache, request));
            }
        }
        return request;
    }

    public static String formatRange(int start, int end) {
        String sb;
        if (start >= 0 && end > 0) {
            sb = start + StringDecoder.decode("", "") + end;
        } else if (start > 0) {
            sb = start + StringDecoder.decode("", "");
        } else {
            sb = (start >= 0 || end <= 0) ? null : StringDecoder.decode("", "") + end;
        }
        if (sb == null) {
            return null;
        }
        return StringDecoder.decode("", "") + sb;
    }

    public static String buildHeaderBlock(LoadRequest request, int i) {
        StringBuilder sb = new StringBuilder();
        if (i <= 0) {
            sb.append(StringDecoder.decode("", ""));
        } else {
            sb.append(StringDecoder.decode("", ""));
        }
        sb.append("\r\n");
        sb.append(StringDecoder.decode("", "")).append("\r\n");
        sb.append(StringDecoder.decode("", "")).append(request.method).append("\r\n");
        if (i <= 0) {
            sb.append(StringDecoder.decode("", "")).append(request.width).append("\r\n");
        } else {
            sb.append(StringDecoder.decode("", "")).append(i).append(StringDecoder.decode("", "")).append(request.width - 1).append(StringDecoder.decode("", "")).append(request.width).append("\r\n");
            sb.append(StringDecoder.decode("", "")).append(request.width - i).append("\r\n");
        }
        sb.append(StringDecoder.decode("", "")).append("\r\n");
        sb.append("\r\n");
        String result = sb.toString();
        if (SdkManager.debugEnabled) {
            StringDecoder.decode("", "");
        }
        return result;
    }

    public static String buildRequestHeader(TrackSource trackSource, int i) {
        if (trackSource == null || !trackSource.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(trackSource.getArtist().toUpperCase()).append(' ').append(trackSource.size()).append(' ').append(trackSource.getAlbum()).append("\r\n");
        if (SdkManager.debugEnabled) {
            StringDecoder.decode("", "");
            trackSource.getArtist().toUpperCase();
            trackSource.size();
            trackSource.getAlbum();
        }
        boolean appendRange = true;
        List<LinkConfig.LinkParam> filterParams = filterParams(trackSource.getItems());
        if (filterParams != null) {
            int size = filterParams.size();
            for (int j = 0; j < size; j++) {
                LinkConfig.LinkParam param = filterParams.get(j);
                if (param != null) {
                    String name = param.name;
                    String value = param.value;
                    sb.append(name).append(StringDecoder.decode("", "")).append(value).append("\r\n");
                    if (StringDecoder.decode("", "").equalsIgnoreCase(name) || (StringDecoder.decode("", "").equalsIgnoreCase(name) && StringDecoder.decode("", "").equalsIgnoreCase(value))) {
                        appendRange = false;
                    }
                }
            }
        }
        if (appendRange) {
            int contentLength = getContentLength(trackSource);
            if (contentLength > 0) {
                sb.append(StringDecoder.decode("", "")).append(Math.max(i, 0)).append(StringDecoder.decode("", "")).append(contentLength - 1).append(StringDecoder.decode("", "")).append(contentLength).append("\r\n");
            }
        }
        sb.append(StringDecoder.decode("", "")).append("\r\n");
        sb.append("\r\n");
        String result = sb.toString();
        if (SdkManager.debugEnabled) {
            StringDecoder.decode("", "");
        }
        return result;
    }

    public static String checkResponse(TrackSource trackSource, boolean checkHeader, boolean checkStream) {
        if (trackSource == null) {
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            return StringDecoder.decode("", "");
        } else if (!trackSource.isEmpty()) {
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                new StringBuilder().append(StringDecoder.decode("", "")).append(trackSource.size());
            }
            return StringDecoder.decode("", "") + trackSource.size();
        } else {
            String header = trackSource.getUrl(StringDecoder.decode("", ""));
            if (header == null || (!header.startsWith(StringDecoder.decode("", "")) && !StringDecoder.decode("", "").equals(header) && !StringDecoder.decode("", "").equals(header))) {
                if (SdkManager.debugEnabled) {
                    StringDecoder.decode("", "");
                    new StringBuilder().append(StringDecoder.decode("", "")).append(header);
                }
                return StringDecoder.decode("", "") + header;
            }
            int contentLength = getContentLength(trackSource);
            if (contentLength <= 0) {
                if (SdkManager.debugEnabled) {
                    StringDecoder.decode("", "");
                    new StringBuilder().append(StringDecoder.decode("", "")).append(contentLength);
                }
                return StringDecoder.decode("", "") + contentLength;
            } else if (checkHeader) {
                String headerValue = trackSource.getUrl(StringDecoder.decode("", ""));
                if (headerValue == null || !headerValue.contains(StringDecoder.decode("", ""))) {
                    if (SdkManager.debugEnabled) {
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(headerValue);
                    }
                    return StringDecoder.decode("", "") + headerValue;
                } else if (!checkStream) {
                    return null;
                }
            }
            if (!checkStream || trackSource.openStream() != null) {
                return null;
            }
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            return StringDecoder.decode("", "");
        }
    }

    public static List<LinkConfig.LinkParam> filterParams(List<LinkConfig.LinkParam> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        if (SdkManager.debugEnabled) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                LinkConfig.LinkParam param = list.get(i);
                if (param != null) {
                    StringDecoder.decode("", "");
                    new StringBuilder().append(param.name).append(StringDecoder.decode("", "")).append(param.name);
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        for (LinkConfig.LinkParam param : list) {
            if (StringDecoder.decode("", "").equals(param.name) || StringDecoder.decode("", "").equals(param.name) || StringDecoder.decode("", "").equals(param.name) || StringDecoder.decode("", "").equals(param.name)) {
                arrayList.add(param);
            }
        }
        list.removeAll(arrayList);
        if (SdkManager.debugEnabled) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                LinkConfig.LinkParam param = list.get(i);
                if (param != null) {
                    StringDecoder.decode("", "");
                    new StringBuilder().append(param.name).append(StringDecoder.decode("", "")).append(param.value);
                }
            }
        }
        return list;
    }

    public static List<LinkConfig.LinkParam> toLinkParams(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        try {
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            List<LinkConfig.LinkParam> arrayList = new ArrayList<>();
            for (Map.Entry<String, String> entry : entrySet) {
                arrayList.add(new LinkConfig.LinkParam(entry.getKey(), entry.getValue()));
            }
            return arrayList;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static List<String> filterSupported(String... strArr) {
        if (strArr == null || strArr.length == 0) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>(strArr.length);
        for (String str : strArr) {
            if (isSupported(str)) {
                arrayList.add(str);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return arrayList;
    }

    public static boolean isSupported(String str) {
        return str != null && (str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", "")));
    }

    private static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        if (isMainThread()) {
            backgroundExecutor.execute(runnable);
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        } else {
            runnable.run();
            if (SdkManager.debugEnabled) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        }
    }

    public static void closeServerSocket(ServerSocket serverSocket) {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (Throwable unused) {
            }
        }
    }

    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Throwable unused) {
            }
        }
    }

    public static void syncAndClose(RandomAccessFile randomAccessFile) {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.getFD().sync();
                randomAccessFile.close();
            } catch (Throwable unused) {
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }
}
