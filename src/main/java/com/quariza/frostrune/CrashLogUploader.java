package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sdk.android.crash.log.l;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public final class CrashLogUploader {
    private static final Object fileLock = new Object();
    private static final FilenameFilter logFileFilter = new FilenameFilter() {
        @Override
        public final boolean accept(File dir, String name) {
            return name != null && name.startsWith(StringDecoder2.decode("", ""));
        }
    };
    private String lastFileName = null;
    volatile boolean ready;
    ContextHolder.ParamsProvider paramsProvider;
    SharedPreferences prefs;
    private volatile String savedPayload;
    private volatile Context context;

    CrashLogUploader(Context context, ContextHolder.ParamsProvider paramsProvider) {
        if (paramsProvider == null || context == null) {
            throw new IllegalArgumentException(StringDecoder2.decode("", ""));
        } else {
            this.paramsProvider = paramsProvider;
            this.context = context.getApplicationContext();
            this.prefs = this.context.getSharedPreferences(StringDecoder2.decode("", ""), 0);
            this.savedPayload = this.prefs.getString(StringDecoder2.decode("", ""), (String) null);
            BackgroundExecutor.init();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // resend the five newest pending reports, delete all of them
                        File pendingDir = new File(l.ؠ(CrashLogUploader.this.context), StringDecoder2.decode("", ""));
                        if (pendingDir.exists()) {
                            File[] pendingFiles = pendingDir.listFiles();
                            Arrays.sort(pendingFiles, Collections.reverseOrder());
                            for (int i = 0; i < pendingFiles.length; i++) {
                                File pendingFile = pendingFiles[i];
                                if (i < 5) {
                                    try {
                                        String pendingReport;
                                        synchronized (fileLock) {
                                            pendingReport = FileUtils.readFile(pendingFile.getAbsolutePath());
                                        }
                                        l.֏(pendingReport, paramsProvider.getParams());
                                    } catch (Exception e) {
                                    }
                                }
                                pendingFile.delete();
                            }
                        }
                        BufferedReader reader = null;
                        try {
                            File[] logFiles = new File(l.ؠ(CrashLogUploader.this.context), StringDecoder2.decode("", "")).listFiles(logFileFilter);
                            if (logFiles != null && logFiles.length > 0) {
                                Arrays.sort(logFiles, Collections.reverseOrder());
                                String previousNewest = lastFileName;
                                lastFileName = logFiles[0].getName();
                                // once the sixth file or the newest file of the previous run is reached,
                                // that file and all older ones are only deleted
                                boolean skip = false;
                                for (int i = 0; i < logFiles.length; i++) {
                                    File logFile = logFiles[i];
                                    if (i >= 5 || (previousNewest != null && previousNewest.equals(logFile.getName()))) {
                                        skip = true;
                                    }
                                    StringBuffer content = new StringBuffer();
                                    if (!skip && logFile.length() < 16384) {
                                        try {
                                            reader = new BufferedReader(new FileReader(logFile));
                                            // first line is a number, second line a header, the rest is the body
                                            int lineIndex = 0;
                                            String secondLine = null;
                                            long firstLineNumber = 0;
                                            while (true) {
                                                String line = reader.readLine();
                                                if (line == null) {
                                                    break;
                                                } else if (lineIndex == 0) {
                                                    firstLineNumber = Long.parseLong(line);
                                                } else if (lineIndex == 1) {
                                                    secondLine = line;
                                                } else {
                                                    content.append(line + "\n");
                                                }
                                                lineIndex++;
                                            }
                                            reader.close();
                                            try {
                                                JSONObject params;
                                                if (savedPayload != null) {
                                                    params = new JSONObject(savedPayload);
                                                } else {
                                                    params = new JSONObject();
                                                    Map<String, Object> paramMap = paramsProvider.getParams();
                                                    for (String key : paramMap.keySet()) {
                                                        params.put(key, paramMap.get(key));
                                                    }
                                                }
                                                JSONObject report = new JSONObject();
                                                report.put(StringDecoder2.decode("", ""), params);
                                                report.put(StringDecoder2.decode("", ""), content.toString().trim());
                                                report.put(StringDecoder2.decode("", ""), 1);
                                                if (!secondLine.startsWith(StringDecoder2.decode("", ""))) {
                                                    report.put(StringDecoder2.decode("", ""), secondLine);
                                                }
                                                if (firstLineNumber > 0) {
                                                    report.put(StringDecoder2.decode("", ""), firstLineNumber);
                                                }
                                                if (secondLine != null && secondLine.contains(StringDecoder2.decode("", ""))) {
                                                    report.put(StringDecoder2.decode("", ""), 1);
                                                } else {
                                                    report.put(StringDecoder2.decode("", ""), 0);
                                                }
                                                l.֏(report.toString(), paramsProvider.getParams());
                                            } catch (Exception e) {
                                            }
                                            reader = null;
                                        } catch (Exception e) {
                                        }
                                    }
                                    try {
                                        logFile.delete();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } catch (Throwable th) {
                        } finally {
                            l.֏(reader);
                        }
                    } catch (Throwable th) {
                    }
                }
            });
        }
    }

    private String saveToFile(String content, String fileName) throws IOException {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        synchronized (fileLock) {
            File dir = new File(l.ؠ(context), StringDecoder2.decode("", ""));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            if (!TextUtils.isEmpty(content)) {
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file, true);
                    outputStream.write((content + "\n").getBytes());
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
            return file.getAbsolutePath();
        }
    }

    public final void upload(final JSONObject report) {
        if (report != null && report.length() > 0) {
            try {
                JSONObject paramsJson = new JSONObject();
                Map<String, Object> params = paramsProvider.getParams();
                for (String key : params.keySet()) {
                    paramsJson.put(key, params.get(key));
                }
                report.put(StringDecoder2.decode("", ""), paramsJson);
                final String savedPath = saveToFile(report.toString(), String.valueOf(System.currentTimeMillis()));
                BackgroundExecutor.init();
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // the local copy is only kept until the upload succeeded
                        if (l.֏(report.toString(), paramsProvider.getParams())) {
                            synchronized (fileLock) {
                                if (!TextUtils.isEmpty(savedPath)) {
                                    File file = new File(savedPath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (Throwable th) {
            }
        }
    }
}
