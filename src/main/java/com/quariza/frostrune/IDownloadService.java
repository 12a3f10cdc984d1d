package com.quariza.frostrune;

import android.os.IInterface;
import android.os.RemoteException;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface IDownloadService extends IInterface {
    DownloadInfo2 getDownloadInfo() throws RemoteException;
}
