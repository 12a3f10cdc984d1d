package com.sdk.android.socialbase.downloader.info;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.DownloadUtils2;
import com.quariza.frostrune.StringDecoder2;
import com.sdk.android.socialbase.downloader.constants.DownloadStatus;
import com.sdk.android.socialbase.downloader.constants.IncompleteRetryState;

import com.sdk.android.socialbase.downloader.network.NetworkQuality;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadInfo2 implements Parcelable {
    public int id;
    public String url;
    public String savePath;
    public String name;
    public String tempName;
    public String tag;
    public int chunkCount = 1;
    private int status;
    private final AtomicLong curBytes = new AtomicLong();
    public long totalBytes;
    public String errorMessage;
    public boolean supportResume;
    public boolean autoRetry;
    public int retryCount = 5;
    public int retriedCount;
    public String resourceTag;
    public long lastModified;
    public String backupUrl;
    public boolean isPartial;
    public int retryTimes;
    public boolean supportRange;
    public boolean allowMobile;
    public boolean wifiOnly;
    public boolean multiUrlEnabled;
    public long costTime;
    public String cookie;
    public String redirectUrl;
    public boolean fileValid;
    public int readTimeout;
    public boolean chunksVerified;
    public boolean segmented;
    public String checksum;
    public List<ChunkInfo> extraHeaders;
    public boolean connectionMode;
    public boolean isChunkedTransfer;
    public boolean forceRedownload;
    public boolean needsRebuild;
    public String userAgent;
    public boolean usingUrlList;
    public List<String> urlList;
    public int urlIndex;
    public List<String> pathList;
    public long startTime;
    public DownloadStatus retryDelayStatus = DownloadStatus.NONE;
    public IncompleteRetryState incompleteRetryState = IncompleteRetryState.NONE;
    public boolean isFirstStart = true;
    public boolean requiresPermission;
    public boolean headConnectionEnabled;
    public String headConnectionError;
    public boolean ignoreSizeLimit;
    public String networkQuality;
    public boolean sslRetried;
    public boolean reuseFirstConnection;
    public boolean retryOnComplete;
    public boolean retryDelayEnabled;
    public boolean chunkSplitEnabled;
    public int httpStatusCode;
    public String httpStatusMessage;
    public int bindIndex;
    public String title;
    public String extra;
    public String mimeType;
    public String packageName;
    public boolean showNotification;
    public boolean abortable;
    public int notificationState;

    public static final Creator<DownloadInfo2> CREATOR = new Creator<DownloadInfo2>() {
        public DownloadInfo2 createFromParcel(Parcel in) {
            return new DownloadInfo2(in);
        }

        public DownloadInfo2[] newArray(int size) {
            return new DownloadInfo2[size];
        }
    };

    public DownloadInfo2() {
    }

    /** Reads a task row; the column names are the code's hidden strings. */
    public DownloadInfo2(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        id = (int) readLong(cursor, id);
        url = readString(cursor);
        savePath = readString(cursor);
        tempName = readString(cursor);
        name = readString(cursor);
        chunkCount = (int) readLong(cursor, chunkCount);
        status = (int) readLong(cursor, status);
        curBytes.set(readLong(cursor, 0L));
        totalBytes = readLong(cursor, totalBytes);
        resourceTag = readString(cursor);
    }

    private static String readString(Cursor cursor) {
        int col = cursor.getColumnIndex(StringDecoder2.decode("", ""));
        return col != -1 ? cursor.getString(col) : null;
    }

    private static long readLong(Cursor cursor, long missing) {
        int col = cursor.getColumnIndex(StringDecoder2.decode("", ""));
        return col != -1 ? cursor.getLong(col) : missing;
    }

    protected DownloadInfo2(Parcel in) {
        id = in.readInt();
        url = in.readString();
        savePath = in.readString();
        name = in.readString();
        tempName = in.readString();
        tag = in.readString();
        chunkCount = in.readInt();
        status = in.readInt();
        curBytes.set(in.readLong());
        totalBytes = in.readLong();
        errorMessage = in.readString();
        resourceTag = in.readString();
        retryCount = in.readInt();
        retriedCount = in.readInt();
        checksum = in.readString();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(url);
        out.writeString(savePath);
        out.writeString(name);
        out.writeString(tempName);
        out.writeString(tag);
        out.writeInt(chunkCount);
        out.writeInt(status);
        out.writeLong(getCurBytes());
        out.writeLong(totalBytes);
        out.writeString(errorMessage);
        out.writeString(resourceTag);
        out.writeInt(retryCount);
        out.writeInt(retriedCount);
        out.writeString(checksum);
    }

    public int describeContents() {
        return 0;
    }

    /** Binds the task row in the column order SqliteDownloadInfoStore$1 writes it; bindIndex ends on the last index. */
    public void bindValues(SQLiteStatement statement) {
        bindIndex = 0;
        statement.clearBindings();
        statement.bindLong(++bindIndex, id);
        bindString(statement, url);
        bindString(statement, savePath);
        bindString(statement, tempName);
        bindString(statement, name);
        statement.bindLong(++bindIndex, chunkCount);
        statement.bindLong(++bindIndex, status);
        statement.bindLong(++bindIndex, getCurBytes());
        statement.bindLong(++bindIndex, totalBytes);
        bindString(statement, errorMessage);
        statement.bindLong(++bindIndex, supportResume ? 1 : 0);
        statement.bindLong(++bindIndex, autoRetry ? 1 : 0);
        statement.bindLong(++bindIndex, retryCount);
        bindString(statement, resourceTag);
        statement.bindLong(++bindIndex, lastModified);
        bindString(statement, backupUrl);
        statement.bindLong(++bindIndex, isPartial ? 1 : 0);
        statement.bindLong(++bindIndex, retryTimes);
        statement.bindLong(++bindIndex, supportRange ? 1 : 0);
        statement.bindLong(++bindIndex, allowMobile ? 1 : 0);
        statement.bindLong(++bindIndex, multiUrlEnabled ? 1 : 0);
        statement.bindLong(++bindIndex, costTime);
        bindString(statement, cookie);
        bindString(statement, redirectUrl);
        statement.bindLong(++bindIndex, fileValid ? 1 : 0);
        statement.bindLong(++bindIndex, readTimeout);
        statement.bindLong(++bindIndex, retryDelayStatus.ordinal());
        statement.bindLong(++bindIndex, chunksVerified ? 1 : 0);
        statement.bindLong(++bindIndex, segmented ? 1 : 0);
    }

    private void bindString(SQLiteStatement statement, String value) {
        if (value == null) {
            statement.bindNull(++bindIndex);
        } else {
            statement.bindString(++bindIndex, value);
        }
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurBytes() {
        return curBytes.get();
    }

    public void setCurBytes(long bytes) {
        curBytes.set(bytes);
    }

    public void increaseCurBytes(long delta) {
        curBytes.addAndGet(delta);
    }

    public String getTempPath() {
        return TextUtils.isEmpty(tempName) ? savePath : tempName;
    }

    public String getConnectUrl() {
        return url;
    }

    public String getUrlOrBackup() {
        return TextUtils.isEmpty(url) ? backupUrl : url;
    }

    public boolean canDownload() {
        return !wifiOnly || DownloadUtils2.isWifiConnected(DownloadCenter.getAppContext());
    }

    public void reset() {
        setCurBytes(0L);
    }

    public void copyFrom(DownloadInfo2 other, boolean withChunkCount) {
        if (other == null) {
            return;
        }
        if (withChunkCount) {
            chunkCount = other.chunkCount;
        }
        setCurBytes(other.getCurBytes());
        totalBytes = other.totalBytes;
        resourceTag = other.resourceTag;
        retriedCount = other.retriedCount;
        isFirstStart = other.isFirstStart;
    }

    public boolean isRetryDelayed() {
        return retryDelayStatus != DownloadStatus.NONE;
    }

    public boolean isResumeAvailable() {
        return !isChunkedTransfer && getCurBytes() > 0L;
    }

    public void setRetryRemaining(int remaining) {
        retriedCount = retryCount - remaining;
    }

    /** Starts another round of retries while rounds are left. */
    public boolean restartRetryRound() {
        if (retryTimes > 0) {
            retryTimes--;
            retriedCount = 0;
            return true;
        }
        return false;
    }

    public boolean canRetryMore() {
        return retryTimes > 0;
    }

    public boolean isSslRetryAllowed() {
        return !sslRetried;
    }

    public void setResourceTag(String tag) {
        resourceTag = tag;
    }

    public boolean isProgressWithinTotal() {
        return totalBytes <= 0L || getCurBytes() <= totalBytes;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(name);
    }

    public void updateCostTime() {
        if (startTime > 0L) {
            long now = SystemClock.uptimeMillis();
            costTime += now - startTime;
            startTime = now;
        }
    }

    public String describe() {
        return id + " " + status + " " + getCurBytes() + "/" + totalBytes + " " + chunkCount;
    }

    /** Fills a task record before it is enqueued. */
    public static final class Builder {
        public Builder() {
        }

        public Builder(String url) {
            this.url = url;
        }

        public String url;
        public String savePath;
        public String name;
        public String title;
        public String tempName;
        public List<ChunkInfo> extraHeaders;
        public int retryCount = 5;
        public boolean showNotification;
        public String extra;
        public String mimeType;
        public boolean isPartial;
        public List<String> urlList;
        public boolean resumeEnabled;
        public boolean segmented;
        public boolean resumeable;
        public String redirectUrl;
        public int readTimeout;
        public int status;
        public boolean needsRebuild;
        public boolean abortable;
        public boolean urlSwitched;
        public boolean extraFlag;
        public boolean additionalFlag;
        public NetworkQuality networkType;
        public String userAgent;

        public DownloadInfo2 build() {
            DownloadInfo2 info = new DownloadInfo2();
            info.url = url;
            info.savePath = savePath;
            info.name = name;
            info.title = title;
            info.tempName = tempName;
            info.extraHeaders = extraHeaders;
            info.retryCount = retryCount;
            info.showNotification = showNotification;
            info.extra = extra;
            info.mimeType = mimeType;
            info.isPartial = isPartial;
            info.urlList = urlList;
            info.segmented = segmented;
            info.redirectUrl = redirectUrl;
            info.readTimeout = readTimeout;
            info.needsRebuild = needsRebuild;
            info.abortable = abortable;
            info.userAgent = userAgent;
            info.id = DownloadCenter.lookupIndex(info);
            return info;
        }
    }
}
