package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface ConfigService extends IInterface {
 String getConfig() throws RemoteException;

 void submit(int i, DownloadInfo2 downloadInfo, String firstText, String secondText) throws RemoteException;

 boolean toggle(boolean z) throws RemoteException;

 public static abstract class Stub extends Binder implements ConfigService {
  public Stub() {
   attachInterface(this, StringDecoder2.decode("", ""));
  }

  public static ConfigService asInterface(IBinder iBinder) {
   if (iBinder == null) {
    return null;
   }
   IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder2.decode("", ""));
   return (queryLocalInterface == null || !(queryLocalInterface instanceof ConfigService)) ? new Proxy2(iBinder) : (ConfigService) queryLocalInterface;
  }

  @Override
  public IBinder asBinder() {
   return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
   if (code != 1598968902) {
    switch (code) {
     case 1:
      data.enforceInterface(StringDecoder2.decode("", ""));
      submit(data.readInt(), data.readInt() != 0 ? DownloadInfo2.CREATOR.createFromParcel(data) : null, data.readString(), data.readString());
      reply.writeNoException();
      return true;
     case 2:
      data.enforceInterface(StringDecoder2.decode("", ""));
      boolean toggle = toggle(data.readInt() != 0);
      reply.writeNoException();
      reply.writeInt(toggle ? 1 : 0);
      return true;
     case 3:
      data.enforceInterface(StringDecoder2.decode("", ""));
      String config = getConfig();
      reply.writeNoException();
      reply.writeString(config);
      return true;
     default:
      return super.onTransact(code, data, reply, flags);
    }
   } else {
    // 1598968902 is IBinder.INTERFACE_TRANSACTION: answer with the descriptor
    reply.writeString(StringDecoder2.decode("", ""));
    return true;
   }
  }

  static final class Proxy2 implements ConfigService {
   private IBinder remote;

   Proxy2(IBinder iBinder) {
    this.remote = iBinder;
   }

   @Override
   public final IBinder asBinder() {
    return this.remote;
   }

   @Override
   public final String getConfig() throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
     data.writeInterfaceToken(StringDecoder2.decode("", ""));
     this.remote.transact(3, data, reply, 0);
     reply.readException();
     return reply.readString();
    } finally {
     reply.recycle();
     data.recycle();
    }
   }

   @Override
   public final void submit(int i, DownloadInfo2 downloadInfo, String firstText, String secondText) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
     data.writeInterfaceToken(StringDecoder2.decode("", ""));
     data.writeInt(i);
     if (downloadInfo != null) {
      data.writeInt(1);
      downloadInfo.writeToParcel(data, 0);
     } else {
      data.writeInt(0);
     }
     data.writeString(firstText);
     data.writeString(secondText);
     this.remote.transact(1, data, reply, 0);
     reply.readException();
    } finally {
     reply.recycle();
     data.recycle();
    }
   }

   @Override
   public final boolean toggle(boolean z) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
     data.writeInterfaceToken(StringDecoder2.decode("", ""));
     data.writeInt(z ? 1 : 0);
     this.remote.transact(2, data, reply, 0);
     reply.readException();
     return reply.readInt() != 0;
    } finally {
     reply.recycle();
     data.recycle();
    }
   }
  }
 }
}
