package com.quariza.frostrune;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CacheCleaner implements FileCallback {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 更新文件的修改时间，然后清理其所在的文件夹
     */
    @Override
    public final void onResult(File file) throws IOException {
        executor.submit(new CleanTask(file));
    }

    final class CleanTask implements Callable {

        private final File file;

        CleanTask(File file) {
            this.file = file;
        }

        @Override
        public final Object call() {
            try {
                if (file.exists()) {
                    long now = System.currentTimeMillis();
                    // 尝试修改文件最后修改时间
                    if (!file.setLastModified(now)) {
                        // 修改文件修改时间失败，则再使用以下策略来解决
                        long length = file.length();
                        if (length == 0) {
                            // 文件大小为0，尝试删除和重建文件一下
                            if (!(file.delete() && file.createNewFile())) {
                                throw new IOException(StringDecoder2.decode("", "") + file);
                            }
                        } else {
                            // 文件大小不为0，则修改文件中的最后一字节
                            // (以此来修改文件LastModify时间)
                            RandomAccessFile raf = new RandomAccessFile(file, StringDecoder2.decode("", ""));
                            // 将指针移到最后1byte
                            raf.seek(length - 1);
                            // 读取这个字节
                            byte b = raf.readByte();

                            // 将指针重新移动到此
                            raf.seek(length - 1);
                            // 然后写回此字节
                            raf.write(b);
                            raf.close();
                        }

                        // 如果修改文件后修改时间还是旧的
                        if (file.lastModified() < now) {
                            String _tag = StringDecoder2.decode("", "");
                            DebugLog.logError(StringDecoder2.decode("", "") + new Date(file.lastModified())
                                    + StringDecoder2.decode("", "") + file.getAbsolutePath());
                        }
                    }
                }
            } catch (Throwable e) {
                String _tag = StringDecoder2.decode("", "");
                String string = StringDecoder2.decode("", "");
                DebugLog.flush();
            }

            evict(FileUtils2.listFiles(file.getParentFile()));
            return null;
        }

    }

    public File findFile(String name, File file) throws IOException {
        List<File> fileList = FileUtils2.listFiles(file);
        if (null != fileList && fileList.size() > 0) {
            for (File f : fileList) {
                if (null != f) {
                    if (name.equals(f.getName())) {
                        String _tag = StringDecoder2.decode("", "");
                        DebugLog.logVerbose(StringDecoder2.decode("", ""));
                        return f;
                    }
                }
            }
        }
        return null;
    }

    protected abstract void evict(List<File> fileList);

    protected abstract boolean isWithinLimit(long size, int count);

    protected abstract boolean isBelowTarget(long size, int count);

    /**
     * 计算总的文件大小
     */
    static long totalLength(List<File> files) {
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        return total;
    }

}
