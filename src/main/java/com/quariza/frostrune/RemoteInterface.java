package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteInterface extends IInterface {

    abstract class Stub extends Binder implements RemoteInterface {

        protected static final String DESCRIPTOR = StringDecoder2.decode("", "");
        private static final int TRANSACTION_EVENT_CHANGED = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int t, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (t) {
                case TRANSACTION_EVENT_CHANGED:
                    data.enforceInterface(DESCRIPTOR);
                    int tem = data.readInt();
                    this.onEvent(tem);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(t, data, reply, flags);
            }
        }

        public static final class Proxy2 implements RemoteInterface {

            private IBinder remote;

            public Proxy2(IBinder android) {
                this.remote = android;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onEvent(int tem) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(tem);
                    this.remote.transact(TRANSACTION_EVENT_CHANGED, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onEvent(int state) throws RemoteException;
}
