package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceProvider extends IInterface {
    IBinder getService(int type) throws RemoteException;

    abstract class ServiceProviderStub extends Binder implements ServiceProvider {
        public ServiceProviderStub() {
            this.attachInterface(this, StringDecoder.decode("", ""));
        }

        public static ServiceProvider asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decode("", ""));
            if (queryLocalInterface != null && queryLocalInterface instanceof ServiceProvider) {
                return (ServiceProvider) queryLocalInterface;
            }
            return new ServiceProviderProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int n, Parcel d, Parcel r, int f) throws RemoteException {
            switch (n) {
                case INTERFACE_TRANSACTION:
                    r.writeString(StringDecoder.decode("", ""));
                    return true;

                case 1:
                    d.enforceInterface(StringDecoder.decode("", ""));
                    IBinder b = this.getService(d.readInt());
                    r.writeNoException();
                    r.writeStrongBinder(b);
                    return true;
                default:
                    break;
            }
            return super.onTransact(n, d, r, f);
        }


        static final class ServiceProviderProxy implements ServiceProvider {
            private IBinder remote;

            ServiceProviderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final IBinder getService(int n) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain_reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode("", ""));
                    obtain.writeInt(n);
                    this.remote.transact(1, obtain, obtain_reply, 0);
                    obtain_reply.readException();
                    return obtain_reply.readStrongBinder();
                } finally {
                    obtain_reply.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
