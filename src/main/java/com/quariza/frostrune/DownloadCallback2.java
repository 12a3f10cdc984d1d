package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface DownloadCallback2 extends IInterface {
 void notifyResult(DownloadInfo2 downloadInfo, DownloadException downloadException, int i) throws RemoteException;

 public static abstract class Stub extends Binder implements DownloadCallback2 {
  public Stub() {
   attachInterface(this, StringDecoder2.decode("", ""));
  }

  public static DownloadCallback2 asInterface(IBinder iBinder) {
   if (iBinder == null) {
    return null;
   }
   IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder2.decode("", ""));
   return (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadCallback2)) ? new Proxy2(iBinder) : (DownloadCallback2) queryLocalInterface;
  }

  @Override
  public IBinder asBinder() {
   return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
   if (code == 1) {
    data.enforceInterface(StringDecoder2.decode("", ""));
    notifyResult(data.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? DownloadException.CREATOR.createFromParcel(data) : null, data.readInt());
    reply.writeNoException();
    return true;
   } else if (code != 1598968902) {
    return super.onTransact(code, data, reply, flags);
   } else {
    // 1598968902 is IBinder.INTERFACE_TRANSACTION: answer with the descriptor
    reply.writeString(StringDecoder2.decode("", ""));
    return true;
   }
  }

  static final class Proxy2 implements DownloadCallback2 {
   private IBinder remote;

   Proxy2(IBinder iBinder) {
    this.remote = iBinder;
   }

   @Override
   public final IBinder asBinder() {
    return this.remote;
   }

   @Override
   public final void notifyResult(DownloadInfo2 downloadInfo, DownloadException downloadException, int i) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
     data.writeInterfaceToken(StringDecoder2.decode("", ""));
     if (downloadInfo != null) {
      data.writeInt(1);
      downloadInfo.writeToParcel(data, 0);
     } else {
      data.writeInt(0);
     }
     if (downloadException != null) {
      data.writeInt(1);
      downloadException.writeToParcel(data, 0);
     } else {
      data.writeInt(0);
     }
     data.writeInt(i);
     this.remote.transact(1, data, reply, 0);
     reply.readException();
    } finally {
     reply.recycle();
     data.recycle();
    }
   }
  }
 }
}
