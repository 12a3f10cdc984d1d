package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteStringService extends IInterface {
    void write(String str) throws RemoteException;

    String read() throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteStringService {
        public Stub() {
            attachInterface(this, StringObfuscator.decode("", ""));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static RemoteStringService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(StringObfuscator.decode("", ""));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteStringService)) {
                return new Proxy2(obj);
            }
            return (RemoteStringService) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result;
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION /*1598968902*/:
                    reply.writeString(StringObfuscator.decode("", ""));
                    return true;
                case 1:
                    data.enforceInterface(StringObfuscator.decode("", ""));
                    write(data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(StringObfuscator.decode("", ""));
                    result = read();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy2 implements RemoteStringService {
            private IBinder remote;

            Proxy2(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void write(String content) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringObfuscator.decode("", ""));
                    data.writeString(content);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String read() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringObfuscator.decode("", ""));
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
