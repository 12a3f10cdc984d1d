package com.quariza.frostrune;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UriResolverService extends IInterface {
    Uri resolveUri(String first, String second) throws RemoteException;

    public abstract class Stub extends Binder implements UriResolverService {
        public Stub() {
            attachInterface(this, StringDecoder.decode("", ""));
        }

        public static UriResolverService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode("", ""));
            if (localInterface == null || !(localInterface instanceof UriResolverService)) {
                return new Proxy2(binder);
            }
            return (UriResolverService) localInterface;
        }

        @Override // android.os.Binder, android.os.IBinder
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(StringDecoder.decode("", ""));
                Uri resolveUri = resolveUri(data.readString(), data.readString());
                reply.writeNoException();
                if (resolveUri != null) {
                    reply.writeInt(1);
                    resolveUri.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(StringDecoder.decode("", ""));
                return true;
            }
        }

        static final class Proxy2 implements UriResolverService {
            private IBinder remote;

            Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // com.quariza.frostrune.UriResolverService
            public final Uri resolveUri(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeString(first);
                    data.writeString(second);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
