package com.quariza.frostrune;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

public final class BitmapDownloader {

    public static final class DownloadTask extends AsyncTask {

        private DownloadCallback callback;
        private long timeMs = 0L;

        public DownloadTask(DownloadCallback callback, long timeMs) {
            super();
            this.callback = callback;
            this.timeMs = timeMs;
        }

        private Bitmap loadFrame(String... urls) {
            Bitmap result = null;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String url = urls[0];
                if (url.startsWith(StringDecoder2.decode("", ""))) {
                    Map<String, String> headers = new HashMap<>();
                    retriever.setDataSource(url, headers);
                } else {
                    retriever.setDataSource(url);
                }
                result = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                retriever.release();
            } catch (Throwable t) {
                StringDecoder2.decode("", "");
                StringDecoder2.decode("", "");
                DebugLog.flushAll();
            }
            return result;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadFrame((String[]) params);
        }

        @Override
        protected final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            super.onPostExecute(bitmap);
            if (callback != null) {
                callback.onBitmapLoaded(bitmap);
            }
        }
    }

    public interface DownloadCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
