package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.DownloadException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class SafeFileWriter {
    public RandomAccessFile randomAccessFile;
    public FileDescriptor fileDescriptor;
    public BufferedOutputStream outputStream;
    public SafeFileWriter(File savePathFile) throws DownloadException {
        try {
            randomAccessFile = new RandomAccessFile(savePathFile, StringDecoder2.decode("FR8=", "gh66^tuk*8"));
            fileDescriptor = randomAccessFile.getFD();
            outputStream = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
        } catch (IOException e) {
            throw new DownloadException(1039, e);
        }
    }

    public final void close() throws IOException {
        outputStream.close();
        if (randomAccessFile != null) {
            randomAccessFile.close();
        }
    }
}
