package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FileLruCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void fill(File f, int n) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[n]);
        }
    }

    /** A cache bounded at 100 bytes whose evicted keys go into the given set. */
    private FileLruCache cache(final Set<String> evicted) throws Exception {
        FileLruCache cache = new FileLruCache(tmp.newFolder("video"));
        cache.listeners.add(new FileLruCache.CacheListener() {
            @Override
            public void onFileAdded(String key) {
            }

            @Override
            public void onFilesEvicted(Set<String> keys) {
                evicted.addAll(keys);
            }
        });
        cache.maxSize = 100;
        return cache;
    }

    @Test
    public void evictsLeastRecentlyUsedUnpinnedFilesPastTheBound() throws Exception {
        final Set<String> evicted = new HashSet<>();
        FileLruCache cache = cache(evicted);
        fill(cache.getFile("a"), 20);
        fill(cache.getFile("b"), 60);
        fill(cache.getFile("c"), 30);
        final java.util.concurrent.CountDownLatch scanned = new java.util.concurrent.CountDownLatch(1);
        cache.executor.execute(scanned::countDown); // the directory scan runs first on the cache's one thread
        scanned.await();
        cache.onStart("a");

        cache.trimToSize(cache.maxSize);

        assertEquals(new HashSet<>(java.util.Arrays.asList("b")), evicted);
        File b = new File(cache.directory, "b");
        for (int i = 0; i < 50 && b.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(b.exists());
        Thread.sleep(100);
        assertTrue(cache.getDirectory("a") != null && cache.getDirectory("c") != null);
        assertEquals(null, cache.getDirectory("b"));
    }

    @Test
    public void aFileReadTwiceStaysPinnedUntilBothReadsFinish() throws Exception {
        final Set<String> evicted = new HashSet<>();
        FileLruCache cache = cache(evicted);
        fill(cache.getFile("a"), 120);
        cache.onStart("a");
        cache.onStart("a");

        cache.onFinish("a");
        cache.trimToSize(cache.maxSize);
        assertTrue(evicted.isEmpty());

        cache.onFinish("a");
        cache.trimToSize(cache.maxSize);
        assertEquals(java.util.Collections.singleton("a"), evicted);
    }

    /** Files that several downloads read at once all stay within a later trim's reach. */
    @Test(timeout = 5000)
    public void filesReadAtOnceStayInTheTrimsReach() throws Exception {
        final Set<String> evicted = new HashSet<>();
        final FileLruCache cache = cache(evicted);
        for (int i = 0; i < 64; i++) {
            fill(cache.getFile("f" + i), 1);
        }
        final long end = System.currentTimeMillis() + 300;
        Thread[] readers = new Thread[8];
        for (int t = 0; t < readers.length; t++) {
            final int first = t;
            readers[t] = new Thread(() -> {
                for (int i = first; System.currentTimeMillis() < end; i += 7) {
                    cache.getFile("f" + i % 64);
                }
            });
            readers[t].start();
        }
        for (Thread reader : readers) {
            reader.join();
        }
        cache.trimToSize(0);
        assertEquals(64, evicted.size());
    }

    @Test
    public void countCleanerKeepsEightOfTwelveNewestFiles() throws Exception {
        File dir = tmp.newFolder("pkg");
        for (int i = 0; i < 12; i++) {
            File f = new File(dir, "f" + i);
            fill(f, 1);
            f.setLastModified(1000000L * (i + 1));
        }
        new FileEvictor().onResult(new File(dir, "f11"));
        for (int i = 0; i < 50 && dir.list().length > 8; i++) {
            Thread.sleep(20);
        }
        assertEquals(8, dir.list().length);
        assertFalse(new File(dir, "f0").exists());
        assertTrue(new File(dir, "f11").exists());
    }
}
