package com.quariza.frostrune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdInfoParcel extends IInterface {
    void clear() throws RemoteException;

    void logProgress(long id, long current, String filePath, String url) throws RemoteException;

    void logFailure(long id, String filePath, String url) throws RemoteException;

    void logMessage(String tag, String msg) throws RemoteException;

    void logStart(long id, long total, String filePath, String url) throws RemoteException;

    void logEnd(long id, long total, String filePath, String url) throws RemoteException;

    abstract class LogServiceStub extends Binder implements AdInfoParcel {
        static final String DESCRIPTOR = AdInfoParcel.class.getName();

        public LogServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AdInfoParcel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AdInfoParcel ? (AdInfoParcel) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel d, Parcel r, int flags) throws RemoteException {
            if (code < 1 || code > 6) {
                return super.onTransact(code, d, r, flags);
            }
            d.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1: clear(); break;
                case 2: logProgress(d.readLong(), d.readLong(), d.readString(), d.readString()); break;
                case 3: logFailure(d.readLong(), d.readString(), d.readString()); break;
                case 4: logMessage(d.readString(), d.readString()); break;
                case 5: logStart(d.readLong(), d.readLong(), d.readString(), d.readString()); break;
                default: logEnd(d.readLong(), d.readLong(), d.readString(), d.readString()); break;
            }
            r.writeNoException();
            return true;
        }

        static final class Proxy implements AdInfoParcel {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel data() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void send(int code, Parcel d, long id, long total, String a, String b) throws RemoteException {
                d.writeLong(id);
                d.writeLong(total);
                d.writeString(a);
                d.writeString(b);
                BaseCallbackStub.Proxy.call(remote, code, d);
            }

            public void clear() throws RemoteException {
                BaseCallbackStub.Proxy.call(remote, 1, data());
            }

            public void logProgress(long id, long current, String filePath, String url) throws RemoteException {
                send(2, data(), id, current, filePath, url);
            }

            public void logFailure(long id, String filePath, String url) throws RemoteException {
                Parcel d = data();
                d.writeLong(id);
                d.writeString(filePath);
                d.writeString(url);
                BaseCallbackStub.Proxy.call(remote, 3, d);
            }

            public void logMessage(String tag, String msg) throws RemoteException {
                Parcel d = data();
                d.writeString(tag);
                d.writeString(msg);
                BaseCallbackStub.Proxy.call(remote, 4, d);
            }

            public void logStart(long id, long total, String filePath, String url) throws RemoteException {
                send(5, data(), id, total, filePath, url);
            }

            public void logEnd(long id, long total, String filePath, String url) throws RemoteException {
                send(6, data(), id, total, filePath, url);
            }
        }
    }
}
