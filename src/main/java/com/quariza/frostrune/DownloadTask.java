package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DownloadTask extends Request<File> {

    public interface Callback {
        void onProgress(long current, long total);

        void onSuccess(Response2<File> response);

        void onFailure(Response2<File> response);
    }

    private final String filePath;
    private final Callback callback;
    public String key;

    public DownloadTask(String filePath, String url, Callback callback) {
        super(0, url, null);
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public int compareTo(Request<File> other) {
        return 0;
    }

    /** Writes the body to a temporary file beside the target, then moves it into place. */
    @Override
    public Response2<File> ֏(NetworkResponse response) {
        File target = new File(filePath);
        File tmp = new File(filePath + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(response.data);
            out.close();
            out = null;
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                throw new IOException(filePath);
            }
            if (callback != null) {
                callback.onProgress(target.length(), target.length());
            }
            return Response2.success(target, null);
        } catch (IOException e) {
            tmp.delete();
            return Response2.error(new com.android.sdk.adnet.err.VAdError(e.getMessage(), e, response));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void ֏(Response2<File> response) {
        if (callback == null) {
            return;
        }
        if (response.error == null && response.result != null) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(response);
        }
    }
}
