package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LifecycleService extends IInterface {
    void resume() throws RemoteException;

    void start() throws RemoteException;

    void pause() throws RemoteException;

    abstract class LifecycleStub extends Binder implements LifecycleService {

        public LifecycleStub() {
            this.attachInterface(this, StringDecoder.decode("", ""));
        }


        public static LifecycleService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(StringDecoder.decode("", ""));
            return local instanceof LifecycleService ? (LifecycleService) local : new LifecycleProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int n, Parcel d, Parcel r, int f) throws RemoteException {
            switch (n) {
                default:
                    break;
                case INTERFACE_TRANSACTION:
                    r.writeString(StringDecoder.decode("", ""));
                    return true;

                case 1:
                    d.enforceInterface(StringDecoder.decode("", ""));
                    this.start();
                    r.writeNoException();
                    return true;

                case 2:
                    d.enforceInterface(StringDecoder.decode("", ""));
                    this.pause();
                    r.writeNoException();
                    return true;

                case 3:
                    d.enforceInterface(StringDecoder.decode("", ""));
                    this.resume();
                    r.writeNoException();
                    return true;
            }
            return super.onTransact(n, d, r, f);
        }


        static final class LifecycleProxy implements LifecycleService {

            private IBinder remote;

            LifecycleProxy(IBinder remote) {
                this.remote = remote;
            }


            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void start() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain_reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("", ""));
                    this.remote.transact(1, obtain, obtain_reply, 0);
                    obtain_reply.readException();
                } finally {
                    obtain_reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void pause() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain_reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("", ""));
                    this.remote.transact(2, obtain, obtain_reply, 0);
                    obtain_reply.readException();
                } finally {
                    obtain_reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void resume() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain_reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("", ""));
                    this.remote.transact(3, obtain, obtain_reply, 0);
                    obtain_reply.readException();
                } finally {
                    obtain_reply.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
