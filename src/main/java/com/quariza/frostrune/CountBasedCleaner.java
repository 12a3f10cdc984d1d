package com.quariza.frostrune;

import java.io.File;
import java.util.List;

public class CountBasedCleaner extends CacheCleaner {

    // 检查此文件夹下的文件个数
    private int maxCount = 15;
    // 清理操作结束后此文件夹下的文件个数
    private int targetCount = 3;

    public CountBasedCleaner() {
        this.maxCount = 10;
        this.targetCount = 8;
    }

    @Override
    protected final boolean isWithinLimit(long totalSize, int fileCount) {
        return fileCount <= maxCount;
    }

    @Override
    protected final boolean isBelowTarget(long totalSize, int fileCount) {
        return fileCount <= targetCount;
    }

    @Override
    protected void evict(List<File> files) {
        long totalSize = totalLength(files);
        int count = files.size();
        if (!(isWithinLimit(totalSize, count))) {
            for (File file : files) {
                long size = file.length();
                if (file.delete()) {
                    count--;
                    totalSize -= size;
                    String tag = StringDecoder2.decode("", "");
                    DebugLog.logWarn(StringDecoder2.decode("", "") + file + StringDecoder2.decode("", ""));
                } else {
                    String tag = StringDecoder2.decode("", "");
                    DebugLog.logWarn(StringDecoder2.decode("", "") + file + StringDecoder2.decode("", ""));
                }
                if (isBelowTarget(totalSize, count)) {
                    break;
                }
            }
        }
    }

}
