package com.quariza.frostrune;

import java.util.ArrayList;
import java.util.List;

public final class UrlRotator {
    private final List<String> urls;
    private final List<UrlEntry> queue = new ArrayList<>();
    private int attempts;

    public UrlRotator(List<String> urls) {
        this.urls = urls;
        if (urls != null) {
            for (String url : urls) {
                queue.add(new UrlEntry(url));
            }
        }
    }

    public synchronized boolean hasNext() {
        return !queue.isEmpty();
    }

    public synchronized UrlEntry next() {
        UrlEntry entry = queue.remove(0);
        entry.position = attempts++;
        return entry;
    }

    public final class UrlEntry {
        public final String url;
        public int position;
        public final List<String> urlList = urls;
        private boolean retried;

        UrlEntry(String url) {
            this.url = url;
        }

        /** The URL gave a bad response: it is not tried again. */
        public void markFailed() {
            retried = true;
        }

        /** The URL timed out: it is tried once more after the others. */
        public void markSecondary() {
            synchronized (UrlRotator.this) {
                if (!retried) {
                    retried = true;
                    queue.add(this);
                }
            }
        }

        @Override
        public String toString() {
            return url + " #" + position;
        }
    }
}
