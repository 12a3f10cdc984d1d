package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FlagService extends IInterface {
    boolean checkFlag() throws RemoteException;

    public abstract class Stub extends Binder implements FlagService {
        public Stub() {
            attachInterface(this, StringDecoder2.decode("", ""));
        }

        public static FlagService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder2.decode("", ""));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof FlagService)) {
                return new Proxy2(binder);
            }
            return (FlagService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(StringDecoder2.decode("", ""));
                boolean checkFlag = checkFlag();
                reply.writeNoException();
                reply.writeInt(checkFlag ? 1 : 0);
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(StringDecoder2.decode("", ""));
                return true;
            }
        }

        static final class Proxy2 implements FlagService {
            private IBinder remote;

            Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean checkFlag() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder2.decode("", ""));
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
