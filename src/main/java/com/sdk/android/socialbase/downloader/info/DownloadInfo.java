package com.sdk.android.socialbase.downloader.info;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.quariza.frostrune.ChunkRunnable;
import com.quariza.frostrune.Logger2;
import com.quariza.frostrune.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadInfo implements Parcelable {
    private static final String TAG;
    public static final Creator<DownloadInfo> CREATOR;
    private long baseTime;
    private AtomicLong downloadedBytes;
    private AtomicInteger chunkIndex;
    public long length;
    public List<DownloadInfo> segments;
    public DownloadInfo parent;
    public int segmentCount;
    public AtomicBoolean stopped;
    private ChunkRunnable progressListener;
    public int id;
    public long startOffset;
    public long endOffset;
    public int priority;
    public boolean paused;
    
    static {
        TAG = "b";
        CREATOR = new Creator<DownloadInfo>() {
            public final DownloadInfo[] newArray(int size) {
                return new DownloadInfo[size];
            }

            public final DownloadInfo createFromParcel(Parcel p1) {
                return new DownloadInfo(p1);
            }
        };
    }

    public DownloadInfo(Cursor cr) {
        // Resolve column indices from a Cursor row.
        super();
        if (cr == null) {
            return;
        }
        this.id = cr.getInt(cr.getColumnIndex(StringDecoder.decode("", "")));
        this.segmentCount = cr.getInt(cr.getColumnIndex(StringDecoder.decode("", "")));
        this.startOffset = cr.getLong(cr.getColumnIndex(StringDecoder.decode("", "")));
        int colDownloaded = cr.getColumnIndex(StringDecoder.decode("", ""));
        if (colDownloaded != -1) {
            this.downloadedBytes = new AtomicLong(cr.getLong(colDownloaded));
        } else {
            this.downloadedBytes = new AtomicLong(0L);
        }
        this.endOffset = cr.getLong(cr.getColumnIndex(StringDecoder.decode("", "")));
        int colChunkIndex = cr.getColumnIndex(StringDecoder.decode("", ""));
        if (colChunkIndex != -1) {
            this.chunkIndex = new AtomicInteger(cr.getInt(colChunkIndex));
        } else {
            this.chunkIndex = new AtomicInteger(-1);
        }
        int colLength = cr.getColumnIndex(StringDecoder.decode("", ""));
        if (colLength != -1) {
            this.length = cr.getLong(colLength);
        }
        this.stopped = new AtomicBoolean(false);
    }

    protected DownloadInfo(Parcel in) {
        super();
        this.id = in.readInt();
        this.startOffset = in.readLong();
        this.downloadedBytes = new AtomicLong(in.readLong());
        this.endOffset = in.readLong();
        this.length = in.readLong();
        this.segmentCount = in.readInt();
        this.chunkIndex = new AtomicInteger(in.readInt());
    }

    private DownloadInfo(SegmentBuilder builder) {
        // Built from a SegmentBuilder snapshot.
        super();
        if (builder == null) {
            return;
        }
        this.id = builder.id;
        this.startOffset = builder.startOffset;
        this.downloadedBytes = new AtomicLong(builder.downloadedBytes);
        this.endOffset = builder.endOffset;
        this.length = builder.length;
        this.segmentCount = builder.chunkIndex;
        this.baseTime = builder.baseTime;
        this.chunkIndex = new AtomicInteger(-1);
        this.setParent(builder.parent);
        this.stopped = new AtomicBoolean(false);
    }

    // Overload used by SegmentBuilder#build().
    DownloadInfo(SegmentBuilder builder, byte unused) { this(builder); }

    private void setChunkIndex(int chunkIndex) {
        if (this.chunkIndex == null) {
            this.chunkIndex = new AtomicInteger(chunkIndex);
        } else {
            this.chunkIndex.set(chunkIndex);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeLong(startOffset);
        long cur = 0;
        if (downloadedBytes != null) {
            cur = downloadedBytes.get();
        }
        out.writeLong(cur);
        out.writeLong(endOffset);
        out.writeLong(length);
        out.writeInt(segmentCount);
        int ci = -1;
        if (chunkIndex != null) {
            ci = chunkIndex.get();
        }
        out.writeInt(ci);
    }

    public final int getChunkIndex() {
        int i = -1;
        if (chunkIndex != null) {
            i = chunkIndex.get();
        }
        return i;
    }

    public final List<DownloadInfo> split(int count, long total) {
        if (!(isRoot()) || (hasChildren())) {
            return null;
        }
        List<DownloadInfo> result = new ArrayList<DownloadInfo>();
        long baseProgress = getDownloadedBytes();
        long remaining = calculateRemainingBytes(true);
        long chunk = remaining / (long) (count);
        Logger2.log(TAG, StringDecoder.decode("", "") + remaining + StringDecoder.decode("", "") + chunk + StringDecoder.decode("", "") + this.segmentCount);
        int i = 0;
        while (i < count) {
            long s;
            long e;
            long l;
            if (i == 0) {
                s = this.startOffset;
                e = baseProgress + chunk - 1;
                l = chunk;
            } else if (i == count - 1) {
                e = this.endOffset;
                l = (e <= baseProgress) ? remaining - chunk * (long) (count - 1) : e - baseProgress + 1;
                s = baseProgress;
            } else {
                s = baseProgress;
                l = chunk;
                e = s + l - 1;
            }
            SegmentBuilder builder = new SegmentBuilder(this.id);
            builder.chunkIndex = -i - 1;
            builder.startOffset = s;
            builder.downloadedBytes = baseProgress;
            builder.baseTime = baseProgress;
            builder.endOffset = e;
            builder.length = l;
            builder.parent = this;
            DownloadInfo seg = builder.build();
            Logger2.log(TAG, StringDecoder.decode("", "") + i + StringDecoder.decode("", "") + s + StringDecoder.decode("", "") + baseProgress + StringDecoder.decode("", "") + e + StringDecoder.decode("", "") + l);
            result.add(seg);
            baseProgress += chunk;
            i += 1;
        }
        long partTotal = 0;
        int j = result.size() - 1;
        while (j > 0) {
            DownloadInfo part = result.get(j);
            if (part != null) {
                partTotal += part.length;
            }
            j -= 1;
        }
        Logger2.log(TAG, StringDecoder.decode("", "") + partTotal);
        DownloadInfo first = result.get(0);
        if (first != null) {
            long totalSize = endOffset == 0 ? total - startOffset : endOffset - startOffset + 1;
            first.length = totalSize - partTotal;
            first.segmentCount = this.segmentCount;
            ChunkRunnable task = progressListener;
            if (task != null) {
                long firstEnd = first.endOffset;
                long firstLength = this.length - partTotal;
                if (task.worker != null) {
                    task.worker.setRange(firstEnd, firstLength);
                }
            }
        }
        segments = result;
        return result;
    }

    public final void setDownloadedBytes(long downloadedBytes) {
        if (this.downloadedBytes != null) {
            this.downloadedBytes.set(downloadedBytes);
        } else {
            this.downloadedBytes = new AtomicLong(downloadedBytes);
        }
    }

    public final void attachTask(ChunkRunnable updater) {
        progressListener = updater;
        baseTime = getProgress();
    }

    public final void setParent(DownloadInfo parent) {
        this.parent = parent;
        if (this.parent != null) {
            this.setChunkIndex(this.parent.segmentCount);
        }
    }

    public final void setStopped(boolean value) {
        if (this.stopped == null) {
            this.stopped = new AtomicBoolean(value);
        } else {
            this.stopped.set(value);
        }
        progressListener = null;
    }

    public final long calculateRemainingBytes(boolean includeCurrentProgress) {
        long progress = getProgress();
        long value = length - (progress - baseTime);
        if (!includeCurrentProgress && progress == baseTime) {
            value = length - (progress - startOffset);
        }
        Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + length + StringDecoder.decode("", "") + getProgress() + StringDecoder.decode("", "") + baseTime + StringDecoder.decode("", "") + value);
        return Math.max(value, 0);
    }

    public final boolean isRoot() {
        return getChunkIndex() == -1;
    }

    public final DownloadInfo getFirstChild() {
        DownloadInfo segment = null;
        DownloadInfo root;
        if (!isRoot()) {
            root = parent;
        } else {
            root = this;
        }
        if (root != null && root.hasChildren()) {
            segment = root.segments.get(0);
        }
        return segment;
    }

    public final boolean hasChildren() {
        return (segments != null) && (segments.size() > 0);
    }

    public final boolean isReadyToDownload() {
        boolean ready = true;
        if (parent == null) {
            return ready;
        }
        if (!(parent.hasChildren())) {
            return false;
        }
        int i = 0;
        while (i < parent.segments.size()) {
            DownloadInfo info = parent.segments.get(i);
            if (info != null) {
                int indexOfSelf = parent.segments.indexOf(this);
                if ((indexOfSelf > i) && !(info.isStalled())) {
                    return false;
                } else if (indexOfSelf == i) {
                    return ready;
                }
            }
            i += 1;
        }
        return false;
    }

    public final boolean isStalled() {
        long baseline = startOffset;
        if ((isRoot()) && baseTime > startOffset) {
            baseline = baseTime;
        }
        if (getProgress() - baseline >= length) {
            return true;
        }
        return false;
    }

    public final long getNextSiblingProgress() {
        if ((parent != null) && (parent.segments != null)) {
            int index = parent.segments.indexOf(this);
            boolean isFound = false;
            int i = 0;
            while (i < parent.segments.size()) {
                DownloadInfo entry = parent.segments.get(i);
                if (entry != null) {
                    if (isFound) {
                        return entry.getProgress();
                    } else if (index == i) {
                        isFound = true;
                    }
                }
                i += 1;
            }
        }
        return -1L;
    }

    public final long getDownloadedBytes() {
        if (downloadedBytes != null) {
            return downloadedBytes.get();
        }
        return 0L;
    }

    public final long getProgress() {
        if ((!(isRoot())) || (!(hasChildren()))) {
            return getDownloadedBytes();
        }
        long progress = 0;
        int i = 0;
        while (i < this.segments.size()) {
            DownloadInfo seg = this.segments.get(i);
            if (seg != null) {
                if (!(seg.isStalled())) {
                    return seg.getDownloadedBytes();
                }
                if (progress < seg.getDownloadedBytes()) {
                    progress = seg.getDownloadedBytes();
                }
            }
            i += 1;
        }
        return progress;
    }

    public final long getDownloadedSize() {
        long size = getProgress() - startOffset;
        if (!hasChildren()) {
            return size;
        }
        long total = 0;
        int i = 0;
        while (i < segments.size()) {
            DownloadInfo info = segments.get(i);
            if (info != null) {
                total += info.getProgress() - info.startOffset;
            }
            i += 1;
        }
        return total;
    }

    public static final class SegmentBuilder {
        // Builder used when splitting a download into segments.
        int id;
        public long startOffset;
        public long downloadedBytes;
        public long endOffset;
        public long length;
        public int chunkIndex;
        public long baseTime;
        DownloadInfo parent;

        public SegmentBuilder(int id) {
            super();
            this.id = id;
        }

        public final DownloadInfo build() {
            return new DownloadInfo(this, (byte)0);
        }
    }
}
