package com.quariza.frostrune;

import java.io.File;
import java.util.List;

public final class SizeBasedCleaner extends CacheCleaner {

    // 上限大小
    protected long maxBytes = 80 * 1024 * 1024L;

    @Override
    public final File findFile(String name, File file) {
        return null;
    }

    @Override
    public final void evict(List<File> files) {
        long totalSize = totalLength(files);
        int count = files.size();
        String tag = StringDecoder2.decode("", "");
        DebugLog.logWarn(StringDecoder2.decode("", "") + totalSize / 1024 / 1024 + StringDecoder2.decode("", ""));
        // 检查文件夹是否需要清理
        boolean b = isWithinLimit(totalSize, count);
        if (b) {
            tag = StringDecoder2.decode("", "");
            DebugLog.logWarn(StringDecoder2.decode("", "") + b);
        } else {
            tag = StringDecoder2.decode("", "");
            DebugLog.logWarn(StringDecoder2.decode("", "") + b);
        }

        for (File file : files) {
            if (b) {
                continue;
            }

            tag = StringDecoder2.decode("", "");
            DebugLog.logWarn(StringDecoder2.decode("", ""));
            long size = file.length();
            // 删除失败则继续删除下一个
            if (file.delete()) {
                count--;
                totalSize -= size;

                tag = StringDecoder2.decode("", "");
                DebugLog.logWarn(StringDecoder2.decode("", "") + totalSize / 1024 / 1024 + StringDecoder2.decode("", ""));
            } else {
                tag = StringDecoder2.decode("", "");
                DebugLog.logVerbose(StringDecoder2.decode("", "") + file + StringDecoder2.decode("", ""));
            }
            boolean reached = isBelowTarget(totalSize, count);
            if (reached) {
                tag = StringDecoder2.decode("", "");
                DebugLog.logWarn(StringDecoder2.decode("", "") + totalSize / 1024 / 1024 + StringDecoder2.decode("", "") + maxBytes / 1024 / 1024 + StringDecoder2.decode("", "") + reached);
                break;
            }
        }
    }

    @Override
    protected final boolean isWithinLimit(long totalSize, int fileCount) {
        return totalSize < maxBytes;
    }

    @Override
    protected final boolean isBelowTarget(long totalSize, int fileCount) {
        return totalSize < maxBytes / 2;
    }

}
