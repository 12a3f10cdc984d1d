package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FileLruCache extends FileResolver {

    final LinkedHashMap<String, File> cache = new LinkedHashMap<>(0, 0.75f, true);

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

    public final File directory;
    public final Set<CacheListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());


    public volatile long maxSize = 100 * 1024 * 1024L;

    // 50%
    volatile float trimRatio = 0.5f;

    final KeyRefCounter keyRefCounter = new KeyRefCounter();


    public final Executor executor = new ThreadPoolExecutor(
            0,
            1,
            60L,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(4),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName(StringDecoder.decode("", "") + thread.getId());
                    thread.setDaemon(true);
                    return thread;
                }
            },
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    if (SdkManager.debugEnabled) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                }
            }
    );

    public final Runnable trimTask = new Runnable() {
        @Override
        public void run() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    trimToSize(maxSize);
                }
            });
        }
    };

    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public interface CacheListener {
        void onFileAdded(String relativePath);
        void onFilesEvicted(Set<String> relativePaths);
    }


    public FileLruCache(File dir) throws IOException {
        if (!dir.exists() || !dir.isDirectory() || !dir.canRead() || !dir.canWrite()) {
            String detail = StringDecoder.decode("", "") + dir.exists()
                    + StringDecoder.decode("", "") + dir.isDirectory()
                    + StringDecoder.decode("", "") + dir.canRead()
                    + StringDecoder.decode("", "") + dir.canWrite();
            throw new IOException(StringDecoder.decode("", "") + detail);
        }

        directory = dir;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                writeLock.lock();
                try {
                    File[] files = directory.listFiles();
                    if (files != null && files.length > 0) {
                        final HashMap<File, Long> mtimeMap = new HashMap<>(files.length);
                        ArrayList<File> fileList = new ArrayList<>(files.length);
                        for (File f : files) {
                            if (f.isFile()) {
                                fileList.add(f);
                                mtimeMap.put(f, f.lastModified());
                            }
                        }

                        Collections.sort(fileList, new Comparator<File>() {
                            @Override
                            public int compare(File o1, File o2) {
                                long diff = mtimeMap.get(o1) - mtimeMap.get(o2);
                                if (diff < 0) return -1;
                                if (diff > 0) return 1;
                                return 0;
                            }
                        });

                        for (File f : fileList) {
                            cache.put(f.getName(), f);
                        }
                    }
                } finally {
                    writeLock.unlock();
                }

                scheduleTrim();
            }
        });
    }


    // Evicts least recently used, unpinned files until the total size drops to maxSize * trimRatio;
    // evicted files are renamed first and deleted later on the executor.
    void trimToSize(long maxSize) {
        Set<String> evicted = null;
        HashSet<File> renamedFiles = new HashSet<>();
        writeLock.lock();
        try {
            long size = 0;
            for (Map.Entry<String, File> entry : cache.entrySet()) {
                size += entry.getValue().length();
            }

            if (size > maxSize) {
                long trimMax = (long) (maxSize * trimRatio);
                evicted = new HashSet<>();

                for (Map.Entry<String, File> entry : cache.entrySet()) {
                    File val = entry.getValue();
                    if (val != null && val.exists()) {
                        if (!keyRefCounter.isPinned(val.getName())) {
                            long fileSize = val.length();

                            File renamed = new File(val.getAbsolutePath() + StringDecoder.decode("", ""));
                            boolean ok = val.renameTo(renamed);
                            if (ok) {
                                renamedFiles.add(renamed);
                                size -= fileSize;
                                evicted.add(entry.getKey());
                            }
                        }
                    } else {
                        evicted.add(entry.getKey());
                    }

                    if (size <= trimMax) {
                        break;
                    }
                }

                for (String key : evicted) {
                    cache.remove(key);
                }
            } else {
                return;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        } finally {
            writeLock.unlock();
        }

        for (CacheListener listener : listeners) {
            listener.onFilesEvicted(evicted);
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (File renamed : renamedFiles) {
                    try {
                        renamed.delete();
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }


    public final void scheduleTrim() {
        mainHandler.removeCallbacks(trimTask);
        mainHandler.postDelayed(trimTask, 10000);
    }



    @Override
    public final void onStart(String key) {
        if (!TextUtils.isEmpty(key)) {
            keyRefCounter.increment(key);
        }
    }

    @Override
    public final void onFinish(String key) {
        if (!TextUtils.isEmpty(key)) {
            keyRefCounter.decrement(key);
        }
    }

    @Override
    public final File getFile(String relativePath) {
        writeLock.lock();
        File file = cache.get(relativePath);
        writeLock.unlock();
        if (file != null) {
            return file;
        }

        file = new File(directory, relativePath);

        writeLock.lock();
        cache.put(relativePath, file);
        writeLock.unlock();

        for (CacheListener listener : listeners) {
            listener.onFileAdded(relativePath);
        }

        scheduleTrim();

        return file;
    }

    @Override
    public final File getDirectory(String relativePath) {
        if (writeLock.tryLock()) {
            File file = cache.get(relativePath);
            writeLock.unlock();
            return file;
        }
        return null;
    }


    static final class KeyRefCounter {
        private final Map<String, Integer> counts = new HashMap<>();

        synchronized void increment(String key) {
            if (!TextUtils.isEmpty(key)) {
                Integer count = counts.get(key);
                if (count == null) {
                    counts.put(key, 1);
                } else {
                    counts.put(key, count + 1);
                }
            }
        }

        synchronized void decrement(String key) {
            if (!TextUtils.isEmpty(key)) {
                Integer count = counts.get(key);
                if (count != null) {
                    if (count == 1) {
                        counts.remove(key);
                    } else {
                        counts.put(key, count - 1);
                    }
                }
            }
        }

        synchronized boolean isPinned(String key) {
            return !TextUtils.isEmpty(key) && counts.containsKey(key);
        }
    }
}
